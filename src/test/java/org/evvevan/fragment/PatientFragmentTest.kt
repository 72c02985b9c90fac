/*
 * Exercises PatientFragment and PatientListFragment through the PatientScreen helper. A test
 * launches the activity, opens the fragment for a new or stored Patient, fills its fields, chips
 * and medicine rows, presses toolbar items, and then checks the toast, the screen that is shown
 * and what ObjectBox holds. Rows a screen should load are put into the store before it opens.
 * idle() is called after steps that go through dialogs, fragment changes or the toolbar. Plain
 * setText calls and taps on the fragment's own add buttons take effect at once.
 */
package org.evvevan.fragment

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.SearchView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.data.ObjectBoxManager
import app.ui.MedSuggestionClickListener
import app.ui.adapter.PatientAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import org.evvevan.ObjectBoxAwareRunner
import org.evvevan.R
import org.evvevan.database.model.Advice
import org.evvevan.database.model.Appointment
import org.evvevan.database.model.Disease
import org.evvevan.database.model.Examination
import org.evvevan.database.model.ExaminationPat
import org.evvevan.database.model.Investigation
import org.evvevan.database.model.Medicine
import org.evvevan.database.model.MedicineDis
import org.evvevan.database.model.MedicinePat
import org.evvevan.database.model.Patient
import org.evvevan.database.model.Prescription
import org.evvevan.database.model.Record
import org.evvevan.database.model.Report
import org.evvevan.fragment.PatientScreen.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Add, edit and delete a patient on the patient screen, the empty-name and duplicate
 * medicine refusals, and the patient list's search and balance.
 */
@RunWith(ObjectBoxAwareRunner::class)
class PatientFragmentTest {

    /**
     * A getter, so every use asks the store for the Patient box at the moment of the call.
     */
    private val patientBox get() = ObjectBoxManager.boxStore.boxFor(Patient::class.java)

    /**
     * Fills in the medicine name and the four dose spinners, then taps the add button. Spinner
     * positions become the saved doses: positions 1, 0, 1, 0 are saved as quantMorn 1, quantNoon
     * 0, quantEvening 1 and quantNight 0.
     */
    private fun addMedicine(fragment: PatientFragment, name: String, morning: Int, noon: Int, evening: Int, night: Int) {
        fragment.binding.etMedPatName.setText(name)
        fragment.binding.spQuantMorn.setSelection(morning)
        fragment.binding.spQuantNoon.setSelection(noon)
        fragment.binding.spQuantEvening.setSelection(evening)
        fragment.binding.spQuantNight.setSelection(night)
        fragment.binding.imBtnAddMed.performClick()
    }

    /**
     * Reads the label of every chip in a container. The caller passes the text view id that the
     * chip layout uses.
     */
    private fun chipNames(container: ViewGroup, textId: Int) =
        (0 until container.childCount).map { container.getChildAt(it).findViewById<TextView>(textId).text.toString() }

