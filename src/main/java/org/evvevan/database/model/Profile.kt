package org.evvevan.database.model

import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import kotlinx.android.parcel.Parcelize
import java.util.Calendar

/**
 * The practice and its doctor, printed on prescriptions and named in appointment messages.
 * logoUrl is the path of the compressed logo picture, empty when there is none.
 */
@Entity
@Parcelize
data class Profile(
    @Id var id: Long = 0,
    var name: String = "",
    var logoUrl: String = "",
    var address: String = "",
    var phone: String = "",
    var email: String = "",
    var website: String = "",
    var insertDate: Long = Calendar.getInstance().timeInMillis,
    var lastEditDate: Long = Calendar.getInstance().timeInMillis,
    var doctorName: String = "",
    var doctorDesignation: String = ""
) : Parcelable
