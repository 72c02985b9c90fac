/*
 * ObjectBox entity for a disease, parcelled by @Parcelize from its constructor fields only. The
 * four ToMany relations are created against this instance with relation infos from
 * DiseaseEntityInfo. ObjectBox uses __boxStore to attach the entity to a store, so the relations
 * can load and save related objects.
 */
package org.evvevan.database.model

import android.os.Parcelable
import app.database.entity.DiseaseEntityInfo
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import kotlinx.android.parcel.Parcelize
import java.util.Calendar

/**
 * A disease with the medicines, investigations and advice a doctor gives for it by default.
 * The relation lists are body properties, so they are not parcelled.
 */
@Entity
@Parcelize
data class Disease(
    @Id var id: Long = 0,
    var name: String = "",
    var description: String? = "",
    var adminUid: Long = 0,
    var adminName: String = "",
    var lastEditedBy: String = "",
    var type: String = "disease",
    var insertDate: Long = Calendar.getInstance().timeInMillis,
    var lastEditDate: Long = Calendar.getInstance().timeInMillis
) : Parcelable {
    /**
     * Transient keeps the store reference out of persistence and Java serialization.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null
    /**
     * Each relation starts empty; additions and removals reach the database only when the disease
     * is put or the changes are applied.
     */
    @JvmField
    var medicines: ToMany<Medicine> = ToMany(this, DiseaseEntityInfo.medicines)
    @JvmField
    var disMedicines: ToMany<MedicineDis> = ToMany(this, DiseaseEntityInfo.disMedicines)
    @JvmField
    var investigations: ToMany<Investigation> = ToMany(this, DiseaseEntityInfo.investigations)
    @JvmField
    var advices: ToMany<Advice> = ToMany(this, DiseaseEntityInfo.advices)

    // Java callers (DiseaseViewModel) read the lists through getters.
    fun getDisMedicines() = disMedicines
    fun getInvestigations() = investigations
    fun getAdvices() = advices
}
