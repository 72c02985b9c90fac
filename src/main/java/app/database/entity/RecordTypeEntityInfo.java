/*
 * Describes the RecordType entity to ObjectBox: entity id 8 and six stored properties (id, name, a
 * double amount, type and two long timestamps), with no relations of its own. Record's recordType
 * relation points to this type through RecordTypeEntityInfo.__INSTANCE, and the interface methods
 * here return the static constants unchanged.
 */
package app.database.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import org.evvevan.database.model.RecordType;
import org.evvevan.database.model.RecordTypeCursor;

public final class RecordTypeEntityInfo implements EntityInfo<RecordType> {

public static final String __DB_NAME = "RecordType";

  public static final int __ENTITY_ID = 8;

  public static final String __ENTITY_NAME = "RecordType";

  public static final Class<RecordType> __ENTITY_CLASS = RecordType.class;

  public static final CursorFactory<RecordType> __CURSOR_FACTORY = new RecordTypeCursor.Factory();

  public static final RecordTypeIdGetter __ID_GETTER = new RecordTypeIdGetter();

  /**
   * Owner of every property below and the target info used by Record's to-one relation; it must
   * precede the property fields because static fields initialize in order.
   */
  public final static RecordTypeEntityInfo __INSTANCE = new RecordTypeEntityInfo();

  /**
   * true and "id" mark the key property and its database name; ordinal 0, property id 1.
   */
  public final static Property<RecordType> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public final static Property<RecordType> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

  public final static Property<RecordType> amount = new Property<>(__INSTANCE, 2, 3, double.class, "amount");

  public final static Property<RecordType> type = new Property<>(__INSTANCE, 3, 4, String.class, "type");

  public final static Property<RecordType> insertDate = new Property<>(__INSTANCE, 4, 5, long.class, "insertDate");

  public final static Property<RecordType> lastEditDate = new Property<>(__INSTANCE, 5, 6, long.class, "lastEditDate");

  /**
   * Each index equals the property's ordinal, and every id is one more than its ordinal
   * (lastEditDate is ordinal 5 and id 6); getAllProperties returns this array itself.
   */
  @SuppressWarnings("unchecked")
  public final static Property<RecordType>[] __ALL_PROPERTIES = new Property[]{
      id,
      name,
      amount,
      type,
      insertDate,
      lastEditDate
  };

  public final static Property<RecordType> __ID_PROPERTY = id;


  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public Class<RecordType> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Property<RecordType>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<RecordType> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<RecordType> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<RecordType> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Returns RecordType.getId to the runtime; a null argument would throw here.
   */
  public static final class RecordTypeIdGetter implements IdGetter<RecordType> {
    @Override
    public long getId(RecordType object) {
      return object.getId();
    }
  }


}
