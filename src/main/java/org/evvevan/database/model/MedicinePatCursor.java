/*
 * Stores MedicinePat objects through ObjectBox's native cursor, using the same four-call layout as
 * the MedicineDis cursor. Strings go in two batches of four, then the admin and date longs with
 * three quantities, then a closing call with the remaining numeric values that carries the
 * entity's key. The base Cursor holds the native handle, and the Factory creates one cursor per
 * transaction so put always runs inside that transaction. getId takes the key from the entity
 * info's id getter.
 */
package org.evvevan.database.model;

import app.database.entity.info.MedicinePatEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MedicinePatCursor extends Cursor<MedicinePat> {
    private static final MedicinePatEntityInfo.MedicinePatIdGetter ID_GETTER = MedicinePatEntityInfo.__ID_GETTER;
    /**
     * Cached property ids; each one tags a value in the collect calls inside put.
     */
    private static final int __ID_name = MedicinePatEntityInfo.name.id;
    private static final int __ID_note = MedicinePatEntityInfo.note.id;
    private static final int __ID_prescription = MedicinePatEntityInfo.prescription.id;
    private static final int __ID_quantMorn = MedicinePatEntityInfo.quantMorn.id;
    private static final int __ID_quantNoon = MedicinePatEntityInfo.quantNoon.id;
    private static final int __ID_quantEvening = MedicinePatEntityInfo.quantEvening.id;
    private static final int __ID_quantNight = MedicinePatEntityInfo.quantNight.id;
    private static final int __ID_duration = MedicinePatEntityInfo.duration.id;
    private static final int __ID_period = MedicinePatEntityInfo.period.id;
    private static final int __ID_adminUid = MedicinePatEntityInfo.adminUid.id;
    private static final int __ID_adminName = MedicinePatEntityInfo.adminName.id;
    private static final int __ID_lastEditedBy = MedicinePatEntityInfo.lastEditedBy.id;
    private static final int __ID_type = MedicinePatEntityInfo.type.id;
    private static final int __ID_insertDate = MedicinePatEntityInfo.insertDate.id;
    private static final int __ID_lastEditDate = MedicinePatEntityInfo.lastEditDate.id;
    private static final int __ID_medTime = MedicinePatEntityInfo.medTime.id;
    private static final int __ID_medType = MedicinePatEntityInfo.medType.id;

    /**
     * Called by the store to wrap a transaction and a native cursor handle in this cursor type.
     */
    public static final class Factory implements CursorFactory<MedicinePat> {
        @Override
        public Cursor<MedicinePat> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new MedicinePatCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public MedicinePatCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MedicinePatEntityInfo.__INSTANCE, boxStore);
    }

    /**
     * Returns the key held on the object, which stays 0 until the first put assigns one.
     */
    @Override
    public final long getId(MedicinePat entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Each string's id is set to 0 when the value is null, so the native side skips that slot
     * instead of storing an empty string. The first call opens the record and the later ones add
     * to it, so reordering them, or returning between them, would leave an unfinished record on
     * the cursor.
     */
    @Override
    public final long put(MedicinePat entity) {
        String name = entity.getName();
        int __id = name != null ? __ID_name : 0;
        String note = entity.getNote();
        int __id2 = note != null ? __ID_note : 0;
        String prescription = entity.getPrescription();
        int __id3 = prescription != null ? __ID_prescription : 0;
        String adminName = entity.getAdminName();
        int __id4 = adminName != null ? __ID_adminName : 0;
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id, name, __id2, note, __id3, prescription, __id4, adminName);
        String lastEditedBy = entity.getLastEditedBy();
        int __id5 = lastEditedBy != null ? __ID_lastEditedBy : 0;
        String type = entity.getType();
        int __id6 = type != null ? __ID_type : 0;
        String medTime = entity.getMedTime();
        int __id7 = medTime != null ? __ID_medTime : 0;
        String medType = entity.getMedType();
        int __id8 = medType != null ? __ID_medType : 0;
        // Continues the record with flags 0 and key 0; only the closing call supplies the key.
        collect400000(this.cursor, 0, 0, __id5, lastEditedBy, __id6, type, __id7, medTime, __id8, medType);
        long cursor = this.cursor;
        long adminUid = entity.getAdminUid();
        int __id9 = __ID_adminUid;
        long insertDate = entity.getInsertDate();
        int __id10 = __ID_insertDate;
        long lastEditDate = entity.getLastEditDate();
        int __id11 = __ID_lastEditDate;
        // adminUid, insertDate and lastEditDate use the long slots, and the morning, noon and
        // evening quantities use the int slots. Every other slot is given id 0 and is ignored.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __id9, adminUid, __id10, insertDate, __id11, lastEditDate, __ID_quantMorn, entity.getQuantMorn(), __ID_quantNoon, entity.getQuantNoon(), __ID_quantEvening, entity.getQuantEvening(), 0, 0.0f, 0, 0.0d);
        // PUT_FLAG_COMPLETE ends the record. With entity id 0 the store picks a fresh key, and
        // otherwise it overwrites that key. The two unused long slots at the end carry id 0.
        long __assignedId = collect004000(this.cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_quantNight, entity.getQuantNight(), __ID_duration, entity.getDuration(), __ID_period, entity.getPeriod(), 0, 0);
        // Writing the key back keeps the Java object tied to its stored row for later updates and
        // relation lookups.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
