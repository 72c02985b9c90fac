/*
 * Describes the Prescription entity to ObjectBox: entity id 9, its class, its cursor factory and
 * eight stored properties (id, name, uri, path, the two admin fields, type and insert date), with
 * no relations of its own. Each Property takes the static __INSTANCE as its owner, and the
 * EntityInfo methods return the static constants unchanged.
 */
package app.database.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import org.evvevan.database.model.Prescription;
import org.evvevan.database.model.PrescriptionCursor;

public final class PrescriptionEntityInfo implements EntityInfo<Prescription> {

public static final String __DB_NAME = "Prescription";

  public static final int __ENTITY_ID = 9;

  public static final String __ENTITY_NAME = "Prescription";

  public static final Class<Prescription> __ENTITY_CLASS = Prescription.class;

  public static final CursorFactory<Prescription> __CURSOR_FACTORY = new PrescriptionCursor.Factory();

  public static final PrescriptionIdGetter __ID_GETTER = new PrescriptionIdGetter();

  /**
   * Declared before the properties because static fields initialize top to bottom; declared after
   * them, each Property would receive a null owner.
   */
  public final static PrescriptionEntityInfo __INSTANCE = new PrescriptionEntityInfo();

  /**
   * The trailing true and "id" mark the key property and its database name; the other properties
   * use the shorter five-argument constructor.
   */
  public final static Property<Prescription> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  /**
   * Here ordinal and property id move in step: name has ordinal 1 and id 2, and each later
   * property adds one to both, ending with insertDate at 7 and 8.
   */
  public final static Property<Prescription> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

  public final static Property<Prescription> uri = new Property<>(__INSTANCE, 2, 3, String.class, "uri");

  public final static Property<Prescription> path = new Property<>(__INSTANCE, 3, 4, String.class, "path");

  public final static Property<Prescription> adminUid = new Property<>(__INSTANCE, 4, 5, long.class, "adminUid");

  public final static Property<Prescription> adminName = new Property<>(__INSTANCE, 5, 6, String.class, "adminName");

  public final static Property<Prescription> type = new Property<>(__INSTANCE, 6, 7, String.class, "type");

  public final static Property<Prescription> insertDate = new Property<>(__INSTANCE, 7, 8, long.class, "insertDate");

  /**
   * Listed in ordinal order, so each index matches the property's second constructor argument;
   * getAllProperties returns this array itself.
   */
  @SuppressWarnings("unchecked")
  public final static Property<Prescription>[] __ALL_PROPERTIES = new Property[]{
      id,
      name,
      uri,
      path,
      adminUid,
      adminName,
      type,
      insertDate
  };

  public final static Property<Prescription> __ID_PROPERTY = id;


  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public Class<Prescription> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Property<Prescription>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<Prescription> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<Prescription> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<Prescription> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Passes Prescription.getId to the runtime; a null argument would throw here.
   */
  public static final class PrescriptionIdGetter implements IdGetter<Prescription> {
    @Override
    public long getId(Prescription object) {
      return object.getId();
    }
  }


}
