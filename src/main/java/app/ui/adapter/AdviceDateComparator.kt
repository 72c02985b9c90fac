/*
 * Orders Advice by insertDate with larger values first, because compareValues is given the second
 * item before the first.
 */
package app.ui.adapter

import org.evvevan.database.model.Advice

// Both orders sort the newest advice first
class AdviceDateComparator<T>(private val order: Int) : Comparator<T> {
    /**
     * Both items are cast to Advice, so this only suits lists of Advice.
     */
    override fun compare(first: T, second: T): Int {
        return when (order) {
            0 -> compareValues((second as Advice).insertDate, (first as Advice).insertDate)
            1 -> compareValues((second as Advice).insertDate, (first as Advice).insertDate)
            else -> throw NullPointerException()
        }
    }
}
