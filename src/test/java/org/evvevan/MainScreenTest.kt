/*
 * Checks what MainActivity does at start-up and in navigation. It checks which screen each drawer
 * item opens and whether that screen is top level. It covers the first launch's language question
 * and what the launch after it seeds, and the prompts tied to the launch counter. launch stores
 * the counter and a language, then builds the activity. The counters read afterwards show that
 * each start adds one, so a stored 20 becomes 21 and a stored 60 becomes 61.
 */
package org.evvevan

import android.Manifest
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import app.data.ObjectBoxManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.android.material.navigation.NavigationView
import org.evvevan.activity.IntroductionActivity
import org.evvevan.activity.MainActivity
import org.evvevan.database.model.Patient
import org.evvevan.fragment.AboutFragment
import org.evvevan.fragment.AdviceListFragment
import org.evvevan.fragment.DiseaseListFragment
import org.evvevan.fragment.HelpListFragment
import org.evvevan.fragment.InvestigationListFragment
import org.evvevan.fragment.MedicineDbListFragment
import org.evvevan.fragment.MedicineListFragment
import org.evvevan.fragment.PatientListFragment
import org.evvevan.fragment.ProfileFragment
import org.evvevan.fragment.RecordTypeListFragment
import org.evvevan.fragment.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Locale

