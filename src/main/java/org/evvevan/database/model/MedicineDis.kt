/*
 * Stores one medicine entry in ObjectBox, with a dose count for each of four times of day, a
 * duration and a period, plus who last edited it and when. It also implements Parcelable by hand
 * so it can pass between Android components. writeToParcel writes the fields in declaration order,
 * and CREATOR reads them back by position in that same order, so any added, removed or reordered
 * field must change in both places.
 */
package org.evvevan.database.model

import android.os.Parcel
import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.Calendar

/**
 * ObjectBox treats an id of 0 as a new object and assigns an id when it is put.
 */
@Entity
data class MedicineDis(
    @Id var id : Long = 0,
    var name : String = "",
    var note : String = "",
    var prescription : String = "",
    var quantMorn : Int = 0,
    var quantNoon : Int = 0,
    var quantEvening : Int = 0,
    var quantNight : Int = 0,
    var duration : Int = 0,
    var period : Int = 1,
    var adminUid : Long = 0,
    var adminName : String = "",
    var lastEditedBy : String = "",
    var type : String = "medicineDis",
    var insertDate : Long = Calendar.getInstance().timeInMillis,
    var lastEditDate : Long = Calendar.getInstance().timeInMillis,
    var medTime : String? = "",
    var medType : String? = ""
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(note)
        parcel.writeString(prescription)
        parcel.writeInt(quantMorn)
        parcel.writeInt(quantNoon)
        parcel.writeInt(quantEvening)
        parcel.writeInt(quantNight)
        parcel.writeInt(duration)
        parcel.writeInt(period)
        parcel.writeLong(adminUid)
        parcel.writeString(adminName)
        parcel.writeString(lastEditedBy)
        parcel.writeString(type)
        parcel.writeLong(insertDate)
        parcel.writeLong(lastEditDate)
        // medTime and medType are the only nullable fields, and writeString accepts their null
        // values.
        parcel.writeString(medTime)
        parcel.writeString(medType)
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MedicineDis> {
            // Each non-null-asserted readString throws if the parcel holds null there.
            override fun createFromParcel(parcel: Parcel) =
                MedicineDis(
                    parcel.readLong(),parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readInt(),parcel.readInt(),
                    parcel.readInt(),parcel.readInt(),parcel.readInt(),parcel.readInt(),parcel.readLong(),
                    parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,
                    parcel.readLong(),parcel.readLong(),parcel.readString(),parcel.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<MedicineDis>(size)
        }
    }
}
