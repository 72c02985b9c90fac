/*
 * Describes the Disease entity to ObjectBox: its stored name, model entity id, cursor factory, id
 * accessor, nine column properties and four to-many relations. The static fields build one shared
 * instance first, and every Property and RelationInfo points back at it. Queries use the Property
 * constants to name columns, and the store calls the get methods to open cursors and read ids.
 * Each RelationInfo hands the library a getter that returns the matching list field of a Disease.
 */
package app.database.entity;

import java.util.List;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import org.evvevan.database.model.Advice;
import org.evvevan.database.model.Disease;
import org.evvevan.database.model.DiseaseCursor;
import org.evvevan.database.model.Investigation;
import org.evvevan.database.model.Medicine;
import org.evvevan.database.model.MedicineDis;

public final class DiseaseEntityInfo implements EntityInfo<Disease> {
    public static final String __DB_NAME = "Disease";
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "Disease";
    public static final Class<Disease> __ENTITY_CLASS = Disease.class;
    public static final CursorFactory<Disease> __CURSOR_FACTORY = new DiseaseCursor.DiseaseCursorFactory();
    public static final DiseaseIdGetter __ID_GETTER = new DiseaseIdGetter();
    /**
     * Must come before the Property fields: Java runs static initializers top to bottom, so a
     * Property declared above this line would be built with a null entity reference.
     */
    public static final DiseaseEntityInfo __INSTANCE = new DiseaseEntityInfo();
    /**
     * Each Property takes the entity, its zero-based position in __ALL_PROPERTIES, its model
     * property id, its Java type and its name. Only id passes the extra true and column name,
     * marking it as the id property. Positions run 0 to 8 and ids 1 to 9 here, always one apart.
     */
    public static final Property<Disease> id = new Property<Disease>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    public static final Property<Disease> name = new Property<Disease>(__INSTANCE, 1, 2, String.class, "name");
    public static final Property<Disease> description = new Property<Disease>(__INSTANCE, 2, 3, String.class, "description");
    public static final Property<Disease> adminUid = new Property<Disease>(__INSTANCE, 3, 4, Long.TYPE, "adminUid");
    public static final Property<Disease> adminName = new Property<Disease>(__INSTANCE, 4, 5, String.class, "adminName");
    public static final Property<Disease> lastEditedBy = new Property<Disease>(__INSTANCE, 5, 6, String.class, "lastEditedBy");
    public static final Property<Disease> type = new Property<Disease>(__INSTANCE, 6, 7, String.class, "type");
    public static final Property<Disease> insertDate = new Property<Disease>(__INSTANCE, 7, 8, Long.TYPE, "insertDate");
    public static final Property<Disease> lastEditDate = new Property<Disease>(__INSTANCE, 8, 9, Long.TYPE, "lastEditDate");
    /**
     * Order matters: each property's first number must equal its index in this array, e.g.
     * insertDate is built with 7 and sits at index 7.
     */
    public static final Property<Disease>[] __ALL_PROPERTIES = new Property[]{id, name, description, adminUid, adminName, lastEditedBy, type, insertDate, lastEditDate};
    public static final Property<Disease> __ID_PROPERTY = id;
    /**
     * Links Disease to its medicines list through a getter that returns the field itself; the last
     * argument, 3, is the relation id, and each relation in this class uses its own (3, 9, 11,
     * 14).
     */
    public static final RelationInfo<Disease, Medicine> medicines = new RelationInfo<>(__INSTANCE, MedicineInfo.__INSTANCE, new ToManyGetter<Disease>() {
        @Override
        public List<Medicine> getToMany(Disease disease) {
            return disease.medicines;
        }
    }, 3);
    /**
     * Returns the Disease's disMedicines list as is, with MedicineDisEntityInfo's shared instance
     * as the target and relation id 9.
     */
    public static final RelationInfo<Disease, MedicineDis> disMedicines = new RelationInfo<>(__INSTANCE, MedicineDisEntityInfo.__INSTANCE, new ToManyGetter<Disease>() {
        @Override
        public List<MedicineDis> getToMany(Disease disease) {
            return disease.disMedicines;
        }
    }, 9);
    public static final RelationInfo<Disease, Investigation> investigations = new RelationInfo<>(__INSTANCE, InvestigationEntityInfo.__INSTANCE, new ToManyGetter<Disease>() {
        @Override
        public List<Investigation> getToMany(Disease disease) {
            return disease.investigations;
        }
    }, 11);
    /**
     * Same pattern for advices with relation id 14; a new to-many list on Disease needs its own
     * RelationInfo with a getter returning that field.
     */
    public static final RelationInfo<Disease, Advice> advices = new RelationInfo<>(__INSTANCE, AdviceEntityInfo.__INSTANCE, new ToManyGetter<Disease>() {
        @Override
        public List<Advice> getToMany(Disease disease) {
            return disease.advices;
        }
    }, 14);

    /**
     * Returns literals rather than the __ENTITY_NAME and __DB_NAME constants, so renaming the
     * entity means editing both places.
     */
    public String getEntityName() {
        return "Disease";
    }

    @Override
    public String getDbName() {
        return "Disease";
    }

    @Override
    public Class<Disease> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Literal copy of __ENTITY_ID; the two must stay equal.
        return 2;
    }

    @Override
    public CursorFactory<Disease> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Disease> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<Disease> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<Disease>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public static final class DiseaseIdGetter implements IdGetter<Disease> {
        @Override
        public long getId(Disease object) {
            // Gives the library the id of a Disease, read through its getter, for puts and for
            // resolving relation links.
            return object.getId();
        }
    }
}