    @Test
    fun newPatientIsSavedWithItsWholeSheet() {
        val activity = PatientScreen.launch()
        // A blank Patient shows the new-patient title. Once a name is typed, the title follows the
        // name field.
        val fragment = PatientScreen.open(activity, Patient())
        assertEquals(activity.getString(R.string.new_patient), activity.supportActionBar!!.title)

        val binding = fragment.binding
        binding.etName.setText("Karim Uddin")
        assertEquals("Karim Uddin", activity.supportActionBar!!.title)
        binding.etPatAge.setText("42")
        binding.rbFemale.performClick()
        // idle() lets the radio group's change reach the fragment before the checked state is
        // read.
        idle()
        assertTrue(binding.rbFemale.isChecked)
        binding.etPatAdd.setText("R-17")
        binding.etTel.setText("01711000000")
        binding.etPatEmail.setText("karim@mail.example")
        fragment.requireView().findViewById<TextView>(R.id.etPatNote).text = "Allergic to penicillin"
        binding.etPatDate.performClick()
        idle()
        // The date picker is a DialogFragment added to the fragment's child manager under this
        // tag.
        val picker = fragment.childFragmentManager.findFragmentByTag("TAG_DATE_PICKER") as DialogFragment
        val dateDialog = picker.dialog as DatePickerDialog
        // updateDate takes a zero-based month, so the 2 here appears as 03 in the field's text.
        dateDialog.updateDate(2024, 2, 5)
        dateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("2024-03-05", binding.etPatDate.text.toString())

        binding.etDisease.setText("Flu")
        binding.imBtnAddDis.performClick()
        binding.etDisease.setText("Asthma")
        // IME_ACTION_DONE on the disease field adds a chip just as the add button does, so both
        // ways of adding are covered.
        binding.etDisease.onEditorAction(EditorInfo.IME_ACTION_DONE)
        binding.etExamination.setText("BP 120/80")
        binding.imBtnAddExam.performClick()
        binding.etInvestigation.setText("CBC")
        binding.imBtnAddInvestigation.performClick()
        // The two medicines have different dose patterns, so the saved rows show that each row
        // keeps its own doses.
        addMedicine(fragment, "Napa", 1, 0, 1, 0)
        addMedicine(fragment, "Salbutamol", 0, 2, 0, 2)
        binding.etAdvice.setText("Drink water")
        binding.imBtnAddAdvice.performClick()
        assertEquals(listOf("Flu", "Asthma"), chipNames(binding.flPatDisList, R.id.tvInvestigationItemName))
        // One medicine row for each distinct name added.
        assertEquals(2, binding.flPatMedList.childCount)

        // Save is reached through the toolbar. A successful save leaves the patient screen, which
        // the check on the current fragment below confirms.
        PatientScreen.menu(activity, R.id.action_save_pat)
        idle()

        assertEquals(activity.getString(R.string.pat_created), ShadowToast.getTextOfLatestToast())
        assertFalse(PatientScreen.currentFragment(activity) is PatientFragment)
        // single fails if the save wrote this patient twice or not at all.
        val saved = patientBox.all.single { it.name == "Karim Uddin" }
        assertEquals(42, saved.age)
        // The female radio button is stored as sex "F".
        assertEquals("F", saved.sex)
        assertEquals("R-17", saved.regNo)
        assertEquals("01711000000", saved.mobileNo)
        assertEquals("karim@mail.example", saved.email)
        assertEquals("Allergic to penicillin", saved.note)
        assertEquals("2024-03-05", saved.date)
        assertEquals(setOf("Flu", "Asthma"), saved.diseases.map { it.name }.toSet())
        assertEquals(listOf("BP 120/80"), saved.examinations.map { it.name })
        assertEquals(listOf("CBC"), saved.investigations.map { it.name })
        assertEquals(listOf("Drink water"), saved.adviceList.map { it.name })
        val napa = saved.patMedicines.single { it.name == "Napa" }
        assertEquals(listOf(1, 0, 1, 0), listOf(napa.quantMorn, napa.quantNoon, napa.quantEvening, napa.quantNight))
        val salbutamol = saved.patMedicines.single { it.name == "Salbutamol" }
        assertEquals(listOf(0, 2, 0, 2), listOf(salbutamol.quantMorn, salbutamol.quantNoon, salbutamol.quantEvening, salbutamol.quantNight))
        // An unknown medicine name becomes a medicine of the catalogue, with the doses chosen.
        val catalogued = ObjectBoxManager.boxStore.boxFor(Medicine::class.java).all.single { it.name == "Salbutamol" }
        assertEquals(2, catalogued.quantNoon)
        // A typed examination joins the suggestions.
        assertEquals(1, ObjectBoxManager.boxStore.boxFor(Examination::class.java).all.count { it.name == "BP 120/80" })
    }

    @Test
    fun emptyNameIsRefusedWithItsMessage() {
        val activity = PatientScreen.launch()
        PatientScreen.open(activity, Patient())
        // The count before saving, used to show that a refused save writes no row.
        val before = patientBox.count()

        PatientScreen.menu(activity, R.id.action_save_pat)
        idle()

        assertEquals(activity.getString(R.string.enter_pat_name), ShadowToast.getTextOfLatestToast())
        assertEquals(before, patientBox.count())
        // A refused save keeps the editing screen open, so the user can fill in the name.
        assertTrue(PatientScreen.currentFragment(activity) is PatientFragment)
    }

