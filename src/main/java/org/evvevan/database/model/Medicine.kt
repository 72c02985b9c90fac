package org.evvevan.database.model

import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import kotlinx.android.parcel.Parcelize
import java.util.Calendar

/**
 * A medicine of the doctor's own list. The quantities are spinner positions for morning, noon,
 * evening and night; medTime and medType hold the chosen spinner texts.
 */
@Entity
@Parcelize
data class Medicine(
    @Id var id: Long = 0,
    var name: String = "",
    var note: String? = "",
    var prescription: String? = "",
    var quantMorn: Int = 0,
    var mealMorn: String? = "",
    var quantNoon: Int = 0,
    var mealNoon: String? = "",
    var quantEvening: Int = 0,
    var mealEvening: String? = "",
    var quantNight: Int = 0,
    var mealNight: String? = "",
    var adminUid: Long = 0,
    var adminName: String = "",
    var lastEditedBy: String = "",
    var type: String = "medicine",
    var insertDate: Long = Calendar.getInstance().timeInMillis,
    var lastEditDate: Long = Calendar.getInstance().timeInMillis,
    var medTime: String? = "",
    var medType: String? = ""
) : Parcelable
