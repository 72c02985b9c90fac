/*
 * Stores Examination objects through ObjectBox in three native collect calls. The first sends
 * name, adminName, lastEditedBy and type as strings. The second sends lastUsed, adminUid and
 * insertDate as longs. The third, the completing call, sends lastEditDate and usageCounter as
 * longs and returns the ID. Null strings are tagged 0 and skipped, and the nested factory yields
 * one cursor per transaction.
 */
package org.evvevan.database.model;

import app.database.entity.ExaminationEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ExaminationCursor extends Cursor<Examination> {


    private static final ExaminationEntityInfo.ExaminationIdGetter ID_GETTER = ExaminationEntityInfo.__ID_GETTER;
    private static final int __ID_name = ExaminationEntityInfo.name.id;
    private static final int __ID_lastUsed = ExaminationEntityInfo.lastUsed.id;
    private static final int __ID_adminUid = ExaminationEntityInfo.adminUid.id;
    private static final int __ID_adminName = ExaminationEntityInfo.adminName.id;
    private static final int __ID_lastEditedBy = ExaminationEntityInfo.lastEditedBy.id;
    private static final int __ID_type = ExaminationEntityInfo.type.id;
    private static final int __ID_insertDate = ExaminationEntityInfo.insertDate.id;
    private static final int __ID_lastEditDate = ExaminationEntityInfo.lastEditDate.id;
    private static final int __ID_usageCounter = ExaminationEntityInfo.usageCounter.id;

    public ExaminationCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ExaminationEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Examination entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID (not the same as the Cursor (row) ID).
     */
    @Override
    public final long put(Examination entity) {
        String name = entity.getName();
        // Example: a non-null name gives __id1 = __ID_name and is stored; a null name gives 0 and
        // the slot is skipped.
        int __id1 = name != null ? __ID_name : 0;
        String adminName = entity.getAdminName();
        int __id3 = adminName != null ? __ID_adminName : 0;
        String lastEditedBy = entity.getLastEditedBy();
        int __id4 = lastEditedBy != null ? __ID_lastEditedBy : 0;
        String type = entity.getType();
        int __id6 = type != null ? __ID_type : 0;

        // This opening call carries PUT_FLAG_FIRST and key 0.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, name, __id3, adminName, __id4, lastEditedBy, __id6, type);
        // Only the long slots are used, so every string, byte array, int, float and double slot is
        // tagged 0. Flags 0 marks a middle call, neither first nor complete.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_lastUsed, entity.getLastUsed(), __ID_adminUid, entity.getAdminUid(), __ID_insertDate, entity.getInsertDate(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // Two of the four long slots are used and the last two are tagged 0. An ID of 0 makes the
        // store assign one, and setId stores it on the entity.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_lastEditDate, entity.getLastEditDate(), __ID_usageCounter, entity.getUsageCounter(), 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class ExaminationCursorFactory implements CursorFactory<Examination> {
        @Override
        public Cursor<Examination> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ExaminationCursor(tx, cursor, boxStore);
        }
    }
}
