/*
 * Report stores a uri, a path, an admin id and name, a type tag and an insertion time in
 * ObjectBox, and it implements Parcelable by hand. writeToParcel and ReportCreator must keep the
 * same order of seven fields. Unlike Record and RecordType, it has no lastEditDate.
 */
package org.evvevan.database.model

import android.os.Parcel
import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.Calendar

@Entity
data class Report constructor(
    @Id var id: Long = 0,
    var uri: String = "",
    var path: String = "",
    var adminUid: Long = 0,
    var adminName: String = "",
    var type: String = "report",
    var insertDate: Long = Calendar.getInstance().timeInMillis
) :
    Parcelable {


    /**
     * Values are written as id, uri, path, adminUid, adminName, type, insertDate; ReportCreator
     * depends on exactly this sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(id)
            writeString(uri)
            writeString(path)
            writeLong(adminUid)
            writeString(adminName)
            writeString(type)
            writeLong(insertDate)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Report> = ReportCreator()
    }

    class ReportCreator : Parcelable.Creator<Report> {
        /**
         * The reads follow the write order, so the default type "report" is replaced by whatever
         * value was parceled; a null string makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel): Report? {
            return Report(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for unparceling arrays of
         * Report.
         */
        override fun newArray(size: Int): Array<Report?> {
            return arrayOfNulls(size)
        }
    }


}
