/*
 * Carries a MedicineDb entry from the medicines database list to its detail destination, stored in
 * the argument Bundle under the key "medicine".
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import org.evvevan.R
import org.evvevan.database.model.MedicineDb

data class ActionNavMedsDbToNavMedDb(
    val medicine: MedicineDb?
) : NavDirections {
    override fun getActionId() = R.id.action_nav_meds_db_to_nav_med_db

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tried first and Serializable second. If MedicineDb implements neither,
        // getArguments throws UnsupportedOperationException and returns no Bundle.
        if (Parcelable::class.java.isAssignableFrom(MedicineDb::class.java)) {
            result.putParcelable("medicine", this.medicine as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MedicineDb::class.java)) {
            result.putSerializable("medicine", this.medicine as Serializable)
        } else {
            throw UnsupportedOperationException(MedicineDb::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
