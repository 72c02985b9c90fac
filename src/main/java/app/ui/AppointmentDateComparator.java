/*
 * Sorts appointments by date in descending order by comparing the second argument's date with the
 * first's.
 */
package app.ui;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import org.evvevan.database.model.Appointment;

public final class AppointmentDateComparator<T> implements Comparator<T> {
    // Newest appointment first
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((Appointment) t2).getDate(), ((Appointment) t).getDate());
    }
}
