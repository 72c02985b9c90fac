/*
 * Saves Patient objects through ObjectBox's native cursor, then applies changes to the patient's
 * to-many relations. put writes eleven strings across three calls, and the last call also carries
 * three longs and the age, closes the record and returns its key. After the key is set on the
 * entity, the store reference is attached and each to-many list is checked and written. The
 * Factory supplies one cursor per transaction, and getId reads the key through the entity info's
 * getter.
 */
package org.evvevan.database.model;

import app.database.entity.PatientEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class PatientCursor extends Cursor<Patient> {
    private static final PatientEntityInfo.PatientIdGetter ID_GETTER = PatientEntityInfo.__ID_GETTER;
    /**
     * Property ids resolved once; put uses them as tags for each value it hands to the native
     * side.
     */
    private static final int __ID_date = PatientEntityInfo.date.id;
    private static final int __ID_name = PatientEntityInfo.name.id;
    private static final int __ID_age = PatientEntityInfo.age.id;
    private static final int __ID_sex = PatientEntityInfo.sex.id;
    private static final int __ID_regNo = PatientEntityInfo.regNo.id;
    private static final int __ID_mobileNo = PatientEntityInfo.mobileNo.id;
    private static final int __ID_email = PatientEntityInfo.email.id;
    private static final int __ID_adminUid = PatientEntityInfo.adminUid.id;
    private static final int __ID_adminName = PatientEntityInfo.adminName.id;
    private static final int __ID_lastEditedBy = PatientEntityInfo.lastEditedBy.id;
    private static final int __ID_type = PatientEntityInfo.type.id;
    private static final int __ID_insertDate = PatientEntityInfo.insertDate.id;
    private static final int __ID_lastEditDate = PatientEntityInfo.lastEditDate.id;
    private static final int __ID_note = PatientEntityInfo.note.id;
    private static final int __ID_examination = PatientEntityInfo.examination.id;

    /**
     * The store creates patient cursors through this factory, one for each transaction it opens.
     */
    public static final class Factory implements CursorFactory<Patient> {
        @Override
        public Cursor<Patient> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PatientCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public PatientCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PatientEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Patient entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Strings pass id 0 when null, so a missing mobileNo or email is stored as absent. The three
     * collect calls must run in order on one cursor: the first opens the record, the second adds
     * to it, and the third carries the real key and completes it.
     */
    @Override
    public final long put(Patient entity) {
        String date = entity.getDate();
        int __id = date != null ? __ID_date : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String sex = entity.getSex();
        int __id3 = sex != null ? __ID_sex : 0;
        String regNo = entity.getRegNo();
        int __id4 = regNo != null ? __ID_regNo : 0;
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id, date, __id2, name, __id3, sex, __id4, regNo);
        String mobileNo = entity.getMobileNo();
        int __id5 = mobileNo != null ? __ID_mobileNo : 0;
        String email = entity.getEmail();
        int __id6 = email != null ? __ID_email : 0;
        String adminName = entity.getAdminName();
        int __id7 = adminName != null ? __ID_adminName : 0;
        String lastEditedBy = entity.getLastEditedBy();
        int __id8 = lastEditedBy != null ? __ID_lastEditedBy : 0;
        // Second batch of strings, continuing the open record with key 0 and flags 0.
        collect400000(this.cursor, 0, 0, __id5, mobileNo, __id6, email, __id7, adminName, __id8, lastEditedBy);
        String type = entity.getType();
        int __id9 = type != null ? __ID_type : 0;
        String note = entity.getNote();
        int __id10 = note != null ? __ID_note : 0;
        String examination = entity.getExamination();
        // The closing call uses three string slots (type, note, examination) and leaves the
        // byte-array slot empty. It also sends adminUid, insertDate and lastEditDate as longs and
        // age in an int slot, while the float and double slots go unused. Key 0 requests a new id.
        long __assignedId = collect313311(this.cursor, entity.getId(), PUT_FLAG_COMPLETE, __id9, type, __id10, note, examination != null ? __ID_examination : 0, examination, 0, null, __ID_adminUid, entity.getAdminUid(), __ID_insertDate, entity.getInsertDate(), __ID_lastEditDate, entity.getLastEditDate(), __ID_age, entity.getAge(), 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        entity.setId(__assignedId);
        // The store reference is set before the relation lists are touched, because applying them
        // needs access to the store.
        entity.__boxStore = this.boxStoreForEntities;
        // Relation changes are applied only after setId, since relation entries point at the
        // patient's key and a new patient has none before this put. The lists are handled one at a
        // time in this order, and each carries its own target class.
        checkApplyToManyToDb(entity.medicines, Medicine.class);
        checkApplyToManyToDb(entity.diseases, Disease.class);
        checkApplyToManyToDb(entity.reports, Report.class);
        checkApplyToManyToDb(entity.records, Record.class);
        checkApplyToManyToDb(entity.prescriptions, Prescription.class);
        checkApplyToManyToDb(entity.appointments, Appointment.class);
        checkApplyToManyToDb(entity.patMedicines, MedicinePat.class);
        checkApplyToManyToDb(entity.investigations, Investigation.class);
        checkApplyToManyToDb(entity.examinations, ExaminationPat.class);
        checkApplyToManyToDb(entity.advices, AdvicePat.class);
        checkApplyToManyToDb(entity.adviceList, Advice.class);
        checkApplyToManyToDb(entity.examinationList, Examination.class);
        return __assignedId;
    }
}
