/*
 * Orders Record items by date with higher values first by handing compareValues the second item
 * before the first. The items are cast to Record.
 */
package app.ui.adapter

import org.evvevan.database.model.Record

// Both orders sort the newest record first
class RecordDateComparator<T>(private val order: Int) : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return when (order) {
            0 -> compareValues((second as Record).date, (first as Record).date)
            1 -> compareValues((second as Record).date, (first as Record).date)
            else -> throw NullPointerException()
        }
    }
}
