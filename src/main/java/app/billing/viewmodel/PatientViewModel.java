/*
 * Backs the patient screen. The constructor opens the boxes for patients and their related
 * records, loads the first stored Profile, copies the patient's scalar fields into LiveData
 * holders, and copies its relations into plain lists, each paired with a separate copy. The pat*
 * fields alias the same holders, so the form and the rest of the code see one value. updatePatient
 * refreshes the holders from another Patient, findMedicine and getMedicineNames query the Medicine
 * box, and setGender routes radio-button input through setSex.
 */
package app.billing.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.objectbox.Box;
import io.objectbox.query.PropertyQuery;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;

import org.evvevan.database.model.Advice;
import org.evvevan.database.model.Appointment;
import org.evvevan.database.model.Disease;
import org.evvevan.database.model.Examination;
import org.evvevan.database.model.ExaminationPat;
import org.evvevan.database.model.Investigation;
import org.evvevan.database.model.Medicine;
import org.evvevan.database.model.MedicinePat;
import org.evvevan.database.model.Patient;
import org.evvevan.database.model.Prescription;
import org.evvevan.database.model.Profile;
import org.evvevan.database.model.Record;
import org.evvevan.database.model.Report;

import app.data.ObjectBoxManager;
import app.database.entity.MedicineInfo;
import app.util.SingleEventLiveData;

import timber.log.Timber;

public final class PatientViewModel extends ViewModel {
    public final Box<Patient> patientBox;
    public final Box<Medicine> medicineBox;
    public final Box<MedicinePat> medicinePatBox;
    public final Box<Disease> diseaseBox;
    public final Box<Investigation> investigationBox;
    public final Box<Examination> examinationBox;
    public final Box<ExaminationPat> examinationPatBox;
    public final Box<Advice> adviceBox;
    public final Box<Report> reportBox;
    public final Box<Record> recordBox;
    public final Box<Prescription> prescriptionBox;
    public final Box<Appointment> appointmentBox;
    public final Box<Profile> profileBox;
    /**
     * Fetched once, when the view model is built.
     */
    public final Profile profile;
    public Patient patient;
    /**
     * Each relation has a working list and a copy; both are plain ArrayLists filled from the same
     * patient relation, so they share elements, but adding or removing in one leaves the other
     * unchanged. These are not LiveData, so changing them notifies nothing.
     */
    public final List<MedicinePat> medicinePats;
    public final List<MedicinePat> medicinePatsCopy;
    public final List<Disease> diseases;
    public final List<Disease> diseasesCopy;
    public final List<ExaminationPat> examinations;
    public final List<ExaminationPat> examinationsCopy;
    public final List<Investigation> investigations;
    public final List<Investigation> investigationsCopy;
    public final List<Advice> advices;
    public final List<Advice> advicesCopy;
    public final List<Report> reports;
    public final List<Report> reportsCopy;
    public final MutableLiveData<String> date;
    /**
     * name and sex are not final: assigning a new holder to either would leave patName or
     * patGender on the old one, so change values through setValue instead.
     */
    public MutableLiveData<String> name;
    public final MutableLiveData<Integer> age;
    public MutableLiveData<String> sex;
    public final MutableLiveData<String> regNo;
    public final MutableLiveData<String> mobileNo;
    public final MutableLiveData<String> email;
    public final MutableLiveData<String> note;
    public final MutableLiveData<String> examination;
    public final SingleEventLiveData<PatientEvent> events;
    /**
     * The names the patient form binding reads; each is the same holder as the field named in its
     * comment, so the form shows that field.
     */
    public final MutableLiveData<String> patName; // name
    public final MutableLiveData<Integer> patAge; // age
    public final MutableLiveData<String> patGender; // sex
    public final MutableLiveData<String> patRegNo; // regNo
    public final MutableLiveData<String> patMobileNo; // mobileNo
    public final MutableLiveData<String> patDate; // date
    public final MutableLiveData<String> patEmail; // email
    
    public enum PatientEvent {
        PATIENT_CREATED,
        PATIENT_EDITED,
        PATIENT_DELETED
    }
    
