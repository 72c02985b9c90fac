/*
 * Describes the Patient entity to the ObjectBox runtime: its stored name, entity id, Java class,
 * cursor factory, sixteen stored properties and twelve standalone to-many relations to other
 * entity types. Every Property and RelationInfo takes the shared __INSTANCE as its owner, so the
 * order of the static fields matters. The EntityInfo methods return the static constants
 * unchanged, and the nested id getter reads the key from any Patient it is handed.
 */
package app.database.entity;

import app.database.entity.info.MedicinePatEntityInfo;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

import org.evvevan.database.model.Advice;
import org.evvevan.database.model.AdvicePat;
import org.evvevan.database.model.Appointment;
import org.evvevan.database.model.Disease;
import org.evvevan.database.model.Examination;
import org.evvevan.database.model.ExaminationPat;
import org.evvevan.database.model.Investigation;
import org.evvevan.database.model.Medicine;
import org.evvevan.database.model.MedicinePat;
import org.evvevan.database.model.Patient;
import org.evvevan.database.model.PatientCursor;
import org.evvevan.database.model.Prescription;
import org.evvevan.database.model.Record;
import org.evvevan.database.model.Report;

public final class PatientEntityInfo implements EntityInfo<Patient> {

public static final String __DB_NAME = "Patient";

  /**
   * Numeric entity id; the other entity infos here use their own values (Profile 6, Record 7,
   * RecordType 8, Prescription 9), so this value is what tells Patient apart from them.
   */
  public static final int __ENTITY_ID = 1;

  public static final String __ENTITY_NAME = "Patient";

  public static final Class<Patient> __ENTITY_CLASS = Patient.class;

  /**
   * Creates the PatientCursor objects that read and write Patient rows; getCursorFactory hands out
   * this one instance.
   */
  public static final CursorFactory<Patient> __CURSOR_FACTORY = new PatientCursor.Factory();

  public static final PatientIdGetter __ID_GETTER = new PatientIdGetter();

  /**
   * Owner passed to every Property and RelationInfo below. Java runs static initializers top to
   * bottom, so this line must stay above them; placed lower, each of them would capture a null
   * owner.
   */
  public final static PatientEntityInfo __INSTANCE = new PatientEntityInfo();

  /**
   * Arguments are owner, ordinal (the position in __ALL_PROPERTIES), property id, Java type and
   * name; the extra true and "id" mark this as the key property and give its database name.
   */
  public final static Property<Patient> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public final static Property<Patient> date = new Property<>(__INSTANCE, 1, 3, String.class, "date");

  public final static Property<Patient> name = new Property<>(__INSTANCE, 2, 4, String.class, "name");

  public final static Property<Patient> age = new Property<>(__INSTANCE, 3, 5, int.class, "age");

  /**
   * Ordinal and property id differ here: sex is at ordinal 4 but has id 14. Ordinals follow the
   * order of declaration, while ids stay with their property and are not contiguous; no property
   * in this class uses 15 or 16.
   */
  public final static Property<Patient> sex = new Property<>(__INSTANCE, 4, 14, String.class, "sex");

  /**
   * The same split runs the other way here: regNo has ordinal 5 but id 2.
   */
  public final static Property<Patient> regNo = new Property<>(__INSTANCE, 5, 2, String.class, "regNo");

  public final static Property<Patient> mobileNo = new Property<>(__INSTANCE, 6, 6, String.class, "mobileNo");

  public final static Property<Patient> email = new Property<>(__INSTANCE, 7, 7, String.class, "email");

  public final static Property<Patient> adminUid = new Property<>(__INSTANCE, 8, 11, long.class, "adminUid");

  public final static Property<Patient> adminName = new Property<>(__INSTANCE, 9, 12, String.class, "adminName");

  public final static Property<Patient> lastEditedBy = new Property<>(__INSTANCE, 10, 13, String.class, "lastEditedBy");

  public final static Property<Patient> type = new Property<>(__INSTANCE, 11, 8, String.class, "type");

  public final static Property<Patient> insertDate = new Property<>(__INSTANCE, 12, 9, long.class, "insertDate");

  public final static Property<Patient> lastEditDate = new Property<>(__INSTANCE, 13, 10, long.class, "lastEditDate");

  public final static Property<Patient> note = new Property<>(__INSTANCE, 14, 17, String.class, "note");

  public final static Property<Patient> examination = new Property<>(__INSTANCE, 15, 18, String.class, "examination");

  /**
   * Listed in ordinal order, so each property's second constructor argument equals its index in
   * this array (email, for example, is ordinal 7 and index 7). getAllProperties returns this same
   * array, so a write into it is seen by every caller.
   */
  @SuppressWarnings("unchecked")
  public final static Property<Patient>[] __ALL_PROPERTIES = new Property[]{
      id,
      date,
      name,
      age,
      sex,
      regNo,
      mobileNo,
      email,
      adminUid,
      adminName,
      lastEditedBy,
      type,
      insertDate,
      lastEditDate,
      note,
      examination
  };

