/*
 * Stores the period spinner's choice one-based in the tagged MedicineDis, so position 0 becomes
 * period 1. addMedicineView subtracts 1 to restore the selection.
 */
package org.evvevan.fragment

import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import org.evvevan.database.model.MedicineDis

class PeriodSelectedListener(private val medPatView: View) :
    OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val medicineDis = medPatView.tag as MedicineDis
        medicineDis.period = position + 1
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {
    }
}
