package org.evvevan.database.model

import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import kotlinx.android.parcel.Parcelize
import java.util.Calendar

/**
 * One appointment of a patient; date holds "yyyy-MM-dd HH:mm". Every parameter has a default, so
 * ObjectBox gets a no-argument constructor.
 */
@Entity
@Parcelize
data class Appointment(
    @Id var id: Long = 0,
    var date: String = "",
    var topic: String = "",
    var adminUid: Long = 0,
    var adminName: String = "",
    var lastEditedBy: String = "",
    var type: String = "appointment",
    var insertDate: Long = Calendar.getInstance().timeInMillis,
    var lastEditDate: Long = Calendar.getInstance().timeInMillis
) : Parcelable
