/*
 * Opens the report dialog for a tapped report image, remembering that image on the fragment first.
 * The tag lookup keeps a second dialog from opening while one is already shown.
 */
package app.ui

import android.view.View
import android.widget.ImageView
import org.evvevan.database.model.Report
import org.evvevan.fragment.PatientFragment

class ReportClickListener(private val fragment: PatientFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val imageView = view as ImageView
        fragment.lastClickedImage = imageView
        if (fragment.childFragmentManager.findFragmentByTag("TAG_REPORT_DIALOG") == null) {
            // The image's tag must hold a Report; otherwise the cast fails.
            ReportDialogFragment.newInstance((imageView.tag as Report))
                .show(
                    fragment.childFragmentManager,
                    "TAG_REPORT_DIALOG"
                )
        }
    }
}
