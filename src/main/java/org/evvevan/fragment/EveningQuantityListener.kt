/*
 * Writes the evening quantity spinner's selected position into quantEvening of the MedicineDis
 * tagged on the medicine row. Clearing the selection leaves it unchanged.
 */
package org.evvevan.fragment

import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import org.evvevan.database.model.MedicineDis

class EveningQuantityListener(private val medPatView: View) :
    OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val medicineDis = medPatView.tag as MedicineDis
        medicineDis.quantEvening = position
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {
    }
}
