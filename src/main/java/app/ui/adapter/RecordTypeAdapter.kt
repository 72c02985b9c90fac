/*
 * Shows stored RecordType entries, newest insert date first, each with its name and a total amount
 * formatted through a string resource, and filters them by name. Both lists come from the
 * ObjectBox box at construction: allItems is kept whole, and items is the visible list that filter
 * clears and refills before refreshing the view. Each row's RecordType sits in its view tag, so
 * the one shared click listener can pass it to the optional listener.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.data.ObjectBoxManager
import org.evvevan.R
import org.evvevan.database.model.RecordType
import org.evvevan.fragment.RecordTypeListFragment

/**
 * RecyclerView adapter for displaying record types.
 * Handles user selection of record types.
 */
class RecordTypeAdapter(
    private val context: Context,
    private val listener: RecordTypeListFragment.RecordTypeSelectionListener?
) : RecyclerView.Adapter<RecordTypeAdapter.RecordTypeViewHolder>() {

    private val recordTypeBox = ObjectBoxManager.boxStore.boxFor(RecordType::class.java)
    /**
     * These are two separate reads of the box with identical descending order, so the unfiltered
     * items list matches allItems. Box changes made after creation appear in neither list.
     */
    private val items: MutableList<RecordType> = recordTypeBox.all.sortedWith(RecordTypeDateComparator()).toMutableList()
    private val allItems: MutableList<RecordType> = recordTypeBox.all.sortedWith(AllRecordTypesDateComparator()).toMutableList()

    private val onClickListener: View.OnClickListener = View.OnClickListener { view ->
        val item = view.tag as RecordType
        listener?.onRecordTypeSelected(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordTypeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_record_type, parent, false)
        return RecordTypeViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecordTypeViewHolder, position: Int) {
        val recordType = items[position]
        holder.nameView.text = recordType.name
        // The amount is converted to a Float and passed as the format argument of the total_amount
        // string, so that resource's placeholder has to accept a floating value.
        holder.amountView.text = context.getString(R.string.total_amount, recordType.amount.toFloat())
        
        with(holder.rowView) {
            tag = recordType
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
            // A query of only spaces is not empty, but it trims to "", which every name contains,
            // so all entries show. For example, " Fuel" becomes "fuel" and keeps a name like "Car
            // fuel".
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
     * Sorts record types by insert date in descending order for initial display.
     */
    class RecordTypeDateComparator : Comparator<RecordType> {
        override fun compare(o1: RecordType, o2: RecordType): Int {
            // Swapping o1 and o2 puts the newest first. compareValues ranks null below any value,
            // so entries without a date go to the end.
            return compareValues(o2.insertDate, o1.insertDate)
        }
    }

    /**
     * Sorts record types by insert date in descending order.
     */
    class AllRecordTypesDateComparator : Comparator<RecordType> {
        override fun compare(o1: RecordType, o2: RecordType): Int {
            return compareValues(o2.insertDate, o1.insertDate)
        }
    }

    /**
     * ViewHolder for record type list items.
     */
    inner class RecordTypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rowView: View = view
        val nameView: TextView = view.findViewById<AppCompatTextView>(R.id.tvRecTypeName)
        val amountView: TextView = view.findViewById(R.id.tvRecTypeAmount)

        override fun toString(): String = super.toString() + " '" + nameView.text + "'"
    }
}
