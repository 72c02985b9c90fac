/*
 * Stores ExaminationPat objects through ObjectBox in two native collect calls. The first sends
 * name, adminName, lastEditedBy and type as strings under PUT_FLAG_FIRST. The second sends
 * adminUid, insertDate and lastEditDate as longs under PUT_FLAG_COMPLETE and returns the assigned
 * ID. Null strings are tagged 0 and skipped, and the nested factory creates one cursor per
 * transaction.
 */
package org.evvevan.database.model;

import app.database.entity.ExaminationPatEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ExaminationPatCursor extends Cursor<ExaminationPat> {

    private static final ExaminationPatEntityInfo.ExaminationPatIdGetter ID_GETTER = ExaminationPatEntityInfo.__ID_GETTER;
    private static final int __ID_name = ExaminationPatEntityInfo.name.id;
    private static final int __ID_adminUid = ExaminationPatEntityInfo.adminUid.id;
    private static final int __ID_adminName = ExaminationPatEntityInfo.adminName.id;
    private static final int __ID_lastEditedBy = ExaminationPatEntityInfo.lastEditedBy.id;
    private static final int __ID_type = ExaminationPatEntityInfo.type.id;
    private static final int __ID_insertDate = ExaminationPatEntityInfo.insertDate.id;
    private static final int __ID_lastEditDate = ExaminationPatEntityInfo.lastEditDate.id;

    public ExaminationPatCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ExaminationPatEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ExaminationPat entity) {
        // Reads the ID through the entity info's getter rather than by reflection.
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID (not the same as the Cursor (row) ID).
     */
    @Override
    public final long put(ExaminationPat entity) {
        String name = entity.getName();
        int __id1 = name != null ? __ID_name : 0;
        String adminName = entity.getAdminName();
        int __id3 = adminName != null ? __ID_adminName : 0;
        String lastEditedBy = entity.getLastEditedBy();
        int __id4 = lastEditedBy != null ? __ID_lastEditedBy : 0;
        String type = entity.getType();
        // A null type yields tag 0, so the fourth string slot is skipped and type stays unset.
        int __id6 = type != null ? __ID_type : 0;

        // Key 0 here is a placeholder; the entity ID is only given to the completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, name, __id3, adminName, __id4, lastEditedBy, __id6, type);

        // The fourth long slot is tagged 0. For a new object getId() is 0, the store assigns an
        // ID, and setId records it so the next put updates that object.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_adminUid, entity.getAdminUid(), __ID_insertDate, entity.getInsertDate(), __ID_lastEditDate, entity.getLastEditDate(), 0, 0);
        entity.setId(__assignedId);

        return __assignedId;
    }

    public static final class ExaminationPatCursorFactory implements CursorFactory<ExaminationPat> {
        @Override
        public Cursor<ExaminationPat> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ExaminationPatCursor(tx, cursor, boxStore);
        }
    }
}
