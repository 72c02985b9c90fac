/*
 * Writes Prescription objects through ObjectBox's native cursor in two collect calls. The first
 * sends name, uri, path and adminName, and the second sends type, adminUid and insertDate,
 * completes the record and returns its key. The Factory binds the cursor to a transaction, and
 * getId takes the key from the entity info's getter.
 */
package org.evvevan.database.model;

import app.database.entity.PrescriptionEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class PrescriptionCursor extends Cursor<Prescription> {
    private static final PrescriptionEntityInfo.PrescriptionIdGetter ID_GETTER = PrescriptionEntityInfo.__ID_GETTER;
    /**
     * Property ids used as slot tags in put.
     */
    private static final int __ID_name = PrescriptionEntityInfo.name.id;
    private static final int __ID_uri = PrescriptionEntityInfo.uri.id;
    private static final int __ID_path = PrescriptionEntityInfo.path.id;
    private static final int __ID_adminUid = PrescriptionEntityInfo.adminUid.id;
    private static final int __ID_adminName = PrescriptionEntityInfo.adminName.id;
    private static final int __ID_type = PrescriptionEntityInfo.type.id;
    private static final int __ID_insertDate = PrescriptionEntityInfo.insertDate.id;

    /**
     * Used by the store to build this cursor for a transaction and native handle.
     */
    public static final class Factory implements CursorFactory<Prescription> {
        @Override
        public Cursor<Prescription> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PrescriptionCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public PrescriptionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PrescriptionEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Prescription entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * A null string sends id 0 for its slot, so that property is left absent. Only two calls are
     * needed: the first, with PUT_FLAG_FIRST, takes four strings, and the second takes everything
     * else.
     */
    @Override
    public final long put(Prescription entity) {
        String name = entity.getName();
        int __id = name != null ? __ID_name : 0;
        String uri = entity.getUri();
        int __id2 = uri != null ? __ID_uri : 0;
        String path = entity.getPath();
        int __id3 = path != null ? __ID_path : 0;
        String adminName = entity.getAdminName();
        int __id4 = adminName != null ? __ID_adminName : 0;
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id, name, __id2, uri, __id3, path, __id4, adminName);
        String type = entity.getType();
        int __id5 = type != null ? __ID_type : 0;
        long cursor = this.cursor;
        long adminUid = entity.getAdminUid();
        int __id6 = __ID_adminUid;
        long insertDate = entity.getInsertDate();
        int __id7 = __ID_insertDate;
        long id = entity.getId();
        // Uses one string slot and two long slots; the remaining string, byte-array, long, int,
        // float and double slots pass id 0 and are skipped. The entity id is the key: 0 gets a new
        // id, and any other value updates that object.
        long __assignedId = collect313311(cursor, id, PUT_FLAG_COMPLETE, __id5, type, 0, null, 0, null, 0, null, __id6, adminUid, __id7, insertDate, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        entity.setId(__assignedId);
        return __assignedId;
    }
}
