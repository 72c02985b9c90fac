/*
 * Each medicine row that PatientFragment builds gets its own watcher over the row view. Only
 * afterTextChanged acts, so every edit that leaves text changes the row's MedicinePat in place.
 * Saving the patient later stores that same object.
 */
package org.evvevan.fragment

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import org.evvevan.database.model.MedicinePat
import timber.log.Timber

/**
 * Writes the edited text into the MedicinePat stored as medPatView's tag. That tag must be a
 * MedicinePat or the cast throws.
 */
class MedicinePatNameWatcher(private val medPatView: View): TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Empty text is ignored, so clearing the field keeps the previous name.
        if (!TextUtils.isEmpty(s.toString())) {
            val medicinePat: MedicinePat = medPatView.tag as MedicinePat
            medicinePat.name = s.toString()
            Timber.d( "MedPat after change:%s", medicinePat.toString())
        }
    }

    /**
     * Nothing is done before or during a change; the name is read once the edit is complete.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

}
