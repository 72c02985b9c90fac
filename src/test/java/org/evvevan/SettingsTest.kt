/*
 * Tests the settings screen end to end through ServicesDriver on the app's ObjectBox store. A
 * language or lock change restarts MainActivity, export copies the database file byte for byte to
 * a document or to a mailed copy, import writes a chosen file over it, and delete-all empties a
 * set of entity boxes and the Pictures and Documents folders. openSettings() starts the activity
 * only on its first call in a test and afterwards just reopens settings from the drawer. Results
 * are checked by reading the raw data file, box counts and folder listings directly.
 */
package org.evvevan

import android.app.Activity
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import androidx.preference.SwitchPreferenceCompat
import app.data.ObjectBoxManager
import com.afollestad.materialdialogs.WhichButton
import io.objectbox.Box
import org.evvevan.activity.MainActivity
import org.evvevan.database.model.Advice
import org.evvevan.database.model.Disease
import org.evvevan.database.model.Medicine
import org.evvevan.database.model.MedicineDb
import org.evvevan.database.model.Patient
import org.evvevan.database.model.Prescription
import org.evvevan.database.model.Profile
import org.evvevan.database.model.Record
import org.evvevan.database.model.RecordType
import org.evvevan.database.model.Report
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The settings screen (drawer "settings"): language, lock, export, import, delete all data. */
@RunWith(ObjectBoxAwareRunner::class)
class SettingsTest {
    private val user = ServicesDriver()
    /**
     * Counts openSettings() calls, so that only the first one starts the activity.
     */
    private var started = 0
    private val app = user.app
    private val store = ObjectBoxManager.boxStore
    /**
     * The ObjectBox data file under the app's files directory. The export and import tests compare
     * its bytes.
     */
    private val database = File(app.filesDir, "objectbox/objectbox/data.mdb")
    private val pictures = app.getExternalFilesDir("Pictures")!!
    private val documents = app.getExternalFilesDir("Documents")!!
    /**
     * The entity classes that delete-all is expected to empty. Advice is not in this list, and the
     * delete test checks that its row survives.
     */
    private val named = listOf(Patient::class.java, Medicine::class.java, MedicineDb::class.java, Disease::class.java, Report::class.java,
        Prescription::class.java, Profile::class.java, Record::class.java, RecordType::class.java)

    @Test
    fun banglaRestartsTheAppInBangla() {
        openSettings()
        // Entry 1 of the language list is the Bangla one. The choice restarts the app, and
        // restart() picks up the activity that was started.
        user.choose(R.string.pref_key_language, 1)
        val bangla = restart()
        assertEquals("রোগী", bangla.supportActionBar!!.title.toString())
    }

