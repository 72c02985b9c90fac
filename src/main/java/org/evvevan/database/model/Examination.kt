/*
 * Stores an examination record as an ObjectBox entity and lets it travel between Android
 * components as a Parcelable. writeToParcel flattens the ten constructor fields in order, and
 * ExaminationCreator rebuilds an instance by reading them back in that same order, so adding or
 * moving a field means editing both. The timestamp fields default to the clock reading at
 * construction.
 */
package org.evvevan.database.model

import android.os.Parcel
import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.Calendar

@Entity
data class Examination(
        @Id var id : Long = 0,
        var name : String = "",
        var lastUsed : Long = Calendar.getInstance().timeInMillis,
        var adminUid : Long = 0,
        var adminName : String = "",
        var lastEditedBy: String = "",
        var type : String = "examination",
        var insertDate : Long = Calendar.getInstance().timeInMillis,
        var lastEditDate : Long = Calendar.getInstance().timeInMillis,
        var usageCounter : Long = 0) : Parcelable {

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
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Examination> = ExaminationCreator()
    }

    class ExaminationCreator : Parcelable.Creator<Examination> {
        override fun createFromParcel(parcel: Parcel): Examination {
            // Arguments are matched by position, so the third readLong must be lastUsed; !! throws
            // if a string read back is null.
            return Examination(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Examination?> {
            return arrayOfNulls(size)
        }
    }

}