  /**
   * The same object as id, returned by getIdProperty.
   */
  public final static Property<Patient> __ID_PROPERTY = id;

  /**
   * Standalone to-many relation: the getter exposes the Patient's medicines list, and the trailing
   * 1 is the relation id. Relation ids here (1, 2, 4, 5, 6, 7, 8, 10, 12, 13, 15, 16) are numbered
   * apart from property ids and leave gaps.
   */
  public final static RelationInfo<Patient, Medicine> medicines = new RelationInfo<>(__INSTANCE, MedicineInfo.__INSTANCE,
      new ToManyGetter<Patient>() {
        @Override
        public List<Medicine> getToMany(Patient entity) {
          return entity.medicines;
        }
      },
      1
      );
  public final static RelationInfo<Patient, Disease> diseases = new RelationInfo<>(__INSTANCE, DiseaseEntityInfo.__INSTANCE,
      new ToManyGetter<Patient>() {
        @Override
        public List<Disease> getToMany(Patient entity) {
          return entity.diseases;
        }
      },
      2
      );
  public final static RelationInfo<Patient, Report> reports = new RelationInfo<>(__INSTANCE, ReportInfo.__INSTANCE,
      new ToManyGetter<Patient>() {
        @Override
        public List<Report> getToMany(Patient entity) {
          return entity.reports;
        }
      },
      4
      );
  public final static RelationInfo<Patient, Record> records = new RelationInfo<>(__INSTANCE, RecordEntityInfo.__INSTANCE,
      new ToManyGetter<Patient>() {
        @Override
        public List<Record> getToMany(Patient entity) {
          return entity.records;
        }
      },
      5
      );
  public final static RelationInfo<Patient, Prescription> prescriptions = new RelationInfo<>(__INSTANCE, PrescriptionEntityInfo.__INSTANCE,
      new ToManyGetter<Patient>() {
        @Override
        public List<Prescription> getToMany(Patient entity) {
          return entity.prescriptions;
        }
      },
      6
      );
  public final static RelationInfo<Patient, Appointment> appointments = new RelationInfo<>(__INSTANCE, AppointmentEntityInfo.__INSTANCE,
      new ToManyGetter<Patient>() {
        @Override
        public List<Appointment> getToMany(Patient entity) {
          return entity.appointments;
        }
      },
      7
      );
  /**
   * The target info for MedicinePat is imported from the info subpackage, not from this package.
   */
  public final static RelationInfo<Patient, MedicinePat> patMedicines = new RelationInfo<>(__INSTANCE, MedicinePatEntityInfo.__INSTANCE,
      new ToManyGetter<Patient>() {
        @Override
        public List<MedicinePat> getToMany(Patient entity) {
          return entity.patMedicines;
        }
      },
      8
      );
  public final static RelationInfo<Patient, Investigation> investigations = new RelationInfo<>(__INSTANCE, InvestigationEntityInfo.__INSTANCE,
      new ToManyGetter<Patient>() {
        @Override
        public List<Investigation> getToMany(Patient entity) {
          return entity.investigations;
        }
      },
      10
      );
  /**
   * examinations holds ExaminationPat entries while examinationList holds Examination; advices and
   * adviceList split the same way between AdvicePat and Advice. Each of the four pairs its own
   * getter with its own relation id.
   */
  public final static RelationInfo<Patient, ExaminationPat> examinations = new RelationInfo<>(__INSTANCE, ExaminationPatEntityInfo.__INSTANCE,
      new ToManyGetter<Patient>() {
        @Override
        public List<ExaminationPat> getToMany(Patient entity) {
          return entity.examinations;
        }
      },
      12
      );
  public final static RelationInfo<Patient, AdvicePat> advices = new RelationInfo<>(__INSTANCE, AdvicePatEntityInfo.__INSTANCE,
      new ToManyGetter<Patient>() {
        @Override
        public List<AdvicePat> getToMany(Patient entity) {
          return entity.advices;
        }
      },
      13
      );
  public final static RelationInfo<Patient, Advice> adviceList = new RelationInfo<>(__INSTANCE, AdviceEntityInfo.__INSTANCE,
      new ToManyGetter<Patient>() {
        @Override
        public List<Advice> getToMany(Patient entity) {
          return entity.adviceList;
        }
      },
      15
      );
  public final static RelationInfo<Patient, Examination> examinationList = new RelationInfo<>(__INSTANCE, ExaminationEntityInfo.__INSTANCE,
      new ToManyGetter<Patient>() {
        @Override
        public List<Examination> getToMany(Patient entity) {
          return entity.examinationList;
        }
      },
      16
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
  public Class<Patient> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  /**
   * Returns the shared static array itself, not a copy.
   */
  @Override
  public Property<Patient>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<Patient> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<Patient> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<Patient> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Gives the runtime each Patient's id through getId; a null Patient would throw a
   * NullPointerException here.
   */
  public static final class PatientIdGetter implements IdGetter<Patient> {
    @Override
    public long getId(Patient object) {
      return object.getId();
    }
  }


}
