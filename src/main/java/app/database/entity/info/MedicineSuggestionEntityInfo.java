/*
 * Tells ObjectBox how MedicineSuggestion is stored: names, entity id, ten property descriptors,
 * the cursor factory and the id getter. All of these are held in statics that the instance methods
 * return unchanged. It uses the same layout as MedicinePatEntityInfo, so ordinals, property ids
 * and array order must stay in step.
 */
package app.database.entity.info;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import org.evvevan.database.model.MedicineSuggestion;
import org.evvevan.database.model.MedicineSuggestionCursor;

/**
 * ObjectBox entity info for {@link MedicineSuggestion}.
 */
public final class MedicineSuggestionEntityInfo implements EntityInfo<MedicineSuggestion> {

    /**
     * getDbName and getEntityName both return this text as literals, so a rename has to change all
     * three places.
     */
    public static final String __DB_NAME = "MedicineSuggestion";
    public static final int __ENTITY_ID = 18;
    public static final String __ENTITY_NAME = "MedicineSuggestion";
    public static final Class<MedicineSuggestion> __ENTITY_CLASS = MedicineSuggestion.class;

    /**
     * Cursors from this factory convert between rows and objects; this class only hands the
     * factory to ObjectBox.
     */
    public static final CursorFactory<MedicineSuggestion> __CURSOR_FACTORY =
            new MedicineSuggestionCursor.Factory();

    /**
     * Stateless, so one shared getter serves every call to getIdGetter.
     */
    public static final MedicineSuggestionIdGetter __ID_GETTER = new MedicineSuggestionIdGetter();
    /**
     * This must stay above the Property fields, because static fields initialise in textual order.
     * Placed later, every Property would be built with a null entity.
     */
    public static final MedicineSuggestionEntityInfo __INSTANCE = new MedicineSuggestionEntityInfo();

    /**
     * The arguments are (entity, ordinal, property id, type, name). true marks the ID property.
     * Here the ids run 1 to 10, each one more than its ordinal.
     */
    public static final Property<MedicineSuggestion> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * name is a String property and can hold null; unlike id it carries no ID flag.
     */
    public static final Property<MedicineSuggestion> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");
    public static final Property<MedicineSuggestion> lastUsed = new Property<>(__INSTANCE, 2, 3, long.class, "lastUsed");
    public static final Property<MedicineSuggestion> adminUid = new Property<>(__INSTANCE, 3, 4, long.class, "adminUid");
    public static final Property<MedicineSuggestion> adminName = new Property<>(__INSTANCE, 4, 5, String.class, "adminName");
    public static final Property<MedicineSuggestion> lastEditedBy = new Property<>(__INSTANCE, 5, 6, String.class, "lastEditedBy");
    public static final Property<MedicineSuggestion> type = new Property<>(__INSTANCE, 6, 7, String.class, "type");
    public static final Property<MedicineSuggestion> insertDate = new Property<>(__INSTANCE, 7, 8, long.class, "insertDate");
    public static final Property<MedicineSuggestion> lastEditDate = new Property<>(__INSTANCE, 8, 9, long.class, "lastEditDate");
    /**
     * usageCounter is the last entry, with ordinal 9 and id 10, which matches the array's final
     * slot.
     */
    public static final Property<MedicineSuggestion> usageCounter = new Property<>(__INSTANCE, 9, 10, long.class, "usageCounter");

    /**
     * Entry order must match the ordinals 0 to 9 given above. Appending a property means giving it
     * ordinal 10.
     */
    public static final Property<MedicineSuggestion>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            lastUsed,
            adminUid,
            adminName,
            lastEditedBy,
            type,
            insertDate,
            lastEditDate,
            usageCounter
    };

    /**
     * The same object as __ALL_PROPERTIES[0].
     */
    public static final Property<MedicineSuggestion> __ID_PROPERTY = id;

    @Override
    public java.lang.String getDbName() {
        // Repeats __DB_NAME as a literal. Change both or neither.
        return "MedicineSuggestion";
    }

    @Override
    public java.lang.Class<MedicineSuggestion> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Returns a literal, not __ENTITY_NAME.
     */
    public java.lang.String getEntityName() {
        return "MedicineSuggestion";
    }

    @Override
    public IdGetter<MedicineSuggestion> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<MedicineSuggestion>[]
    getAllProperties() {
        // Returns the shared static array directly, not a copy.
        return __ALL_PROPERTIES;
    }

    public Property<MedicineSuggestion>
    getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<MedicineSuggestion> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // Must equal __ENTITY_ID (18).
        return 18;
    }

    /**
     * Delegates to getId(), so the object must be non-null.
     */
    public static final class MedicineSuggestionIdGetter implements IdGetter<MedicineSuggestion> {
        @Override
        public long getId(MedicineSuggestion object) {
            return object.getId();
        }
    }

}
