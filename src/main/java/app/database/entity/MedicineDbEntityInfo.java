/*
 * Describes the MedicineDb entity to ObjectBox with entity id 5: ten columns, a cursor factory and
 * an id getter, bound together through one shared instance. Unlike Disease, Examination,
 * Investigation and MedicineDis, it has no adminUid, adminName or lastEditedBy columns. It stores
 * lastEditDate as text while insertDate stays a long. Property constants serve as column handles
 * in queries; the get methods give the store the class, names, id, cursors and full property list.
 */
package app.database.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import org.evvevan.database.model.MedicineDb;
import org.evvevan.database.model.MedicineDbCursor;

public final class MedicineDbEntityInfo implements EntityInfo<MedicineDb> {
    public static final String __DB_NAME = "MedicineDb";
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "MedicineDb";
    public static final Class<MedicineDb> __ENTITY_CLASS = MedicineDb.class;
    public static final CursorFactory<MedicineDb> __CURSOR_FACTORY = new MedicineDbCursor.MedicineDbCursorFactory();
    public static final MedicineDbIdGetter __ID_GETTER = new MedicineDbIdGetter();
    /**
     * Must precede the Property fields so they capture a non-null instance under Java's
     * top-to-bottom static initialization.
     */
    public static final MedicineDbEntityInfo __INSTANCE = new MedicineDbEntityInfo();
    public static final Property<MedicineDb> id = new Property<MedicineDb>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    public static final Property<MedicineDb> genName = new Property<MedicineDb>(__INSTANCE, 1, 2, String.class, "genName");
    public static final Property<MedicineDb> tradeName = new Property<MedicineDb>(__INSTANCE, 2, 3, String.class, "tradeName");
    public static final Property<MedicineDb> url = new Property<MedicineDb>(__INSTANCE, 3, 4, String.class, "url");
    public static final Property<MedicineDb> manufacturer = new Property<MedicineDb>(__INSTANCE, 4, 5, String.class, "manufacturer");
    /**
     * Declared as a String column, so its values are kept as text and compare as strings in
     * queries, e.g. ordering by this column sorts lexically.
     */
    public static final Property<MedicineDb> lastEditDate = new Property<MedicineDb>(__INSTANCE, 5, 6, String.class, "lastEditDate");
    public static final Property<MedicineDb> indication = new Property<MedicineDb>(__INSTANCE, 6, 7, String.class, "indication");
    public static final Property<MedicineDb> dosage = new Property<MedicineDb>(__INSTANCE, 7, 8, String.class, "dosage");
    public static final Property<MedicineDb> type = new Property<MedicineDb>(__INSTANCE, 8, 9, String.class, "type");
    /**
     * insertDate, by contrast, is a primitive long column.
     */
    public static final Property<MedicineDb> insertDate = new Property<MedicineDb>(__INSTANCE, 9, 10, Long.TYPE, "insertDate");
    /**
     * Ten entries; each sits at the index given as its property's first number, from id at 0
     * through insertDate at 9.
     */
    public static final Property<MedicineDb>[] __ALL_PROPERTIES = new Property[]{id, genName, tradeName, url, manufacturer, lastEditDate, indication, dosage, type, insertDate};
    public static final Property<MedicineDb> __ID_PROPERTY = id;

    public String getEntityName() {
        return "MedicineDb";
    }

    @Override
    public String getDbName() {
        return "MedicineDb";
    }

    @Override
    public Class<MedicineDb> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Same value as __ENTITY_ID; the two are kept separately and must agree.
        return 5;
    }

    @Override
    public CursorFactory<MedicineDb> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<MedicineDb> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<MedicineDb> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<MedicineDb>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public static final class MedicineDbIdGetter implements IdGetter<MedicineDb> {
        @Override
        public long getId(MedicineDb object) {
            // Returns the MedicineDb id through its getter for the store.
            return object.getId();
        }
    }
}
