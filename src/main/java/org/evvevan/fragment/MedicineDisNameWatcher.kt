/*
 * The row's tag is read on each change, so the watcher always updates whatever MedicineDis the row
 * holds at that moment. A tag of another type throws ClassCastException.
 */
package org.evvevan.fragment

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import org.evvevan.database.model.MedicineDis
import timber.log.Timber

/**
 * Copies the typed medicine name into the MedicineDis in the row's tag. Clearing the field keeps
 * the previous name, because empty text is ignored.
 */
class MedicineDisNameWatcher(private val medPatView: View) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        // Only non-empty text reaches the MedicineDis. For example, deleting "Abc" down to ""
        // leaves the name at the last non-empty value, "A".
        if (!TextUtils.isEmpty(editable.toString())) {
            val name = editable.toString()
            val medicineDis = medPatView.tag as MedicineDis
            medicineDis.name = name
            Timber.d("MedPat after change:%s", medicineDis.toString())
        }
    }
}
