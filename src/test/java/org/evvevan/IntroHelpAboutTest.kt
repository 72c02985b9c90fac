/*
 * Drives the second-launch introduction, the help list and help dialogs, and the About screen
 * under Robolectric. It checks what is shown and which intents and analytics events follow. launch
 * stores the launch counter and English, then builds MainActivity. With counter 1, MainActivity
 * starts IntroductionActivity for a result; intro builds that activity from the started intent,
 * and slides presses next until the button hides. Robolectric does not deliver results between
 * activities built separately, so each test hands the intro's result back to MainActivity itself
 * through receiveResult. Help dialogs are checked by their resource argument and by the Glide GIF
 * they end up showing.
 */
package org.evvevan

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.data.ObjectBoxManager
import app.ui.HelpDialogFragment
import app.ui.IntroFragment
import app.ui.RestoreBackupFragment
import app.ui.SecondIntroFragment
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.android.material.navigation.NavigationView
import com.google.drive.standin.DriveStandInServer
import com.google.firebase.analytics.FirebaseAnalytics
import org.evvevan.activity.IntroductionActivity
import org.evvevan.activity.MainActivity
import org.evvevan.database.model.Disease
import org.evvevan.database.model.Patient
import org.evvevan.fragment.HelpListFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The intro of the second launch, the help topics and help dialogs, and the about buttons. */
@RunWith(ObjectBoxAwareRunner::class)
class IntroHelpAboutTest {
    /**
     * Holds the server folder for the restore test; JUnit deletes it after each test.
     */
    @get:Rule val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun launch(counter: Int): MainActivity {
        // apply changes the in-memory preferences at once, so MainActivity, built next, reads the
        // new counter.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(app.getString(R.string.pref_launch_counter), counter)
            .putString(app.getString(R.string.pref_key_language), app.getString(R.string.pref_val_english)).apply()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    /**
     * With no active network, the app finds the device offline.
     */
    private fun offline() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    /**
     * Selects a drawer item without opening the drawer, then lets the navigation finish.
     */
    private fun MainActivity.choose(destination: Int) {
        findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(destination, 0)
        idle()
    }

    /** The second launch's intro, as MainActivity starts it. */
    private fun intro(main: MainActivity): IntroductionActivity {
        // peek leaves the started intent queued, so intro can be called twice for one
        // MainActivity, and the test can still take the intent with nextStartedActivityForResult;
        // the request code must be 21.
        val started = shadowOf(main).peekNextStartedActivityForResult()
        assertEquals(21, started.requestCode)
        // Built from the intent MainActivity sent, so the activity gets the same extras as a real
        // launch.
        return Robolectric.buildActivity(IntroductionActivity::class.java, started.intent).setup().get().also { idle() }
    }

    private fun slides(intro: IntroductionActivity): List<Class<*>> {
        val shown = mutableListOf<Class<*>>()
        while (true) {
            // Exactly one fragment is resumed, the visible slide; single throws if none or several
            // are resumed.
            shown += intro.supportFragmentManager.fragments.single { it.isResumed }.javaClass
            val next = intro.window.decorView.findViewWithTag<View>("next")
            // The next button is hidden on the last slide, so the walk ends after recording that
            // slide.
            if (next.visibility != View.VISIBLE) return shown
            next.performClick()
            idle()
        }
    }

    /**
     * Names of the events logged through FirebaseAnalytics; the tests note the size first and drop
     * that many, to see only the newer events.
     */
    private fun events() = FirebaseAnalytics.getInstance(app).loggedEvents.map { it.name }

    /**
     * Collects the text of every TextView in the tree, depth first; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The help dialog shows raw/h_<topic> (1-based) with Glide in its PhotoView. */
    private fun assertHelpPicture(host: FragmentActivity, topic: Int) {
        // Found by the tag the dialog is shown with; the cast fails if another fragment holds that
        // tag.
        val help = host.supportFragmentManager.findFragmentByTag("TAG_HELP_DIALOG") as HelpDialogFragment
        // Topics count from 1, so the second topic must give the raw resource h_2.
        assertEquals(app.resources.getIdentifier("h_$topic", "raw", app.packageName), help.requireArguments().getInt("ARG_RES_ID"))
        // Glide loads asynchronously, so this polls up to 100 times, 20 ms apart with an idle each
        // time, for about 2 s in all, until a drawable arrives.
        repeat(100) { if (help.helpGifView.drawable == null) { Thread.sleep(20); idle() } }
        assertTrue(help.helpGifView.drawable is GifDrawable)
        help.dismiss()
        idle()
    }

    @Test
    fun secondLaunchShowsTheIntroSlidesAndRestoreStartsARestore() {
        // Serves an empty Drive folder; finally stops the server and clears the property even when
        // an assertion fails.
        System.setProperty(DriveStandInServer.ROOT_URL_PROPERTY, DriveStandInServer.start(folder.newFolder("drive")))
        try {
            // Counter 1 makes this start the second launch, which opens the intro.
            val main = launch(1)
            val intro = intro(main)
            // Online, the help list slide sits between the second intro slide and the restore
            // slide.
            assertEquals(listOf(IntroFragment::class.java, SecondIntroFragment::class.java, HelpListFragment::class.java,
                RestoreBackupFragment::class.java), slides(intro))
            intro.findViewById<View>(R.id.imgBtnRestoreBackup).performClick()
            idle()
            assertTrue(intro.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(intro).resultCode)

            // MainActivity signs in and looks for the backup on Drive (the stand-in holds none)
            val before = events().size
            // This takes the queued intro intent and returns RESULT_OK to MainActivity, as the
            // restore button did.
            shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
            // Polls up to 250 times, 20 ms apart, about 5 s, until the unavailable event shows
            // among the new events.
            repeat(250) { if ("backup_restore_unavailable" !in events().drop(before)) { Thread.sleep(20); idle() } }
            // The new events must include silent sign-in, Drive sign-in and the finding that no
            // backup is available.
            assertTrue(events().drop(before).containsAll(listOf("silent_signin_success", "gdrive_signin_success", "backup_restore_unavailable")))
        } finally {
            DriveStandInServer.stop()
            System.clearProperty(DriveStandInServer.ROOT_URL_PROPERTY)
        }
    }

    @Test
    fun introDoneOrSkipReturnsToThePatientsAndOfflineHasNoHelpSlide() {
        offline()
        val main = launch(1)
        val skipped = intro(main)
        // Skip finishes the intro with RESULT_CANCELED.
        skipped.window.decorView.findViewWithTag<View>("skip").performClick()
        idle()
        assertTrue(skipped.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(skipped).resultCode)

        // The intent is still queued because intro only peeks, so a second IntroductionActivity is
        // built from it; offline, HelpListFragment is left out of the slides.
        val intro = intro(main)
        assertEquals(listOf(IntroFragment::class.java, SecondIntroFragment::class.java, RestoreBackupFragment::class.java), slides(intro))
        // Done also ends with RESULT_CANCELED; only the restore button returns RESULT_OK.
        intro.window.decorView.findViewWithTag<View>("done").performClick()
        idle()
        assertTrue(intro.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(intro).resultCode)
        val before = events().size
        // A canceled result leaves MainActivity on the patient list and starts no sign-in.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(R.id.nav_patients, main.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
        assertFalse("silent_signin_success" in events().drop(before))
    }

    @Test
    fun helpListShowsEveryTopicWithItsPictureAndEachScreenItsHelp() {
        val main = launch(2)
        main.choose(R.id.nav_help_list)
        val list = main.findViewById<RecyclerView>(R.id.rvHelpList)
        // 0 is an UNSPECIFIED measure spec; laying the list out in a 1000 by 5000 box gives every
        // row a view holder, and without that findViewHolderForAdapterPosition returns null.
        fun row(i: Int) = list.run { measure(0, 0); layout(0, 0, 1000, 5000); findViewHolderForAdapterPosition(i)!!.itemView }
        val topics = app.resources.getStringArray(R.array.help_topics)
        // Each row holds exactly one TextView, and the texts must equal the help_topics entries in
        // order.
        assertEquals(topics.toList(), (0 until list.adapter!!.itemCount).map { texts(row(it)).single() })
        for (i in topics.indices) {
            row(i).performClick()
            idle()
            // Row i opens topic i + 1, so row 0 shows h_1.
            assertHelpPicture(main, i + 1)
        }

        // the intro's help slide opens the same dialog
        val intro = Robolectric.buildActivity(IntroductionActivity::class.java).setup().get()
        idle()
        repeat(2) { intro.window.decorView.findViewWithTag<View>("next").performClick(); idle() }
        // Row 1 is the second topic, so the dialog must show h_2.
        intro.findViewById<RecyclerView>(R.id.rvHelpList).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertHelpPicture(intro, 2)

        // each list and edit screen's help item shows its message
        val patient = Patient(name = "Rahim").also { ObjectBoxManager.boxStore.boxFor(Patient::class.java).put(it) }
        val navController = main.findNavController(R.id.nav_host_fragment)
        // Each triple holds a destination, its toolbar help item and the expected message; the
        // records screen reuses the help item and message of the treatment type list.
        val helps = listOf(
            Triple(R.id.nav_patients, R.id.action_help_pat_list, R.string.help_pat_list),
            Triple(R.id.nav_diseases, R.id.action_help_dis_list, R.string.help_dis_list),
            Triple(R.id.nav_medicines, R.id.action_help_med_list, R.string.help_med_list),
            Triple(R.id.nav_investigations, R.id.action_help_investigation_list, R.string.help_invest_list),
            Triple(R.id.nav_advices, R.id.action_help_advice_list, R.string.help_advice_list),
            Triple(R.id.nav_record_types, R.id.action_help_treatment_type_list, R.string.help_treatment_list),
            Triple(R.id.nav_meds_db, R.id.action_help_med_db_list, R.string.help_med_db_list),
            Triple(R.id.nav_settings, R.id.action_help_settings, R.string.help_settings),
            Triple(R.id.nav_about, R.id.action_help_about, R.string.help_about),
            Triple(R.id.nav_disease, R.id.action_help_dis, R.string.help_dis),
            Triple(R.id.nav_records, R.id.action_help_treatment_type_list, R.string.help_treatment_list),
            Triple(R.id.nav_prescriptions, R.id.action_help_pres_list, R.string.help_pres_list))
        for ((destination, item, message) in helps) {
            // Every destination gets both a disease and a stored patient as arguments, so the
            // detail screens have what they read.
            navController.navigate(destination, bundleOf("disease" to Disease(name = "Flu"), "patient" to patient))
            idle()
            // performIdentifierAction returns false when the item is not in the current toolbar
            // menu, which fails the test.
            assertTrue(main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(item, 0))
            idle()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            // The message must appear among the texts of the dialog's view tree.
            assertTrue(main.getString(message) in texts(dialog.window!!.decorView))
            dialog.dismiss()
        }
    }

    @Test
    fun aboutButtonsSendTheirIntents() {
        val main = launch(2)
        main.choose(R.id.nav_about)
        // Each click takes the next started intent off the queue; if the click started nothing,
        // the result is null and the next access fails.
        fun click(id: Int): Intent {
            main.findViewById<View>(id).performClick()
            idle()
            return shadowOf(main).nextStartedActivity
        }
        fun opens(id: Int, address: String) = click(id).let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals(address, it.dataString)
        }
        // Unwraps the intent that the ACTION_CHOOSER intent carries.
        fun chooser(id: Int) = click(id).let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        }

