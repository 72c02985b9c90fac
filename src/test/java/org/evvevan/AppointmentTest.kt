/*
 * Tests a patient's appointments through the real UI. CrudDriver starts MainActivity, and its
 * helpers tap drawer items, rows, buttons and menu items, answer dialogs and read the latest
 * toast. The ObjectBox box is used both to seed patients and to check what was stored.
 * openAppointments reaches the list through the patients list and the patient screen. share goes
 * on from there to the chooser and returns the intent wrapped inside it, so assertions look at the
 * action, data and extras the app sent.
 */
package org.evvevan

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import app.data.ObjectBoxManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.list.getRecyclerView
import org.evvevan.CrudDriver.answer
import org.evvevan.CrudDriver.click
import org.evvevan.CrudDriver.drawer
import org.evvevan.CrudDriver.idle
import org.evvevan.CrudDriver.menu
import org.evvevan.CrudDriver.rows
import org.evvevan.CrudDriver.screen
import org.evvevan.CrudDriver.search
import org.evvevan.CrudDriver.tapRow
import org.evvevan.CrudDriver.toast
import org.evvevan.CrudDriver.type
import org.evvevan.activity.MainActivity
import org.evvevan.database.model.Appointment
import org.evvevan.database.model.Patient
import org.evvevan.fragment.AppointmentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** A patient's appointments, and sending the confirmation. */
@RunWith(ObjectBoxAwareRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppointmentTest {

    /**
     * A getter, so each use asks the current boxStore for the box instead of keeping one from
     * class creation.
     */
    private val patients get() = ObjectBoxManager.boxStore.boxFor(Patient::class.java)

    /** Opens the appointments of the patient named [name] from the patients list and the patient screen. */
    private fun openAppointments(activity: MainActivity, name: String) {
        drawer(activity, R.id.nav_patients)
        // rows gives the name text of each row in order, and the row whose text equals name is
        // tapped.
        tapRow(activity, R.id.patList, rows(activity, R.id.patList, R.id.tvName).indexOf(name))
        click(activity, R.id.imBtnAppointmentList)
    }

    @Test
    fun appointmentsSavedEditedDeleted() {
        // start returns the running MainActivity that every helper call then drives.
        val activity = CrudDriver.start()
        val patient = Patient(name = "Karim")
        patients.put(patient)
        openAppointments(activity, "Karim")
        // The empty topic comes last and is refused. So only two appointments are stored and the
        // form stays open afterwards.
        for (topic in listOf("Check-up", "Blood test", "")) {
            click(activity, R.id.fabAddAppointment)
            assertEquals("New appointment", activity.supportActionBar?.title)
            click(activity, R.id.etAppointmentTime)
            // The time is set through the dialog that tapping the field opens, answered with
            // answer()'s default button.
            answer()
            type(activity, R.id.etAppointmentTopic, topic)
            menu(activity, R.id.action_save_appointment)
        }
        assertEquals("Please enter the topic of the appointment", toast())
        assertTrue(screen(activity) is AppointmentFragment)
        val time = activity.findViewById<TextView>(R.id.etAppointmentTime).text.toString()
        // The time must look like year-month-day hours:minutes, with zero-padded digits. The time
        // itself is the failure message.
        assertTrue(time, time.matches(Regex("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")))
        activity.onBackPressed(); idle()
        // With two text ids, each row is read as topic and time joined by "|". The rows are in the
        // order the appointments were saved.
        assertEquals(listOf("Check-up|$time", "Blood test|$time"), rows(activity, R.id.appointmentList, R.id.tvAppointmentTopic, R.id.tvAppointmentTime))
        // The search ignores case, so "blood" keeps only "Blood test" in the list.
        search(activity, R.id.action_search_appointment, "blood")
        assertEquals(listOf("Blood test"), rows(activity, R.id.appointmentList, R.id.tvAppointmentTopic))

        // The filter still holds, so row 0 is the blood test.
        tapRow(activity, R.id.appointmentList, 0)
        assertEquals("Blood test", activity.supportActionBar?.title)
        type(activity, R.id.etAppointmentTopic, "Blood sugar test")
        menu(activity, R.id.action_save_appointment)
        assertEquals("Appointment updated", toast())

        // After the update, both appointments are listed again and row 0 is the check-up.
        tapRow(activity, R.id.appointmentList, 0)
        assertEquals("Check-up", activity.supportActionBar?.title)
        menu(activity, R.id.action_delete_appointment)
        answer(WhichButton.NEGATIVE)
        // Cancelling the delete dialog leaves both appointments on the patient.
        assertEquals(2, patients.get(patient.id).appointments.size)
        menu(activity, R.id.action_delete_appointment)
        answer()
        assertEquals("Appointment deleted", toast())
        assertEquals(listOf("Blood sugar test"), rows(activity, R.id.appointmentList, R.id.tvAppointmentTopic))
        assertEquals(listOf("Blood sugar test"), patients.get(patient.id).appointments.map { it.topic })
        // The deleted appointment is gone from the Appointment box itself, not only from the
        // patient's list.
        assertEquals(1, ObjectBoxManager.boxStore.boxFor(Appointment::class.java).count())
    }

    /** Shares the appointment of [name]; with [choice] picks that line of the options dialog. */
    private fun share(activity: MainActivity, name: String, choice: Int? = null): Intent {
        // Each call starts from the drawer, so it works no matter which screen the previous call
        // left open.
        openAppointments(activity, name)
        tapRow(activity, R.id.appointmentList, 0)
        menu(activity, R.id.action_share_appointment)
        // choice is left null for patients the app shares with directly, without an options
        // dialog.
        if (choice != null) {
            val list = (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView()
            list.findViewHolderForAdapterPosition(choice)!!.itemView.performClick(); idle()
        }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The !! fails the test if the chooser carries no target intent.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun shareByEachWay() {
        val activity = CrudDriver.start()
        // Four patients: one with a number and an address, one with only a number, one with only
        // an address, and one with neither. Each has the same appointment.
        for (p in listOf(Patient(name = "Both", mobileNo = "0171", email = "both@x.org"), Patient(name = "Phone", mobileNo = "0172"),
                Patient(name = "Mail", email = "mail@x.org"), Patient(name = "None"))) {
            p.appointments.add(Appointment(date = "2026-01-05 10:30", topic = "Check-up"))
            patients.put(p)
        }

        // no profile saved by the user: the sample profile the patient screen stores is named
        val plain = share(activity, "None")
        // Without a number or address, the share is a plain-text send. Its subject is the
        // profile's institution, and its body lists the time, topic and address on separate lines.
        assertEquals(Intent.ACTION_SEND to "text/plain", plain.action to plain.type)
        assertEquals("Sample Health Centre", plain.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Your appointment is on 2026-01-05 10:30.\nTopic: Check-up\nAddress: Sample Area", plain.getStringExtra(Intent.EXTRA_TEXT))

        drawer(activity, R.id.nav_profile)
        // The saved profile supplies the institution and address for every share made after it.
        type(activity, R.id.etInstitution, "Green Clinic")
        type(activity, R.id.etAddress, "12 Lake Road")
        menu(activity, R.id.action_save_profile)

        // The SMS body is one line prefixed by the institution, while the e-mail has a subject and
        // a body over several lines. Uri.decode turns the data back into readable text for the
        // comparison.
        val sms = "smsto:0172?body=Green Clinic: your appointment is on 2026-01-05 10:30. Topic: Check-up. Address: 12 Lake Road"
        val mail = "?subject=Green Clinic&body=Your appointment is on 2026-01-05 10:30.\nTopic: Check-up\nAddress: 12 Lake Road"
        assertEquals(Intent.ACTION_SENDTO to sms, share(activity, "Phone").let { it.action to Uri.decode(it.data.toString()) })
        assertEquals(Intent.ACTION_SENDTO to "mailto:mail@x.org$mail", share(activity, "Mail").let { it.action to Uri.decode(it.data.toString()) })
        // with both a number and an address the user picks SMS, e-mail or WhatsApp
        assertEquals(sms.replace("0172", "0171"), Uri.decode(share(activity, "Both", 0).data.toString()))
        assertEquals("mailto:both@x.org$mail", Uri.decode(share(activity, "Both", 1).data.toString()))
        // Option 3 is a send aimed at the WhatsApp package. It carries the SMS body text without
        // the smsto: part.
        val whatsApp = share(activity, "Both", 3)
        assertEquals("com.whatsapp", whatsApp.`package`)
        assertEquals(sms.substringAfter("body="), whatsApp.getStringExtra(Intent.EXTRA_TEXT))
    }
}
