/*
 * Writes AdvicePat objects into an ObjectBox store with two native collect calls per put. The
 * first call, flagged PUT_FLAG_FIRST, carries the four strings name, adminName, lastEditedBy and
 * type. The second, flagged PUT_FLAG_COMPLETE, carries adminUid, insertDate and lastEditDate as
 * longs and returns the stored ID. Null strings are tagged 0 and skipped, and the nested factory
 * builds one cursor per transaction.
 */
package org.evvevan.database.model;

import app.database.entity.AdvicePatEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class AdvicePatCursor extends Cursor<AdvicePat> {

    private static final AdvicePatEntityInfo.AdvicePatIdGetter ID_GETTER = AdvicePatEntityInfo.__ID_GETTER;
    private static final int __ID_name = AdvicePatEntityInfo.name.id;
    private static final int __ID_adminUid = AdvicePatEntityInfo.adminUid.id;
    private static final int __ID_adminName = AdvicePatEntityInfo.adminName.id;
    private static final int __ID_lastEditedBy = AdvicePatEntityInfo.lastEditedBy.id;
    private static final int __ID_type = AdvicePatEntityInfo.type.id;
    private static final int __ID_insertDate = AdvicePatEntityInfo.insertDate.id;
    private static final int __ID_lastEditDate = AdvicePatEntityInfo.lastEditDate.id;

    public AdvicePatCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Passing the entity info binds this cursor to the AdvicePat property metadata that the
        // __ID_ constants come from.
        super(tx, cursor, AdvicePatEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AdvicePat entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID (not the same as the Cursor (row) ID).
     */
    @Override
    public final long put(AdvicePat entity) {
        String name = entity.getName();
        int __id1 = name != null ? __ID_name : 0;
        String adminName = entity.getAdminName();
        int __id3 = adminName != null ? __ID_adminName : 0;
        String lastEditedBy = entity.getLastEditedBy();
        int __id4 = lastEditedBy != null ? __ID_lastEditedBy : 0;
        String type = entity.getType();
        // Example: when type is null, __id6 is 0 and the fourth string slot goes out as (0, null),
        // leaving type unset.
        int __id6 = type != null ? __ID_type : 0;

        // This is the first of two calls. Key 0 is a placeholder, since only the completing call
        // uses the entity ID.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, name, __id3, adminName, __id4, lastEditedBy, __id6, type);

        // The fourth long slot is unused and tagged 0. An entity ID of 0 makes the store assign a
        // new one, and setId writes it back so a second put updates rather than inserts.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_adminUid, entity.getAdminUid(), __ID_insertDate, entity.getInsertDate(), __ID_lastEditDate, entity.getLastEditDate(), 0, 0);
        entity.setId(__assignedId);

        return __assignedId;
    }

    public static final class AdvicePatCursorFactory implements CursorFactory<AdvicePat> {
        @Override
        public Cursor<AdvicePat> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AdvicePatCursor(tx, cursor, boxStore);
        }
    }
}
