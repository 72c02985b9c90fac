/*
 * Shows a report image full screen with buttons to close it, share it or delete it. The report
 * comes from the arguments set by newInstance and is read in onCreateDialog, and all three buttons
 * share one listener class that picks its action from an integer code. Delete needs the parent
 * fragment to be a PatientFragment. It removes the report from that fragment's view model list and
 * removes that fragment's selectedImageView from the report container.
 */
package app.ui

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.github.chrisbanes.photoview.PhotoView
import com.google.firebase.analytics.FirebaseAnalytics
import org.evvevan.R
import org.evvevan.database.model.Report
import org.evvevan.fragment.PatientFragment
import timber.log.Timber

class ReportDialogFragment : DialogFragment() {
    /**
     * This is assigned from the arguments in onCreateDialog, and both the image view and the share
     * and delete actions read it afterwards.
     */
    lateinit var report: Report
    private lateinit var reportView: PhotoView

    /**
     * The action codes are 0 for close, 1 for send and 2 for delete, matching the negative,
     * positive and neutral buttons set in onCreateDialog.
     */
    private class ReportDialogClickListener(
        private val action: Int,
        private val fragment: ReportDialogFragment
    ) : DialogInterface.OnClickListener {
        override fun onClick(
            dialog: DialogInterface?,
            id: Int
        ) {
            when (action) {
                0 -> fragment.dialog?.cancel()
                1 -> {
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    // The report's URI string is passed as the stream to share and declared as a
                    // JPEG image.
                    sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(fragment.report.uri))
                    sendIntent.type = "image/jpg"
                    fragment.startActivity(sendIntent)
                    Timber.e("Sharing report: %s", fragment.report.uri)
                    val analytics = FirebaseAnalytics.getInstance(fragment.requireContext())
                    analytics.logEvent("report_shared", null)
                }

                2 -> {
                    fragment.dialog?.cancel()
                    val parentFragment = fragment.parentFragment
                    // The cast throws if this dialog is not hosted by a PatientFragment.
                    val patientFragment = parentFragment as PatientFragment
                    // The delete action updates the data list and the on-screen container
                    // separately. The view that is removed is whatever the parent holds in
                    // selectedImageView, not a view looked up from the report.
                    val repToDel = fragment.report
                    Timber.e("onImageDelete: $repToDel")
                    //Remove from patient report list
                    patientFragment.viewModel.reports.remove(repToDel)
                    Timber.d("Deleted report from patient report list")
                    //Remove from ui list
                    patientFragment.binding.reportContainer.removeView(
                        patientFragment.selectedImageView
                    )
                    Timber.e("Removed report from patient report list view")
                    val analytics = FirebaseAnalytics.getInstance(patientFragment.requireContext())
                    analytics.logEvent("rep_removed", null)
                }
            }
        }
    }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use the Builder class for convenient dialog construction
        val builder = activity?.let {
            // The fullscreen, no-title theme makes the dialog cover the whole screen for viewing
            // the image.
            AlertDialog.Builder(
                it,
                android.R.style.Theme_Light_NoTitleBar_Fullscreen
            )
        } ?: throw IllegalStateException("Activity cannot be null")
        val dialogView =
            requireActivity().layoutInflater
                .inflate(R.layout.fragment_report, null)

        reportView = dialogView.findViewById(R.id.imReportBig)
        // Get the arguments passed to the fragment
        if (arguments != null) {
            // The key is the same one newInstance writes to.
            report = requireArguments().getParcelable<Report>(ARG_IMG_URI)!!
        }
        reportView.setImageURI(Uri.parse(report.uri))
        builder.setView(dialogView)
        builder
            .setNegativeButton(
                getString(R.string.close),
                ReportDialogClickListener(0, this@ReportDialogFragment)
            )
        builder
            .setPositiveButton(
                getString(R.string.send),
                ReportDialogClickListener(1, this@ReportDialogFragment)
            )
        builder
            .setNeutralButton(
                getString(R.string.delete),
                ReportDialogClickListener(2, this@ReportDialogFragment)
            )
        // Create the AlertDialog object and return it
        val dialog = builder.create()
        // This also removes the title area on the dialog window, alongside the no-title theme.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val ARG_IMG_URI = "ARG_IMG_URI"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param imgUri The report that is supposed to be presented.
         * @return A new instance of fragment ReportDialogFragment.
         */
        @JvmStatic
        fun newInstance(imgUri: Report?): ReportDialogFragment {
            // The report is wrapped as a Parcelable argument so it is restored with the fragment
            // and read back in onCreateDialog.
            val fragment = ReportDialogFragment()
            val args = Bundle()
            args.putParcelable(ARG_IMG_URI, imgUri)
            fragment.arguments = args
            return fragment
        }
    }
}
