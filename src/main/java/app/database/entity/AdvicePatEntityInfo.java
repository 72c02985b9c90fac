/*
 * Describes the AdvicePat entity to ObjectBox with entity id 17, its cursor factory, id getter and
 * eight properties. It has the same admin and edit-tracking fields as Advice but no lastUsed,
 * usageCounter or description, so its ordinals shift: adminUid sits at 2 here rather than 3. The
 * static block fills the property constants once, and the getters only hand those constants back.
 */
package app.database.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import org.evvevan.database.model.AdvicePat;
import org.evvevan.database.model.AdvicePatCursor;

public final class AdvicePatEntityInfo implements EntityInfo<AdvicePat> {
    public static final String __DB_NAME = "AdvicePat";
    public static final CursorFactory<AdvicePat> __CURSOR_FACTORY = new AdvicePatCursor.AdvicePatCursorFactory();
    public static final Class<AdvicePat> __ENTITY_CLASS = AdvicePat.class;
    public static final String __ENTITY_NAME = "AdvicePat";
    public static final int __ENTITY_ID = 17;
    public static final AdvicePatIdGetter __ID_GETTER = new AdvicePatIdGetter();
    /**
     * Created before the static block runs, so the properties built there can name it as their
     * owner.
     */
    public static final AdvicePatEntityInfo __INSTANCE = new AdvicePatEntityInfo();
    public static final Property<AdvicePat> id;
    public static final Property<AdvicePat> name;
    public static final Property<AdvicePat> adminUid;
    public static final Property<AdvicePat> adminName;
    public static final Property<AdvicePat> lastEditedBy;
    public static final Property<AdvicePat> type;
    public static final Property<AdvicePat> insertDate;
    public static final Property<AdvicePat> lastEditDate;
    public static final Property<AdvicePat>[] __ALL_PROPERTIES;
    public static final Property<AdvicePat> __ID_PROPERTY;

    static {
        // The true flag and the column name mark this long field as the entity id, at ordinal 0
        // with property id 1.
        id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
        name = new Property<>(__INSTANCE, 1, 2, String.class, "name");
        adminUid = new Property<>(__INSTANCE, 2, 3, long.class, "adminUid");
        adminName = new Property<>(__INSTANCE, 3, 4, String.class, "adminName");
        lastEditedBy = new Property<>(__INSTANCE, 4, 5, String.class, "lastEditedBy");
        type = new Property<>(__INSTANCE, 5, 6, String.class, "type");
        insertDate = new Property<>(__INSTANCE, 6, 7, long.class, "insertDate");
        lastEditDate = new Property<>(__INSTANCE, 7, 8, long.class, "lastEditDate");
        // The eight entries are listed in ordinal order 0 to 7, which keeps each property at the
        // array index equal to its ordinal.
        __ALL_PROPERTIES = new Property[]{id, name, adminUid, adminName, lastEditedBy, type, insertDate, lastEditDate};
        __ID_PROPERTY = id;
    }

    /**
     * Reads the id of an AdvicePat object through its getId accessor.
     */
    public static final class AdvicePatIdGetter implements IdGetter<AdvicePat> {
        @Override
        public long getId(AdvicePat advicePat) {
            return advicePat.getId();
        }
    }

    @Override
    public Property<AdvicePat>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<AdvicePat> getCursorFactory() {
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
    public IdGetter<AdvicePat> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<AdvicePat> getIdProperty() {
        return __ID_PROPERTY;
    }
}