        opens(R.id.btnRateApp, main.getString(R.string.store_url_shastho))
        val feedback = chooser(R.id.btnSendEmail)
        assertEquals(Intent.ACTION_SEND, feedback.action)
        assertEquals("message/rfc822", feedback.type)
        assertArrayEquals(arrayOf(main.getString(R.string.email_address)), feedback.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Feedback: mHealth 21", feedback.getStringExtra(Intent.EXTRA_SUBJECT))
        // The body has the device maker and model on consecutive lines.
        assertTrue(feedback.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Manufacturer: ${Build.MANUFACTURER}\nModel: ${Build.MODEL}"))
        opens(R.id.btnBeFan, "https://www.facebook.com/") // Remote Config url_fan_page
        val share = chooser(R.id.btnShareApp)
        assertEquals("text/plain", share.type)
        assertEquals(main.getString(R.string.app_promo), share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(main.getString(R.string.play_store_url), share.getStringExtra(Intent.EXTRA_TEXT))
        opens(R.id.btnBrowsePolicy, main.getString(R.string.url_privacy))
        // Both the text and the image of each app entry open the same store page.
        for (id in listOf(R.id.tvBrowseApp, R.id.imvBrowseApp)) opens(id, main.getString(R.string.store_url_shastho))
        for (id in listOf(R.id.tvBrowseBk, R.id.ivmBrowseBk)) opens(id, main.getString(R.string.store_url_bk))
        for (id in listOf(R.id.tvBrowseTv, R.id.ivmBrowseTv)) opens(id, main.getString(R.string.store_url_tv))
        for (id in listOf(R.id.tvBrowseRadio, R.id.ivmBrowseRadio)) opens(id, main.getString(R.string.store_url_radio))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.llCheckOtherApps).visibility)

        // After going offline, the test leaves About and opens it again, so the screen is rebuilt
        // and then hides the other-apps section.
        offline()
        main.choose(R.id.nav_patients)
        main.choose(R.id.nav_about)
        assertEquals(View.GONE, main.findViewById<View>(R.id.llCheckOtherApps).visibility)
    }
}
