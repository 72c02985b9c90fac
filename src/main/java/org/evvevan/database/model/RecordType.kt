/*
 * RecordType is an ObjectBox entity with a name, an amount, a type tag and two timestamps, and it
 * implements Parcelable by hand. writeToParcel and RecordTypeCreator must agree on the order of
 * its six fields. The timestamp defaults come from the clock at construction, but an unparceled
 * copy takes the written values instead.
 */
package org.evvevan.database.model

import android.os.Parcel
import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.Calendar

@Entity
data class RecordType(
    @Id var id: Long = 0,
    var name: String = "",
    var amount: Double = 0.0,
    var type: String = "recordType",
    var insertDate: Long = Calendar.getInstance().timeInMillis,
    var lastEditDate: Long = Calendar.getInstance().timeInMillis
) :
    Parcelable {

    /**
     * The order is long, string, double, string, long, long, and createFromParcel reads the same
     * sequence; a mismatch would feed, for example, the name bytes into amount.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeDouble(amount)
        parcel.writeString(type)
        parcel.writeLong(insertDate)
        parcel.writeLong(lastEditDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecordType> = RecordTypeCreator()
    }

    class RecordTypeCreator : Parcelable.Creator<RecordType> {
        /**
         * Any null string read here makes !! throw a NullPointerException instead of producing a
         * partial object.
         */
        override fun createFromParcel(parcel: Parcel): RecordType? {
            return RecordType(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<RecordType?> {
            return arrayOfNulls(size)
        }
    }
}
