/*
 * Wraps Robolectric calls that drive MainActivity the way a user does. start seeds the default
 * preferences and builds the activity. The other helpers open drawer items, press menu items,
 * views, dialog buttons and list rows, type into fields and search views, read the last toast and
 * save a screenshot. start must run first, because every other helper works on the activity it
 * returns. Each helper that sets off UI work calls idle afterwards, so the next step sees the
 * screen after the queued work has run.
 */
package org.evvevan

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.material.navigation.NavigationView
import org.evvevan.activity.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream

/** Drives MainActivity as a user would, for the catalogue, record, appointment and profile tests. */
object CrudDriver {

    /** Starts the app past its first launches (launch counter 2), in English as the README start chooses. */
    fun start(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the counter and language are stored before the activity
        // built next reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putInt(app.getString(R.string.pref_launch_counter), 2)
            .putString(app.getString(R.string.pref_key_language), app.getString(R.string.pref_val_english)).commit()
        // setup runs the create, start, post-create, resume and visible steps, so the returned
        // activity is on screen; idle then runs what those steps posted to the main looper.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    /**
     * Runs every task queued on the main looper, such as fragment transactions and navigation, so
     * they finish before the caller's next check.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun drawer(activity: MainActivity, id: Int) {
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)
        idle()
    }

    /**
     * The fragment shown now: the NavHostFragment's child manager keeps the current destination as
     * its primary navigation fragment; each !! throws if the host or the destination is missing.
     */
    fun screen(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    fun menu(activity: MainActivity, id: Int) {
        // Selects the options-menu item through the activity's shadow, without opening the menu.
        shadowOf(activity).clickMenuItem(id)
        idle()
    }

    fun type(activity: MainActivity, id: Int, text: String) {
        // Sets the text directly, with no key events and no idle, so text watchers run but nothing
        // queued is drained.
        activity.findViewById<TextView>(id).text = text
    }

    fun click(activity: MainActivity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /** Presses a button of the latest MaterialDialog. */
    fun answer(button: WhichButton = WhichButton.POSITIVE) {
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(button).performClick()
        idle()
    }

    /** Row [position] of a list on screen, laid out. */
    fun row(activity: MainActivity, listId: Int, position: Int): View {
        val list = activity.findViewById<RecyclerView>(listId)
        // Idles first so pending layout runs; a position that is not laid out has no view holder,
        // and the !! then throws.
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The rows of a list on screen, each as the texts of the given views joined by "|". */
    fun rows(activity: MainActivity, listId: Int, vararg textIds: Int): List<String> =
        (0 until activity.findViewById<RecyclerView>(listId).adapter!!.itemCount).map { i ->
            textIds.joinToString("|") { row(activity, listId, i).findViewById<TextView>(it).text.toString() }
        }

    fun tapRow(activity: MainActivity, listId: Int, position: Int) {
        row(activity, listId, position).performClick()
        idle()
    }

    /** Types into the search field of the menu item [id]. */
    fun search(activity: MainActivity, id: Int, text: String) {
        (activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(id).actionView as SearchView).setQuery(text, false)
        // setQuery with false changes the text without submitting it; idle lets what the change
        // posted finish before the caller reads the list.
        idle()
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun picture(activity: MainActivity, name: String) {
        val root = activity.window.decorView
        // The bitmap takes the decor view's laid-out size; createBitmap throws when the width or
        // height is 0, so the window must be laid out first.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // A relative path, resolved against the test's working directory; mkdirs creates
        // target/screenshots the first time.
        val file = File("target/screenshots/$name.png")
        file.parentFile!!.mkdirs()
        // PNG is lossless, so the quality argument 100 has no effect; use closes the stream even
        // if compress throws.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
