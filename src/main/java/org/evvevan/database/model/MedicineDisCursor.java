/*
 * Writes MedicineDis objects into an ObjectBox store through the native cursor wrapped by the base
 * Cursor class. put spreads the entity's values over four native collect calls, and each value is
 * tagged with a property id cached in the static fields. The first call opens the record with
 * PUT_FLAG_FIRST, and the last closes it with PUT_FLAG_COMPLETE and returns the stored key. The
 * Factory lets the store build one of these cursors per transaction, and getId reads the key
 * through the entity info's id getter.
 */
package org.evvevan.database.model;

import app.database.entity.MedicineDisEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MedicineDisCursor extends Cursor<MedicineDis> {
    private static final MedicineDisEntityInfo.MedicineDisIdGetter ID_GETTER = MedicineDisEntityInfo.__ID_GETTER;
    /**
     * Property ids are resolved once when the class loads; put passes them as slot tags so the
     * native side knows which column each value belongs to.
     */
    private static final int __ID_name = MedicineDisEntityInfo.name.id;
    private static final int __ID_note = MedicineDisEntityInfo.note.id;
    private static final int __ID_prescription = MedicineDisEntityInfo.prescription.id;
    private static final int __ID_quantMorn = MedicineDisEntityInfo.quantMorn.id;
    private static final int __ID_quantNoon = MedicineDisEntityInfo.quantNoon.id;
    private static final int __ID_quantEvening = MedicineDisEntityInfo.quantEvening.id;
    private static final int __ID_quantNight = MedicineDisEntityInfo.quantNight.id;
    private static final int __ID_duration = MedicineDisEntityInfo.duration.id;
    private static final int __ID_period = MedicineDisEntityInfo.period.id;
    private static final int __ID_adminUid = MedicineDisEntityInfo.adminUid.id;
    private static final int __ID_adminName = MedicineDisEntityInfo.adminName.id;
    private static final int __ID_lastEditedBy = MedicineDisEntityInfo.lastEditedBy.id;
    private static final int __ID_type = MedicineDisEntityInfo.type.id;
    private static final int __ID_insertDate = MedicineDisEntityInfo.insertDate.id;
    private static final int __ID_lastEditDate = MedicineDisEntityInfo.lastEditDate.id;
    private static final int __ID_medTime = MedicineDisEntityInfo.medTime.id;
    private static final int __ID_medType = MedicineDisEntityInfo.medType.id;

    /**
     * The store uses this factory to create a cursor bound to a given transaction and native
     * cursor handle.
     */
    public static final class Factory implements CursorFactory<MedicineDis> {
        @Override
        public Cursor<MedicineDis> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new MedicineDisCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public MedicineDisCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MedicineDisEntityInfo.__INSTANCE, boxStore);
    }

    /**
     * Reads the key from the object itself through the entity info's getter; it does no database
     * lookup.
     */
    @Override
    public final long getId(MedicineDis entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * A null string gets property id 0, which leaves that slot unused, so the property is stored
     * as absent; a null note, for example, sends 0 paired with null. The calls must run in this
     * order on the same cursor: only the first carries PUT_FLAG_FIRST, the middle ones pass key 0
     * and flags 0 to keep adding values, and only the last passes the real key.
     */
    @Override
    public final long put(MedicineDis entity) {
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
        // Second batch of four strings; flags 0 continue the record opened by the call above.
        collect400000(this.cursor, 0, 0, __id5, lastEditedBy, __id6, type, __id7, medTime, __id8, medType);
        long cursor = this.cursor;
        long adminUid = entity.getAdminUid();
        int __id9 = __ID_adminUid;
        long insertDate = entity.getInsertDate();
        int __id10 = __ID_insertDate;
        long lastEditDate = entity.getLastEditDate();
        int __id11 = __ID_lastEditDate;
        // The three long slots carry adminUid, insertDate and lastEditDate, and the three int
        // slots carry the morning, noon and evening quantities. The string, byte-array, float and
        // double slots get id 0 so they are skipped.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __id9, adminUid, __id10, insertDate, __id11, lastEditDate, __ID_quantMorn, entity.getQuantMorn(), __ID_quantNoon, entity.getQuantNoon(), __ID_quantEvening, entity.getQuantEvening(), 0, 0.0f, 0, 0.0d);
        // Closing call: a key of 0 asks the store for a new id, and a non-zero key replaces that
        // stored object. quantNight, duration and period fill three of the four long slots. The
        // returned key is written back so a later put of the same object updates it instead of
        // inserting a copy.
        long __assignedId = collect004000(this.cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_quantNight, entity.getQuantNight(), __ID_duration, entity.getDuration(), __ID_period, entity.getPeriod(), 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }
}
