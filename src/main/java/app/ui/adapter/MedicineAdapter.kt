/*
 * Lists every stored Medicine in a RecyclerView, with each row showing the name and prescription.
 * The records are read from the ObjectBox box once, at construction, into two independent
 * newest-first lists: allItems stays complete and items is what the adapter reports and binds.
 * filter narrows items by name, and a tap sends the Medicine held in the row's view tag to the
 * selection listener.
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
import org.evvevan.database.model.Medicine
import org.evvevan.fragment.MedicineListFragment
import java.util.Locale

class MedicineAdapter(private val listener: MedicineListFragment.OnMedicineSelectionListener?) :
    RecyclerView.Adapter<MedicineAdapter.MedicineViewHolder?>() {
    private var box: Box<Medicine>? = null
    private var items: MutableList<Medicine>? = null
    private var allItems: MutableList<Medicine>? = null
    /**
     * This is shared across rows. The Medicine comes from the view tag that onBindViewHolder
     * writes, so a recycled view always reports the item it was bound to most recently.
     */
    private val clickListener = View.OnClickListener { v ->
        val item = v.tag as Medicine
        listener?.onMedicineSelected(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MedicineViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_med, parent, false)
        return MedicineViewHolder(v)
    }

    override fun onBindViewHolder(holder: MedicineViewHolder, position: Int) {
        // This reads from the filtered list, so it must stay in step with getItemCount, which also
        // uses items.
        val item = items!![position]
        holder.prescriptionText.text = item.prescription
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
     * With an empty query, every stored Medicine comes back. Otherwise only names that contain the
     * trimmed, lowercased query after the same normalisation are kept, in allItems' order. For
     * example, "asp" keeps "Aspirin" and drops "Ibuprofen". Matching uses the device's default
     * locale for lowercasing.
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

    inner class MedicineViewHolder(val rootView: View) :
        RecyclerView.ViewHolder(rootView) {
        val nameText: TextView = rootView.findViewById(R.id.tvMedName)
        val prescriptionText: TextView = rootView.findViewById(R.id.tvPrescription)

        override fun toString(): String {
            return super.toString() + " '" + nameText.text + "'"
        }
    }

    /**
     * Modes 0 and 1 both give descending insertDate order. Swapping the arguments to compareValues
     * reverses the natural order, so a later date comes first and a null date, which compareValues
     * ranks lowest, comes last.
     */
    class MedicineDateComparator<T>(private val mode: Int) : Comparator<T> {
        override fun compare(left: T, right: T): Int {
            when (mode) {
                0 -> return compareValues((right as Medicine).insertDate, (left as Medicine).insertDate)
                1 -> return compareValues((right as Medicine).insertDate, (left as Medicine).insertDate)
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * This is placed after the field declarations so that their null initializers run before it
     * and cannot overwrite what it assigns. The box is read twice, so items and allItems are
     * different lists holding the same records.
     */
    init {
        // load all items, newest first
        box = ObjectBoxManager.boxStore.boxFor(Medicine::class.java)
        items = ArrayList(box!!.all.sortedWith(MedicineDateComparator(0)))
        if (box != null) {
            allItems = ArrayList(box!!.all.sortedWith(MedicineDateComparator(1)))
        }
    }
}