    @Test
    fun storedPatientIsEdited() {
        val patient = Patient(name = "Rahima", age = 30, sex = "F")
        patient.diseases.add(Disease(name = "Flu"))
        patient.diseases.add(Disease(name = "Cough"))
        patient.patMedicines.add(MedicinePat(name = "Napa", quantMorn = 1, period = 1))
        patient.examinations.add(ExaminationPat(name = "Pulse 80"))
        patient.investigations.add(Investigation(name = "X-ray"))
        // Putting the patient also puts its linked diseases, medicine, examination and
        // investigation, so the fragment finds them all when it opens.
        patientBox.put(patient)

        val activity = PatientScreen.launch()
        // Reading the patient back from the box gives the fragment a stored id, so saving edits
        // this row instead of creating a new one.
        val fragment = PatientScreen.open(activity, patientBox.get(patient.id))
        val binding = fragment.binding
        assertEquals("Rahima", binding.etName.text.toString())
        assertEquals("30", binding.etPatAge.text.toString())
        assertTrue(binding.rbFemale.isChecked)
        assertEquals("Rahima", activity.supportActionBar!!.title)

        binding.etName.setText("Rahima Begum")
        // remove "Cough"
        val cough = (0 until binding.flPatDisList.childCount).map { binding.flPatDisList.getChildAt(it) }
            .single { (it.tag as Disease).name == "Cough" }
        cough.findViewById<View>(R.id.imgInvestigationClose).performClick()
        // change the evening dose of the medicine row and remove the examination
        val row = binding.flPatMedList.getChildAt(0)
        // Evening spinner position 2 is expected to be saved as quantEvening 2.
        row.findViewById<Spinner>(R.id.spMedItemQuantEvening).setSelection(2)
        idle()
        binding.flPatExamList.getChildAt(0).findViewById<View>(R.id.imgInvestigationClose).performClick()

        PatientScreen.menu(activity, R.id.action_save_pat)
        idle()

        assertEquals(activity.getString(R.string.pat_edited), ShadowToast.getTextOfLatestToast())
        val saved = patientBox.get(patient.id)
        assertEquals("Rahima Begum", saved.name)
        assertEquals(listOf("Flu"), saved.diseases.map { it.name })
        // single() also shows that editing the dose did not add a second medicine row.
        assertEquals(2, saved.patMedicines.single().quantEvening)
        assertTrue(saved.examinations.isEmpty())
        // The removed examination's row is deleted from its own box, not just unlinked from the
        // patient.
        assertEquals(0, ObjectBoxManager.boxStore.boxFor(ExaminationPat::class.java).count())
        // diseases stay in their catalogue
        assertEquals(2, ObjectBoxManager.boxStore.boxFor(Disease::class.java).count())
    }

