/*
 * Lists one patient's appointments in a RecyclerView and narrows them by topic. init copies the
 * patient's appointments into two lists sorted by date, highest first: an untouched master and the
 * working list that binding and item count read. filter rebuilds the working list from the master.
 * A shared click handler reads each row's Appointment from its view tag and reports it together
 * with the patient.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import org.evvevan.R
import org.evvevan.database.model.Appointment
import org.evvevan.database.model.Patient
import org.evvevan.fragment.AppointmentListFragment

class AppointmentAdapter(
    private val listener: AppointmentListFragment.OnAppointmentSelectionListener?,
    private val patient: Patient
) : RecyclerView.Adapter<AppointmentAdapter.AppointmentViewHolder>() {

    private val appointments: MutableList<Appointment>
    /**
     * Kept separate from appointments, so clearing that list in filter never loses entries.
     */
    private val allAppointments: MutableList<Appointment>

    init {
        // Load appointments from Patient
        appointments = patient.appointments.sortedWith(AppointmentDateComparator(0)).toMutableList()
        allAppointments =
            ArrayList(patient.appointments.sortedWith(AppointmentDateComparator(1)))
    }

    /**
     * A tap does nothing when no listener was given.
     */
    private val clickListener = View.OnClickListener { view ->
        val appointment = view.tag as Appointment
        listener?.onAppointmentSelected(patient, appointment)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppointmentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_appointment,
            parent, false)
        return AppointmentViewHolder(view)
    }

    override fun onBindViewHolder(holder: AppointmentViewHolder, position: Int) {
        val appointment = appointments[position]
        holder.topicView.text = appointment.topic
        holder.timeView.text = appointment.date
        holder.itemView.tag = appointment
        holder.itemView.setOnClickListener(clickListener)
    }

    override fun getItemCount(): Int {
        return appointments.size
    }

    /**
     * Empty text shows every appointment again. Otherwise the trimmed, lowercased text must appear
     * in the trimmed, lowercased topic, so "Check" matches "Annual checkup". Matches stay in date
     * order.
     */
    fun filter(text: String) {
        appointments.clear()
        if (text.isEmpty()) {
            appointments.addAll(allAppointments)
        } else {
            val filterText = text.trim().toLowerCase()
            allAppointments
                .filterTo(appointments) {
                    it.topic.trim().toLowerCase().contains(filterText) }
        }
        notifyDataSetChanged()
    }

    inner class AppointmentViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val topicView: TextView = itemView.findViewById<AppCompatTextView>(R.id.tvAppointmentTopic)
        val timeView: TextView = itemView.findViewById(R.id.tvAppointmentTime)

        override fun toString(): String {
            return super.toString() + " '" + topicView.text + "'"
        }
    }
}