    public PatientViewModel(Patient patient) {
        this.patient = patient;
        this.patientBox = ObjectBoxManager.getBoxStore().boxFor(Patient.class);
        this.medicineBox = ObjectBoxManager.getBoxStore().boxFor(Medicine.class);
        this.medicinePatBox = ObjectBoxManager.getBoxStore().boxFor(MedicinePat.class);
        this.diseaseBox = ObjectBoxManager.getBoxStore().boxFor(Disease.class);
        this.investigationBox = ObjectBoxManager.getBoxStore().boxFor(Investigation.class);
        this.examinationBox = ObjectBoxManager.getBoxStore().boxFor(Examination.class);
        this.examinationPatBox = ObjectBoxManager.getBoxStore().boxFor(ExaminationPat.class);
        this.adviceBox = ObjectBoxManager.getBoxStore().boxFor(Advice.class);
        this.reportBox = ObjectBoxManager.getBoxStore().boxFor(Report.class);
        this.recordBox = ObjectBoxManager.getBoxStore().boxFor(Record.class);
        this.prescriptionBox = ObjectBoxManager.getBoxStore().boxFor(Prescription.class);
        this.appointmentBox = ObjectBoxManager.getBoxStore().boxFor(Appointment.class);
        this.profileBox = ObjectBoxManager.getBoxStore().boxFor(Profile.class);
        // The first stored profile is used
        this.profile = this.profileBox.getAll().get(0);
        this.medicinePats = new ArrayList<>();
        this.medicinePatsCopy = new ArrayList<>();
        this.diseases = new ArrayList<>();
        this.diseasesCopy = new ArrayList<>();
        this.examinations = new ArrayList<>();
        this.examinationsCopy = new ArrayList<>();
        this.investigations = new ArrayList<>();
        this.investigationsCopy = new ArrayList<>();
        this.advices = new ArrayList<>();
        this.advicesCopy = new ArrayList<>();
        this.reports = new ArrayList<>();
        this.reportsCopy = new ArrayList<>();
        this.date = new MutableLiveData<>();
        this.name = new MutableLiveData<String>();
        this.age = new MutableLiveData<>();
        this.sex = new MutableLiveData<String>();
        this.regNo = new MutableLiveData<>();
        this.mobileNo = new MutableLiveData<>();
        this.email = new MutableLiveData<>();
        this.note = new MutableLiveData<>();
        this.examination = new MutableLiveData<>();
        this.events = new SingleEventLiveData<>();
        // The aliases are taken after the holders exist, so each pat* field reads exactly what its
        // partner holds; for example, after name.setValue("Test"), patName.getValue() returns
        // "Test".
        this.patName = this.name;
        this.patAge = this.age;
        this.patGender = this.sex;
        this.patRegNo = this.regNo;
        this.patMobileNo = this.mobileNo;
        this.patDate = this.date;
        this.patEmail = this.email;
        // setValue runs on the caller's thread and LiveData requires the main thread for it, so
        // construction has to happen there.
        this.date.setValue(this.patient.getDate());
        this.name.setValue(this.patient.getName());
        this.age.setValue(this.patient.getAge());
        this.sex.setValue(this.patient.getSex());
        this.regNo.setValue(this.patient.getRegNo());
        this.mobileNo.setValue(this.patient.getMobileNo());
        this.email.setValue(this.patient.getEmail());
        this.note.setValue(this.patient.getNote());
        this.examination.setValue(this.patient.getExamination());
        // Relations are read through public fields; both lists of each pair receive the same
        // elements in the same order.
        this.medicinePats.addAll(this.patient.patMedicines);
        this.medicinePatsCopy.addAll(this.patient.patMedicines);
        this.diseases.addAll(this.patient.diseases);
        this.diseasesCopy.addAll(this.patient.diseases);
        this.examinations.addAll(this.patient.examinations);
        this.examinationsCopy.addAll(this.patient.examinations);
        this.advices.addAll(this.patient.adviceList);
        this.advicesCopy.addAll(this.patient.adviceList);
        this.reports.addAll(this.patient.reports);
        this.reportsCopy.addAll(this.patient.reports);
        this.investigations.addAll(this.patient.investigations);
        this.investigationsCopy.addAll(this.patient.investigations);
    }
    
    /**
     * Query over medicineBox using MedicineInfo.name with medName; a null result stays null.
     */
    public final Medicine findMedicine(String medName) {
        // If several medicines share the name, findFirst returns only one of them.
        QueryBuilder<Medicine> builder = this.medicineBox.query();
        builder.equal(MedicineInfo.name, medName);
        return builder.build().findFirst();
    }
    
    public final List<String> getMedicineNames() {
        // Builds a query over all Medicine objects and reads only the name property; no distinct()
        // is applied, so a name stored twice appears twice, and ArraysKt.toList turns an empty
        // array into an empty list.
        Query<Medicine> query = this.medicineBox.query().build();
        
        PropertyQuery stringQuery = query.property(MedicineInfo.name);
        
        String[] names = stringQuery.findStrings();
        
        return ArraysKt.toList(names);
    }
    
    public final void updatePatient(Patient patient) {
        // Copies the nine scalar fields of the given patient into the holders, and so into the
        // pat* aliases, but leaves this.patient and every relation list untouched; note and
        // examination are refreshed even though they have no alias.
        this.date.setValue(patient.getDate());
        this.name.setValue(patient.getName());
        this.age.setValue(patient.getAge());
        this.sex.setValue(patient.getSex());
        this.regNo.setValue(patient.getRegNo());
        this.mobileNo.setValue(patient.getMobileNo());
        this.email.setValue(patient.getEmail());
        this.note.setValue(patient.getNote());
        this.examination.setValue(patient.getExamination());
    }
    
    public final void setSex(String sex) {
        this.sex.setValue(sex);
        // Reads the value back from the holder, so the verbose log shows what setValue actually
        // stored.
        Timber.v("Set sex: %s", this.sex.getValue());
    }

    /**
     * The form's radio buttons call this with "M" or "F".
     */
    public final void setGender(String gender) {
        // Because patGender is the same holder as sex, the form sees the new value at once.
        setSex(gender);
    }

}
