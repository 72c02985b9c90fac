/*
 * Defines a medicine record that ObjectBox stores and that can be passed between Android
 * components as a Parcelable. Parcel reads are positional, so writeToParcel and createFromParcel
 * must handle the same ten fields in the same order.
 */
package org.evvevan.database.model

import android.os.Parcel
import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.Calendar

/**
 * The id defaults to 0, which ObjectBox treats as a new object and assigns an id when it is first
 * put; insertDate defaults to the construction time in milliseconds.
 */
@Entity
data class MedicineDb(@Id var id: Long = 0L,
                      var genName: String = "",
                      var tradeName: String = "",
                      var url: String = "",
                      var manufacturer: String = "",
                      var lastEditDate: String = "",
                      var indication:String = "",
                      var dosage:String = "",
                      var type: String = "medicineDb",
                      var insertDate: Long = Calendar.getInstance().timeInMillis) : Parcelable {

    /**
     * Keep this order in step with createFromParcel; reordering or adding a field on one side only
     * shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(genName)
        parcel.writeString(tradeName)
        parcel.writeString(url)
        parcel.writeString(manufacturer)
        parcel.writeString(lastEditDate)
        parcel.writeString(indication)
        parcel.writeString(dosage)
        parcel.writeString(type)
        parcel.writeLong(insertDate)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MedicineDb> {
        override fun createFromParcel(parcel: Parcel): MedicineDb {
            // The !! operators throw if a string slot reads as null.
            return MedicineDb(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong())
        }

        /**
         * Returns an array filled with nulls for the framework to populate.
         */
        override fun newArray(size: Int): Array<MedicineDb?> {
            return arrayOfNulls(size)
        }
    }
}
