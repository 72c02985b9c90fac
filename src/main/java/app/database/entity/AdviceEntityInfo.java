package app.database.entity;

import org.evvevan.database.model.Advice;
import org.evvevan.database.model.AdviceCursor;

/**
 * Static metadata for Advice, entity id 15, with eleven properties. Unlike AdvicePat it adds
 * lastUsed, usageCounter and description.
 */
public final class AdviceEntityInfo implements s.a.d<Advice> {
    public static final String __DB_NAME = "Advice";
    public static final s.a.i.a<Advice> __CURSOR_FACTORY = new AdviceCursor.AdviceCursorFactory();
    public static final Class<Advice> __ENTITY_CLASS = Advice.class;
    public static final String __ENTITY_NAME = "Advice";
    public static final int __ENTITY_ID = 15;
    public static final AdviceIdGetter __ID_GETTER = new AdviceIdGetter();
    /**
     * The static block below builds properties from __INSTANCE, so this declaration has to stay
     * above it. Java runs static initialisers top to bottom.
     */
    public static final AdviceEntityInfo __INSTANCE = new AdviceEntityInfo();
    public static final s.a.g_2<Advice> id;
    public static final s.a.g_2<Advice> name;
    public static final s.a.g_2<Advice> lastUsed;
    public static final s.a.g_2<Advice> adminUid;
    public static final s.a.g_2<Advice> adminName;
    public static final s.a.g_2<Advice> lastEditedBy;
    public static final s.a.g_2<Advice> type;
    public static final s.a.g_2<Advice> insertDate;
    public static final s.a.g_2<Advice> lastEditDate;
    public static final s.a.g_2<Advice> usageCounter;
    public static final s.a.g_2<Advice> description;
    public static final s.a.g_2<Advice>[] __ALL_PROPERTIES;
    public static final s.a.g_2<Advice> __ID_PROPERTY;

    static {
        Class longClass = long.class;
        // Each property gets a 0-based position and a 1-based number; for example, description is
        // 10 and 11. Only id is flagged with true.
        id = new s.a.g_2<>(__INSTANCE, 0, 1, longClass, "id", true, "id");
        name = new s.a.g_2<>(__INSTANCE, 1, 2, String.class, "name");
        lastUsed = new s.a.g_2<>(__INSTANCE, 2, 3, longClass, "lastUsed");
        adminUid = new s.a.g_2<>(__INSTANCE, 3, 4, longClass, "adminUid");
        adminName = new s.a.g_2<>(__INSTANCE, 4, 5, String.class, "adminName");
        lastEditedBy = new s.a.g_2<>(__INSTANCE, 5, 6, String.class, "lastEditedBy");
        type = new s.a.g_2<>(__INSTANCE, 6, 7, String.class, "type");
        insertDate = new s.a.g_2<>(__INSTANCE, 7, 8, longClass, "insertDate");
        lastEditDate = new s.a.g_2<>(__INSTANCE, 8, 9, longClass, "lastEditDate");
        usageCounter = new s.a.g_2<>(__INSTANCE, 9, 10, longClass, "usageCounter");
        description = new s.a.g_2<>(__INSTANCE, 10, 11, String.class, "description");
        // Keep this array in the same order as the 0-based positions, so index 9 holds
        // usageCounter.
        __ALL_PROPERTIES = new s.a.g_2[]{id, name, lastUsed, adminUid, adminName, lastEditedBy, type, insertDate,
                lastEditDate, usageCounter, description};
        __ID_PROPERTY = id;
    }

    public static final class AdviceIdGetter implements s.a.i.b<Advice> {
        @Override
        public long getId(Advice advice) {
            // A null Advice makes this throw NullPointerException.
            return advice.getId();
        }
    }

    @Override
    public s.a.g_2<Advice>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public s.a.i.a<Advice> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<Advice> getEntityClass() {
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
    public s.a.i.b<Advice> getIdGetter() {
        return __ID_GETTER;
    }

    public s.a.g_2<Advice> getIdProperty() {
        return __ID_PROPERTY;
    }
}
