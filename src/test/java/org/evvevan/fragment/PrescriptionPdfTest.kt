/*
 * Robolectric tests for the prescription PDF printed from the patient screen. Each test launches
 * MainActivity, stores a clinic profile and a patient with a grey picture report, opens that
 * patient and taps the print menu item. It then reads the stored Prescription rows back from
 * ObjectBox and inspects the file on disk with PDFBox. The attach-report preference, set before
 * printing, decides whether the picture adds a second page. The last test prints twice, then works
 * the list screen's per-item dialog and the delete-all confirmation, checking files, list rows and
 * database rows together.
 */
package org.evvevan.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.data.ObjectBoxManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getListAdapter
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject
import org.evvevan.ObjectBoxAwareRunner
import org.evvevan.R
import org.evvevan.activity.MainActivity
import org.evvevan.database.model.Advice
import org.evvevan.database.model.Disease
import org.evvevan.database.model.Investigation
import org.evvevan.database.model.MedicinePat
import org.evvevan.database.model.Patient
import org.evvevan.database.model.Prescription
import org.evvevan.database.model.Profile
import org.evvevan.database.model.Report
import org.evvevan.fragment.PatientScreen.idle
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/**
 * The prescription PDF made from the patient sheet, with and without the report
 * pictures, kept with the patient and printed; the patient's prescription list and its single and
 * total delete.
 */
@RunWith(ObjectBoxAwareRunner::class)
class PrescriptionPdfTest {

