/*
 * Describes the ExaminationPat entity to ObjectBox with entity id 16: eight columns, a cursor
 * factory that builds ExaminationPatCursor instances, and an id getter. It carries no lastUsed or
 * usageCounter columns, so its property positions differ from Examination's from adminUid on. The
 * shared instance is built first so that every Property below can point at it, and the store reads
 * everything else through the get methods.
 */
package app.database.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import org.evvevan.database.model.ExaminationPat;
import org.evvevan.database.model.ExaminationPatCursor;

public final class ExaminationPatEntityInfo implements EntityInfo<ExaminationPat> {
    public static final String __DB_NAME = "ExaminationPat";
    public static final int __ENTITY_ID = 16;
    public static final String __ENTITY_NAME = "ExaminationPat";
    public static final Class<ExaminationPat> __ENTITY_CLASS = ExaminationPat.class;
    public static final CursorFactory<ExaminationPat> __CURSOR_FACTORY = new ExaminationPatCursor.ExaminationPatCursorFactory();
    public static final ExaminationPatIdGetter __ID_GETTER = new ExaminationPatIdGetter();
    /**
     * Built before the properties; static initialization runs top to bottom, so this order keeps
     * their entity reference non-null.
     */
    public static final ExaminationPatEntityInfo __INSTANCE = new ExaminationPatEntityInfo();
    public static final Property<ExaminationPat> id = new Property<ExaminationPat>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    public static final Property<ExaminationPat> name = new Property<ExaminationPat>(__INSTANCE, 1, 2, String.class, "name");
    /**
     * Because there is no lastUsed column, adminUid takes position 2 and id 3, one lower than in
     * Examination; every later column shifts the same way.
     */
    public static final Property<ExaminationPat> adminUid = new Property<ExaminationPat>(__INSTANCE, 2, 3, Long.TYPE, "adminUid");
    public static final Property<ExaminationPat> adminName = new Property<ExaminationPat>(__INSTANCE, 3, 4, String.class, "adminName");
    public static final Property<ExaminationPat> lastEditedBy = new Property<ExaminationPat>(__INSTANCE, 4, 5, String.class, "lastEditedBy");
    public static final Property<ExaminationPat> type = new Property<ExaminationPat>(__INSTANCE, 5, 6, String.class, "type");
    public static final Property<ExaminationPat> insertDate = new Property<ExaminationPat>(__INSTANCE, 6, 7, Long.TYPE, "insertDate");
    public static final Property<ExaminationPat> lastEditDate = new Property<ExaminationPat>(__INSTANCE, 7, 8, Long.TYPE, "lastEditDate");
    /**
     * Eight entries whose indices 0 to 7 match the first number given to each property.
     */
    public static final Property<ExaminationPat>[] __ALL_PROPERTIES = new Property[]{id, name, adminUid, adminName, lastEditedBy, type, insertDate, lastEditDate};
    public static final Property<ExaminationPat> __ID_PROPERTY = id;

    public String getEntityName() {
        return "ExaminationPat";
    }

    @Override
    public String getDbName() {
        return "ExaminationPat";
    }

    @Override
    public Class<ExaminationPat> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Must equal __ENTITY_ID; both state 16.
        return 16;
    }

    @Override
    public CursorFactory<ExaminationPat> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ExaminationPat> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<ExaminationPat> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<ExaminationPat>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public static final class ExaminationPatIdGetter implements IdGetter<ExaminationPat> {
        @Override
        public long getId(ExaminationPat object) {
            // Lets the store read the id of an ExaminationPat object when writing it or linking to
            // it.
            return object.getId();
        }
    }
}