    @Test
    fun deletedPatientTakesItsRowsAndFiles() {
        val activity = PatientScreen.launch()
        // Real files in Pictures and Documents, referenced by the report and prescription paths,
        // so the delete can be seen on disk.
        val pictures = activity.getExternalFilesDir("Pictures")!!.apply { mkdirs() }
        val documents = activity.getExternalFilesDir("Documents")!!.apply { mkdirs() }
        val picture = File(pictures, "x.jpg").apply { writeText("jpg") }
        val pdf = File(documents, "rx.pdf").apply { writeText("pdf") }
        val patient = Patient(name = "Delete me")
        patient.reports.add(Report(uri = "content://org.evvevan.fileprovider/pictures/x.jpg", path = picture.path))
        patient.prescriptions.add(Prescription(name = "rx.pdf", path = pdf.path))
        patient.records.add(Record(amount = 100.0))
        patient.appointments.add(Appointment(date = "2024-01-01 10:00", topic = "Visit"))
        patient.patMedicines.add(MedicinePat(name = "Napa"))
        patient.examinations.add(ExaminationPat(name = "BP"))
        // Putting the patient also puts its linked rows, so each box checked below holds one row
        // before the delete.
        patientBox.put(patient)

        PatientScreen.open(activity, patientBox.get(patient.id))
        // Delete first asks for confirmation in a MaterialDialog; the POSITIVE button carries it
        // out.
        PatientScreen.menu(activity, R.id.action_delete_pat)
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        idle()

        assertEquals(activity.getString(R.string.pat_deleted), ShadowToast.getTextOfLatestToast())
        // get returns null once the id is no longer in the box.
        assertNull(patientBox.get(patient.id))
        val store = ObjectBoxManager.boxStore
        assertEquals(0, store.boxFor(Report::class.java).count())
        assertEquals(0, store.boxFor(Prescription::class.java).count())
        assertEquals(0, store.boxFor(Record::class.java).count())
        assertEquals(0, store.boxFor(Appointment::class.java).count())
        assertEquals(0, store.boxFor(MedicinePat::class.java).count())
        assertEquals(0, store.boxFor(ExaminationPat::class.java).count())
        // Deleting the patient also removes the picture and PDF files its rows pointed to.
        assertFalse(picture.exists())
        assertFalse(pdf.exists())
    }

