/*
 * Builds the navigation request that opens one disease from the disease list, carrying the chosen
 * Disease in a Bundle under the key "disease".
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import org.evvevan.R
import org.evvevan.database.model.Disease

data class ActionNavDiseasesToNavDisease(
    val disease: Disease?
) : NavDirections {
    override fun getActionId() = R.id.action_nav_diseases_to_nav_disease

    override fun getArguments(): Bundle {
        val result = Bundle()
        // This check runs on each call: Parcelable wins when Disease implements both interfaces,
        // Serializable is the fallback, and any other type throws instead of navigating.
        if (Parcelable::class.java.isAssignableFrom(Disease::class.java)) {
            result.putParcelable("disease", this.disease as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Disease::class.java)) {
            result.putSerializable("disease", this.disease as Serializable)
        } else {
            throw UnsupportedOperationException(Disease::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
