package org.evvevan.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.pdf.PdfDocument
import android.os.Looper
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import org.evvevan.R
import org.evvevan.activity.MainActivity
import org.evvevan.database.model.Patient
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.OutputStream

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
        val host = activity.supportFragmentManager.primaryNavigationFragment ?: return null
        return host.childFragmentManager.primaryNavigationFragment
    }

    /**
     * Opens the patient screen through MainActivity, as a tap in the patient list does.
     */
    fun open(activity: MainActivity, patient: Patient): PatientFragment {
        activity.onPatientSelected(patient)
        idle()
        return currentFragment(activity) as PatientFragment
    }

    /**
     * Idles the main looper until condition holds; background work (compression) runs meanwhile.
     */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            idle()
        }
    }
}

/**
 * Robolectric has no PDF writer behind android.graphics.pdf.PdfDocument (its native document is
 * never created), so this shadow hands out pages whose canvas records what is drawn, and writes
 * the drawn text, one line each, as the document's content.
 */
@Implements(PdfDocument::class)
class ShadowRecordingPdfDocument {
    private val canvases = mutableListOf<RecordingCanvas>()

    @Implementation
    protected fun __constructor__() {
    }

    @Implementation
    protected fun startPage(pageInfo: PdfDocument.PageInfo): PdfDocument.Page {
        val canvas = RecordingCanvas()
        canvases.add(canvas)
        val constructor = PdfDocument.Page::class.java.getDeclaredConstructor(Canvas::class.java, PdfDocument.PageInfo::class.java)
        constructor.isAccessible = true
        return constructor.newInstance(canvas, pageInfo)
    }

    @Implementation
    protected fun finishPage(page: PdfDocument.Page) {
    }

    @Implementation
    protected fun writeTo(out: OutputStream) {
        lastPages = canvases.map { it.texts.toList() }
        lastImageCount = canvases.sumOf { it.bitmaps }
        out.write(("%PDF-recorded\n" + canvases.flatMap { it.texts }.joinToString("\n")).toByteArray())
    }

    @Implementation
    protected fun close() {
    }

    class RecordingCanvas : Canvas() {
        val texts = mutableListOf<String>()
        var bitmaps = 0

        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            texts.add(text)
        }

        override fun drawBitmap(bitmap: Bitmap, src: Rect?, dst: RectF, paint: Paint?) {
            bitmaps++
        }
    }

    companion object {
        /** The text drawn on each page of the document written last. */
        var lastPages: List<List<String>> = emptyList()
        /** How many pictures the document written last holds. */
        var lastImageCount = 0
    }
}

/**
 * Robolectric runs no print service, so PrintManager.print does nothing there; this shadow keeps
 * each print request so that a test can see what was sent to the printer.
 */
@Implements(PrintManager::class)
class ShadowRecordingPrintManager {
    @Implementation
    protected fun print(printJobName: String, documentAdapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
        requests.add(printJobName to documentAdapter)
        return null
    }

    companion object {
        val requests = mutableListOf<Pair<String, PrintDocumentAdapter>>()
    }
}
