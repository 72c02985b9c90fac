/*
 * Lists one patient's records in a RecyclerView and narrows them by record type name. init copies
 * the patient's records into two lists sorted by date, highest first: an untouched master and the
 * working list that binding and item count read. filter rebuilds the working list from the master.
 * Each row shows the type, formatted date, note and a colored amount. Each row also keeps its
 * Record in the view tag, so a shared click handler can report it together with the patient.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.util.AppUtils

import org.evvevan.R
import org.evvevan.database.model.Patient
import org.evvevan.database.model.Record
import org.evvevan.fragment.RecordListFragment

class RecordAdapter(
    private val context: Context,
    private val listener: RecordListFragment.RecordListListener?,
    private val patient: Patient
) : RecyclerView.Adapter<RecordAdapter.RecordViewHolder>() {

    private val records: MutableList<Record>
    private val allRecords: MutableList<Record>

    init {
        // Load records from Patient
        this.records = patient.records.sortedWith(RecordDateComparator(0)).toMutableList()
        this.allRecords = patient.records.sortedWith(RecordDateComparator(1)).toMutableList()
    }

    private val clickListener = View.OnClickListener { view ->
        val record = view.tag as Record
        listener?.onRecordSelected(record, patient)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_record, parent, false)
        return RecordViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        val record = records[position]
        // This is an ObjectBox to-one relation whose target is null when no type is linked; both
        // binding and filter handle that case.
        val recordType = record.recordType.target

        // A missing type or a blank name shows the unassigned string instead of an empty label.
        holder.typeView.text = if (recordType != null && !TextUtils.isEmpty(recordType.name))
            recordType.name else context.getString(R.string.unassigned)
        holder.dateView.text = AppUtils.formatDate(record.date)
        holder.noteView.text = if (!TextUtils.isEmpty(record.note)) record.note else ""
        // Deposits are drawn green and every other record red. Both branches set a color, so a
        // recycled row never keeps the previous record's color.
        holder.amountView.setTextColor(ContextCompat.getColor(context,
            if (record.isDeposit) R.color.green else R.color.red))
        holder.amountView.text = context.getString(R.string.record_amount, record.amount)

        holder.itemView.tag = record
        holder.itemView.setOnClickListener(clickListener)
    }

    override fun getItemCount(): Int {
        return records.size
    }

    fun filter(text: String) {
        records.clear()
        if (text.isEmpty()) {
            records.addAll(allRecords)
        } else {
            val filterText = text.trim().toLowerCase()
            allRecords
                .filterTo(records) {
                    (it.recordType.target?.name ?: "")
                        .trim().toLowerCase().contains(filterText) }
        }
        notifyDataSetChanged()
    }

    inner class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val typeView: TextView = itemView.findViewById<AppCompatTextView>(R.id.tvRecType)
        val noteView: TextView = itemView.findViewById(R.id.tvRecordNote)
        val dateView: TextView = itemView.findViewById(R.id.tvRecordTime)
        val amountView: TextView = itemView.findViewById(R.id.tvRecListAmount)
    }
}
