/*
 * Handles taps on autocomplete suggestions by logging the tapped text and nothing more. Because it
 * is a singleton object, one instance is shared by every list it is attached to.
 */
package app.ui

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatTextView
import timber.log.Timber

internal object SuggestionClickListener : AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // view element casted to AppCompatTextView to get text on autotextview
        val textView = view as AppCompatTextView
        // No state is changed; the only effect of a tap is this log line.
        Timber.d("Selected suggestion: %s", textView.text)
    }
}