/** The main screen, its drawer, and what each launch of the counter brings. */
@RunWith(ObjectBoxAwareRunner::class)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun launch(counter: Int, language: Int = R.string.pref_val_english): MainActivity {
        prefs.edit().putInt(app.getString(R.string.pref_launch_counter), counter)
            .putString(app.getString(R.string.pref_key_language), app.getString(language)).apply()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    private fun MainActivity.choose(destination: Int) {
        // The drawer is opened without animation first, so the item is chosen from an open drawer,
        // as a user's tap would be.
        findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(destination, 0)
        idle()
    }

    private fun MainActivity.screen() =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    @Test
    fun startOpensThePatientsAndTheDrawerEveryTopLevelScreen() {
        val main = launch(2)
        val navController = main.findNavController(R.id.nav_host_fragment)
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        assertEquals(R.id.nav_patients, navController.currentDestination!!.id)
        // Counter 2 skips the language question and the intro, so the first screen is the patient
        // list.
        assertTrue(main.screen() is PatientListFragment && main.screen().view!!.isShown)

        // linkedMapOf keeps this order, and ending on nav_patients leaves the activity back on its
        // first screen.
        val screens = linkedMapOf(R.id.nav_diseases to DiseaseListFragment::class.java,
            R.id.nav_medicines to MedicineListFragment::class.java, R.id.nav_investigations to InvestigationListFragment::class.java,
            R.id.nav_advices to AdviceListFragment::class.java, R.id.nav_record_types to RecordTypeListFragment::class.java,
            R.id.nav_meds_db to MedicineDbListFragment::class.java, R.id.nav_profile to ProfileFragment::class.java,
            R.id.nav_settings to SettingsFragment::class.java, R.id.nav_about to AboutFragment::class.java,
            R.id.nav_patients to PatientListFragment::class.java)
        for ((destination, screen) in screens) {
            main.choose(destination)
            assertEquals(destination, navController.currentDestination!!.id)
            assertEquals(screen, main.screen().javaClass)
            assertTrue(main.screen().view!!.isShown)
            // The action bar title follows the label of the current destination.
            assertEquals(navController.currentDestination!!.label, main.supportActionBar!!.title.toString())
            // every one is top level: the drawer button, not up
            assertEquals(main.getString(androidx.navigation.ui.R.string.nav_app_bar_open_drawer_description), toolbar.navigationContentDescription)
        }

        // terms: a graph-only destination that opens the terms page
        main.choose(R.id.nav_terms)
        // The terms item starts a view intent and shows no fragment; nextStartedActivity takes
        // that intent off the queue.
        val terms = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, terms.action)
        assertEquals(main.getString(R.string.url_terms), terms.dataString)

        // help is top level in Bangla only
        main.choose(R.id.nav_help_list)
        assertTrue(main.screen() is HelpListFragment)
        // In English, help shows the up description, so it is not a top-level screen there.
        assertEquals(main.getString(androidx.navigation.ui.R.string.nav_app_bar_navigate_up_description), toolbar.navigationContentDescription)
        // An activity launched in Bangla shows the drawer button on help instead.
        val bangla = launch(2, R.string.pref_val_bangla)
        bangla.choose(R.id.nav_help_list)
        assertTrue(bangla.screen() is HelpListFragment && bangla.screen().view!!.isShown)
        assertEquals(bangla.getString(androidx.navigation.ui.R.string.nav_app_bar_open_drawer_description),
            bangla.findViewById<Toolbar>(R.id.toolbar).navigationContentDescription)
    }

    @Test
    fun firstLaunchAsksTheLanguageAndTheSecondSeedsTheSampleDataAndOpensTheIntro() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A file left in Temp must be gone after start-up.
        val leftover = File(app.getExternalFilesDir("Temp"), "leftover.jpg").apply { writeText("old") }
        // No counter is stored, so this is the first launch, and it opens the language question.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val question = ShadowDialog.getLatestDialog() as MaterialDialog
        // Measured and laid out so the choice rows have view holders; position 1 is picked, which
        // the checks below show to be Bangla.
        val choices = question.getRecyclerView().apply { measure(0, 0); layout(0, 0, 1000, 1000) }
        choices.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()

        // recreated in Bangla, and that launch (counter 1) seeded the Bangla sample data and opened the intro
        val main = controller.get()
        // A context with Bangla resources, used to read the translated menu title.
        val bn = app.createConfigurationContext(Configuration(app.resources.configuration).apply { setLocale(Locale("bn")) })
        assertEquals(app.getString(R.string.pref_val_bangla), prefs.getString(app.getString(R.string.pref_key_language), null))
        assertEquals(bn.getString(R.string.menu_patients), main.supportActionBar!!.title.toString())
        assertTrue(prefs.getBoolean(app.getString(R.string.pref_key_attach_report), false))
        // The counter ends at 2: the launch that asked the question added one, and the recreated
        // launch that seeded the data added the other.
        assertEquals(2, prefs.getInt(app.getString(R.string.pref_launch_counter), 0))
        val patient = ObjectBoxManager.boxStore.boxFor(Patient::class.java).all.single()
        assertEquals("\u09a1\u09c7\u09ae\u09cb \u09b0\u09cb\u0997\u09c0", patient.name)
        // The seeded report is an image in the app's Pictures folder that BitmapFactory can
        // decode, with a content URI under the app's provider authority.
        val xray = File(patient.reports.single().path)
        assertEquals(app.getExternalFilesDir("Pictures"), xray.parentFile)
        assertNotNull(BitmapFactory.decodeFile(xray.path))
        assertTrue(patient.reports.single().uri.startsWith("content://" + app.getString(R.string.authority) + "/"))
        val intro = shadowOf(main).nextStartedActivityForResult
        // Request code 21 and the IntroductionActivity component mark the intro start.
        assertEquals(21, intro.requestCode)
        assertEquals(IntroductionActivity::class.java.name, intro.intent.component!!.className)

        // The channel exists after start-up and is named by the data_backup string.
        val channel = main.getSystemService(NotificationManager::class.java).getNotificationChannel("mHealth notification channel")
        assertEquals(main.getString(R.string.data_backup), channel.name)
        assertFalse(leftover.exists())
    }

    @Test
    fun launch21AsksForARatingAndEvery20thFrom41RemindsOfTheBackup() {
        // Stored counter 20 makes this start the 21st, which asks for a rating.
        val rated = launch(20)
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(ask.isShowing)
        assertEquals(app.getString(R.string.request_rating), shadowOf(ask).message)
        // Accepting opens the store page, and the counter is now 21.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val store = shadowOf(rated).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(app.getString(R.string.store_url_shastho), store.dataString)
        assertEquals(21, prefs.getInt(app.getString(R.string.pref_launch_counter), 0))

        // Stored counter 40 makes this start the 41st; with no backup interval set, a
        // MaterialDialog warns about backups, and its positive button opens Settings.
        val reminded = launch(40)
        val reminder = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(reminder.isShowing)
        assertEquals(app.getString(R.string.backup_warning), reminder.view.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_message).text.toString())
        reminder.getActionButton(WhichButton.POSITIVE).performClick()
        idle()
        assertEquals(R.id.nav_settings, reminded.findNavController(R.id.nav_host_fragment).currentDestination!!.id)

        // no prompt between, nor on the 20th launch once a backup interval is set
        val shown = ShadowDialog.getShownDialogs().size
        launch(41)
        // A 24-hour interval and a backup made just now mean a backup is in place, so the 61st
        // launch, although it falls on a reminder launch, shows nothing.
        prefs.edit().putLong("PREF_BACKUP_INTERVAL", 86400000L).putLong("PREF_LAST_BACKUP_TIMESTAMP", System.currentTimeMillis()).apply()
        launch(60)
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
        // 61 shows that the last start ran and added one to the counter.
        assertEquals(61, prefs.getInt(app.getString(R.string.pref_launch_counter), 0))
    }
}
