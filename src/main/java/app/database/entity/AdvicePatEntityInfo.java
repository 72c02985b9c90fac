package app.database.entity;

import org.evvevan.database.model.AdvicePat;
import org.evvevan.database.model.AdvicePatCursor;

/**
 * Static metadata for the AdvicePat entity: names, entity id 17, cursor factory, id getter and the
 * eight property descriptors.
 */
public final class AdvicePatEntityInfo implements s.a.d<AdvicePat> {
    public static final String __DB_NAME = "AdvicePat";
    public static final s.a.i.a<AdvicePat> __CURSOR_FACTORY = new AdvicePatCursor.AdvicePatCursorFactory();
    public static final Class<AdvicePat> __ENTITY_CLASS = AdvicePat.class;
    public static final String __ENTITY_NAME = "AdvicePat";
    public static final int __ENTITY_ID = 17;
    public static final AdvicePatIdGetter __ID_GETTER = new AdvicePatIdGetter();
    /**
     * This must stay above the static block. The property constructors read __INSTANCE, and static
     * initialisers run in source order, so declaring it below would pass null.
     */
    public static final AdvicePatEntityInfo __INSTANCE = new AdvicePatEntityInfo();
    public static final s.a.g_2<AdvicePat> id;
    public static final s.a.g_2<AdvicePat> name;
    public static final s.a.g_2<AdvicePat> adminUid;
    public static final s.a.g_2<AdvicePat> adminName;
    public static final s.a.g_2<AdvicePat> lastEditedBy;
    public static final s.a.g_2<AdvicePat> type;
    public static final s.a.g_2<AdvicePat> insertDate;
    public static final s.a.g_2<AdvicePat> lastEditDate;
    public static final s.a.g_2<AdvicePat>[] __ALL_PROPERTIES;
    public static final s.a.g_2<AdvicePat> __ID_PROPERTY;

    static {
        Class longClass = long.class;
        // The second argument counts from 0 and the third from 1. Only id carries the extra true
        // flag and its name again, matching __ID_PROPERTY.
        id = new s.a.g_2<>(__INSTANCE, 0, 1, longClass, "id", true, "id");
        name = new s.a.g_2<>(__INSTANCE, 1, 2, String.class, "name");
        adminUid = new s.a.g_2<>(__INSTANCE, 2, 3, longClass, "adminUid");
        adminName = new s.a.g_2<>(__INSTANCE, 3, 4, String.class, "adminName");
        lastEditedBy = new s.a.g_2<>(__INSTANCE, 4, 5, String.class, "lastEditedBy");
        type = new s.a.g_2<>(__INSTANCE, 5, 6, String.class, "type");
        insertDate = new s.a.g_2<>(__INSTANCE, 6, 7, longClass, "insertDate");
        lastEditDate = new s.a.g_2<>(__INSTANCE, 7, 8, longClass, "lastEditDate");
        // The array order follows the 0-based second arguments, so both must be reordered
        // together.
        __ALL_PROPERTIES = new s.a.g_2[]{id, name, adminUid, adminName, lastEditedBy, type, insertDate, lastEditDate};
        __ID_PROPERTY = id;
    }

    public static final class AdvicePatIdGetter implements s.a.i.b<AdvicePat> {
        @Override
        public long getId(AdvicePat advicePat) {
            return advicePat.getId();
        }
    }

    @Override
    public s.a.g_2<AdvicePat>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public s.a.i.a<AdvicePat> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<AdvicePat> getEntityClass() {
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
    public s.a.i.b<AdvicePat> getIdGetter() {
        return __ID_GETTER;
    }

    public s.a.g_2<AdvicePat> getIdProperty() {
        return __ID_PROPERTY;
    }
}
