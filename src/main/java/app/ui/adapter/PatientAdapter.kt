/*
 * Binds every stored Patient to a RecyclerView row showing the name, date, a sex-based icon, a
 * registration line and a money summary. The records are loaded once from ObjectBox into two
 * separate newest-first lists: allItems keeps the full set and items holds the rows shown. filter
 * rebuilds items by a name match. Binding depends on the constructor's context for the Glide
 * loads, string resources and colours, and on AppUtils for the deposit and expense totals. Taps
 * reach the listener through the Patient stored in each row's view tag.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.data.ObjectBoxManager
import app.util.AppUtils
import com.bumptech.glide.Glide
import io.objectbox.Box
import org.evvevan.R
import org.evvevan.database.model.Patient
import org.evvevan.fragment.PatientListFragment
import java.util.Locale

class PatientAdapter(
    var context: Context,
    private val listener: PatientListFragment.OnListFragmentInteractionListener?
) :
    RecyclerView.Adapter<PatientAdapter.PatientViewHolder?>() {
    private var box: Box<Patient>? = null
    private var items: MutableList<Patient>? = null
    private var allItems: MutableList<Patient>? = null
    /**
     * One listener is shared by all rows. It can find the right Patient only because
     * onBindViewHolder sets the root view's tag before attaching the listener.
     */
    private val clickListener = View.OnClickListener { v ->
        val item = v.tag as Patient
        listener?.onPatientSelected(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PatientViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_patient, parent, false)
        return PatientViewHolder(v)
    }

    override fun onBindViewHolder(holder: PatientViewHolder, position: Int) {
        // A safe call is used here, so a null items list gives a null item and skips the whole
        // rendering block below.
        val item = items?.get(position)


        if (item != null) {
            holder.nameText.text = item.name
            holder.dateText.text = item.date

            // Only an exact "M" selects the male icon. Any other value, including null, falls
            // through to the female icon.
            if (TextUtils.equals(item.sex, "M")) {
                // Glide shows ic_image_loading until the drawable arrives in the target. The
                // target receives this adapter, the holder and the item along with the size
                // values.
                Glide.with(context).load(R.drawable.ic_human_male)
                    .placeholder(R.drawable.ic_image_loading)
                    .into(MaleIconTarget(
                        40,
                        40,
                        this@PatientAdapter,
                        holder,
                        item
                    ))
            } else {
                Glide.with(context)
                    .load(R.drawable.ic_human_female)
                    .placeholder(R.drawable.ic_image_loading)
                    .into(FemaleIconTarget(
                        20,
                        20,
                        this@PatientAdapter,
                        holder,
                        item
                    ))
            }

            val desc: String
            // TextUtils.isEmpty is true for both null and "", so a missing registration number
            // formats pat_desc with the literal "0" instead.
            if (!TextUtils.isEmpty(item.regNo)) {
                // registration number available
                desc = String.format(context.getString(R.string.pat_desc), item.regNo)
            } else {
                // no registration number, show "0"
                desc = String.format(context.getString(R.string.pat_desc), "0")
            }
            holder.descText.text = desc

            // compute and show
            val totalPrice: Double = AppUtils.getTotalDeposit(item)
            val totalExpense: Double = AppUtils.getTotalExpense(item)
            val color: Int
            // The balance text is used only when both totals are exactly zero. Equal non-zero
            // totals, such as deposit 50 and expense 50, go to the advance branch and show 0.0 in
            // green. A deposit of 500 against an expense of 300 shows an advance of 200 in green,
            // and a deposit of 100 against 250 shows 150 due in red.
            if (totalPrice == 0.0 && totalExpense == 0.0) {
                // balance
                holder.amountText.text = String.format(context.getString(R.string.pat_amount_balance))
                color = R.color.text_color_default
            } else if (totalPrice >= totalExpense) {
                // total advance, total deposit covers the expense
                holder.amountText.text = String.format(
                    context.getString(R.string.pat_amount_advance),
                    totalPrice - totalExpense
                )

                // set green color
                color = R.color.green
            } else {
                // total due
                holder.amountText.text = String.format(
                    context.getString(R.string.pat_amount_due),
                    totalExpense - totalPrice
                )
                // set color
                color = R.color.red
            }
            // color holds a resource id, not a colour value, so ContextCompat resolves it against
            // the context first.
            holder.amountText.setTextColor(ContextCompat.getColor(context, color))
        }

        //set view tag
        holder.rootView.tag = item

        //set click listener
        holder.rootView.setOnClickListener(clickListener)
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    /**
     * This rebuilds items from allItems while leaving allItems untouched, so clearing a query
     * restores every Patient. Names and the query are both trimmed and lowercased with the default
     * locale, so "  ann" keeps "Joanne".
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

    inner class PatientViewHolder(val rootView: View) :
        RecyclerView.ViewHolder(rootView) {
        @JvmField
        val nameText: TextView = rootView.findViewById(R.id.tvName)
        val amountText: TextView = rootView.findViewById(R.id.tvPatAmount)
        val descText: TextView = rootView.findViewById(R.id.tvDesc)
        val dateText: TextView = rootView.findViewById(R.id.tvPatDate)

        override fun toString(): String {
            return super.toString() + " '" + nameText.text + "'"
        }

    }

    /**
     * Either mode sorts by insertDate, latest first. compareValues(right, left) reverses the
     * natural order, and because null ranks lowest there, undated patients sink to the end.
     */
    class PatientDateComparator<T>(private val mode: Int) : Comparator<T> {
        override fun compare(left: T, right: T): Int {
            when (mode) {
                0 -> return compareValues((right as Patient).insertDate, (left as Patient).insertDate)
                1 -> return compareValues((right as Patient).insertDate, (left as Patient).insertDate)
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Property initializers and init blocks run top to bottom, so this block must stay after the
     * "= null" fields. Each call to box.all returns its own list, which keeps filter's changes to
     * items from reaching allItems.
     */
    init {
        // load all items, newest first
        box = ObjectBoxManager.boxStore.boxFor(Patient::class.java)
        items = ArrayList(box!!.all.sortedWith(PatientDateComparator(0)))
        if (box != null) {
            allItems = ArrayList(box!!.all.sortedWith(PatientDateComparator(1)))
        }
    }
}
