package org.evvevan.database.model

import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import kotlinx.android.parcel.Parcelize
import java.util.Calendar

/**
 * A prescription PDF of a patient: the file's name, its content uri and its path on the device.
 */
@Entity
@Parcelize
data class Prescription(
    @Id var id: Long = 0,
    var name: String = "",
    var uri: String = "",
    var path: String = "",
    var adminUid: Long = 0,
    var adminName: String = "",
    var type: String = "prescription",
    var insertDate: Long = Calendar.getInstance().timeInMillis
) : Parcelable
