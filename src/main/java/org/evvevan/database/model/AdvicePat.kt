/*
 * Defines an advicePat record stored by ObjectBox, parcelable like Advice but with eight fields
 * and no usage counter, last-used time or description. writeToParcel and AdvicePatCreator,
 * registered as CREATOR, must keep the same field order, since a mismatch reads values into the
 * wrong properties.
 */
package org.evvevan.database.model

import android.os.Parcel
import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.Calendar

@Entity
data class AdvicePat(@Id var id: Long = 0,
                     var name: String = "",
                     var adminUid: Long = 0,
                     var adminName: String = "",
                     var lastEditedBy: String = "",
                     var type: String = "advicePat",
                     var insertDate: Long = Calendar.getInstance().timeInMillis,
                     var lastEditDate: Long = Calendar.getInstance().timeInMillis):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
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
        val CREATOR: Parcelable.Creator<AdvicePat> = AdvicePatCreator()
    }

    class AdvicePatCreator : Parcelable.Creator<AdvicePat> {
        override fun createFromParcel(parcel: Parcel): AdvicePat {
            // Every string is read with a non-null assertion, which holds for parcels from
            // writeToParcel because every String property here is non-null.
            return AdvicePat(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<AdvicePat?> {
            return arrayOfNulls(size)
        }
    }

}
