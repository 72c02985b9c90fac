/*
 * Wraps a Robolectric run of MainActivity in actions a user would take: start it, pick drawer and
 * toolbar items, tap and read rows of the settings list, and answer whichever dialog is on screen.
 * Every action ends with idle(), which runs the work queued on the main looper, so the fragments,
 * dialogs and toasts it caused exist before the caller checks them. start() must be called first,
 * because the lateinit activity and controller are set only there. Lookups end in !!, so a missing
 * view, row or dialog fails the test with a NullPointerException.
 */
package org.evvevan

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.android.material.navigation.NavigationView
import org.evvevan.activity.MainActivity
import org.evvevan.fragment.SettingsFragment
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Drives MainActivity as a user would for the services tests (medicine database, Drive, settings). */
class ServicesDriver {
    val app = RuntimeEnvironment.getApplication()!!
    val prefs = PreferenceManager.getDefaultSharedPreferences(app)!!
    lateinit var activity: MainActivity
    lateinit var controller: ActivityController<MainActivity>

    /** Starts the app past its first launches (launch counter 2). */
    fun start(): MainActivity {
        // commit() writes synchronously, so the counter is already stored when MainActivity reads
        // it during setup() below.
        prefs.edit().putInt(app.getString(R.string.pref_launch_counter), 2).commit()
        // setup() drives the activity through create, start, postCreate, resume and visible before
        // returning the controller.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        idle()
        return activity
    }

    fun drawer(id: Int) {
        // Runs the drawer item's action as if it had been chosen, without opening the drawer.
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)
        idle()
    }

    /**
     * Returns the toolbar item itself, so callers can check its state without clicking it.
     */
    fun menu(id: Int) = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(id)!!

    fun clickMenu(id: Int) {
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
        idle()
    }

    /**
     * The nav host's child fragment manager holds the current destination. first() throws if it is
     * empty, and the cast fails if a screen other than settings is shown.
     */
    fun settings() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.first() as SettingsFragment

    /** Taps the row of the preference with this key on the open settings screen. */
    fun clickPreference(key: Int) {
        val list = settings().listView
        // Without a layout pass the list has no view holders, and findViewHolderForAdapterPosition
        // would return null.
        layout(list)
        // Turns the preference key into its adapter row. A key that is not on the screen gives -1,
        // and the !! below then fails.
        val position = (list.adapter as PreferenceGroup.PreferencePositionCallback).getPreferenceAdapterPosition(app.getString(key))
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** The summary the settings screen shows for the preference with this key. */
    fun summaryShown(key: Int): String {
        val list = settings().listView
        layout(list)
        val position = (list.adapter as PreferenceGroup.PreferencePositionCallback).getPreferenceAdapterPosition(app.getString(key))
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(android.R.id.summary).text.toString()
    }

    /** Picks entry [index] in the list preference's dialog. */
    fun choose(key: Int, index: Int) {
        clickPreference(key)
        // A list preference shows its entries in an AlertDialog; ShadowDialog returns the dialog
        // shown last.
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // performItemClick needs a row view, so a fresh view from the adapter at that index is
        // passed, with the index used as both position and id.
        list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
        idle()
    }

    /** Presses a button of the MaterialDialog on screen. */
    fun answer(which: WhichButton) {
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(which).performClick()
        idle()
    }

    /** Picks item [index] of the MaterialDialog list on screen. */
    fun pick(index: Int) {
        val list = (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView()
        layout(list)
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        idle()
    }

    fun layout(list: RecyclerView) {
        // Exact specs of 1000 by 40000 pixels make the list tall enough to bind every row of a
        // settings screen or dialog list in one pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 40000)
    }

    /** The text of the app's notification (id 1164), or null. */
    fun notificationText(): String? = shadowOf(app.getSystemService(NotificationManager::class.java))
        .getNotification(1164)?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    /**
     * Runs every task queued on the main looper, including tasks that those tasks post.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets background work (Drive executor, ObjectBox) finish, running the main looper, until [condition]. */
    fun waitFor(condition: () -> Boolean) {
        // Polls every 10 ms and idles the main looper on each round, so results posted back from
        // background threads get delivered. After 20 seconds the assert fails the test with "timed
        // out". For example, a condition that turns true after 35 ms of background work returns
        // after about four rounds.
        val end = System.currentTimeMillis() + 20000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
            idle()
        }
    }
}
