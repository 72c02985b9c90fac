/*
 * Writes RecordType objects through ObjectBox's native cursor in a single collect call. Every
 * property fits into one call's slots: two strings, two long dates and the amount in the double
 * slot. The call both opens and completes the record and returns the stored key. The Factory binds
 * the cursor to a transaction, and getId uses the entity info's id getter.
 */
package org.evvevan.database.model;

import app.database.entity.RecordTypeEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class RecordTypeCursor extends Cursor<RecordType> {
    private static final RecordTypeEntityInfo.RecordTypeIdGetter ID_GETTER = RecordTypeEntityInfo.__ID_GETTER;
    /**
     * Property ids used as slot tags in put.
     */
    private static final int __ID_name = RecordTypeEntityInfo.name.id;
    private static final int __ID_amount = RecordTypeEntityInfo.amount.id;
    private static final int __ID_type = RecordTypeEntityInfo.type.id;
    private static final int __ID_insertDate = RecordTypeEntityInfo.insertDate.id;
    private static final int __ID_lastEditDate = RecordTypeEntityInfo.lastEditDate.id;

    public static final class Factory implements CursorFactory<RecordType> {
        @Override
        public Cursor<RecordType> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new RecordTypeCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public RecordTypeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RecordTypeEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(RecordType entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * The flags are combined because the whole object fits in one call, so that call both opens
     * the record and completes it. A null name or type sends id 0 and is left absent. An entity id
     * of 0 gets a new key, which is returned and written back.
     */
    @Override
    public final long put(RecordType entity) {
        String name = entity.getName();
        int __id = name != null ? __ID_name : 0;
        String type = entity.getType();
        long __assignedId = collect313311(this.cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id, name, type != null ? __ID_type : 0, type, 0, null, 0, null, __ID_insertDate, entity.getInsertDate(), __ID_lastEditDate, entity.getLastEditDate(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, __ID_amount, entity.getAmount());
        entity.setId(__assignedId);
        return __assignedId;
    }
}
