/*
 * Describes the Medicine entity to the ObjectBox store: its table and entity names, numeric entity
 * id, the cursor factory used to read and write rows, the id getter, and one Property descriptor
 * per stored field. The static Property fields serve queries, and getAllProperties hands out one
 * array holding them in the order of their position argument. Every field is set once during class
 * initialization, and the single __INSTANCE is shared by all of them as owner.
 */
package app.database.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import org.evvevan.database.model.Medicine;
import org.evvevan.database.model.MedicineCursor;

/**
 * ObjectBox entity info for {@link Medicine}.
 */
public final class MedicineInfo implements EntityInfo<Medicine> {

    public static final String __DB_NAME = "Medicine";
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "Medicine";
    public static final Class<Medicine> __ENTITY_CLASS = Medicine.class;

    /**
     * Supplies the cursors through which the store reads and writes Medicine objects.
     */
    public static final CursorFactory<Medicine> __CURSOR_FACTORY =
            new MedicineCursor.MedicineCursorFactory();

    public static final MedicineIdGetter __ID_GETTER = new MedicineIdGetter();
    /**
     * Declared before the Property fields because each of them takes it as owner; static
     * initializers run top to bottom, so moving it below them would pass null.
     */
    public static final MedicineInfo __INSTANCE = new MedicineInfo();

    /**
     * Arguments are owner, position, model property id, Java type and name; the extra true and
     * "id" mark this long as the identifier column with its database name.
     */
    public static final Property<Medicine> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<Medicine> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");
    public static final Property<Medicine> note = new Property<>(__INSTANCE, 2, 3, String.class, "note");
    public static final Property<Medicine> prescription = new Property<>(__INSTANCE, 3, 4, String.class, "prescription");
    /**
     * The int quantity fields and String meal fields come in pairs for morning, noon, evening and
     * night.
     */
    public static final Property<Medicine> quantMorn = new Property<>(__INSTANCE, 4, 5, int.class, "quantMorn");
    public static final Property<Medicine> mealMorn = new Property<>(__INSTANCE, 5, 6, String.class, "mealMorn");
    public static final Property<Medicine> quantNoon = new Property<>(__INSTANCE, 6, 7, int.class, "quantNoon");
    public static final Property<Medicine> mealNoon = new Property<>(__INSTANCE, 7, 8, String.class, "mealNoon");
    public static final Property<Medicine> quantEvening = new Property<>(__INSTANCE, 8, 9, int.class, "quantEvening");
    public static final Property<Medicine> mealEvening = new Property<>(__INSTANCE, 9, 10, String.class, "mealEvening");
    public static final Property<Medicine> quantNight = new Property<>(__INSTANCE, 10, 11, int.class, "quantNight");
    public static final Property<Medicine> mealNight = new Property<>(__INSTANCE, 11, 12, String.class, "mealNight");
    public static final Property<Medicine> adminUid = new Property<>(__INSTANCE, 12, 13, long.class, "adminUid");
    public static final Property<Medicine> adminName = new Property<>(__INSTANCE, 13, 14, String.class, "adminName");
    public static final Property<Medicine> lastEditedBy = new Property<>(__INSTANCE, 14, 15, String.class, "lastEditedBy");
    public static final Property<Medicine> type = new Property<>(__INSTANCE, 15, 16, String.class, "type");
    public static final Property<Medicine> insertDate = new Property<>(__INSTANCE, 16, 17, long.class, "insertDate");
    public static final Property<Medicine> lastEditDate = new Property<>(__INSTANCE, 17, 18, long.class, "lastEditDate");
    /**
     * Positions keep counting at 18 while the model id jumps from 18 to 22, so the two numbers
     * cannot be assumed equal.
     */
    public static final Property<Medicine> medTime = new Property<>(__INSTANCE, 18, 22, String.class, "medTime");
    public static final Property<Medicine> medType = new Property<>(__INSTANCE, 19, 23, String.class, "medType");

    /**
     * Order matches each Property's position argument, from 0 for id to 19 for medType; reordering
     * breaks that match.
     */
    public static final Property<Medicine>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            note,
            prescription,
            quantMorn,
            mealMorn,
            quantNoon,
            mealNoon,
            quantEvening,
            mealEvening,
            quantNight,
            mealNight,
            adminUid,
            adminName,
            lastEditedBy,
            type,
            insertDate,
            lastEditDate,
            medTime,
            medType
    };

    public static final Property<Medicine> __ID_PROPERTY = id;

    @Override
    public java.lang.String getDbName() {
        // Returns a literal equal to __DB_NAME rather than the constant, so a rename needs both
        // places edited.
        return "Medicine";
    }

    @Override
    public java.lang.Class<Medicine> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public java.lang.String getEntityName() {
        // Also a literal, equal to __ENTITY_NAME.
        return "Medicine";
    }

    @Override
    public IdGetter<Medicine> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<Medicine>[]
    getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<Medicine>
    getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<Medicine> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // Literal equal to __ENTITY_ID; the two are not linked, so changing one leaves the other
        // unchanged.
        return 3;
    }

    public static final class MedicineIdGetter implements IdGetter<Medicine> {
        @Override
        public long getId(Medicine object) {
            // Reads the id through the entity's getter; passing a null object throws
            // NullPointerException.
            return object.getId();
        }
    }

}
