/*
 * Describes the Profile entity to ObjectBox: entity id 6 and eleven stored properties covering a
 * name, logo URL, address, phone, email and website, the doctor's name and designation, and insert
 * and last-edit timestamps held as long values. Every property takes the static __INSTANCE as its
 * owner, __ALL_PROPERTIES lists the properties in ordinal order, and the interface methods return
 * these static values.
 */
package app.database.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import org.evvevan.database.model.Profile;
import org.evvevan.database.model.ProfileCursor;

public final class ProfileEntityInfo implements EntityInfo<Profile> {

public static final String __DB_NAME = "Profile";

  public static final int __ENTITY_ID = 6;

  public static final String __ENTITY_NAME = "Profile";

  public static final Class<Profile> __ENTITY_CLASS = Profile.class;

  public static final CursorFactory<Profile> __CURSOR_FACTORY = new ProfileCursor.Factory();

  public static final ProfileIdGetter __ID_GETTER = new ProfileIdGetter();

  /**
   * Shared owner instance; it must precede the property fields, because static initializers run in
   * text order and a later placement would pass null to each Property.
   */
  public final static ProfileEntityInfo __INSTANCE = new ProfileEntityInfo();

  /**
   * The only property built with the seven-argument constructor; true and "id" mark it as the key
   * and give its database name.
   */
  public final static Property<Profile> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public final static Property<Profile> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

  public final static Property<Profile> logoUrl = new Property<>(__INSTANCE, 2, 3, String.class, "logoUrl");

  public final static Property<Profile> address = new Property<>(__INSTANCE, 3, 4, String.class, "address");

  public final static Property<Profile> phone = new Property<>(__INSTANCE, 4, 5, String.class, "phone");

  public final static Property<Profile> email = new Property<>(__INSTANCE, 5, 6, String.class, "email");

  public final static Property<Profile> website = new Property<>(__INSTANCE, 6, 7, String.class, "website");

  public final static Property<Profile> insertDate = new Property<>(__INSTANCE, 7, 8, long.class, "insertDate");

  public final static Property<Profile> lastEditDate = new Property<>(__INSTANCE, 8, 9, long.class, "lastEditDate");

  /**
   * The doctor fields come last, at ordinals 9 and 10 with ids 10 and 11, so every Profile
   * property keeps id equal to ordinal plus one.
   */
  public final static Property<Profile> doctorName = new Property<>(__INSTANCE, 9, 10, String.class, "doctorName");

  public final static Property<Profile> doctorDesignation = new Property<>(__INSTANCE, 10, 11, String.class, "doctorDesignation");

  /**
   * Each property's ordinal is its index here; getAllProperties returns this same array, not a
   * copy.
   */
  @SuppressWarnings("unchecked")
  public final static Property<Profile>[] __ALL_PROPERTIES = new Property[]{
      id,
      name,
      logoUrl,
      address,
      phone,
      email,
      website,
      insertDate,
      lastEditDate,
      doctorName,
      doctorDesignation
  };

  public final static Property<Profile> __ID_PROPERTY = id;


  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public Class<Profile> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Property<Profile>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<Profile> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<Profile> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<Profile> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Reads the key through Profile.getId so the runtime can take the id of any Profile it is given.
   */
  public static final class ProfileIdGetter implements IdGetter<Profile> {
    @Override
    public long getId(Profile object) {
      return object.getId();
    }
  }


}
