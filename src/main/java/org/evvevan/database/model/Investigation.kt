/*
 * Holds one investigation record that ObjectBox persists and that Android can pass between
 * components as a Parcelable. writeToParcel writes every field in a fixed order, and CREATOR reads
 * them back in that same order to rebuild the object. Both timestamps default to the current time
 * in epoch milliseconds when an instance is created.
 */
package org.evvevan.database.model

import android.os.Parcel
import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.Calendar

@Entity
data class Investigation(
    @Id
    var id: Long = 0,
    var name: String = "",
    var description: String = "",
    var adminUid: Long = 0,
    var adminName: String = "",
    var lastEditedBy: String = "",
    var type: String = "investigation",
    var insertDate: Long = Calendar.getInstance().timeInMillis,
    var lastEditDate: Long = Calendar.getInstance().timeInMillis
) : Parcelable {

    /**
     * Values are read back by position, so this order must match the constructor arguments in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeLong(adminUid)
        parcel.writeString(adminName)
        parcel.writeString(lastEditedBy)
        parcel.writeString(type)
        parcel.writeLong(insertDate)
        parcel.writeLong(lastEditDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Investigation> = object : Parcelable.Creator<Investigation> {
            override fun createFromParcel(parcel: Parcel): Investigation {
                // The !! would throw on a null string, but every String written above comes from a
                // non-null property.
                return Investigation(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<Investigation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
