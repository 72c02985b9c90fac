/*
 * Defines an advice record stored by ObjectBox that can also pass between Android components as a
 * Parcelable. writeToParcel writes the eleven fields in constructor order, and AdviceCreator,
 * exposed as CREATOR, reads them back in that same order straight into the constructor, so the two
 * lists must change together. The three timestamp defaults take the current time in milliseconds
 * when an instance is built.
 */
package org.evvevan.database.model

import android.os.Parcel
import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.Calendar

@Entity
data class Advice(
    @Id var id: Long = 0,
    var name: String = "",
    var lastUsed: Long = Calendar.getInstance().timeInMillis,
    var adminUid: Long = 0,
    var adminName: String = "",
    var lastEditedBy: String = "",
    var type: String = "advice",
    var insertDate: Long = Calendar.getInstance().timeInMillis,
    var lastEditDate: Long = Calendar.getInstance().timeInMillis,
    var usageCounter: Long = 0,
    var description:String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeLong(lastUsed)
        parcel.writeLong(adminUid)
        parcel.writeString(adminName)
        parcel.writeString(lastEditedBy)
        parcel.writeString(type)
        parcel.writeLong(insertDate)
        parcel.writeLong(lastEditDate)
        parcel.writeLong(usageCounter)
        // description is the only nullable property, so it may be written as null.
        parcel.writeString(description)

    }

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Advice> =
            AdviceCreator()
    }

    class AdviceCreator :
        Parcelable.Creator<Advice> {
        override fun createFromParcel(parcel: Parcel): Advice {
            // Parcel stores no field names, so each read must match the type and position of the
            // matching write.
            return Advice(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Advice?> {
            return arrayOfNulls(size)
        }
    }

}
