/*
 * Spinner listener that writes the text of the chosen type item into medType of the MedicinePat
 * held in the row's tag. The tag is read on every selection, and onNothingSelected leaves medType
 * unchanged. A tag that is not a MedicinePat throws ClassCastException.
 */
package org.evvevan.fragment

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import org.evvevan.R
import org.evvevan.database.model.MedicinePat

class MedTypeSelectedPatListener(private val medPatView: View): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val medicinePat = medPatView.tag as MedicinePat
        // Reads the item text from spMedItemType inside medPatView, not from adapterView. Both
        // must hold the same items for the position to match.
        medicinePat.medType = medPatView.findViewById<Spinner>(R.id.spMedItemType).adapter.getItem(position).toString()
    }

    override fun onNothingSelected(p0: AdapterView<*>?) {}
}
