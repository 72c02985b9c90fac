/*
 * Runs the whole app inside one Robolectric test. Before any activity exists, it starts
 * DriveStandInServer on a folder under target/start and publishes its URL as a system property.
 * The launcher activity is looked up through the package manager, not named in the test. The
 * language dialog and the intro are only answered if they actually appear. The intro runs as a
 * separate activity, so its result is handed back to the main activity by hand. Every step runs
 * idle() to drain queued main-looper work before the next check, and screen() prints where the app
 * currently is.
 */
package org.evvevan

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.drive.standin.DriveStandInServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/**
 * The README's start: `mvn test -Dtest=AppStart` (surefire leaves it out of the plain test run). It starts the
 * application, then the launcher activity of the manifest, answers the first launch's language question as a user
 * would (-Dstart.language=bn for Bangla), goes through the intro the second launch opens, opens the app again and
 * saves a picture of the patients list under target/screenshots/.
 */
@RunWith(ObjectBoxAwareRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        val drive = File("target/start/drive").apply { mkdirs() }
        // start returns the server's root URL. It is set as a system property before the first
        // activity is built.
        System.setProperty(DriveStandInServer.ROOT_URL_PROPERTY, DriveStandInServer.start(drive))
        println("Drive stand-in: ${System.getProperty(DriveStandInServer.ROOT_URL_PROPERTY)} keeping files in $drive")

        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        // The test fails here if the manifest declares no launcher activity for the package.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        println("Launcher activity: ${launch.component!!.className}")
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<AppCompatActivity>
        // setup() takes the activity through creation, start and resume, so its first screen and
        // any first-launch dialog are live.
        val controller = Robolectric.buildActivity(launcher, launch).setup()
        idle()
        screen(controller.get())

        // The cast yields null when the latest dialog is not a MaterialDialog or none was shown,
        // and the language step is then skipped.
        val dialog = ShadowDialog.getLatestDialog() as? MaterialDialog
        if (dialog != null && dialog.isShowing) {
            // Only the exact value "bn" picks item 1. Any other value, or no value, picks item 0.
            val index = if (System.getProperty("start.language") == "bn") 1 else 0
            println("First launch asks for the language: choosing item $index")
            val list = dialog.getRecyclerView()
            // Without a measure and layout pass the list has no view holders, so
            // findViewHolderForAdapterPosition would return null and the !! would fail. The 1000
            // by 1000 size only needs to be big enough for the first rows.
            list.measure(0, 0)
            list.layout(0, 0, 1000, 1000)
            list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
            idle()
            screen(controller.get())
        }

        // The value is null when the app started no activity for a result, and the intro step is
        // then skipped.
        val started = shadowOf(controller.get()).nextStartedActivityForResult
        if (started != null) {
            println("Started for result ${started.requestCode}: ${started.intent.component!!.className}")
            @Suppress("UNCHECKED_CAST")
            val introClass = Class.forName(started.intent.component!!.className) as Class<Activity>
            val intro = Robolectric.buildActivity(introClass, started.intent).setup().get()
            idle()
            // "next" is pressed until it hides, which happens on the last slide. Each press is
            // followed by idle() so the page change is applied before the next check.
            while (intro.window.decorView.findViewWithTag<View>("next").visibility == View.VISIBLE) {
                intro.window.decorView.findViewWithTag<View>("next").performClick()
                idle()
            }
            println("Intro: last slide reached, pressing done")
            intro.window.decorView.findViewWithTag<View>("done").performClick()
            idle()
            val result = shadowOf(intro)
            // The intro's result code and data go back under the intent that started it, as the
            // main activity would receive them.
            shadowOf(controller.get()).receiveResult(started.intent, result.resultCode, result.resultIntent)
            idle()
            screen(controller.get())
        }

        // the list was built before the sample data was stored: open the app again, as a user would
        controller.pause().stop().destroy()
        println("App closed and opened again")
        // The same launch intent builds a fresh main activity, and this one reads the data stored
        // during the first run.
        val again = Robolectric.buildActivity(launcher, launch).setup()
        idle()
        screen(again.get())
        val list = again.get().findViewById<RecyclerView>(R.id.patList)
        // A list without an adapter prints null here rather than failing.
        println("Patients listed: ${list.adapter?.itemCount}")
        save(again.get(), File("target/screenshots/start.png"))
        DriveStandInServer.stop()
    }

    /**
     * Runs every task already posted to the main looper, so clicks and transactions take effect
     * before the next assertion or print.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun screen(activity: AppCompatActivity) {
        // A missing destination prints null. A destination without a label falls back to its
        // numeric id.
        val destination = activity.findNavController(R.id.nav_host_fragment).currentDestination
        println("Screen: ${activity.javaClass.simpleName} / ${destination?.label ?: destination?.id} — title \"${activity.supportActionBar?.title}\"")
    }

    private fun save(activity: Activity, file: File) {
        val root = activity.window.decorView
        // The decor view must already be laid out: a zero width or height makes createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile!!.mkdirs()
        // Parent folders are created first, so a clean target directory is fine.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture of the screen: $file")
    }
}
