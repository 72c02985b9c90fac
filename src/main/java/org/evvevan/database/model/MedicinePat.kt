/*
 * Stores one patient medicine entry as an ObjectBox entity, with dose counts for morning, noon,
 * evening and night, plus duration, period, editor details and timestamps. It also implements
 * Parcelable so an entry can be passed between Android components. writeToParcel writes the fields
 * in constructor order, and CREATOR reads them back in that same order, so the two must always
 * change together.
 */
package org.evvevan.database.model

import android.os.Parcel
import android.os.Parcelable

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

import java.util.Calendar

/**
 * Every property has a default, so Kotlin generates a no-argument constructor. insertDate and
 * lastEditDate default to the moment of construction.
 */
@Entity
data class MedicinePat(
    @Id var id: Long = 0,
    var name: String = "",
    var note: String = "",
    var prescription: String = "",
    var quantMorn: Int = 0,
    var quantNoon: Int = 0,
    var quantEvening: Int = 0,
    var quantNight: Int = 0,
    var duration: Int = 0,
    var period: Int = 1,
    var adminUid: Long = 0,
    var adminName: String = "",
    var lastEditedBy: String = "",
    var type: String = "medicinePat",
    var insertDate: Long = Calendar.getInstance().timeInMillis,
    var lastEditDate: Long = Calendar.getInstance().timeInMillis,
    var medTime: String? ="",
    var medType: String? ="",
) : Parcelable{



    /**
     * Every write here must match a read in createFromParcel, position for position. Adding,
     * removing or reordering a field on only one side shifts every later value.
     */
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
        parcel.writeString(medTime)
        parcel.writeString(medType)
    }

    /**
     * No field holds a file descriptor, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<MedicinePat> {
        override fun createFromParcel(parcel: Parcel): MedicinePat {
            // The !! reads cannot fail for parcels written by writeToParcel, because those
            // properties are non-null Strings. medTime and medType are nullable, so a null in
            // either survives the round trip.
            return MedicinePat(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Returns an all-null array for the framework to fill.
         */
        override fun newArray(size: Int): Array<MedicinePat?> {
            return arrayOfNulls(size)
        }
    }
}
