/*
 * Test helpers that drive MainActivity under Robolectric the way a user would. Every step ends by
 * idling the paused main looper, so fragment transactions and posted callbacks have run before the
 * caller asserts. launch first sets the launch counter so the activity skips its first-run steps,
 * open and menu act as taps, and currentFragment finds the page now on screen.
 */
package org.evvevan.fragment

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import org.evvevan.R
import org.evvevan.activity.MainActivity
import org.evvevan.database.model.Patient
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Opens MainActivity as the README's start does, and the patient screen in it.
 */
object PatientScreen {

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun launch(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // Past the first launches, which ask for the language and seed the sample data.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putInt(app.getString(R.string.pref_launch_counter), 2).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    /** Picks an item of the options menu, as a tap on it does. */
    fun menu(activity: MainActivity, id: Int) {
        shadowOf(activity).clickMenuItem(id)
        idle()
    }

    fun currentFragment(activity: MainActivity): Fragment? {
        // Null until some navigation host is the activity's primary navigation fragment; otherwise
        // the page shown is that host's own primary child.
        val host = activity.supportFragmentManager.primaryNavigationFragment ?: return null
        return host.childFragmentManager.primaryNavigationFragment
    }

    /**
     * Opens the patient screen through MainActivity, as a tap in the patient list does.
     */
    fun open(activity: MainActivity, patient: Patient): PatientFragment {
        activity.onPatientSelected(patient)
        idle()
        // The cast throws if the selection did not end on the patient screen.
        return currentFragment(activity) as PatientFragment
    }

    /**
     * Idles the main looper until condition holds; background work (compression) runs meanwhile.
     */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Sleeping gives worker threads time; idle then runs whatever they posted back to the
            // main thread.
            Thread.sleep(20)
            idle()
        }
    }
}
