/*
 * Handles taps on examination suggestions in a PatientFragment. It looks up the examination whose
 * name equals the tapped text in the view model's examination box, and if one is found it
 * increments its usage counter, stamps it with the current time and saves it back. If no
 * examination matches, only the log line is written.
 */
package app.ui

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatTextView
import app.database.entity.ExaminationEntityInfo
import org.evvevan.fragment.PatientFragment
import timber.log.Timber
import java.util.Calendar

/**
 * [AdapterView.OnItemClickListener] for the suggestion box of the examination edit text box.
 */
internal class ExamSuggestionClickListener(private val fragment: PatientFragment) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // View element casted to AppCompatTextView to get text on autotextview
        val textView = view as AppCompatTextView
        Timber.d("Selected suggestion: %s", textView.text)
        val viewModel = fragment.viewModel
        val name = textView.text.toString()
        // Matching is by exact name equality on the text shown in the suggestion.
        val examinationQuery =
            viewModel.examinationBox.query().equal(ExaminationEntityInfo.name, name).build()
        val dbExamination = examinationQuery.findFirst()
        // The query is closed right after it is used. The entity it returned stays usable for the
        // update below.
        examinationQuery.close()

        // Increase usage counter
        if (dbExamination != null) {
            // Calling put on the fetched entity writes the existing record back rather than adding
            // a new one. For example, a counter of 4 becomes 5.
            dbExamination.usageCounter = dbExamination.usageCounter + 1

            // Update last used date
            val cal = Calendar.getInstance()
            dbExamination.lastUsed = cal.timeInMillis
            viewModel.examinationBox.put(dbExamination)
            Timber.d(
                "Increased %s usageCounter to %d",
                name,
                dbExamination.usageCounter
            )
        }
    }
}
