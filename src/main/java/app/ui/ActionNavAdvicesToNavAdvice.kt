/*
 * Builds the navigation action from the advices list to a single advice, and packs the chosen
 * advice into the arguments Bundle under the key "advice".
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import org.evvevan.R
import org.evvevan.database.model.Advice
import java.io.Serializable

data class ActionNavAdvicesToNavAdvice(val advice: Advice?) : NavDirections {
    override fun getActionId(): Int {
        return R.id.action_nav_advices_to_nav_advice
    }

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The type check is made on the Advice class, not on the value, so the same branch is
        // taken on every call; if Advice implements neither interface, every call throws.
        if (Parcelable::class.java.isAssignableFrom(Advice::class.java)) {
            result.putParcelable("advice", advice as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Advice::class.java)) {
            result.putSerializable("advice", advice as Serializable)
        } else {
            throw UnsupportedOperationException(
                Advice::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }
}
