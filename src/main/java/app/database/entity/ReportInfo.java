/*
 * Describes the stored Report entity to ObjectBox: its entity id and names, the seven persisted
 * columns with their positions and ids, which column is the key, how to read a Report's key and
 * which cursor factory reads and writes its rows. All of this state is static and built once when
 * the class loads, and the instance methods only return those constants.
 */
package app.database.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import org.evvevan.database.model.Report;
import org.evvevan.database.model.ReportCursor;

public final class ReportInfo implements EntityInfo<Report> {

    public static final String __DB_NAME = "Report";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "Report";

    public static final Class<Report> __ENTITY_CLASS = Report.class;

    public static final CursorFactory<Report> __CURSOR_FACTORY = new ReportCursor.CursorFactory();

    public static final ReportIdGetter __ID_GETTER = new ReportIdGetter();

    /**
     * Declared above the properties because Java runs static initializers top to bottom, so each
     * Property below receives this already-built instance; placed after them, they would be given
     * null.
     */
    public final static ReportInfo __INSTANCE = new ReportInfo();

    /**
     * Arguments are owner, position, property id, Java type and name. The position matches the
     * index in __ALL_PROPERTIES (id 0 through insertDate 6), and the property id runs one higher
     * (1 through 7). The extra true marks this column as the key, stored under the name id.
     */
    public final static Property<Report> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<Report> uri =
        new Property<>(__INSTANCE, 1, 2, String.class, "uri");

    public final static Property<Report> path =
        new Property<>(__INSTANCE, 2, 3, String.class, "path");

    public final static Property<Report> adminUid =
        new Property<>(__INSTANCE, 3, 4, long.class, "adminUid");

    public final static Property<Report> adminName =
        new Property<>(__INSTANCE, 4, 5, String.class, "adminName");

    public final static Property<Report> type =
        new Property<>(__INSTANCE, 5, 6, String.class, "type");

    public final static Property<Report> insertDate =
        new Property<>(__INSTANCE, 6, 7, long.class, "insertDate");

    /**
     * Entry i must be the property declared with position i, and the array comes after all seven
     * fields so that none of its entries is null.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Report>[] __ALL_PROPERTIES = new Property[]{
        id,
        uri,
        path,
        adminUid,
        adminName,
        type,
        insertDate
    };

    public final static Property<Report> __ID_PROPERTY = id;

    @Override
    public Property<Report>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<Report> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<Report> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Report> getIdGetter() {
        return __ID_GETTER;
    }

    public static final class ReportIdGetter implements IdGetter<Report> {
        @Override
        public long getId(Report object) {
            // Reads the key straight from the entity, so a null Report throws NullPointerException
            // here.
            return object.getId();
        }
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<Report> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

}
