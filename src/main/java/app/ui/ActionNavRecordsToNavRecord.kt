/*
 * Navigation directions from the records list to one record's screen, carrying both the record and
 * its patient. getArguments packs each value under its own key, "record" and "patient", for the
 * destination to read back. equals, hashCode and toString cover exactly these two values, so two
 * actions with equal pairs are interchangeable.
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import org.evvevan.R

class ActionNavRecordsToNavRecord(
    val record: org.evvevan.database.model.Record?,
    val patient: org.evvevan.database.model.Patient?
) : NavDirections {
    /**
     * Navigation action id; NavController pairs it with the Bundle that getArguments returns.
     */
    override fun getActionId() = R.id.action_nav_records_to_nav_record

    override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable wins over Serializable, and the choice is fixed by the declared class
            // rather than the runtime value.
            if (Parcelable::class.java.isAssignableFrom(org.evvevan.database.model.Record::class.java)) {
                // These Bundle keys must match the argument names the destination reads; renaming
                // one on either side breaks the lookup.
                result.putParcelable("record", this.record as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(org.evvevan.database.model.Record::class.java)) {
                result.putSerializable("record", this.record as Serializable)
            } else {
                throw UnsupportedOperationException(org.evvevan.database.model.Record::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Patient is packed independently of record, under its own key, with the same
            // Parcelable-first rule.
            if (Parcelable::class.java.isAssignableFrom(org.evvevan.database.model.Patient::class.java)) {
                result.putParcelable("patient", this.patient as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(org.evvevan.database.model.Patient::class.java)) {
                result.putSerializable("patient", this.patient as Serializable)
            } else {
                throw UnsupportedOperationException(org.evvevan.database.model.Patient::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    /**
     * Two actions are equal only when both record and patient are equal, in line with hashCode.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only an instance of exactly this class can be equal; null and other types return false
        // at once.
        if (other == null || other::class != this::class) return false

        other as ActionNavRecordsToNavRecord

        // Record is compared first, so a differing record returns false without the patients being
        // compared.
        if (this.record != other.record) return false
        if (this.patient != other.patient) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = record?.hashCode() ?: 0
        // Standard 31-multiplier combine: record hash 2 and patient hash 5 give 31 * 2 + 5 = 67.
        // With both null the result is 0.
        result = 31 * result + (patient?.hashCode() ?: 0)
        return result
    }

    /**
     * Each value prints through its own toString, so a null one appears as the text null.
     */
    public override fun toString(): String =
        "ActionNavRecordsToNavRecord(record=$record, patient=$patient)"
}
