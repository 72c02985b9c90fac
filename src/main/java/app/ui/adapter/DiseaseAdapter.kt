/*
 * Shows every Disease stored in the ObjectBox box in a RecyclerView, loaded once when the adapter
 * is built and ordered by insertDate with the newest first. Two separate lists are kept: allItems
 * holds the full load and is never changed afterwards, while items holds the rows on screen and is
 * rebuilt from allItems by filter. Each bound row carries its Disease as the root view's tag, and
 * one shared click listener reads that tag to pass the selection to the fragment's listener.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.ObjectBoxManager
import io.objectbox.Box
import org.evvevan.R
import org.evvevan.database.model.Disease
import org.evvevan.fragment.DiseaseListFragment
import java.util.Locale

class DiseaseAdapter(private val listener: DiseaseListFragment.OnDiseaseSelectionListener?) :
    RecyclerView.Adapter<DiseaseAdapter.DiseaseViewHolder?>() {
    private var box: Box<Disease>? = null
    private var items: MutableList<Disease>? = null
    private var allItems: MutableList<Disease>? = null
    /**
     * One listener serves every row, so it gets the item from the clicked view's tag and not from
     * a position. When listener is null, clicks do nothing.
     */
    private val clickListener = View.OnClickListener { v ->
        val item = v.tag as Disease
        listener?.onDiseaseSelected(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiseaseViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_disease, parent, false)
        return DiseaseViewHolder(v)
    }

    override fun onBindViewHolder(holder: DiseaseViewHolder, position: Int) {
        // Positions index the filtered list, not allItems, so they follow whatever the last filter
        // call kept.
        val item = items!![position]
        holder.descriptionText.text = item.description
        holder.nameText.text = item.name

        //set view tag
        holder.rootView.tag = item

        //set click listener
        holder.rootView.setOnClickListener(clickListener)
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    /**
     * Rebuilds items in place from allItems and keeps the newest-first order. A non-empty query is
     * trimmed and lowercased, and each name is trimmed and lowercased the same way before the
     * substring test. For example, " Flu " becomes "flu" and keeps "Influenza".
     * notifyDataSetChanged is used because any number of rows may appear or disappear.
     */
    fun filter(query: String) {
        items?.clear()
        if (query.isEmpty()) {
            if (allItems != null) {
                items?.addAll(allItems!!)
            }
        } else {
            val q = query.trim().lowercase(Locale.getDefault())
            for (m in allItems!!) {
                if (m.name.trim().lowercase(Locale.getDefault()).contains(q)) {
                    items?.add(m)
                }
            }
        }
        notifyDataSetChanged()
    }

    inner class DiseaseViewHolder(val rootView: View) :
        RecyclerView.ViewHolder(rootView) {
        val nameText: TextView = rootView.findViewById(R.id.tvDiseaseName)
        val descriptionText: TextView = rootView.findViewById(R.id.tvDescription)

        override fun toString(): String {
            return super.toString() + " '" + nameText.text + "'"
        }
    }

    /**
     * Both modes order by insertDate with the newest first, because the arguments are swapped into
     * compareValues(right, left). For dates 3 and 7, compare(3, 7) is positive, so 7 sorts first.
     * Because compareValues ranks null lowest, rows with a null date end up last.
     */
    class DiseaseDateComparator<T>(private val mode: Int) : Comparator<T> {
        override fun compare(left: T, right: T): Int {
            when (mode) {
                0 -> return compareValues((right as Disease).insertDate, (left as Disease).insertDate)
                1 -> return compareValues((right as Disease).insertDate, (left as Disease).insertDate)
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * This block sits below the property declarations because Kotlin runs initializers in order.
     * Moving it above them would let the "= null" initializers wipe out the loaded lists. Reading
     * box.all twice gives items and allItems their own list objects, so clearing items in filter
     * leaves allItems whole.
     */
    init {

        // load all items, newest first
        box = ObjectBoxManager.boxStore.boxFor(Disease::class.java)
        items = ArrayList(box!!.all.sortedWith(DiseaseDateComparator(0)))
        if (box != null) {
            allItems = ArrayList(box!!.all.sortedWith(DiseaseDateComparator(1)))
        }
    }
}
