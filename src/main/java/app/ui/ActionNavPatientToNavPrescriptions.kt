/*
 * Navigation request from a patient to that patient's prescriptions, with the Patient packed under
 * the key "patient".
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import org.evvevan.R
import org.evvevan.database.model.Patient

data class ActionNavPatientToNavPrescriptions(
    val patient: Patient?
) : NavDirections {
    /**
     * Identifies the destination by the generated action id; the arguments below supply the
     * patient.
     */
    override fun getActionId() = R.id.action_nav_patient_to_nav_prescriptions

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Uses the same Parcelable-then-Serializable test as the other patient actions; a class
        // with neither interface throws.
        if (Parcelable::class.java.isAssignableFrom(Patient::class.java)) {
            result.putParcelable("patient", this.patient as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Patient::class.java)) {
            result.putSerializable("patient", this.patient as Serializable)
        } else {
            throw UnsupportedOperationException(Patient::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
