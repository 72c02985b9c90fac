/*
 * Describes the Advice entity to ObjectBox: its database name, numeric entity id, cursor factory,
 * id getter and its eleven persisted properties. Every EntityInfo getter returns one of the static
 * constants, which the static block builds once when the class is loaded. The id property is both
 * the first entry in the property list and the value getIdProperty returns, and the id getter
 * reads the same field from a live object.
 */
package app.database.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import org.evvevan.database.model.Advice;
import org.evvevan.database.model.AdviceCursor;

public final class AdviceEntityInfo implements EntityInfo<Advice> {
    public static final String __DB_NAME = "Advice";
    public static final CursorFactory<Advice> __CURSOR_FACTORY = new AdviceCursor.AdviceCursorFactory();
    public static final Class<Advice> __ENTITY_CLASS = Advice.class;
    public static final String __ENTITY_NAME = "Advice";
    /**
     * Numeric entity id; the three entity descriptions here use 15 for Advice, 17 for AdvicePat
     * and 10 for Appointment.
     */
    public static final int __ENTITY_ID = 15;
    public static final AdviceIdGetter __ID_GETTER = new AdviceIdGetter();
    /**
     * Static initializers run in textual order, so this instance exists before the static block
     * below passes it to each Property as the owning entity.
     */
    public static final AdviceEntityInfo __INSTANCE = new AdviceEntityInfo();
    public static final Property<Advice> id;
    public static final Property<Advice> name;
    public static final Property<Advice> lastUsed;
    public static final Property<Advice> adminUid;
    public static final Property<Advice> adminName;
    public static final Property<Advice> lastEditedBy;
    public static final Property<Advice> type;
    public static final Property<Advice> insertDate;
    public static final Property<Advice> lastEditDate;
    public static final Property<Advice> usageCounter;
    public static final Property<Advice> description;
    public static final Property<Advice>[] __ALL_PROPERTIES;
    public static final Property<Advice> __ID_PROPERTY;

    static {
        // Arguments are owner, ordinal 0, property id 1, Java type, field name, the id flag and
        // the database column name; every following property keeps ordinal one below its property
        // id.
        id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
        name = new Property<>(__INSTANCE, 1, 2, String.class, "name");
        lastUsed = new Property<>(__INSTANCE, 2, 3, long.class, "lastUsed");
        adminUid = new Property<>(__INSTANCE, 3, 4, long.class, "adminUid");
        adminName = new Property<>(__INSTANCE, 4, 5, String.class, "adminName");
        lastEditedBy = new Property<>(__INSTANCE, 5, 6, String.class, "lastEditedBy");
        type = new Property<>(__INSTANCE, 6, 7, String.class, "type");
        insertDate = new Property<>(__INSTANCE, 7, 8, long.class, "insertDate");
        lastEditDate = new Property<>(__INSTANCE, 8, 9, long.class, "lastEditDate");
        usageCounter = new Property<>(__INSTANCE, 9, 10, long.class, "usageCounter");
        description = new Property<>(__INSTANCE, 10, 11, String.class, "description");
        // Array order follows the ordinals 0 to 10, so index i holds the property whose ordinal is
        // i; inserting or reordering entries would break that match.
        __ALL_PROPERTIES = new Property[]{id, name, lastUsed, adminUid, adminName, lastEditedBy, type, insertDate,
                lastEditDate, usageCounter, description};
        __ID_PROPERTY = id;
    }

    /**
     * Supplies the stored id of an Advice object by calling its getId.
     */
    public static final class AdviceIdGetter implements IdGetter<Advice> {
        @Override
        public long getId(Advice advice) {
            return advice.getId();
        }
    }

    @Override
    public Property<Advice>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<Advice> getCursorFactory() {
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
    public IdGetter<Advice> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<Advice> getIdProperty() {
        return __ID_PROPERTY;
    }
}
