/*
 * Saves MedicineSuggestion objects through ObjectBox's native cursor. put sends the four string
 * properties first, then three long values, then a closing call with lastEditDate and usageCounter
 * that also carries the key. The Factory and constructor bind the cursor to one transaction, and
 * getId reads the key through the entity info's getter.
 */
package org.evvevan.database.model;

import app.database.entity.info.MedicineSuggestionEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MedicineSuggestionCursor extends Cursor<MedicineSuggestion> {
    private static final MedicineSuggestionEntityInfo.MedicineSuggestionIdGetter ID_GETTER = MedicineSuggestionEntityInfo.__ID_GETTER;
    /**
     * Property ids looked up once, used by put to label each value it sends.
     */
    private static final int __ID_name = MedicineSuggestionEntityInfo.name.id;
    private static final int __ID_lastUsed = MedicineSuggestionEntityInfo.lastUsed.id;
    private static final int __ID_adminUid = MedicineSuggestionEntityInfo.adminUid.id;
    private static final int __ID_adminName = MedicineSuggestionEntityInfo.adminName.id;
    private static final int __ID_lastEditedBy = MedicineSuggestionEntityInfo.lastEditedBy.id;
    private static final int __ID_type = MedicineSuggestionEntityInfo.type.id;
    private static final int __ID_insertDate = MedicineSuggestionEntityInfo.insertDate.id;
    private static final int __ID_lastEditDate = MedicineSuggestionEntityInfo.lastEditDate.id;
    private static final int __ID_usageCounter = MedicineSuggestionEntityInfo.usageCounter.id;

    /**
     * Lets the store make a cursor of this type for a transaction and native handle.
     */
    public static final class Factory implements CursorFactory<MedicineSuggestion> {
        @Override
        public Cursor<MedicineSuggestion> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new MedicineSuggestionCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public MedicineSuggestionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MedicineSuggestionEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MedicineSuggestion entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Strings that are null send property id 0, so that slot is skipped and the property stays
     * absent. The three calls share one record: PUT_FLAG_FIRST starts it and PUT_FLAG_COMPLETE
     * finishes it, and the record is written under the key passed in the last call.
     */
    @Override
    public final long put(MedicineSuggestion entity) {
        String name = entity.getName();
        int __id = name != null ? __ID_name : 0;
        String adminName = entity.getAdminName();
        int __id2 = adminName != null ? __ID_adminName : 0;
        String lastEditedBy = entity.getLastEditedBy();
        int __id3 = lastEditedBy != null ? __ID_lastEditedBy : 0;
        String type = entity.getType();
        int __id4 = type != null ? __ID_type : 0;
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id, name, __id2, adminName, __id3, lastEditedBy, __id4, type);
        long cursor = this.cursor;
        long lastUsed = entity.getLastUsed();
        int __id5 = __ID_lastUsed;
        long adminUid = entity.getAdminUid();
        int __id6 = __ID_adminUid;
        long insertDate = entity.getInsertDate();
        int __id7 = __ID_insertDate;
        // Only three long slots are used, for lastUsed, adminUid and insertDate; all string, int,
        // float and double slots carry id 0.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __id5, lastUsed, __id6, adminUid, __id7, insertDate, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        // A key of 0 on the entity makes the store assign a new id; the value returned is that id,
        // or the existing one for an update.
        long __assignedId = collect004000(this.cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_lastEditDate, entity.getLastEditDate(), __ID_usageCounter, entity.getUsageCounter(), 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }
}
