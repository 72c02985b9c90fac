/*
 * Writes the period picked in a spinner into the MedicinePat kept as the tag of the given view, so
 * that tag must hold a MedicinePat before any selection.
 */
package org.evvevan.fragment

import android.view.View
import android.widget.AdapterView
import org.evvevan.database.model.MedicinePat

class PeriodSelectedPatListener(private val medPatView: View): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val medicinePat = medPatView.tag as MedicinePat
        // The spinner position is zero-based but period is one-based, so position 0 stores 1 and
        // position 2 stores 3.
        medicinePat.period = position + 1
    }

    /**
     * A cleared selection leaves the stored period as it was.
     */
    override fun onNothingSelected(p0: AdapterView<*>?) {}
}
