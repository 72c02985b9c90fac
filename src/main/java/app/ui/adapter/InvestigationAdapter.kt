/*
 * Shows stored Investigation records as rows with name and description, newest insert date first,
 * and narrows them by a name search. Two lists are read from the ObjectBox box when the adapter is
 * created: allItems is the unchanging source, and items is what the RecyclerView shows. The filter
 * method rebuilds items from allItems and refreshes the whole list. A tap passes the row's
 * Investigation, kept in its view tag, to the optional listener.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.data.ObjectBoxManager
import org.evvevan.R
import org.evvevan.database.model.Investigation
import org.evvevan.fragment.InvestigationListFragment

/**
 * RecyclerView adapter for displaying investigations.
 * Handles user interaction for selecting investigations.
 */
class InvestigationAdapter(
    private val listener: InvestigationListFragment.OnInvestigationSelectionListener?
) : RecyclerView.Adapter<InvestigationAdapter.InvestigationViewHolder>() {

    private val investigationBox = ObjectBoxManager.boxStore.boxFor(Investigation::class.java)
    /**
     * Both lists are separate reads of the box with the same descending order, so before any
     * filter they hold the same records in the same sequence. Later changes to the box reach
     * neither list.
     */
    private val items: MutableList<Investigation> = investigationBox.all.sortedWith(InvestigationDateComparator()).toMutableList()
    private val allItems: MutableList<Investigation> = investigationBox.all.sortedWith(AllInvestigationsDateComparator()).toMutableList()

    private val onClickListener: View.OnClickListener = View.OnClickListener { view ->
        val item = view.tag as Investigation
        listener?.onInvestigationSelected(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvestigationViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_investigation, parent, false)
        return InvestigationViewHolder(view)
    }

    override fun onBindViewHolder(holder: InvestigationViewHolder, position: Int) {
        val investigation = items[position]
        holder.descriptionView.text = investigation.description
        holder.nameView.text = investigation.name
        
        with(holder.rowView) {
            tag = investigation
            setOnClickListener(onClickListener)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Filters the list based on search query.
     */
    fun filter(query: String) {
        items.clear()
        if (query.isEmpty()) {
            items.addAll(allItems)
        } else {
            // Trimming happens after the empty check, so a query of only spaces becomes "" and
            // every name contains it, which shows all items. For example, "  LAB " becomes "lab"
            // and matches a name "Blood lab".
            val lowercaseQuery = query.trim().toLowerCase()
            for (item in allItems) {
                if (item.name.trim().toLowerCase().contains(lowercaseQuery)) {
                    items.add(item)
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Sorts investigations by insert date in descending order for initial display.
     */
    class InvestigationDateComparator : Comparator<Investigation> {
        override fun compare(o1: Investigation, o2: Investigation): Int {
            // The arguments are swapped to get descending order. compareValues places null below
            // any value, so records without an insert date end up last.
            return compareValues(o2.insertDate, o1.insertDate)
        }
    }

    /**
     * Sorts investigations by insert date in descending order.
     */
    class AllInvestigationsDateComparator : Comparator<Investigation> {
        override fun compare(o1: Investigation, o2: Investigation): Int {
            return compareValues(o2.insertDate, o1.insertDate)
        }
    }

    /**
     * ViewHolder for investigation list items.
     */
    inner class InvestigationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rowView: View = view
        val nameView: TextView = view.findViewById<AppCompatTextView>(R.id.tvInvestigationName)
        val descriptionView: TextView = view.findViewById(R.id.tvInvestigationDescription)

        override fun toString(): String = super.toString() + " '" + nameView.text + "'"
    }
}
