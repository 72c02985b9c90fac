/*
 * Copies the text of the chosen type entry, taken from the row's type spinner adapter, into
 * medType of the MedicineDis tagged on the row. addMedicineView later looks that text up again to
 * restore the selection.
 */
package org.evvevan.fragment

import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.Spinner
import org.evvevan.R
import org.evvevan.database.model.MedicineDis

class MedTypeSelectedListener(private val medPatView: View) : OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val medicineDis = medPatView.tag as MedicineDis
        val spMedType = medPatView.findViewById<Spinner>(R.id.spMedItemType)
        medicineDis.medType = spMedType.adapter.getItem(position).toString()

    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
}
