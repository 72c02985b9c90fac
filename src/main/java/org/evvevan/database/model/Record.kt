/*
 * Record is an ObjectBox entity that stores an amount, a deposit flag, a note, an invoice URL, a
 * type tag and three timestamps, and can be passed between Android components as a Parcelable.
 * writeToParcel writes the nine constructor fields in a fixed order, and RecordCreator reads them
 * back in that same order to rebuild the object. The recordType relation and __boxStore are not
 * parceled, so an unparceled copy gets a new ToOne from the property initializer.
 */
package org.evvevan.database.model

import android.os.Parcel
import android.os.Parcelable
import app.database.entity.RecordEntityInfo
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import java.util.Calendar

@Entity
data class Record constructor(
    @Id var id: Long = 0,
    var date: Long = Calendar.getInstance().timeInMillis,
    var amount: Double = 0.0,
    var isDeposit: Boolean = true,
    var note: String = "",
    var urlInvoice: String = "",
    var type: String = "record",
    var insertDate: Long = Calendar.getInstance().timeInMillis,
    var lastEditDate: Long = Calendar.getInstance().timeInMillis
) :
    Parcelable {


    /**
     * The write order must match the read order in RecordCreator.createFromParcel exactly; if a
     * field is added in one place but not the other, every later read is shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(id)
            writeLong(date)
            writeDouble(amount)
            // Parcel has no Boolean slot here, so true is written as 1 and false as 0; the reader
            // treats any non-zero value as true.
            writeInt(if (isDeposit) 1 else 0)
            writeString(note)
            writeString(urlInvoice)
            writeString(type)
            writeLong(insertDate)
            writeLong(lastEditDate)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Record> = RecordCreator()
    }

    class RecordCreator : Parcelable.Creator<Record> {
        /**
         * Each readString()!! throws if it reads a null string, but writeToParcel only writes the
         * non-null String properties.
         */
        override fun createFromParcel(parcel: Parcel): Record? {
            return Record(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readDouble(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Record?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Created with this record as its source, so every new instance, including one built by
     * createFromParcel, starts with its own ToOne.
     */
    @JvmField
    var recordType: ToOne<RecordType> = ToOne(this, RecordEntityInfo.recordType)

    // Java callers (RecordViewModel) read the relation through a getter.
    fun getRecordType() = recordType

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null
}
