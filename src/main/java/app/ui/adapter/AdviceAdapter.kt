/*
 * Lists stored Advice entries in a RecyclerView and narrows them by name. init reads every Advice
 * from the ObjectBox box into two lists sorted by insertDate, highest first: an untouched master
 * and a working list that binding and item count read. filter rebuilds the working list from the
 * master. Each row keeps its Advice in the view tag, so one shared click handler can report the
 * tapped entry.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import io.objectbox.Box

import app.data.ObjectBoxManager

import org.evvevan.R
import org.evvevan.database.model.Advice
import org.evvevan.fragment.AdviceListFragment

class AdviceAdapter(private val listener: AdviceListFragment.OnAdviceSelectionListener?) : RecyclerView.Adapter<AdviceAdapter.AdviceViewHolder>() {

    private val advices: MutableList<Advice>
    private val allAdvices: MutableList<Advice>
    private val adviceBox: Box<Advice>

    init {
        // Load advice from database
        adviceBox = ObjectBoxManager.boxStore.boxFor(Advice::class.java)
        this.advices = adviceBox.all.sortedWith(AdviceDateComparator(0)).toMutableList()
        this.allAdvices = adviceBox.all.sortedWith(AdviceDateComparator(1)).toMutableList()
    }

    /**
     * Shared by every row. It relies on onBindViewHolder setting the tag before the listener is
     * attached, and a tap does nothing when no listener was given.
     */
    private val clickListener = View.OnClickListener { view ->
        val advice = view.tag as Advice
        listener?.onAdviceSelected(advice)}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdviceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_advice, parent, false)
        return AdviceViewHolder(view)
    }

    override fun onBindViewHolder(holder: AdviceViewHolder, position: Int) {
        val advice = advices[position]
        holder.descriptionView.text = advice.description
        holder.nameView.text = advice.name
        holder.itemView.tag = advice
        holder.itemView.setOnClickListener(clickListener)
    }

    override fun getItemCount(): Int {
        return advices.size
    }

    /**
     * Text such as "  Tea " becomes "tea" and matches a name like "Green tea". Text of only spaces
     * trims to empty and matches every entry. Matches keep the master's date order.
     */
    fun filter(text: String) {
        advices.clear()
        if (text.isEmpty()) {
            advices.addAll(allAdvices)
        } else {
            val filterText = text.trim().toLowerCase()
            allAdvices
                .filterTo(advices) { it.name.trim().toLowerCase().contains(filterText) }
        }
        notifyDataSetChanged()
    }

    inner class AdviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val nameView: TextView = itemView.findViewById<AppCompatTextView>(R.id.tvAdviceName)
        val descriptionView: TextView = itemView.findViewById(R.id.tvAdviceDescription)

        override fun toString(): String {
            return super.toString() + " '" + this.nameView.text + "'"
        }
    }
}
