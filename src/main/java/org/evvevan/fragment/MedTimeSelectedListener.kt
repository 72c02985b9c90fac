/*
 * Copies the text of the chosen time entry, read from the row's own time spinner adapter, into
 * medTime of the tagged MedicineDis. addMedicineView later maps that text back to a position.
 */
package org.evvevan.fragment

import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.Spinner
import org.evvevan.R
import org.evvevan.database.model.MedicineDis

class MedTimeSelectedListener(private val medPatView: View) : OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val medicineDis = medPatView.tag as MedicineDis
        val spMedTime = medPatView.findViewById<Spinner>(R.id.spMedItemTime)
        medicineDis.medTime = spMedTime.adapter.getItem(position).toString()
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
}
