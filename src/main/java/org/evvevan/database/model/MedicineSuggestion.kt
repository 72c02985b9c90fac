/*
 * An ObjectBox entity that records a medicine name suggestion, with its usage count, the admin and
 * editor names, and epoch-millisecond timestamps. It is Parcelable so it can travel in Android
 * bundles. writeToParcel writes the ten properties in constructor order, and CREATOR reads them
 * back in that same order.
 */
package org.evvevan.database.model

import android.os.Parcel
import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.Calendar

@Entity
data class MedicineSuggestion(
    @Id var id: Long = 0, var name: String = "",
    var lastUsed: Long = Calendar.getInstance().timeInMillis,
    var adminUid: Long = 0L,
    var adminName: String = "", var lastEditedBy: String = "",
    var type: String = "medicineSuggestion",
    var insertDate: Long = Calendar.getInstance().timeInMillis,
    var lastEditDate: Long = Calendar.getInstance().timeInMillis,
    var usageCounter: Long = 0
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(id)
        writeString(name)
        writeLong(lastUsed)
        writeLong(adminUid)
        writeString(adminName)
        writeString(lastEditedBy)
        writeString(type)
        writeLong(insertDate)
        writeLong(lastEditDate)
        writeLong(usageCounter)
    }

    override fun describeContents() = 0
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MedicineSuggestion> = object :
            Parcelable.Creator<MedicineSuggestion> {
            // Values are passed to the constructor by position, so reordering either list shifts
            // every later field.
            override fun createFromParcel(source: Parcel) = with(source) {
                MedicineSuggestion(
                    readLong(),
                    readString(),
                    readLong(),
                    readLong(),
                    readString(),
                    readString(),
                    readString(),
                    readLong(),
                    readLong(),
                    readLong()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<MedicineSuggestion>(size)
        }
    }
}
