/*
 * Writes the morning dose chosen in a medicine row's spinner into the MedicinePat that the row
 * view carries as its tag, so save stores it.
 */
package org.evvevan.fragment

import android.view.View
import android.widget.AdapterView
import org.evvevan.database.model.MedicinePat

class MorningQuantityPatListener(private val medPatView: View): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val medicinePat = medPatView.tag as MedicinePat
        // Stores the raw zero-based position, so the first item stores 0. Period adds 1, but this
        // does not.
        medicinePat.quantMorn = position
    }

    /**
     * Leaving nothing selected keeps the earlier morning dose.
     */
    override fun onNothingSelected(p0: AdapterView<*>?) {}
}
