/*
 * Tests Drive backup, restore and delete from end to end. Each test points the app at the server
 * that DriveStandInServer runs over a temporary folder, and seeds two patients, each with a report
 * picture and a prescription PDF. It then drives Settings through ServicesDriver and waits for the
 * result notification. local and onDrive turn the device files and the server files into maps from
 * a path under mHealth to their bytes, so one equality compares a whole backup. store runs before
 * each test and driveDown after it, so the server and its URL property never carry over to the
 * next test.
 */
package org.evvevan

import android.app.Notification
import android.app.NotificationManager
import app.backup.PrescriptionsBackupHelper
import app.backup.GDriveBackupManager
import app.backup.ReportsBackupHelper
import app.data.ObjectBoxManager
import com.afollestad.materialdialogs.WhichButton
import com.google.drive.standin.DriveStandInServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.evvevan.database.model.Patient
import org.evvevan.database.model.Prescription
import org.evvevan.database.model.Report
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.util.Locale

/** Back up to, restore from and delete the backup on the Drive stand-in, started from Settings. */
@RunWith(ObjectBoxAwareRunner::class)
class DriveBackupTest {
    /**
     * ServicesDriver supplies the application, its preferences and the UI steps; app and the
     * folders below are read from it when the test instance is built.
     */
    private val user = ServicesDriver()
    private val app = user.app
    private val drive = Files.createTempDirectory("drive").toFile()
    private val pictures = app.getExternalFilesDir("Pictures")!!
    private val documents = app.getExternalFilesDir("Documents")!!
    /**
     * The ObjectBox data file, which a backup stores as mHealth/Database/data.mdb.
     */
    private val database = File(app.filesDir, "objectbox/objectbox/data.mdb")

    @Before
    fun store() {
        // start serves the drive folder and returns the root URL, which is kept in the system
        // property the class names.
        System.setProperty(DriveStandInServer.ROOT_URL_PROPERTY, DriveStandInServer.start(drive))
        val patients = ObjectBoxManager.boxStore.boxFor(Patient::class.java)
        for (name in listOf("Karim", "Rahima")) {
            // The patient's name goes into each file name, so every file gets its own Drive path,
            // and the text content lets local and onDrive tell the files apart.
            val picture = File(pictures, "${name}_20240101T100000.jpg").apply { writeText("x-ray of $name") }
            val prescription = File(documents, "${name}_prescription.pdf").apply { writeText("%PDF prescription of $name") }
            // Report id 0 marks a new object; ObjectBox assigns the id on put.
            patients.put(Patient(name = name).apply { reports.add(Report(0, "content://$name", picture.path)) })
            // Prescriptions go into their own box and are not attached to a patient.
            ObjectBoxManager.boxStore.boxFor(Prescription::class.java).put(Prescription(name = name, path = prescription.path))
        }
    }

    @After
    fun driveDown() {
        DriveStandInServer.stop()
        System.clearProperty(DriveStandInServer.ROOT_URL_PROPERTY)
    }

    @Test
    fun backupPutsTheFilesOnDriveAndTheNextBackupSyncsThem() {
        backUp()
        // The database plus two files from each folder; the keys are sorted, so the order in which
        // the server lists files does not matter.
        assertEquals(listOf("mHealth/Database/data.mdb", "mHealth/Prescriptions/Karim_prescription.pdf", "mHealth/Prescriptions/Rahima_prescription.pdf",
            "mHealth/Reports/Karim_20240101T100000.jpg", "mHealth/Reports/Rahima_20240101T100000.jpg"), onDrive().keys.sorted())
        // Entry 1 of the interval list is the one backUp picks, and the summary must name it
        // together with the last backup time.
        val daily = app.resources.getStringArray(R.array.backup_interval_entries)[1]
        // The time is formatted with this pattern and Locale.UK from the timestamp the backup
        // stored.
        val time = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.UK).format(user.prefs.getLong("PREF_LAST_BACKUP_TIMESTAMP", 0L))
        assertEquals(app.getString(R.string.backup_interval_and_time, daily, time), user.summaryShown(R.string.pref_key_google_drive_backup))

