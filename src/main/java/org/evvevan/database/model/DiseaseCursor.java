/*
 * Stores Disease objects and their to-many relations through ObjectBox. put writes name,
 * description, adminName and lastEditedBy first. It then writes type and three long fields in a
 * completing call that returns the ID. Once the ID is written back, the cursor attaches the store
 * to the entity and applies pending changes in its four to-many lists: medicines, disMedicines,
 * investigations and advices. The factory gives one cursor per transaction.
 */
package org.evvevan.database.model;

import app.database.entity.DiseaseEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class DiseaseCursor extends Cursor<Disease> {


    private static final DiseaseEntityInfo.DiseaseIdGetter ID_GETTER = DiseaseEntityInfo.__ID_GETTER;
    private static final int __ID_name = DiseaseEntityInfo.name.id;
    private static final int __ID_description = DiseaseEntityInfo.description.id;
    private static final int __ID_adminUid = DiseaseEntityInfo.adminUid.id;
    private static final int __ID_adminName = DiseaseEntityInfo.adminName.id;
    private static final int __ID_lastEditedBy = DiseaseEntityInfo.lastEditedBy.id;
    private static final int __ID_type = DiseaseEntityInfo.type.id;
    private static final int __ID_insertDate = DiseaseEntityInfo.insertDate.id;
    private static final int __ID_lastEditDate = DiseaseEntityInfo.lastEditDate.id;

    public DiseaseCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DiseaseEntityInfo.__INSTANCE, boxStore);
    }

    /**
     * Hands the entity the store its ToMany lists need in order to load and save related objects.
     */
    private void attachEntity(Disease entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long getId(Disease entity) {
        return ID_GETTER.getId(entity);
    }



    /**
     * @return The entity ID (not the same as the Cursor (row) ID).
     */
    @Override
    public final long put(Disease entity) {
        String name = entity.getName();
        int __id1 = name != null ? __ID_name : 0;
        String description = entity.getDescription();
        int __id2 = description != null ? __ID_description : 0;
        String adminName = entity.getAdminName();
        int __id3 = adminName != null ? __ID_adminName : 0;
        String lastEditedBy = entity.getLastEditedBy();
        int __id4 = lastEditedBy != null ? __ID_lastEditedBy : 0;

        // First call, with PUT_FLAG_FIRST and key 0. Null strings are tagged 0 so their slots are
        // skipped.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, name, __id2, description, __id3, adminName, __id4, lastEditedBy);

        String type = entity.getType();
        int __id6 = type != null ? __ID_type : 0;

        // Type fills the first string slot and adminUid, insertDate and lastEditDate fill the long
        // slots; every other slot is tagged 0.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, __id6, type, 0, null, 0, null, 0, null, __ID_adminUid, entity.getAdminUid(), __ID_insertDate, entity.getInsertDate(), __ID_lastEditDate, entity.getLastEditDate(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // This must come before the relation steps. The relation entries link to this ID, and for
        // a new object the ID is 0 until this line.
        entity.setId(__assignedId);
        attachEntity(entity);
        // Each call writes only the changes pending in that list, so a list with nothing pending
        // leaves its stored links as they are.
        checkApplyToManyToDb(entity.medicines, Medicine.class);
        checkApplyToManyToDb(entity.disMedicines, MedicineDis.class);
        checkApplyToManyToDb(entity.investigations, Investigation.class);
        checkApplyToManyToDb(entity.advices, Advice.class);
        return __assignedId;
    }

    public static final class DiseaseCursorFactory implements CursorFactory<Disease> {
        @Override
        public Cursor<Disease> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DiseaseCursor(tx, cursor, boxStore);
        }
    }
}
