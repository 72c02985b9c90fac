/*
 * Orders Appointment items by date with higher values first, since compareValues receives the
 * second item before the first. The items are cast, so only Appointment lists fit.
 */
package app.ui.adapter

import org.evvevan.database.model.Appointment

// Both orders sort the latest appointment first
class AppointmentDateComparator<T>(private val order: Int) : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return when (order) {
            0 -> compareValues((second as Appointment).date, (first as Appointment).date)
            1 -> compareValues((second as Appointment).date, (first as Appointment).date)
            else -> throw NullPointerException()
        }
    }
}
