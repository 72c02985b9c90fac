/*
 * Describes the Investigation entity to ObjectBox with entity id 13: nine columns in the same
 * order and types as Disease's, plus a cursor factory and an id getter. Disease's investigations
 * relation names this class's shared instance as its target, so this class is also what the
 * library consults when following that relation. Static fields must keep their order, instance
 * first, because each Property captures it when built.
 */
package app.database.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import org.evvevan.database.model.Investigation;
import org.evvevan.database.model.InvestigationCursor;

public final class InvestigationEntityInfo implements EntityInfo<Investigation> {
    public static final String __DB_NAME = "Investigation";
    public static final int __ENTITY_ID = 13;
    public static final String __ENTITY_NAME = "Investigation";
    public static final Class<Investigation> __ENTITY_CLASS = Investigation.class;
    public static final CursorFactory<Investigation> __CURSOR_FACTORY = new InvestigationCursor.InvestigationCursorFactory();
    public static final InvestigationIdGetter __ID_GETTER = new InvestigationIdGetter();
    public static final InvestigationEntityInfo __INSTANCE = new InvestigationEntityInfo();
    /**
     * Only this property passes the extra true and column-name arguments, marking it as the
     * entity's id; the others use the shorter constructor.
     */
    public static final Property<Investigation> id = new Property<Investigation>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    public static final Property<Investigation> name = new Property<Investigation>(__INSTANCE, 1, 2, String.class, "name");
    public static final Property<Investigation> description = new Property<Investigation>(__INSTANCE, 2, 3, String.class, "description");
    public static final Property<Investigation> adminUid = new Property<Investigation>(__INSTANCE, 3, 4, Long.TYPE, "adminUid");
    public static final Property<Investigation> adminName = new Property<Investigation>(__INSTANCE, 4, 5, String.class, "adminName");
    public static final Property<Investigation> lastEditedBy = new Property<Investigation>(__INSTANCE, 5, 6, String.class, "lastEditedBy");
    public static final Property<Investigation> type = new Property<Investigation>(__INSTANCE, 6, 7, String.class, "type");
    public static final Property<Investigation> insertDate = new Property<Investigation>(__INSTANCE, 7, 8, Long.TYPE, "insertDate");
    public static final Property<Investigation> lastEditDate = new Property<Investigation>(__INSTANCE, 8, 9, Long.TYPE, "lastEditDate");
    /**
     * Index order must mirror the position arguments 0 to 8, e.g. lastEditDate is built with 8 and
     * is the last entry.
     */
    public static final Property<Investigation>[] __ALL_PROPERTIES = new Property[]{id, name, description, adminUid, adminName, lastEditedBy, type, insertDate, lastEditDate};
    public static final Property<Investigation> __ID_PROPERTY = id;

    public String getEntityName() {
        // Hard-coded copy of __ENTITY_NAME, as getDbName is of __DB_NAME; keep them matching.
        return "Investigation";
    }

    @Override
    public String getDbName() {
        return "Investigation";
    }

    @Override
    public Class<Investigation> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Literal 13, same as __ENTITY_ID.
        return 13;
    }

    @Override
    public CursorFactory<Investigation> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Investigation> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<Investigation> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<Investigation>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public static final class InvestigationIdGetter implements IdGetter<Investigation> {
        @Override
        public long getId(Investigation object) {
            // Reads the id via Investigation.getId for the store's puts and lookups.
            return object.getId();
        }
    }
}
