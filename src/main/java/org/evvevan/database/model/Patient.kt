/*
 * Defines an ObjectBox-persisted, Parcelable patient record: constructor properties hold
 * demographics, admin attribution and timestamps, and the body holds one-to-many backlinks to
 * related entities. Each ToMany is bound to this instance and a relation descriptor from
 * PatientEntityInfo, and is filled from the target entity's own "patient" relation.
 */
package org.evvevan.database.model

import android.os.Parcelable
import app.database.entity.DefaultDateUtil
import app.database.entity.PatientEntityInfo
import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import kotlinx.android.parcel.Parcelize
import java.util.Calendar

@Entity
@Parcelize
data class Patient(
    @Id var id: Long = 0,
    var date: String = DefaultDateUtil.getDefaultDate(),
    var name: String = "",
    var age: Int = 0,
    var sex: String = "M",
    var regNo: String = "",
    var mobileNo: String = "",
    var email: String = "",
    var adminUid: Long = 0,
    var adminName: String = "",
    var lastEditedBy: String = "",
    var type: String = "patient",
    var insertDate: Long = Calendar.getInstance().timeInMillis,
    var lastEditDate: Long = Calendar.getInstance().timeInMillis,
    var note: String? = "",
    var examination: String? = "",
    ) : Parcelable {
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null
    /**
     * examinationList and examinations target different entity types, as do adviceList and
     * advices, and medicines and patMedicines. Each list holds only entities of its own type that
     * point back here.
     */
    @JvmField
    @Backlink(to = "patient")
    var examinationList: ToMany<Examination> = ToMany(this, PatientEntityInfo.examinationList)
    @JvmField
    @Backlink(to = "patient")
    var adviceList: ToMany<Advice> = ToMany(this, PatientEntityInfo.adviceList)
    @JvmField
    @Backlink(to = "patient")
    var advices: ToMany<AdvicePat> = ToMany(this, PatientEntityInfo.advices)
    @JvmField
    @Backlink(to = "patient")
    var examinations: ToMany<ExaminationPat> = ToMany(this, PatientEntityInfo.examinations)
    @JvmField
    @Backlink(to = "patient")
    var investigations: ToMany<Investigation> = ToMany(this, PatientEntityInfo.investigations)
    @JvmField
    @Backlink(to = "patient")
    var patMedicines: ToMany<MedicinePat> = ToMany(this, PatientEntityInfo.patMedicines)
    @JvmField
    @Backlink(to = "patient")
    var appointments: ToMany<Appointment> = ToMany(this, PatientEntityInfo.appointments)
    @JvmField
    @Backlink(to = "patient")
    var prescriptions: ToMany<Prescription> = ToMany(this, PatientEntityInfo.prescriptions)
    @JvmField
    @Backlink(to = "patient")
    var records: ToMany<Record> = ToMany(this, PatientEntityInfo.records)
    @JvmField
    @Backlink(to = "patient")
    var reports: ToMany<Report> = ToMany(this, PatientEntityInfo.reports)
    @JvmField
    @Backlink(to = "patient")
    var diseases: ToMany<Disease> = ToMany(this, PatientEntityInfo.diseases)
    @JvmField
    @Backlink(to = "patient")
    var medicines: ToMany<Medicine> = ToMany(this, PatientEntityInfo.medicines)
}
