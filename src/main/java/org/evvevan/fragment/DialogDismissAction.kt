/*
 * Button callback that dismisses the dialog supplied at construction for ACTION_OK or
 * ACTION_CANCEL, ignoring the dialog passed to invoke; any other kind throws.
 */
package org.evvevan.fragment

import com.afollestad.materialdialogs.MaterialDialog

class DialogDismissAction(private val kind: Int, private val dialog: MaterialDialog): (MaterialDialog) -> Unit {
    override fun invoke(d: MaterialDialog) {
        when(kind) {
            ACTION_OK -> dialog.dismiss()
            ACTION_CANCEL -> dialog.dismiss()
            else -> throw NullPointerException()
        }
    }

    companion object {
        const val ACTION_OK = 0
        const val ACTION_CANCEL = 1
    }
}
