/*
 * Navigation request from the medicine database screen to one medicine's screen, whose arguments
 * put the Medicine under the key "medicine".
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import org.evvevan.R
import org.evvevan.database.model.Medicine

data class ActionNavMedDbToNavMed(
    val medicine: Medicine?
) : NavDirections {
    override fun getActionId() = R.id.action_nav_med_db_to_nav_med

    /**
     * Builds a fresh Bundle on each call. The branch taken depends only on the Medicine class, not
     * on the value, so the same branch runs every time.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Medicine::class.java)) {
            result.putParcelable("medicine", this.medicine as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Medicine::class.java)) {
            result.putSerializable("medicine", this.medicine as Serializable)
        } else {
            throw UnsupportedOperationException(Medicine::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
