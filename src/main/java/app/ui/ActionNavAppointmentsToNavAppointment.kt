/*
 * Builds the navigation action from the appointments list to one appointment, carrying both a
 * patient and an appointment. getArguments stores each object under its own key, "patient" and
 * "appointment". For each one it checks whether the class is Parcelable or Serializable and uses
 * the matching Bundle call.
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import org.evvevan.R
import org.evvevan.database.model.Appointment
import org.evvevan.database.model.Patient
import java.io.Serializable

data class ActionNavAppointmentsToNavAppointment(val patient: Patient?, val appointment: Appointment?) :
    NavDirections {
    override fun getActionId(): Int {
        return R.id.action_nav_appointments_to_nav_appointment
    }

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The patient is written first; if its class passes neither check, the exception is thrown
        // before the appointment is looked at.
        if (Parcelable::class.java.isAssignableFrom(Patient::class.java)) {
            result.putParcelable("patient", patient as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Patient::class.java)) {
            result.putSerializable("patient", patient as Serializable)
        } else {
            throw UnsupportedOperationException(
                Patient::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // The same class-based choice as above, made on its own for Appointment, so the two values
        // may be stored in different ways.
        if (Parcelable::class.java.isAssignableFrom(Appointment::class.java)) {
            result.putParcelable("appointment", appointment as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Appointment::class.java)) {
            result.putSerializable("appointment", appointment as Serializable)
        } else {
            throw UnsupportedOperationException(
                Appointment::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }
}
