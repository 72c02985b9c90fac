/*
 * Saves a patient through ObjectBox with one child in each to-many relation, plus a to-one record
 * type on its record. The test then closes the store, opens it again with ObjectBoxManager.init
 * and reads every relation back. Last, it removes the patient and checks that the box is empty.
 * Closing first makes every read go through a newly opened store, not the one the objects were put
 * into.
 */
package org.evvevan

import app.data.ObjectBoxManager
import org.evvevan.database.model.Advice
import org.evvevan.database.model.Appointment
import org.evvevan.database.model.Disease
import org.evvevan.database.model.Medicine
import org.evvevan.database.model.Patient
import org.evvevan.database.model.Prescription
import org.evvevan.database.model.Record
import org.evvevan.database.model.RecordType
import org.evvevan.database.model.Report
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(ObjectBoxAwareRunner::class)
class DataLayerTest {

    @Test
    fun patientWithRelationsIsReadBackAfterReopenAndRemoved() {
        val app = RuntimeEnvironment.getApplication()
        // The store's data file lives under filesDir at objectbox/objectbox, and the test stops
        // here if it is not there.
        assertTrue(File(app.filesDir, "objectbox/objectbox/data.mdb").exists())

        val patient = Patient(name = "Rahim", age = 40)
        patient.diseases.add(Disease(name = "Flu", description = "fever"))
        patient.medicines.add(Medicine(name = "Paracetamol", quantMorn = 1, medType = "Tablet"))
        patient.appointments.add(Appointment(date = "2026-12-20 10:00", topic = "Check-up"))
        val record = Record(amount = 500.0, isDeposit = false)
        // recordType is a to-one relation; its target is a new RecordType, so putting the patient
        // also stores the type along with the record.
        record.recordType.target = RecordType(name = "Biopsy", amount = 500.0)
        patient.records.add(record)
        patient.prescriptions.add(Prescription(name = "rx.pdf", path = "/rx.pdf"))
        patient.reports.add(Report(uri = "content://org.evvevan.fileprovider/pictures/x.jpg", path = "/x.jpg"))
        patient.adviceList.add(Advice(name = "Rest"))
        // One put stores the patient and the new objects added to its relations, and it assigns
        // patient.id, which the read below uses.
        ObjectBoxManager.boxStore.boxFor(Patient::class.java).put(patient)

        // Boxes from the closed store can no longer be used, so the box is fetched again from the
        // store that init opens.
        ObjectBoxManager.boxStore.close()
        ObjectBoxManager.init(app)

        val box = ObjectBoxManager.boxStore.boxFor(Patient::class.java)
        // single() throws if a relation comes back empty or with more than one element, so each
        // assertion checks the count as well as the value.
        val back = box.get(patient.id)
        assertEquals("Rahim", back.name)
        assertEquals("Flu", back.diseases.single().name)
        assertEquals("Tablet", back.medicines.single().medType)
        assertEquals("Check-up", back.appointments.single().topic)
        assertEquals("Biopsy", back.records.single().recordType.target.name)
        assertEquals("rx.pdf", back.prescriptions.single().name)
        assertEquals("/x.jpg", back.reports.single().path)
        assertEquals("Rest", back.adviceList.single().name)

        // A count of 0 shows the patient itself is gone; this test does not check whether its
        // related objects remain.
        box.remove(back)
        assertEquals(0, box.count())
    }
}
