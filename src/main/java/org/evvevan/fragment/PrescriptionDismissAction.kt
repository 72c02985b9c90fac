/*
 * Button callback for a dialog. It dismisses the dialog given at construction, not the one passed
 * to invoke, and what it does depends only on mode.
 */
package org.evvevan.fragment

import com.afollestad.materialdialogs.MaterialDialog

internal class PrescriptionDismissAction(
    private val mode: Int,
    private val dialog: MaterialDialog
) : Function1<MaterialDialog, Unit> {
    override fun invoke(materialDialog: MaterialDialog) {
        when (mode) {
            // Only DEFAULT_VALUE and DEFAULT_VALUE + 1 dismiss; any other mode throws
            // NullPointerException.
            PrescriptionListFragment.DEFAULT_VALUE, (PrescriptionListFragment.DEFAULT_VALUE + 1) -> {
                dialog.dismiss()
            }

            else -> throw NullPointerException()
        }
    }
}
