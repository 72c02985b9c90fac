/*
 * Button callback that dismisses the dialog given at construction, not the one passed in.
 */
package org.evvevan.fragment

import com.afollestad.materialdialogs.MaterialDialog

internal class PatientListDismissAction(
    private val dialog: MaterialDialog
) : Function1<MaterialDialog, Unit> {
    override fun invoke(materialDialog: MaterialDialog) {
        dialog.dismiss()
    }
}
