package org.evvevan.fragment

import com.afollestad.materialdialogs.MaterialDialog
import app.util.AppUtils
import app.billing.viewmodel.PatientViewModel
import timber.log.Timber

/**
 * Removes the patient, its linked entities and its report and prescription image files. It then
 * reports PATIENT_DELETED to observers.
 */
class PatientDeleteAction(private val dialog: MaterialDialog, private val fragment: PatientFragment): (MaterialDialog) -> Unit {
    override fun invoke(d: MaterialDialog) {
        val viewModel = fragment.viewModel
        //Check this is not new Patient or patient has already been removed
        if (viewModel.patient.id != 0L) {
            Timber.d("Deleting patient's %d reports, %d records and %d prescriptions from SD and DB", viewModel.patient.reports.size, viewModel.patient.records.size, viewModel.patient.prescriptions.size)

            // Delete attached reports from database and SD card
            for (report in viewModel.patient.reports) {
                /**
                 * Delete report image from SD card
                 */
                AppUtils.deleteSdCardFile(report.path)
            }
            // Files are deleted first, while the report paths can still be read from the loaded
            // list.
            viewModel.reportBox.remove(viewModel.patient.reports)

            // Delete attached records
            viewModel.recordBox.remove(viewModel.patient.records)

            // Delete attached appointments if any
            viewModel.appointmentBox.remove(viewModel.patient.appointments)

            // Delete attached patMedicines if any
            viewModel.medicinePatBox.remove(viewModel.patient.patMedicines)

            // Delete attached prescriptions and images if any
            for (prescription in viewModel.patient.prescriptions) {
                /**
                 * Delete attached prescription images, if any
                 */
                AppUtils.deleteSdCardFile(prescription.path)
            }
            // All child entities are removed before the patient itself. The patient row goes last,
            // after nothing else needs its lists.
            viewModel.prescriptionBox.remove(viewModel.patient.prescriptions)

            // Delete attached examinations
            viewModel.examinationPatBox.remove(viewModel.patient.examinations)

            // Now delete patient too
            viewModel.patientBox.remove(viewModel.patient.id)
            // Observers are told only after every remove call has run. A patient with id 0 sends
            // no event.
            viewModel.events.setValue(PatientViewModel.PatientEvent.PATIENT_DELETED)
            Timber.i("patient removed ID: %d", viewModel.patient.id)
        }
        // Dismissed in every case, so the dialog still closes when there was nothing to delete.
        dialog.dismiss()
    }
}
