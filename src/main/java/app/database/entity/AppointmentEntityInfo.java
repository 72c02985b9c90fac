package app.database.entity;

import org.evvevan.database.model.Appointment;
import org.evvevan.database.model.AppointmentCursor;

/**
 * Static metadata for Appointment, entity id 10, with nine properties and id as the key property.
 */
public final class AppointmentEntityInfo implements s.a.d<Appointment> {
    public static final String __DB_NAME = "Appointment";
    public static final s.a.i.a<Appointment> __CURSOR_FACTORY = new AppointmentCursor.AppointmentCursorFactory();
    public static final Class<Appointment> __ENTITY_CLASS = Appointment.class;
    public static final String __ENTITY_NAME = "Appointment";
    public static final int __ENTITY_ID = 10;
    public static final AppointmentIdGetter __ID_GETTER = new AppointmentIdGetter();
    /**
     * This must precede the static block. Every property below is built with __INSTANCE, which
     * would still be null if it were declared after it.
     */
    public static final AppointmentEntityInfo __INSTANCE = new AppointmentEntityInfo();
    public static final s.a.g_2<Appointment> id;
    public static final s.a.g_2<Appointment> date;
    public static final s.a.g_2<Appointment> topic;
    public static final s.a.g_2<Appointment> adminUid;
    public static final s.a.g_2<Appointment> adminName;
    public static final s.a.g_2<Appointment> lastEditedBy;
    public static final s.a.g_2<Appointment> type;
    public static final s.a.g_2<Appointment> insertDate;
    public static final s.a.g_2<Appointment> lastEditDate;
    public static final s.a.g_2<Appointment>[] __ALL_PROPERTIES;
    public static final s.a.g_2<Appointment> __ID_PROPERTY;

    static {
        Class longClass = long.class;
        // Positions run 0 to 8 and numbers 1 to 9; for example, topic is 2 and 3. Only id adds
        // true and repeats its name.
        id = new s.a.g_2<>(__INSTANCE, 0, 1, longClass, "id", true, "id");
        // date is declared as String, unlike insertDate and lastEditDate, which are long, so any
        // comparison on it is textual.
        date = new s.a.g_2<>(__INSTANCE, 1, 2, String.class, "date");
        topic = new s.a.g_2<>(__INSTANCE, 2, 3, String.class, "topic");
        adminUid = new s.a.g_2<>(__INSTANCE, 3, 4, longClass, "adminUid");
        adminName = new s.a.g_2<>(__INSTANCE, 4, 5, String.class, "adminName");
        lastEditedBy = new s.a.g_2<>(__INSTANCE, 5, 6, String.class, "lastEditedBy");
        type = new s.a.g_2<>(__INSTANCE, 6, 7, String.class, "type");
        insertDate = new s.a.g_2<>(__INSTANCE, 7, 8, longClass, "insertDate");
        lastEditDate = new s.a.g_2<>(__INSTANCE, 8, 9, longClass, "lastEditDate");
        // The order here must match the 0-based positions given above.
        __ALL_PROPERTIES = new s.a.g_2[]{id, date, topic, adminUid, adminName, lastEditedBy, type, insertDate,
                lastEditDate};
        __ID_PROPERTY = id;
    }

    public static final class AppointmentIdGetter implements s.a.i.b<Appointment> {
        @Override
        public long getId(Appointment appointment) {
            return appointment.getId();
        }
    }

    @Override
    public s.a.g_2<Appointment>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public s.a.i.a<Appointment> getCursorFactory() {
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
    public s.a.i.b<Appointment> getIdGetter() {
        return __ID_GETTER;
    }

    public s.a.g_2<Appointment> getIdProperty() {
        return __ID_PROPERTY;
    }
}