    private fun storePatient(context: Context): Patient {
        // Stored so that a clinic profile exists when printing; none of these tests checks its
        // text in the PDF.
        ObjectBoxManager.boxStore.boxFor(Profile::class.java).put(
            Profile(name = "Green Clinic", address = "12 Lake Road", phone = "0171", email = "clinic@mail.example",
                doctorName = "Dr. Ayesha Khan", doctorDesignation = "MBBS, FCPS"))
        // mkdirs makes sure the app's external Pictures folder exists before the JPEG is written
        // into it.
        val pictures = context.getExternalFilesDir("Pictures")!!.apply { mkdirs() }
        val picture = File(pictures, "xray.jpg")
        FileOutputStream(picture).use {
            // Color.GRAY is 0xFF888888, so every pixel has 0x88 in each channel; the second test
            // samples for that value.
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        val patient = Patient(date = "2024-05-01", name = "Nasrin Akter", age = 35, sex = "F", regNo = "77")
        patient.diseases.add(Disease(name = "Typhoid"))
        patient.diseases.add(Disease(name = "Anaemia"))
        patient.investigations.add(Investigation(name = "Widal test"))
        patient.adviceList.add(Advice(name = "Drink boiled water"))
        patient.patMedicines.add(MedicinePat(name = "Azithromycin", quantMorn = 1, quantNight = 1, duration = 5, period = 1, medTime = "After meal", medType = "Tablet"))
        patient.patMedicines.add(MedicinePat(name = "Napa", quantMorn = 1, quantNoon = 1, quantEvening = 1, medTime = "After meal", medType = "Tablet"))
        // The report keeps both a content uri and the real file path, and the path points at the
        // JPEG written above.
        patient.reports.add(Report(uri = "content://org.evvevan.fileprovider/pictures/xray.jpg", path = picture.path))
        // The lists are filled before this put, so the patient is stored together with its
        // diseases, medicines and report.
        ObjectBoxManager.boxStore.boxFor(Patient::class.java).put(patient)
        return patient
    }

    private fun printPrescription(activity: MainActivity, patient: Patient) {
        // Loads the patient again from the box, so the screen works on the stored copy rather than
        // the object the test built.
        PatientScreen.open(activity, ObjectBoxManager.boxStore.boxFor(Patient::class.java).get(patient.id))
        PatientScreen.menu(activity, R.id.action_print_prescription)
        idle()
    }

    @Test
    fun prescriptionIsWrittenKeptAndPrintedWithoutReports() {
        val activity = PatientScreen.launch()
        // Turned off before the patient is stored and printed, so only the prescription itself
        // goes into the PDF.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putBoolean(activity.getString(R.string.pref_key_attach_report), false).commit()
        val patient = storePatient(activity)

        printPrescription(activity, patient)

        val documents = activity.getExternalFilesDir("Documents")!!
        val saved = ObjectBoxManager.boxStore.boxFor(Patient::class.java).get(patient.id)
        // single fails if printing stored no prescription or more than one.
        val prescription = saved.prescriptions.single()
        val file = File(prescription.path)
        assertEquals(documents, file.parentFile)
        assertEquals(file.name, prescription.name)
        assertTrue(file.name.endsWith(".pdf"))
        // The uri is a content uri under the app's own authority, not a file path.
        assertTrue(prescription.uri.startsWith("content://" + activity.getString(R.string.authority) + "/"))
        Loader.loadPDF(file).use { assertEquals(1, it.numberOfPages) }

        // MainActivity hands the file to the print service, which prints it as it is
        assertArrayEquals(file.readBytes(), File("target/print", file.name).readBytes())
    }

    @Test
    fun reportPicturesAreAttachedWhenTheSettingIsOn() {
        val activity = PatientScreen.launch()
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putBoolean(activity.getString(R.string.pref_key_attach_report), true).commit()
        val patient = storePatient(activity)

        printPrescription(activity, patient)

        val file = File(ObjectBoxManager.boxStore.boxFor(Patient::class.java).get(patient.id).prescriptions.single().path)
        Loader.loadPDF(file).use { pdf ->
            assertEquals(2, pdf.numberOfPages)
            // the grey x-ray fills the second page's width under its heading
            val resources = pdf.getPage(1).resources
            // The second page must hold exactly one image XObject; single fails if it has none or
            // several.
            val page = (resources.getXObject(resources.xObjectNames.single()) as PDImageXObject).image
            // 0x88 is 136; the mask keeps the blue byte, and the tolerance of 4 accepts 132 to
            // 140, since JPEG and scaling shift colours slightly. Reading pixel (297, 200) only
            // works if the embedded image is larger than the 200 by 100 source.
            assertEquals(0x88.toDouble(), (page.getRGB(297, 200) and 0xFF).toDouble(), 4.0)
        }
    }

    @Test
    fun prescriptionsAreListedAndDeletedOneByOneAndAll() {
        val activity = PatientScreen.launch()
        val patient = storePatient(activity)
        printPrescription(activity, patient)
        // The first print must leave the patient screen showing, so the second menu tap prints
        // from the same screen again.
        assertTrue(PatientScreen.currentFragment(activity) is PatientFragment)
        PatientScreen.menu(activity, R.id.action_print_prescription)
        idle()
        var stored = ObjectBoxManager.boxStore.boxFor(Patient::class.java).get(patient.id).prescriptions.toList()
        // Two prints give two prescriptions, one file each.
        assertEquals(2, stored.size)

        PatientScreen.menu(activity, R.id.action_prescription_list)
        idle()
        val list = PatientScreen.currentFragment(activity) as PrescriptionListFragment
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.rvPrescriptionList)
        assertEquals(2, recycler.adapter!!.itemCount)

        // open offers the file to a PDF viewer
        activity.onPrescriptionClicked(stored[0])
        // Each onPrescriptionClicked opens a fresh list dialog; entries 0 to 3 are open, e-mail,
        // share and delete, as the checks below show.
        chooseListEntry(0)
        // nextStartedActivity removes the intent it returns from Robolectric's queue, so each
        // check reads the intent the entry just started.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse(stored[0].uri), opened.data)
        // e-mail attaches it, share hands it to a chooser
        activity.onPrescriptionClicked(stored[0])
        chooseListEntry(1)
        // The started intent is a chooser; the e-mail intent sits in its EXTRA_INTENT and carries
        // a one-element list of streams.
        val mailed = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mailed.action)
        assertEquals(listOf(Uri.parse(stored[0].uri)), mailed.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM))
        activity.onPrescriptionClicked(stored[0])
        chooseListEntry(2)
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Comparing pairs checks action and stream in one assertion.
        assertEquals(Intent.ACTION_SEND to Uri.parse(stored[0].uri), shared.action to shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))

        // the last entry deletes this one
        activity.onPrescriptionClicked(stored[0])
        chooseListEntry(3)
        // Lets the delete finish before its file, list row and database link are checked.
        idle()
        assertFalse(File(stored[0].path).exists())
        assertEquals(1, recycler.adapter!!.itemCount)
        // Only the second prescription is still linked to the patient.
        assertEquals(listOf(stored[1].id), ObjectBoxManager.boxStore.boxFor(Patient::class.java).get(patient.id).prescriptions.map { it.id })

        // delete all
        PatientScreen.menu(activity, R.id.action_delete_all_prescription)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // Runs the delete-all work started by the confirmation's positive button.
        idle()
        assertFalse(File(stored[1].path).exists())
        assertEquals(0, recycler.adapter!!.itemCount)
        // A count of zero shows the Prescription rows themselves are removed, not merely unlinked
        // from the patient.
        assertEquals(0, ObjectBoxManager.boxStore.boxFor(Prescription::class.java).count())
        assertTrue(ObjectBoxManager.boxStore.boxFor(Patient::class.java).get(patient.id).prescriptions.isEmpty())
    }

    private fun chooseListEntry(index: Int) {
        val adapter = (ShadowDialog.getLatestDialog() as MaterialDialog).getListAdapter()!!
        // itemClicked is internal to the dialog library, and Kotlin gives internal members a JVM
        // name ending in the module name, so the test calls it under that name by reflection.
        adapter.javaClass.getMethod("itemClicked\$core", Int::class.javaPrimitiveType).invoke(adapter, index)
        idle()
    }
}
