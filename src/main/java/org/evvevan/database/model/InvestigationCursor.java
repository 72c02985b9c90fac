/*
 * Stores Investigation objects through ObjectBox in two native collect calls. The first sends
 * name, description, adminName and lastEditedBy as strings. The second sends type together with
 * the adminUid, insertDate and lastEditDate longs; it completes the put and returns the ID. Null
 * strings are tagged 0 and skipped, and the nested factory creates one cursor per transaction.
 */
package org.evvevan.database.model;

import app.database.entity.InvestigationEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class InvestigationCursor extends Cursor<Investigation> {
    private static final InvestigationEntityInfo.InvestigationIdGetter ID_GETTER = InvestigationEntityInfo.__ID_GETTER;
    private static final int __ID_name = InvestigationEntityInfo.name.id;
    private static final int __ID_description = InvestigationEntityInfo.description.id;
    private static final int __ID_adminUid = InvestigationEntityInfo.adminUid.id;
    private static final int __ID_adminName = InvestigationEntityInfo.adminName.id;
    private static final int __ID_lastEditedBy = InvestigationEntityInfo.lastEditedBy.id;
    private static final int __ID_type = InvestigationEntityInfo.type.id;
    private static final int __ID_insertDate = InvestigationEntityInfo.insertDate.id;
    private static final int __ID_lastEditDate = InvestigationEntityInfo.lastEditDate.id;

    public InvestigationCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // The entity info passed here is where the __ID_ property constants above come from, so
        // both must describe the same entity.
        super(tx, cursor, InvestigationEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Investigation entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID (not the same as the Cursor (row) ID).
     */
    @Override
    public final long put(Investigation entity) {
        String name = entity.getName();
        int __id1 = name != null ? __ID_name : 0;
        String description = entity.getDescription();
        int __id2 = description != null ? __ID_description : 0;
        String adminName = entity.getAdminName();
        int __id3 = adminName != null ? __ID_adminName : 0;
        String lastEditedBy = entity.getLastEditedBy();
        int __id4 = lastEditedBy != null ? __ID_lastEditedBy : 0;

        // Four strings fill this first call, so type goes into the next one.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, name, __id2, description, __id3, adminName, __id4, lastEditedBy);

        String type = entity.getType();
        int __id6 = type != null ? __ID_type : 0;

        // Type takes the first string slot and the three longs take the long slots; the byte
        // array, int, float and double slots are tagged 0. PUT_FLAG_COMPLETE with the entity ID (0
        // for a new object) makes this the call that returns the stored ID.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, __id6, type, 0, null, 0, null, 0, null, __ID_adminUid, entity.getAdminUid(), __ID_insertDate, entity.getInsertDate(), __ID_lastEditDate, entity.getLastEditDate(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the ID back means a later put of the same object updates it instead of inserting
        // a copy.
        entity.setId(__assignedId);

        return __assignedId;
    }

    public static final class InvestigationCursorFactory implements CursorFactory<Investigation> {
        @Override
        public Cursor<Investigation> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new InvestigationCursor(tx, cursor, boxStore);
        }
    }
}
