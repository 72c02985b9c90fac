/*
 * Stores Record objects through ObjectBox's native cursor together with their to-one link to a
 * RecordType. put first makes sure a linked RecordType has been stored, so its key is known. It
 * then writes the strings, dates, deposit flag and amount in one call and the link's target id in
 * a closing call that returns the record's key. The Factory creates the cursor per transaction,
 * and getId reads the key through the entity info's getter.
 */
package org.evvevan.database.model;

import app.database.entity.RecordEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class RecordCursor extends Cursor<Record> {
    private static final RecordEntityInfo.RecordIdGetter ID_GETTER = RecordEntityInfo.__ID_GETTER;
    /**
     * Property ids, including recordTypeId, which holds the key of the linked RecordType.
     */
    private static final int __ID_date = RecordEntityInfo.date.id;
    private static final int __ID_amount = RecordEntityInfo.amount.id;
    private static final int __ID_isDeposit = RecordEntityInfo.isDeposit.id;
    private static final int __ID_note = RecordEntityInfo.note.id;
    private static final int __ID_urlInvoice = RecordEntityInfo.urlInvoice.id;
    private static final int __ID_type = RecordEntityInfo.type.id;
    private static final int __ID_insertDate = RecordEntityInfo.insertDate.id;
    private static final int __ID_lastEditDate = RecordEntityInfo.lastEditDate.id;
    private static final int __ID_recordTypeId = RecordEntityInfo.recordTypeId.id;

    /**
     * The store builds record cursors through this factory for each transaction.
     */
    public static final class Factory implements CursorFactory<Record> {
        @Override
        public Cursor<Record> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new RecordCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public RecordCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RecordEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Record entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Runs inside the cursor's transaction. The related RecordType is written through a second
     * cursor that the finally block always closes, even if that put throws. Only after that does
     * put start collecting this record.
     */
    @Override
    public final long put(Record entity) {
        ToOne<RecordType> toOne = entity.recordType;
        // A related RecordType without an id yet is put first so its id can be stored
        if (toOne != null && toOne.internalRequiresPutTarget()) {
            Cursor<RecordType> recordTypeCursor = getRelationTargetCursor(RecordType.class);
            try {
                toOne.internalPutTarget(recordTypeCursor);
            } finally {
                recordTypeCursor.close();
            }
        }
        String note = entity.getNote();
        int __id = note != null ? __ID_note : 0;
        String urlInvoice = entity.getUrlInvoice();
        int __id2 = urlInvoice != null ? __ID_urlInvoice : 0;
        String type = entity.getType();
        int __id3 = type != null ? __ID_type : 0;
        // The boolean goes into an int slot as 1 for true and 0 for false, and amount goes into
        // the double slot. Three strings use id 0 when null, and the byte-array slot is unused.
        collect313311(this.cursor, 0, PUT_FLAG_FIRST, __id, note, __id2, urlInvoice, __id3, type, 0, null, __ID_date, entity.getDate(), __ID_insertDate, entity.getInsertDate(), __ID_lastEditDate, entity.getLastEditDate(), __ID_isDeposit, entity.isDeposit() ? 1 : 0, 0, 0, 0, 0, 0, 0.0f, __ID_amount, entity.getAmount());
        // The target id is read here, after the related object has been put above, so a RecordType
        // created in the same call contributes its new key instead of 0. Key 0 for the record asks
        // the store for a fresh id.
        long __assignedId = collect313311(this.cursor, entity.getId(), PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null, __ID_recordTypeId, entity.recordType.getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        entity.setId(__assignedId);
        // Attaching the store lets the entity's relation fields reach the database after this put.
        entity.__boxStore = this.boxStoreForEntities;
        return __assignedId;
    }
}
