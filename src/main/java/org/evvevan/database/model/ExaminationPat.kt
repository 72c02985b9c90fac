/*
 * Holds a record of type examinationPat as an ObjectBox entity that can also be sent through
 * Android Parcels. writeToParcel writes its eight fields in constructor order, and
 * ExaminationPatCreator reads them back in that same order, so both must be kept in step. Unlike
 * Examination, it carries no lastUsed or usageCounter.
 */
package org.evvevan.database.model

import android.os.Parcel
import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.Calendar

@Entity
data class ExaminationPat(
        @Id var id : Long = 0,
        var name : String = "",
        var adminUid : Long = 0,
        var adminName : String = "",
        var lastEditedBy: String = "",
        var type : String = "examinationPat",
        var insertDate : Long = Calendar.getInstance().timeInMillis,
        var lastEditDate : Long = Calendar.getInstance().timeInMillis) : Parcelable {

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

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExaminationPat> = ExaminationPatCreator()
    }

    class ExaminationPatCreator : Parcelable.Creator<ExaminationPat> {
        override fun createFromParcel(parcel: Parcel): ExaminationPat {
            return ExaminationPat(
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

        /**
         * Gives the framework a null-filled array of the requested size when it unparcels arrays.
         */
        override fun newArray(size: Int): Array<ExaminationPat?> {
            return arrayOfNulls(size)
        }

    }


}
