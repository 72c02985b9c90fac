/*
 * Stores Appointment objects through ObjectBox. put sends date, topic, adminName and lastEditedBy
 * in a first collect call. A second, completing call sends type plus the adminUid, insertDate and
 * lastEditDate longs, and returns the ID. Null strings carry tag 0 and are skipped, and the
 * factory creates a cursor tied to a transaction and store.
 */
package org.evvevan.database.model;

import app.database.entity.AppointmentEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class AppointmentCursor extends Cursor<Appointment> {

    private static final AppointmentEntityInfo.AppointmentIdGetter ID_GETTER = AppointmentEntityInfo.__ID_GETTER;
    private static final int __ID_date = AppointmentEntityInfo.date.id;
    private static final int __ID_topic = AppointmentEntityInfo.topic.id;
    private static final int __ID_adminUid = AppointmentEntityInfo.adminUid.id;
    private static final int __ID_adminName = AppointmentEntityInfo.adminName.id;
    private static final int __ID_lastEditedBy = AppointmentEntityInfo.lastEditedBy.id;
    private static final int __ID_type = AppointmentEntityInfo.type.id;
    private static final int __ID_insertDate = AppointmentEntityInfo.insertDate.id;
    private static final int __ID_lastEditDate = AppointmentEntityInfo.lastEditDate.id;

    public AppointmentCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AppointmentEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Appointment entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID (not the same as the Cursor (row) ID).
     */
    @Override
    public final long put(Appointment entity) {
        String date = entity.getDate();
        // Here date is a String held in a string slot, unlike insertDate and lastEditDate, which
        // go in long slots.
        int __id1 = date != null ? __ID_date : 0;
        String topic = entity.getTopic();
        int __id2 = topic != null ? __ID_topic : 0;
        String adminName = entity.getAdminName();
        int __id3 = adminName != null ? __ID_adminName : 0;
        String lastEditedBy = entity.getLastEditedBy();
        int __id4 = lastEditedBy != null ? __ID_lastEditedBy : 0;

        // All four string slots of this call are filled, so type has to move to the next call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, date, __id2, topic, __id3, adminName, __id4, lastEditedBy);

        String type = entity.getType();
        int __id6 = type != null ? __ID_type : 0;

        // Only the first string slot and the three long slots are used; the byte array, int, float
        // and double slots carry tag 0. Because this call ends the put, it gets the entity ID (0
        // for a new object) and PUT_FLAG_COMPLETE, and it returns the ID the store kept.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, __id6, type, 0, null, 0, null, 0, null, __ID_adminUid, entity.getAdminUid(), __ID_insertDate, entity.getInsertDate(), __ID_lastEditDate, entity.getLastEditDate(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);

        return __assignedId;
    }

    public static final class AppointmentCursorFactory implements CursorFactory<Appointment> {
        /**
         * BoxStore calls createCursor with a native cursor handle. The handle reaches super and
         * becomes the cursor argument of every collect call.
         */
        @Override
        public Cursor<Appointment> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AppointmentCursor(tx, cursor, boxStore);
        }
    }
}
