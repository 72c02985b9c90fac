/*
 * Describes the Record entity to ObjectBox: entity id 7 and ten stored properties, among them a
 * double amount, a boolean isDeposit flag and long timestamps, plus one to-one relation to
 * RecordType. That relation keeps the target's id in the recordTypeId property, so the property
 * and the recordType RelationInfo have to stay paired. As in the other entity infos, __INSTANCE is
 * built before anything that refers to it, and the interface methods return static constants.
 */
package app.database.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import org.evvevan.database.model.Record;
import org.evvevan.database.model.RecordCursor;
import org.evvevan.database.model.RecordType;

public final class RecordEntityInfo implements EntityInfo<Record> {

public static final String __DB_NAME = "Record";

  public static final int __ENTITY_ID = 7;

  public static final String __ENTITY_NAME = "Record";

  public static final Class<Record> __ENTITY_CLASS = Record.class;

  public static final CursorFactory<Record> __CURSOR_FACTORY = new RecordCursor.Factory();

  public static final RecordIdGetter __ID_GETTER = new RecordIdGetter();

  /**
   * Must stay above the properties and the relation, since static fields initialize in text order
   * and anything declared earlier would capture null.
   */
  public final static RecordEntityInfo __INSTANCE = new RecordEntityInfo();

  public final static Property<Record> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  /**
   * Unlike Patient, whose date is a String, a Record's date is stored as a long.
   */
  public final static Property<Record> date = new Property<>(__INSTANCE, 1, 2, long.class, "date");

  public final static Property<Record> amount = new Property<>(__INSTANCE, 2, 3, double.class, "amount");

  public final static Property<Record> isDeposit = new Property<>(__INSTANCE, 3, 4, boolean.class, "isDeposit");

  public final static Property<Record> note = new Property<>(__INSTANCE, 4, 5, String.class, "note");

  public final static Property<Record> urlInvoice = new Property<>(__INSTANCE, 5, 6, String.class, "urlInvoice");

  public final static Property<Record> type = new Property<>(__INSTANCE, 6, 7, String.class, "type");

  public final static Property<Record> insertDate = new Property<>(__INSTANCE, 7, 8, long.class, "insertDate");

  public final static Property<Record> lastEditDate = new Property<>(__INSTANCE, 8, 9, long.class, "lastEditDate");

  /**
   * Stores the id of the linked RecordType; the recordType relation below reads and writes its
   * target through this property. The trailing true uses a different constructor from the
   * seven-argument one the id property uses.
   */
  public final static Property<Record> recordTypeId = new Property<>(__INSTANCE, 9, 10, long.class, "recordTypeId", true);

  /**
   * Ordered by ordinal, from id at index 0 to recordTypeId at index 9; getAllProperties hands this
   * array out directly.
   */
  @SuppressWarnings("unchecked")
  public final static Property<Record>[] __ALL_PROPERTIES = new Property[]{
      id,
      date,
      amount,
      isDeposit,
      note,
      urlInvoice,
      type,
      insertDate,
      lastEditDate,
      recordTypeId
  };

  public final static Property<Record> __ID_PROPERTY = id;

  /**
   * To-one relation from Record to RecordType, built from the target info, the recordTypeId
   * property that holds the target id, and a getter returning the entity's ToOne field. Reading
   * RecordTypeEntityInfo.__INSTANCE here also starts that class's static initialization.
   */
  public final static RelationInfo<Record, RecordType> recordType = new RelationInfo<>(__INSTANCE, RecordTypeEntityInfo.__INSTANCE,
      recordTypeId,
      new ToOneGetter<Record>() {
        @Override
        public ToOne<RecordType> getToOne(Record entity) {
          return entity.recordType;
        }
      }
  );

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public Class<Record> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Property<Record>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<Record> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<Record> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<Record> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Gives the runtime the key of a Record through getId; a null Record would throw a
   * NullPointerException.
   */
  public static final class RecordIdGetter implements IdGetter<Record> {
    @Override
    public long getId(Record object) {
      return object.getId();
    }
  }


}
