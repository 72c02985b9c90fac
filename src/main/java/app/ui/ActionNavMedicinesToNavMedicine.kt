/*
 * Navigation directions from the medicines list to the single-medicine screen, carrying the chosen
 * medicine as an argument. NavController.navigate reads the action id and the Bundle built by
 * getArguments. equals, hashCode and toString follow data-class rules over the one medicine value.
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import org.evvevan.R

class ActionNavMedicinesToNavMedicine(
    val medicine: org.evvevan.database.model.Medicine?
) : NavDirections {
    /**
     * Resource id of the navigation action; the nav graph maps it to the screen that is opened.
     */
    override fun getActionId() = R.id.action_nav_medicines_to_nav_medicine

    override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is tested first, so a type implementing both is stored as Parcelable. The
            // test depends only on the declared class, so every call takes the same branch.
            if (Parcelable::class.java.isAssignableFrom(org.evvevan.database.model.Medicine::class.java)) {
                // Medicine is declared Parcelable in its model file, so this branch is always
                // taken and the exception below is never reached.
                result.putParcelable("medicine", this.medicine as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(org.evvevan.database.model.Medicine::class.java)) {
                result.putSerializable("medicine", this.medicine as Serializable)
            } else {
                throw UnsupportedOperationException(org.evvevan.database.model.Medicine::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    /**
     * Equality depends only on the class and medicine, and matches hashCode below.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because the exact runtime class must match, null and every other type compare unequal.
        if (other == null || other::class != this::class) return false

        other as ActionNavMedicinesToNavMedicine

        if (this.medicine != other.medicine) return false

        return true
    }

    public override fun hashCode(): Int {
        // A null medicine hashes to 0, so it equals and hashes like any other action holding null.
        val result = medicine?.hashCode() ?: 0
        return result
    }

    public override fun toString(): String =
        "ActionNavMedicinesToNavMedicine(medicine=$medicine)"
}
