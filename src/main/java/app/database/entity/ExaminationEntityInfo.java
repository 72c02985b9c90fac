/*
 * Describes the Examination entity to ObjectBox: its name, model entity id 14, cursor factory, id
 * accessor and ten column properties, with lastUsed and usageCounter held as primitive longs. One
 * shared instance is created before the Property fields, which all reference it. The array of all
 * properties lists them in the order of their positions. Queries name columns through these
 * constants, while the store calls the get methods to open cursors and read ids.
 */
package app.database.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import org.evvevan.database.model.Examination;
import org.evvevan.database.model.ExaminationCursor;

public final class ExaminationEntityInfo implements EntityInfo<Examination> {
    public static final String __DB_NAME = "Examination";
    public static final int __ENTITY_ID = 14;
    public static final String __ENTITY_NAME = "Examination";
    public static final Class<Examination> __ENTITY_CLASS = Examination.class;
    public static final CursorFactory<Examination> __CURSOR_FACTORY = new ExaminationCursor.ExaminationCursorFactory();
    public static final ExaminationIdGetter __ID_GETTER = new ExaminationIdGetter();
    /**
     * Declared ahead of the properties because static fields initialize in textual order; moving
     * it lower would pass null into every Property.
     */
    public static final ExaminationEntityInfo __INSTANCE = new ExaminationEntityInfo();
    /**
     * Positions run 0 to 9 and model ids 1 to 10, so each id is its position plus one; a new
     * column needs its own position and id and an entry at that index in __ALL_PROPERTIES.
     */
    public static final Property<Examination> id = new Property<Examination>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    public static final Property<Examination> name = new Property<Examination>(__INSTANCE, 1, 2, String.class, "name");
    public static final Property<Examination> lastUsed = new Property<Examination>(__INSTANCE, 2, 3, Long.TYPE, "lastUsed");
    public static final Property<Examination> adminUid = new Property<Examination>(__INSTANCE, 3, 4, Long.TYPE, "adminUid");
    public static final Property<Examination> adminName = new Property<Examination>(__INSTANCE, 4, 5, String.class, "adminName");
    public static final Property<Examination> lastEditedBy = new Property<Examination>(__INSTANCE, 5, 6, String.class, "lastEditedBy");
    public static final Property<Examination> type = new Property<Examination>(__INSTANCE, 6, 7, String.class, "type");
    public static final Property<Examination> insertDate = new Property<Examination>(__INSTANCE, 7, 8, Long.TYPE, "insertDate");
    public static final Property<Examination> lastEditDate = new Property<Examination>(__INSTANCE, 8, 9, Long.TYPE, "lastEditDate");
    public static final Property<Examination> usageCounter = new Property<Examination>(__INSTANCE, 9, 10, Long.TYPE, "usageCounter");
    /**
     * Each property's index in this array must match its position argument: usageCounter is built
     * with 9 and sits last, at index 9.
     */
    public static final Property<Examination>[] __ALL_PROPERTIES = new Property[]{id, name, lastUsed, adminUid, adminName, lastEditedBy, type, insertDate, lastEditDate, usageCounter};
    public static final Property<Examination> __ID_PROPERTY = id;

    public String getEntityName() {
        return "Examination";
    }

    @Override
    public String getDbName() {
        return "Examination";
    }

    @Override
    public Class<Examination> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Repeats __ENTITY_ID as a literal; changing one without the other leaves the class
        // describing two different entity ids.
        return 14;
    }

    @Override
    public CursorFactory<Examination> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Examination> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<Examination> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<Examination>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public static final class ExaminationIdGetter implements IdGetter<Examination> {
        @Override
        public long getId(Examination object) {
            // Supplies an Examination's id to the store through the entity's own getter.
            return object.getId();
        }
    }
}
