/*
 * Shows a date picker that starts on today's date and writes the chosen date back into the view
 * model of the fragment that hosts it. A PatientFragment gets a zero-padded "yyyy-MM-dd" string,
 * while a RecordFragment gets epoch milliseconds plus a formatted copy. Any other parent gets
 * nothing written to it, but the analytics event is still logged.
 */
package app.ui

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import app.util.AppUtils
import com.google.firebase.analytics.FirebaseAnalytics
import org.evvevan.fragment.PatientFragment
import org.evvevan.fragment.RecordFragment
import timber.log.Timber
import java.util.Calendar

internal class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {
    override fun onDateSet(
        view: DatePicker?,
        year: Int,
        month: Int,
        day: Int
    ) {
        // Do something with the date chosen by the user
        val analytics = FirebaseAnalytics.getInstance(requireContext())
        analytics.logEvent("date_set", null)
        val parentFragment = parentFragment
        if (parentFragment is PatientFragment) {
            // DatePicker months run from 0 to 11, so index 2 becomes March, month 3.
            val realMonth = month + 1
            Timber.d("Setting date: %s-%s-%s", year, realMonth, day)
            val vm = parentFragment.viewModel
            vm.date.setValue(year.toString())
            // The string is built up in steps, and each step reads back the value set just before
            // it. For example, 2024 with month index 2 and day 5 becomes "2024" then "2024-03"
            // then "2024-03-05".
            if (realMonth < 10) {
                vm.date.setValue(vm.date.value + "-0" + realMonth)
            } else {
                vm.date.setValue(vm.date.value + "-" + realMonth)
            }
            if (day < 10) {
                vm.date.setValue(vm.date.value + "-0" + day)
            } else {
                vm.date.setValue(vm.date.value + "-" + day)
            }
            Timber.d("Setting date: %s", vm.date.value)
        } else if (parentFragment is RecordFragment) {
            // The Calendar starts at the current moment and only year, month and day are replaced,
            // so the stored milliseconds keep the current time of day.
            val c = Calendar.getInstance()
            c[Calendar.YEAR] = year
            c[Calendar.MONTH] = month
            c[Calendar.DAY_OF_MONTH] = day
            val vm = parentFragment.viewModel
            // The raw milliseconds and the display string both come from the same Calendar value,
            // so they always match.
            vm.date.setValue(c.timeInMillis)
            vm.formattedDate.setValue(AppUtils.formatDate(c.timeInMillis))
            Timber.d("Setting date: %s", AppUtils.formatDate(c.timeInMillis))
        }
    }

    /**
     * Calendar fields give the current date with a zero-based month, which is the form
     * DatePickerDialog expects.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use the current date as the default date in the picker
        val c = Calendar.getInstance()
        val year = c[Calendar.YEAR]
        val month = c[Calendar.MONTH]
        val day = c[Calendar.DAY_OF_MONTH]

        // Create a new instance of DatePickerDialog and return it
        return DatePickerDialog(requireContext(), this@DatePickerFragment, year, month, day)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
