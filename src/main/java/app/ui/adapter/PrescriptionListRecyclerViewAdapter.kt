/*
 * RecyclerView adapter behind PrescriptionListFragment's list. It sorts the patient's
 * prescriptions once by insertDate, inflates item_prescription rows that show each name, and
 * forwards a row tap to the optional PrescriptionListListener. The sorted list drives positions
 * and counts, and one shared click listener finds the tapped prescription through the row's view
 * tag. Any change to that list needs a matching notify call before the rows reflect it.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.data.ObjectBoxManager
import io.objectbox.Box
import org.evvevan.R
import org.evvevan.database.model.Patient
import org.evvevan.database.model.Prescription
import org.evvevan.fragment.PrescriptionListFragment

/**
 * Lists one patient's prescriptions, newest first. The list is taken once at construction, so
 * prescriptions added to the patient later only show up in a new adapter.
 */
internal class PrescriptionListRecyclerViewAdapter(
    val patient: Patient,
    private val mListener: PrescriptionListFragment.PrescriptionListListener?
) : RecyclerView.Adapter<PrescriptionListRecyclerViewAdapter.PrescriptionViewHolder>() {
    /**
     * Box handles for Prescription and Patient, taken from the shared ObjectBox store once per
     * adapter.
     */
    var prescriptionBox: Box<Prescription> =
        ObjectBoxManager.boxStore.boxFor(
            Prescription::class.java
        )
    var patientBox: Box<Patient> =
        ObjectBoxManager.boxStore.boxFor(
            Patient::class.java
        )
    /**
     * Positions in onBindViewHolder and getItemCount index this sorted copy, not
     * mPatient.prescriptions.
     */
    val prescriptions: MutableList<Prescription> =
        patient.prescriptions
            .sortedWith(InsertDateComparator())
            .toMutableList()
    /**
     * One listener is shared by all rows. It reads the prescription from the view tag set in
     * onBindViewHolder.
     */
    private val mOnClickListener = View.OnClickListener { v ->
        // Get pressed prescription item
        val prescription = v.tag as Prescription

        // Notify the listener, if set
        mListener?.onPrescriptionClicked(prescription)
    }

    /**
     * Orders prescriptions by insert date, newest first.
     */
    internal class InsertDateComparator : Comparator<Prescription> {
        /**
         * Example: insertDate 2000 against 1000 gives compareValues(1000, 2000), a negative
         * result, so the 2000 entry sorts first.
         */
        override fun compare(
            o1: Prescription,
            o2: Prescription
        ): Int {
            // Arguments are swapped so the later insertDate sorts first. If insertDate is
            // nullable, entries without one sort last.
            return compareValues(o2.insertDate, o1.insertDate)
        }
    }

    /**
     * Provide a reference to the views for each data item.
     */
    internal inner class PrescriptionViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder, so binding a recycled row only has to set text.
         */
        val nameView: TextView = view.findViewById<AppCompatTextView>(R.id.tvPrescriptionName)
        override fun toString(): String {
            // Adds the current name text, in single quotes, after the default ViewHolder
            // description.
            return super.toString() + " '" + nameView.text + "'"
        }
    }

    /**
     * Create a new view holder for a prescription item.
     */
    public override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PrescriptionViewHolder {
        // Create a new view.
        return PrescriptionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_prescription, parent, false)
        )
    }

    /**
     * Replace the contents of a view (invoked by the layout manager)
     */
    override fun onBindViewHolder(
        holder: PrescriptionViewHolder,
        position: Int
    ) {
        // Get element from your dataset at this position and replace the
        // contents of the view with that element
        val prescription = prescriptions[position]
        // Only the name is shown; no other Prescription field reaches the row.
        holder.nameView.text = prescription.name
        // Rows are recycled, so the tag must be reset on every bind or a click would report the
        // row's previous prescription.
        with(holder.view) {
            tag = prescription
            // The same listener instance is set on every bind, so no listener is created per row.
            setOnClickListener(mOnClickListener)
        }
    }

    override fun getItemCount(): Int {
        // Counts the sorted copy that onBindViewHolder indexes; a patient with no prescriptions
        // gives an empty list.
        return prescriptions.size
    }
}
