/*
 * Lists medicine entries given by the caller, showing trade name, generic name and indication, and
 * narrows them with a text search. The constructor's list is the one displayed, and filter edits
 * it in place. allItems keeps a copy taken in init, and filter rebuilds the visible list from it.
 * A tap hands the row's MedicineDb, stored in the view tag, to the optional listener.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import org.evvevan.R
import org.evvevan.database.model.MedicineDb
import org.evvevan.fragment.MedicineDbListFragment

/**
 * RecyclerView adapter for displaying medicine database entries.
 * Handles user interaction for selecting medicines.
 */
class MedicineDbAdapter(
    val items: MutableList<MedicineDb>,
    private val listener: MedicineDbListFragment.OnDbMedicineSelectionListener?
) : RecyclerView.Adapter<MedicineDbAdapter.MedicineDbViewHolder>() {

    /**
     * This is a copy of the constructor list made in init, and it is the only full set, because
     * filter clears items. Since items is the caller's own list object, filtering also changes
     * that list for the caller.
     */
    val allItems: MutableList<MedicineDb> = mutableListOf()

    private val onClickListener: View.OnClickListener = View.OnClickListener { view ->
        val item = view.tag as MedicineDb
        listener?.onMedicineSelected(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MedicineDbViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_med_db, parent, false)
        return MedicineDbViewHolder(view)
    }

    override fun onBindViewHolder(holder: MedicineDbViewHolder, position: Int) {
        val medicine = items[position]
        holder.tradeNameView.text = medicine.tradeName
        holder.genNameView.text = medicine.genName
        holder.indicationView.text = medicine.indication
        
        with(holder.rowView) {
            tag = medicine
            setOnClickListener(onClickListener)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Filters the medicine list based on search query.
     * Matches against trade name, generic name, and manufacturer.
     */
    fun filter(query: String) {
        items.clear()
        if (query.isEmpty()) {
            items.addAll(allItems)
        } else {
            val lowercaseQuery = query.trim().toLowerCase()
            for (medicine in allItems) {
                // Manufacturer is searched even though it is not shown in the row, so a row can
                // match without the query appearing in it. For example, "para" keeps an entry
                // whose generic name is "Paracetamol".
                if (medicine.tradeName.trim().toLowerCase().contains(lowercaseQuery) ||
                    medicine.genName.trim().toLowerCase().contains(lowercaseQuery) ||
                    medicine.manufacturer.trim().toLowerCase().contains(lowercaseQuery)) {
                    items.add(medicine)
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * ViewHolder for medicine list items.
     */
    inner class MedicineDbViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rowView: View = view
        val tradeNameView: TextView = view.findViewById<AppCompatTextView>(R.id.tvMedDbTradeName)
        val genNameView: TextView = view.findViewById(R.id.tvMedDbGenName)
        val indicationView: TextView = view.findViewById(R.id.tvMedDbDesc)

        override fun toString(): String = super.toString() + " '" + tradeNameView.text + "'"
    }

    init {
        // This block must stay after the allItems declaration, since Kotlin runs initializers in
        // textual order. It copies items as they are at this moment, so entries added to the
        // caller's list later are not in allItems.
        allItems.addAll(0, items)
    }
}
