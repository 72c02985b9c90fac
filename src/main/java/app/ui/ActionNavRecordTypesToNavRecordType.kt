/*
 * Builds the navigation action from the record types list to one record type. getArguments puts
 * the record type into the Bundle under the key "recordType", as a Parcelable or a Serializable
 * depending on what its class implements. It throws if the class is neither.
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import org.evvevan.R
import org.evvevan.database.model.RecordType
import java.io.Serializable

data class ActionNavRecordTypesToNavRecordType(val recordType: RecordType?) : NavDirections {
    override fun getActionId(): Int {
        return R.id.action_nav_record_types_to_nav_record_type
    }

    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(RecordType::class.java)) {
            result.putParcelable("recordType", recordType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecordType::class.java)) {
            result.putSerializable("recordType", recordType as Serializable)
        } else {
            throw UnsupportedOperationException(
                RecordType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }
}