        // one picture deleted, one picture and one prescription added: the next backup deletes and uploads on Drive
        File(pictures, "Karim_20240101T100000.jpg").delete()
        File(pictures, "Karim_20240202T100000.jpg").writeText("second x-ray of Karim")
        File(documents, "Karim_prescription2.pdf").writeText("%PDF second prescription")
        // Entry 0 switches backups off: the interval is stored as -1 and the summary goes back to
        // its plain text. Picking entry 1 again starts a new backup, which must delete the removed
        // picture on Drive and upload the two new files.
        user.choose(R.string.pref_key_google_drive_backup, 0)
        assertEquals(-1L, user.prefs.getLong("PREF_BACKUP_INTERVAL", 0L))
        assertEquals(app.getString(R.string.summary_gdrive_backup), user.summaryShown(R.string.pref_key_google_drive_backup))
        user.choose(R.string.pref_key_google_drive_backup, 1)
        user.waitFor { user.notificationText() == app.getString(R.string.backup_success) && onDrive() == local() }
    }

    @Test
    fun restoreBringsBackTheBackedUpFiles() {
        // more reports than Drive lists in one page
        repeat(100) { File(pictures, "Karim_extra_$it.jpg").writeText("report $it") }
        // The 100 extra files plus the 2 seeded pictures give 102 reports, and all of them must
        // come back in the restore.
        backUp()
        val backedUp = onDrive()
        pictures.listFiles()!!.forEach { it.delete() }
        documents.listFiles()!!.forEach { it.delete() }
        ObjectBoxManager.boxStore.boxFor(Patient::class.java).put(Patient(name = "After the backup"))
        // The new patient changes data.mdb, so the equality after the restore proves the file was
        // replaced. ISO_8859_1 maps each byte to exactly one char, so binary contents compare
        // exactly.
        assertNotEquals(backedUp["mHealth/Database/data.mdb"], String(database.readBytes(), Charsets.ISO_8859_1))

        // Download asks for confirmation, and POSITIVE confirms it.
        user.clickPreference(R.string.pref_key_download_backup)
        user.answer(WhichButton.POSITIVE)
        user.waitFor { user.notificationText() == app.getString(R.string.restore_success) }
        // The deleted files come back, and the database returns to its backed-up bytes, so the
        // patient added after the backup is gone.
        assertEquals(backedUp, local())
    }

    @Test
    fun restoreFinishesWhenTheFoldersOnDriveWereEmptied() {
        backUp()
        // the user deletes every report and prescription in Drive itself; the folders stay
        for (file in driveFiles().filter { it["mimeType"].asString != FOLDER && it["name"].asString != "data.mdb" }) {
            val delete = URL(System.getProperty(DriveStandInServer.ROOT_URL_PROPERTY) + "drive/v3/files/" + file["id"].asString)
                .openConnection() as HttpURLConnection
            delete.requestMethod = "DELETE"
            // 204 No Content is the server's reply to a successful delete.
            assertEquals(HttpURLConnection.HTTP_NO_CONTENT, delete.responseCode)
        }
        user.clickPreference(R.string.pref_key_download_backup)
        user.answer(WhichButton.POSITIVE)
        user.waitFor { user.notificationText() == app.getString(R.string.restore_success) }
        // Only the database comes back, and the restore still reaches its success notification
        // even though Reports and Prescriptions are empty.
        assertEquals(listOf("mHealth/Database/data.mdb"), local().keys.toList())
    }

    @Test
    fun aProgressNotificationReplacesAnEarlierError() {
        user.start()
        // Each pair of calls shows an error and then a progress notification, and each time the
        // progress text must be the one shown.
        GDriveBackupManager.instance.showBackupNotificationError(user.activity, "failed")
        GDriveBackupManager.instance.showBackupNotificationProgress(user.activity, "backing up")
        assertEquals("backing up", user.notificationText())
        // The notification with this id carries a progress maximum of 1.
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1164).extras.getInt(Notification.EXTRA_PROGRESS_MAX))
        ReportsBackupHelper.instance.showErrorNotification(user.activity, "failed")
        ReportsBackupHelper.instance.showProgressNotification(user.activity, "restoring reports")
        assertEquals("restoring reports", user.notificationText())
        PrescriptionsBackupHelper.instance.showErrorNotification(user.activity, "failed")
        PrescriptionsBackupHelper.instance.showProgressNotification(user.activity, "deleting prescriptions")
        assertEquals("deleting prescriptions", user.notificationText())
    }

    @Test
    fun deleteLeavesNoBackup() {
        backUp()
        user.clickPreference(R.string.pref_key_delete_backup)
        user.answer(WhichButton.POSITIVE)
        user.waitFor { user.notificationText() == app.getString(R.string.delete_success) }
        assertEquals(emptyMap<String, String>(), onDrive())
        // Delete sets the last backup time to 0; the default of -1 shows the key was actually
        // written.
        assertEquals(0L, user.prefs.getLong("PREF_LAST_BACKUP_TIMESTAMP", -1L))
    }

    @Test
    fun withDriveDownBackupShowsTheErrorAndChangesNothing() {
        // The server is stopped before the app starts, but the property still holds its URL.
        DriveStandInServer.stop()
        user.start()
        user.drawer(R.id.nav_settings)
        val before = local()
        user.choose(R.string.pref_key_google_drive_backup, 1)
        user.waitFor { user.notificationText() == app.getString(R.string.backup_fail) }
        // A failed backup changes no local file, puts nothing on Drive and leaves the last backup
        // time at 0.
        assertEquals(before, local())
        assertEquals(emptyMap<String, String>(), onDrive())
        assertEquals(0L, user.prefs.getLong("PREF_LAST_BACKUP_TIMESTAMP", 0L))
    }

    /** Switches the daily backup on in Settings and waits for the chain's last step and the files on Drive. */
    private fun backUp() {
        user.start()
        user.drawer(R.id.nav_settings)
        user.choose(R.string.pref_key_google_drive_backup, 1)
        // 86400000 ms is 24 hours, the interval stored for entry 1.
        assertEquals(86400000L, user.prefs.getLong("PREF_BACKUP_INTERVAL", -1L))
        // Both conditions must hold in the same check: the success notification and a Drive that
        // matches the device file for file.
        user.waitFor { user.notificationText() == app.getString(R.string.backup_success) && onDrive() == local() }
    }

    /** The database file and both folders, as the Drive paths a backup gives them, with their bytes. */
    private fun local(): Map<String, String> =
        (listOf("mHealth/Database/data.mdb" to database) + listOf(pictures to "Reports", documents to "Prescriptions")
            .flatMap { (dir, folder) -> dir.listFiles()!!.map { "mHealth/$folder/${it.name}" to it } })
            .associate { (path, file) -> path to String(file.readBytes(), Charsets.ISO_8859_1) }

    /** The files the Drive stand-in keeps, by their path of folder names. */
    private fun onDrive(): Map<String, String> {
        // Every entry, folders included, keyed by id, so that path can walk up through the
        // parents.
        val files = driveFiles().associateBy { it["id"].asString }
        // Recursive: a parent id that is not among the listed entries ends the walk, so a file in
        // Reports under mHealth gives mHealth/Reports/<name>.
        fun path(file: JsonObject): String =
            (files[file["parents"].asJsonArray[0].asString]?.let { path(it) + "/" } ?: "") + file["name"].asString
        // Folders are left out, and each file's bytes are read from <id>.data beside its metadata.
        return files.values.filter { it["mimeType"].asString != FOLDER }
            .associate { path(it) to String(File(drive, it["id"].asString + ".data").readBytes(), Charsets.ISO_8859_1) }
    }

    /**
     * Each entry on the server is a <id>.meta.json file in the drive folder, and parsing it gives
     * the id, name, mimeType and parents.
     */
    private fun driveFiles() = drive.listFiles { _, name -> name.endsWith(".meta.json") }!!
        .map { JsonParser.parseString(it.readText()).asJsonObject }

    private companion object {
        /**
         * The mime type Drive gives folders.
         */
        const val FOLDER = "application/vnd.google-apps.folder"
    }
}
