/*
 * Confirm handler for deleting every prescription of the adapter's patient: it deletes each file,
 * empties and saves the patient, removes the adapter's prescriptions from their box, refreshes the
 * list and dismisses the dialog it was built with.
 */
package org.evvevan.fragment

import com.afollestad.materialdialogs.MaterialDialog

import app.ui.adapter.PrescriptionListRecyclerViewAdapter
import app.util.AppUtils
import timber.log.Timber

internal class DeleteAllPrescriptionsAction(
    private val dialog: MaterialDialog,
    private val fragment: PrescriptionListFragment
) : Function1<MaterialDialog, Unit> {
    override fun invoke(materialDialog: MaterialDialog) {
        Timber.d("deleteAllPrescriptions")
        val mAdapter = (fragment.binding.rvPrescriptionList.adapter as PrescriptionListRecyclerViewAdapter)

        // Delete all prescription files from SD card
        for (prescription in mAdapter.patient.prescriptions) {
            AppUtils.deleteSdCardFile(prescription.path)
        }

        // Cleared before the put below so the saved patient lists no prescriptions.
        mAdapter.patient.prescriptions.clear()


        // delete from database
        mAdapter.patientBox?.put(mAdapter.patient)
        // The box gets the list before the clear below, which would otherwise leave nothing to
        // remove.
        mAdapter.prescriptionBox?.remove(
            mAdapter.prescriptions
        )
        mAdapter.prescriptions?.clear()

        // Update UI
        mAdapter.notifyDataSetChanged()

        dialog.dismiss()
    }
}
