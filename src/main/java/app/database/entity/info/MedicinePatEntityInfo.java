/*
 * Describes the MedicinePat entity to ObjectBox: its names, numeric entity id, the eighteen
 * Property descriptors used in queries, the cursor factory that reads and writes rows, and the
 * getter that extracts the id. Everything lives in static fields built once at class load, and the
 * instance methods only return them. The order of those statics and the numbering of ordinals and
 * property ids are what must stay consistent.
 */
package app.database.entity.info;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import org.evvevan.database.model.MedicinePat;
import org.evvevan.database.model.MedicinePatCursor;

/**
 * ObjectBox entity info for {@link MedicinePat}.
 */
public final class MedicinePatEntityInfo implements EntityInfo<MedicinePat> {

    public static final String __DB_NAME = "MedicinePat";
    /**
     * Must stay equal to the literal returned by getEntityId().
     */
    public static final int __ENTITY_ID = 11;
    /**
     * getEntityName returns the same text as a literal rather than reading this field.
     */
    public static final String __ENTITY_NAME = "MedicinePat";
    public static final Class<MedicinePat> __ENTITY_CLASS = MedicinePat.class;

    /**
     * Created at class load; ObjectBox asks this factory for the cursor that maps rows to
     * MedicinePat objects.
     */
    public static final CursorFactory<MedicinePat> __CURSOR_FACTORY =
            new MedicinePatCursor.Factory();

    /**
     * Declared before __INSTANCE, but the getter does not depend on it, so its position is not
     * constrained.
     */
    public static final MedicinePatIdGetter __ID_GETTER = new MedicinePatIdGetter();
    /**
     * Java runs static initialisers in textual order, so __INSTANCE must be created before the
     * Property fields below. If it were declared lower, each Property would receive a null entity.
     */
    public static final MedicinePatEntityInfo __INSTANCE = new MedicinePatEntityInfo();

    /**
     * The arguments are (entity, ordinal, property id, type, name). The trailing true marks this
     * as the ID property, stored under "id". In this class every property id is its ordinal plus
     * one, from 1 to 18.
     */
    public static final Property<MedicinePat> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The types are Java classes; properties declared with long.class or int.class are primitive
     * and cannot hold null, while the String ones can.
     */
    public static final Property<MedicinePat> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");
    public static final Property<MedicinePat> note = new Property<>(__INSTANCE, 2, 3, String.class, "note");
    public static final Property<MedicinePat> prescription = new Property<>(__INSTANCE, 3, 4, String.class, "prescription");
    public static final Property<MedicinePat> quantMorn = new Property<>(__INSTANCE, 4, 5, int.class, "quantMorn");
    public static final Property<MedicinePat> quantNoon = new Property<>(__INSTANCE, 5, 6, int.class, "quantNoon");
    public static final Property<MedicinePat> quantEvening = new Property<>(__INSTANCE, 6, 7, int.class, "quantEvening");
    public static final Property<MedicinePat> quantNight = new Property<>(__INSTANCE, 7, 8, int.class, "quantNight");
    public static final Property<MedicinePat> duration = new Property<>(__INSTANCE, 8, 9, int.class, "duration");
    public static final Property<MedicinePat> period = new Property<>(__INSTANCE, 9, 10, int.class, "period");
    public static final Property<MedicinePat> adminUid = new Property<>(__INSTANCE, 10, 11, long.class, "adminUid");
    public static final Property<MedicinePat> adminName = new Property<>(__INSTANCE, 11, 12, String.class, "adminName");
    public static final Property<MedicinePat> lastEditedBy = new Property<>(__INSTANCE, 12, 13, String.class, "lastEditedBy");
    public static final Property<MedicinePat> type = new Property<>(__INSTANCE, 13, 14, String.class, "type");
    /**
     * insertDate and lastEditDate are stored as long values, not as date objects.
     */
    public static final Property<MedicinePat> insertDate = new Property<>(__INSTANCE, 14, 15, long.class, "insertDate");
    public static final Property<MedicinePat> lastEditDate = new Property<>(__INSTANCE, 15, 16, long.class, "lastEditDate");
    public static final Property<MedicinePat> medTime = new Property<>(__INSTANCE, 16, 17, String.class, "medTime");
    /**
     * Highest ordinal is 17 and highest id 18. Under the pattern here, a new property would take
     * ordinal 18 and id 19 and must also be appended to __ALL_PROPERTIES.
     */
    public static final Property<MedicinePat> medType = new Property<>(__INSTANCE, 17, 18, String.class, "medType");

    /**
     * Position in this array must equal each property's ordinal (0 to 17). Reordering entries or
     * inserting one without renumbering breaks that match.
     */
    public static final Property<MedicinePat>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            note,
            prescription,
            quantMorn,
            quantNoon,
            quantEvening,
            quantNight,
            duration,
            period,
            adminUid,
            adminName,
            lastEditedBy,
            type,
            insertDate,
            lastEditDate,
            medTime,
            medType
    };

    /**
     * The same object as id, not a copy, so getIdProperty and the id field are equal by reference.
     */
    public static final Property<MedicinePat> __ID_PROPERTY = id;

    @Override
    public java.lang.String getDbName() {
        // Duplicates __DB_NAME instead of referencing it, so the two must be changed together.
        return "MedicinePat";
    }

    @Override
    public java.lang.Class<MedicinePat> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public java.lang.String getEntityName() {
        return "MedicinePat";
    }

    @Override
    public IdGetter<MedicinePat> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<MedicinePat>[]
    getAllProperties() {
        // The shared static array itself is returned, so writing into it would change it for every
        // caller.
        return __ALL_PROPERTIES;
    }

    public Property<MedicinePat>
    getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<MedicinePat> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // Literal copy of __ENTITY_ID. Keep both at 11.
        return 11;
    }

    /**
     * Reads the key through the entity's own getter, so a null object throws NullPointerException.
     */
    public static final class MedicinePatIdGetter implements IdGetter<MedicinePat> {
        @Override
        public long getId(MedicinePat object) {
            return object.getId();
        }
    }

}
