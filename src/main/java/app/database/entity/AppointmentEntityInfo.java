/*
 * Describes the Appointment entity to ObjectBox: name, entity id 10, cursor factory, id getter and
 * nine properties. Unlike the advice entities it has date and topic right after the id, with date
 * kept as a String column rather than a long. Every constant is built once in the static block and
 * returned unchanged by the EntityInfo getters.
 */
package app.database.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import org.evvevan.database.model.Appointment;
import org.evvevan.database.model.AppointmentCursor;

public final class AppointmentEntityInfo implements EntityInfo<Appointment> {
    public static final String __DB_NAME = "Appointment";
    public static final CursorFactory<Appointment> __CURSOR_FACTORY = new AppointmentCursor.AppointmentCursorFactory();
    public static final Class<Appointment> __ENTITY_CLASS = Appointment.class;
    public static final String __ENTITY_NAME = "Appointment";
    public static final int __ENTITY_ID = 10;
    public static final AppointmentIdGetter __ID_GETTER = new AppointmentIdGetter();
    /**
     * Must be assigned before the static block, which hands it to every Property as the entity
     * that owns it.
     */
    public static final AppointmentEntityInfo __INSTANCE = new AppointmentEntityInfo();
    public static final Property<Appointment> id;
    public static final Property<Appointment> date;
    public static final Property<Appointment> topic;
    public static final Property<Appointment> adminUid;
    public static final Property<Appointment> adminName;
    public static final Property<Appointment> lastEditedBy;
    public static final Property<Appointment> type;
    public static final Property<Appointment> insertDate;
    public static final Property<Appointment> lastEditDate;
    public static final Property<Appointment>[] __ALL_PROPERTIES;
    public static final Property<Appointment> __ID_PROPERTY;

    static {
        id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
        // The date is stored as text, so queries on this property compare strings, not numeric
        // timestamps.
        date = new Property<>(__INSTANCE, 1, 2, String.class, "date");
        topic = new Property<>(__INSTANCE, 2, 3, String.class, "topic");
        // From here the admin and edit-tracking fields follow at ordinals 3 to 8, each with
        // property id one higher than its ordinal.
        adminUid = new Property<>(__INSTANCE, 3, 4, long.class, "adminUid");
        adminName = new Property<>(__INSTANCE, 4, 5, String.class, "adminName");
        lastEditedBy = new Property<>(__INSTANCE, 5, 6, String.class, "lastEditedBy");
        type = new Property<>(__INSTANCE, 6, 7, String.class, "type");
        insertDate = new Property<>(__INSTANCE, 7, 8, long.class, "insertDate");
        lastEditDate = new Property<>(__INSTANCE, 8, 9, long.class, "lastEditDate");
        // Nine entries in ordinal order, so index equals ordinal for every property; id is also
        // reused as the id property below.
        __ALL_PROPERTIES = new Property[]{id, date, topic, adminUid, adminName, lastEditedBy, type, insertDate,
                lastEditDate};
        __ID_PROPERTY = id;
    }

    /**
     * Reads the id of an Appointment object through its getId accessor.
     */
    public static final class AppointmentIdGetter implements IdGetter<Appointment> {
        @Override
        public long getId(Appointment appointment) {
            return appointment.getId();
        }
    }

    @Override
    public Property<Appointment>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<Appointment> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<Appointment> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public IdGetter<Appointment> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<Appointment> getIdProperty() {
        return __ID_PROPERTY;
    }
}
