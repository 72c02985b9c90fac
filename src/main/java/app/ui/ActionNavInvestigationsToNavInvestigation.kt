/*
 * Describes the move from the investigation list to a single investigation screen, handing the
 * Investigation over in a Bundle under the key "investigation".
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import org.evvevan.R
import org.evvevan.database.model.Investigation

data class ActionNavInvestigationsToNavInvestigation(
    val investigation: Investigation?
) : NavDirections {
    override fun getActionId() = R.id.action_nav_investigations_to_nav_investigation

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The storage method is chosen by asking which interface Investigation implements.
        // Parcelable is checked before Serializable, so a type with both goes in as a Parcelable,
        // and a type with neither makes the call throw.
        if (Parcelable::class.java.isAssignableFrom(Investigation::class.java)) {
            result.putParcelable("investigation", this.investigation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Investigation::class.java)) {
            result.putSerializable("investigation", this.investigation as Serializable)
        } else {
            throw UnsupportedOperationException(Investigation::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