    @Test
    fun withTheLockOnTheDrawerStaysHiddenUntilThePromptSucceeds() {
        val biometrics = Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java))
        // With biometrics unavailable, the lock preference is left off the screen, so
        // findPreference returns null.
        biometrics.setCanAuthenticate(false)
        openSettings()
        assertNull(user.settings().findPreference(app.getString(R.string.pref_key_auth)))
        assertTrue(user.settings().findPreference<SwitchPreferenceCompat>(app.getString(R.string.pref_key_attach_report))!!.isChecked)

        biometrics.setCanAuthenticate(true)
        // This call only reopens settings from the drawer, so the screen is rebuilt now that
        // biometrics are available.
        openSettings()
        user.clickPreference(R.string.pref_key_auth)
        val locked = restart()
        val drawer = locked.findViewById<View>(R.id.drawer_layout)
        // After the locked restart, the drawer layout stays INVISIBLE until the biometric prompt
        // reports success.
        assertEquals(View.INVISIBLE, drawer.visibility)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        user.idle()
        assertEquals(View.VISIBLE, drawer.visibility)
    }

    @Test
    fun exportSavesTheDatabaseToADocumentOrSendsACopyByEmail() {
        openSettings()
        user.clickPreference(R.string.pref_key_export_all_data)
        // Entry 0 of the export dialog saves to a document; entry 1, picked further down, mails a
        // copy.
        user.pick(0)
        val request = shadowOf(user.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
        // The app suggests a file name in EXTRA_TITLE. The test creates that file under cacheDir
        // and returns its file URI as if the user had picked it.
        val document = File(app.cacheDir, request.intent.getStringExtra(Intent.EXTRA_TITLE)!!)
        shadowOf(user.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(document)))
        user.idle()
        assertArrayEquals(database.readBytes(), document.readBytes())
        assertEquals(app.getString(R.string.database_exported), ShadowToast.getTextOfLatestToast())

        user.clickPreference(R.string.pref_key_export_all_data)
        user.pick(1)
        // The email is launched through a chooser, so the send intent is taken from the chooser's
        // EXTRA_INTENT.
        val email = shadowOf(user.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, email.action)
        // The mailed copy is expected in the Temp external folder, named after the email subject,
        // and shared through the FileProvider authority.
        val copy = File(app.getExternalFilesDir("Temp"), email.getStringExtra(Intent.EXTRA_SUBJECT)!!)
        assertEquals(listOf(FileProvider.getUriForFile(app, app.getString(R.string.authority), copy)),
            email.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM))
        assertArrayEquals(database.readBytes(), copy.readBytes())
    }

    @Test
    fun importWritesTheGivenFileOverTheDatabase() {
        openSettings()
        // The current database bytes are copied first. A patient is then put, so the live file
        // differs and the import has a change to undo.
        val earlier = File(app.cacheDir, "earlier_data.mdb").apply { writeBytes(database.readBytes()) }
        store.boxFor(Patient::class.java).put(Patient(name = "Added after the export"))
        assertFalse(earlier.readBytes().contentEquals(database.readBytes()))

        user.clickPreference(R.string.pref_key_import_all_data)
        // Import asks for confirmation; only a positive answer starts the document picker.
        user.answer(WhichButton.POSITIVE)
        val request = shadowOf(user.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        shadowOf(user.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(earlier)))
        user.idle()
        assertArrayEquals(earlier.readBytes(), database.readBytes())
        assertEquals(app.getString(R.string.database_imported), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deleteAllDataEmptiesTheNamedBoxesAndBothFolders() {
        fill()
        openSettings()
        user.clickPreference(R.string.pref_delete_all_data)
        user.answer(WhichButton.POSITIVE)
        // named.map { 0L } builds one zero per class, so a nonzero count shows up at that class's
        // position in the failure message.
        assertEquals(named.map { 0L }, named.map { store.boxFor(it).count() })
        // The single Advice put by fill() is still there.
        assertEquals(1L, store.boxFor(Advice::class.java).count())
        assertEquals(0, pictures.list()!!.size + documents.list()!!.size)
        assertEquals(app.getString(R.string.backup_delete_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun noOnEachQuestionChangesNothing() {
        fill()
        openSettings()
        val before = state()
        // Each of these four actions asks a question first. Answering NEGATIVE must leave the
        // store, both folders and the data file unchanged, start no picker and post no
        // notification.
        for (key in listOf(R.string.pref_key_download_backup, R.string.pref_key_delete_backup, R.string.pref_delete_all_data,
                R.string.pref_key_import_all_data)) {
            user.clickPreference(key)
            user.answer(WhichButton.NEGATIVE)
        }
        user.idle()
        assertEquals(before, state())
        assertNull(shadowOf(user.activity).nextStartedActivityForResult)
        assertNull(user.notificationText())
    }

    private fun openSettings() {
        // Post-increment: only the first call, when started is 0, starts the activity.
        if (started++ == 0) user.start()
        user.drawer(R.id.nav_settings)
        assertNotNull(user.settings())
    }

    /** A change of language or lock restarts the app: start the activity it asked for. */
    private fun restart(): MainActivity {
        val intent = shadowOf(app).nextStartedActivity
        // The restart intent must clear the task. Masking keeps just that flag, so other flags on
        // the intent do not affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // A new activity is built from the started intent, so it sees whatever the app put in it.
        // user.activity still refers to the old activity.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        user.idle()
        return activity
    }

    /** One of each entity delete-all names, an advice it keeps, a picture and a prescription file. */
    private fun fill() {
        @Suppress("UNCHECKED_CAST")
        named.forEach { (store.boxFor(it) as Box<Any>).put(it.getDeclaredConstructor().newInstance()) }
        store.boxFor(Advice::class.java).put(Advice(name = "Proper sleep"))
        // The delete test checks only how many files the folders hold, not these names or
        // contents.
        File(pictures, "Karim_20240101T100000.jpg").writeText("x-ray")
        File(documents, "Karim_prescription.pdf").writeText("%PDF")
    }

    /**
     * Builds one flat list from the box counts, both folder listings and a hash of the database
     * bytes. A change to a row, a file or the data file normally changes this list.
     */
    private fun state() = named.map { store.boxFor(it).count() } + pictures.list()!!.toList() + documents.list()!!.toList() +
        database.readBytes().contentHashCode()
}
