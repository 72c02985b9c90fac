/*
 * Describes the MedicineDis entity to ObjectBox with entity id 12: eighteen columns, a cursor
 * factory from MedicineDisCursor.Factory, and an id getter. Disease's disMedicines relation names
 * this class's shared instance as its target, so list entries there are handled with this
 * metadata. Besides the admin and date columns it shares with the other entities, it holds six int
 * columns (quantMorn, quantNoon, quantEvening, quantNight, duration and period). It also holds the
 * text columns note, prescription, medTime and medType.
 */
package app.database.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import org.evvevan.database.model.MedicineDis;
import org.evvevan.database.model.MedicineDisCursor;

public final class MedicineDisEntityInfo implements EntityInfo<MedicineDis> {
    public static final String __DB_NAME = "MedicineDis";
    public static final int __ENTITY_ID = 12;
    public static final String __ENTITY_NAME = "MedicineDis";
    public static final Class<MedicineDis> __ENTITY_CLASS = MedicineDis.class;
    /**
     * The factory type is named Factory here, not MedicineDisCursorFactory as in the sibling
     * classes; the field only needs a CursorFactory<MedicineDis>.
     */
    public static final CursorFactory<MedicineDis> __CURSOR_FACTORY = new MedicineDisCursor.Factory();
    public static final MedicineDisIdGetter __ID_GETTER = new MedicineDisIdGetter();
    /**
     * Created before the Property fields; Java initializes statics in order, so each Property
     * receives this instance rather than null.
     */
    public static final MedicineDisEntityInfo __INSTANCE = new MedicineDisEntityInfo();
    public static final Property<MedicineDis> id = new Property<MedicineDis>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    public static final Property<MedicineDis> name = new Property<MedicineDis>(__INSTANCE, 1, 2, String.class, "name");
    public static final Property<MedicineDis> note = new Property<MedicineDis>(__INSTANCE, 2, 3, String.class, "note");
    public static final Property<MedicineDis> prescription = new Property<MedicineDis>(__INSTANCE, 3, 4, String.class, "prescription");
    /**
     * Integer.TYPE marks these six as primitive int columns, narrower than the long columns for
     * id, adminUid and the dates.
     */
    public static final Property<MedicineDis> quantMorn = new Property<MedicineDis>(__INSTANCE, 4, 5, Integer.TYPE, "quantMorn");
    public static final Property<MedicineDis> quantNoon = new Property<MedicineDis>(__INSTANCE, 5, 6, Integer.TYPE, "quantNoon");
    public static final Property<MedicineDis> quantEvening = new Property<MedicineDis>(__INSTANCE, 6, 7, Integer.TYPE, "quantEvening");
    public static final Property<MedicineDis> quantNight = new Property<MedicineDis>(__INSTANCE, 7, 8, Integer.TYPE, "quantNight");
    public static final Property<MedicineDis> duration = new Property<MedicineDis>(__INSTANCE, 8, 9, Integer.TYPE, "duration");
    public static final Property<MedicineDis> period = new Property<MedicineDis>(__INSTANCE, 9, 10, Integer.TYPE, "period");
    public static final Property<MedicineDis> adminUid = new Property<MedicineDis>(__INSTANCE, 10, 11, Long.TYPE, "adminUid");
    public static final Property<MedicineDis> adminName = new Property<MedicineDis>(__INSTANCE, 11, 12, String.class, "adminName");
    public static final Property<MedicineDis> lastEditedBy = new Property<MedicineDis>(__INSTANCE, 12, 13, String.class, "lastEditedBy");
    public static final Property<MedicineDis> type = new Property<MedicineDis>(__INSTANCE, 13, 14, String.class, "type");
    public static final Property<MedicineDis> insertDate = new Property<MedicineDis>(__INSTANCE, 14, 15, Long.TYPE, "insertDate");
    public static final Property<MedicineDis> lastEditDate = new Property<MedicineDis>(__INSTANCE, 15, 16, Long.TYPE, "lastEditDate");
    /**
     * medTime and medType come last, at positions 16 and 17 with ids 17 and 18, after
     * lastEditDate.
     */
    public static final Property<MedicineDis> medTime = new Property<MedicineDis>(__INSTANCE, 16, 17, String.class, "medTime");
    public static final Property<MedicineDis> medType = new Property<MedicineDis>(__INSTANCE, 17, 18, String.class, "medType");
    /**
     * Eighteen entries in position order; e.g. duration is built with position 8 and is the ninth
     * element, index 8.
     */
    public static final Property<MedicineDis>[] __ALL_PROPERTIES = new Property[]{id, name, note, prescription, quantMorn, quantNoon, quantEvening, quantNight, duration, period, adminUid, adminName, lastEditedBy, type, insertDate, lastEditDate, medTime, medType};
    public static final Property<MedicineDis> __ID_PROPERTY = id;

    public String getEntityName() {
        return "MedicineDis";
    }

    @Override
    public String getDbName() {
        return "MedicineDis";
    }

    @Override
    public Class<MedicineDis> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Must match __ENTITY_ID, both 12.
        return 12;
    }

    @Override
    public CursorFactory<MedicineDis> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<MedicineDis> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<MedicineDis> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<MedicineDis>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public static final class MedicineDisIdGetter implements IdGetter<MedicineDis> {
        @Override
        public long getId(MedicineDis object) {
            // Reads the MedicineDis id through its getter when the store writes the object or
            // links it from a Disease.
            return object.getId();
        }
    }
}
