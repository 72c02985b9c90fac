/*
 * Writes Advice objects into an ObjectBox store through a cursor bound to one transaction, built
 * by the nested factory. put spreads the entity's values over three native collect calls: four
 * strings first, then the description string plus three longs, then two more longs in the
 * completing call. Only that last call returns the stored ID. Each value is tagged with its
 * property ID from AdviceEntityInfo, and a null string goes out with tag 0 so the store skips it.
 */
package org.evvevan.database.model;

import app.database.entity.AdviceEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class AdviceCursor extends Cursor<Advice> {
    /**
     * Reads the entity's ID field directly, which lets getId work without reflection.
     */
    private static final AdviceEntityInfo.AdviceIdGetter ID_GETTER = AdviceEntityInfo.__ID_GETTER;
    private static final int __ID_name = AdviceEntityInfo.name.id;
    private static final int __ID_lastUsed = AdviceEntityInfo.lastUsed.id;
    private static final int __ID_adminUid = AdviceEntityInfo.adminUid.id;
    private static final int __ID_adminName = AdviceEntityInfo.adminName.id;
    private static final int __ID_lastEditedBy = AdviceEntityInfo.lastEditedBy.id;
    private static final int __ID_type = AdviceEntityInfo.type.id;
    private static final int __ID_insertDate = AdviceEntityInfo.insertDate.id;
    private static final int __ID_lastEditDate = AdviceEntityInfo.lastEditDate.id;
    private static final int __ID_usageCounter = AdviceEntityInfo.usageCounter.id;
    private static final int __ID_description = AdviceEntityInfo.description.id;

    public AdviceCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AdviceEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Advice entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID (not the same as the Cursor (row) ID).
     */
    @Override
    public final long put(Advice entity) {
        String name = entity.getName();
        // A tag of 0 tells the collect call to skip that slot. For example, a null name is sent as
        // (0, null) and the property is left unset.
        int __id1 = name != null ? __ID_name : 0;
        String adminName = entity.getAdminName();
        int __id3 = adminName != null ? __ID_adminName : 0;
        String lastEditedBy = entity.getLastEditedBy();
        int __id4 = lastEditedBy != null ? __ID_lastEditedBy : 0;
        String type = entity.getType();
        int __id6 = type != null ? __ID_type : 0;

        // PUT_FLAG_FIRST opens the multi-call write. The key is 0 here because only the completing
        // call uses the entity ID, so the calls must stay in the order first, middle, complete.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, name, __id3, adminName, __id4, lastEditedBy, __id6, type);

        String description = entity.getDescription();
        int __id2 = description != null ? __ID_description : 0;

        // The slots of this call are three strings, a byte array, three longs, three ints, a float
        // and a double. Only the description string and the lastUsed, adminUid and insertDate
        // longs are used; every other slot is tagged 0.
        collect313311(cursor, 0, 0, __id2, description, 0, null, 0, null, 0, null, __ID_lastUsed, entity.getLastUsed(), __ID_adminUid, entity.getAdminUid(), __ID_insertDate, entity.getInsertDate(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // PUT_FLAG_COMPLETE ends the write. For a new entity getId() is 0 and the store assigns an
        // ID, which setId writes back so a later put updates the same object.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_lastEditDate, entity.getLastEditDate(), __ID_usageCounter, entity.getUsageCounter(), 0, 0, 0, 0);
        entity.setId(__assignedId);

        return __assignedId;
    }

    public static final class AdviceCursorFactory implements CursorFactory<Advice> {
        @Override
        public Cursor<Advice> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AdviceCursor(tx, cursor, boxStore);
        }
    }
}
