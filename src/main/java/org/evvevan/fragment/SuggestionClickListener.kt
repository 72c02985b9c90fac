/*
 * Logs the text of a tapped suggestion row, casting the row view to AppCompatTextView, so other
 * view types fail.
 */
package org.evvevan.fragment

import android.view.View
import android.widget.AdapterView
import timber.log.Timber

object SuggestionClickListener : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        Timber.d("Selected suggestion: %s", (view as androidx.appcompat.widget.AppCompatTextView).text)
    }
}