    @Test
    fun newPatientCannotBeDeletedBeforeItIsSaved() {
        val activity = PatientScreen.launch()
        PatientScreen.open(activity, Patient())
        // This patient was never put, so delete is refused with a toast asking for a save first.
        PatientScreen.menu(activity, R.id.action_delete_pat)
        assertEquals(activity.getString(R.string.save_pat_first), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun medicineThePatientHasIsRefused() {
        val activity = PatientScreen.launch()
        val fragment = PatientScreen.open(activity, Patient(name = "Dup"))
        addMedicine(fragment, "Napa", 1, 1, 1, 1)
        // The same name with other doses: the second add is refused with a toast, so both the view
        // rows and the view model list stay at one.
        addMedicine(fragment, "Napa", 0, 0, 0, 1)

        assertEquals(activity.getString(R.string.chose_med_dif), ShadowToast.getTextOfLatestToast())
        assertEquals(1, fragment.binding.flPatMedList.childCount)
        assertEquals(1, fragment.viewModel.medicinePats.size)
    }

    @Test
    fun pickedMedicineFillsTheDoseSpinners() {
        // A catalogue medicine whose doses, time and type should be copied into the spinners when
        // it is picked from the suggestions.
        ObjectBoxManager.boxStore.boxFor(Medicine::class.java).put(
            Medicine(name = "Ace", quantMorn = 1, quantNoon = 0, quantEvening = 2, quantNight = 3, medTime = "Before meal", medType = "TSF"))
        val activity = PatientScreen.launch()
        val fragment = PatientScreen.open(activity, Patient(name = "Sug"))
        val binding = fragment.binding
        binding.etMedPatName.setText("Ace")
        // The listener is given a TextView holding the medicine name as the clicked row. The
        // parent here is null, and position and id are 0.
        val row = AppCompatTextView(activity).apply { text = "Ace" }
        MedSuggestionClickListener(fragment).onItemClick(null, row, 0, 0)

        // Each spinner position equals the stored dose: morning 1, noon 0, evening 2, night 3.
        assertEquals(1, binding.spQuantMorn.selectedItemPosition)
        assertEquals(0, binding.spQuantNoon.selectedItemPosition)
        assertEquals(2, binding.spQuantEvening.selectedItemPosition)
        assertEquals(3, binding.spQuantNight.selectedItemPosition)
        assertEquals("Before meal", binding.spPatMedTime.selectedItem.toString())
        assertEquals("TSF", binding.spPatMedType.selectedItem.toString())
    }

    @Test
    fun pickedDiseaseBringsItsMedicinesInvestigationsAndAdvices() {
        val disease = Disease(name = "Diabetes")
        disease.disMedicines.add(MedicineDis(name = "Metformin", quantMorn = 1, quantNight = 1, duration = 3, period = 2))
        disease.investigations.add(Investigation(name = "HbA1c"))
        disease.advices.add(Advice(name = "Walk daily"))
        // Putting the disease also puts its medicine, investigation and advice, so picking the
        // disease can bring them in.
        ObjectBoxManager.boxStore.boxFor(Disease::class.java).put(disease)

        val activity = PatientScreen.launch()
        val fragment = PatientScreen.open(activity, Patient(name = "Sheet"))
        fragment.binding.etDisease.setText("Diabetes")
        fragment.binding.imBtnAddDis.performClick()

        val med = fragment.viewModel.medicinePats.single()
        assertEquals("Metformin", med.name)
        // The order is morning, noon, evening, night, duration, period. Noon and evening were not
        // set on the MedicineDis and come out as 0.
        assertEquals(listOf(1, 0, 0, 1, 3, 2), listOf(med.quantMorn, med.quantNoon, med.quantEvening, med.quantNight, med.duration, med.period))
        assertEquals(listOf("HbA1c"), fragment.viewModel.investigations.map { it.name })
        assertEquals(listOf("Walk daily"), fragment.viewModel.advices.map { it.name })
        // The disease's medicine and advice also get rows in the views, not only entries in the
        // view model.
        assertEquals(1, fragment.binding.flPatMedList.childCount)
        assertEquals(1, fragment.binding.flPatAdviceList.childCount)
    }

    @Test
    fun listFiltersByNameAndShowsTheBalance() {
        val withAdvance = Patient(name = "Karim")
        // The balance is deposits minus charges. The first patient has 500 - 300 = 200, shown as
        // an advance in green. The second has 200 - 450 = -250, shown as 250 due in red. The third
        // has no records.
        withAdvance.records.add(Record(amount = 500.0, isDeposit = true))
        withAdvance.records.add(Record(amount = 300.0, isDeposit = false))
        val withDue = Patient(name = "Rahim")
        withDue.records.add(Record(amount = 200.0, isDeposit = true))
        withDue.records.add(Record(amount = 450.0, isDeposit = false))
        patientBox.put(withAdvance, withDue, Patient(name = "Salma"))

        val activity = PatientScreen.launch()
        // The app opens on the patient list, so the current fragment is cast straight to
        // PatientListFragment.
        val list = PatientScreen.currentFragment(activity) as PatientListFragment
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.patList)
        val adapter = recycler.adapter as PatientAdapter
        fun names(): List<String> {
            // measure(0, 0) passes UNSPECIFIED specs; the 1000 by 3000 layout then binds rows for
            // all three patients.
            recycler.measure(0, 0); recycler.layout(0, 0, 1000, 3000)
            return (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(R.id.tvName).text.toString() }
        }
        fun amountOf(name: String): TextView {
            val row = (0 until recycler.childCount).map { recycler.getChildAt(it) }
                .single { it.findViewById<TextView>(R.id.tvName).text.toString() == name }
            return row.findViewById(R.id.tvPatAmount)
        }
        assertEquals(setOf("Karim", "Rahim", "Salma"), names().toSet())

        val advance = amountOf("Karim")
        // Formatting with the app's own string means only the amount and the advance-or-due choice
        // are checked, not the wording.
        assertEquals(String.format(activity.getString(R.string.pat_amount_advance), 200.0), advance.text.toString())
        assertEquals(ContextCompat.getColor(activity, R.color.green), advance.currentTextColor)
        val due = amountOf("Rahim")
        assertEquals(String.format(activity.getString(R.string.pat_amount_due), 250.0), due.text.toString())
        assertEquals(ContextCompat.getColor(activity, R.color.red), due.currentTextColor)

        // typing in the list's search box
        val search = activity.findViewById<Toolbar>(R.id.toolbar).menu
            .findItem(R.id.action_search).actionView as SearchView
        // The query is a substring of the name, and "ahi" matches only one of the three names.
        search.setQuery("ahi", false)
        idle()
        assertEquals(listOf("Rahim"), names())
        // An empty query brings back all three rows in the adapter.
        search.setQuery("", false)
        idle()
        assertEquals(3, adapter.itemCount)
    }
}
