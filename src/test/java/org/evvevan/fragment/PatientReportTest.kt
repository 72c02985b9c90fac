/*
 * Drives PatientFragment's report-picture flow. The camera button opens a MaterialDialog of
 * sources, the test taps an entry, answers the camera or gallery intent itself, and waits until a
 * Report shows up in the view model. The pictures are real JPEGs of WIDTH by HEIGHT pixels, so the
 * halved size after compression can be checked. The report dialog is then driven with built
 * multi-touch events and its share and delete buttons, and finally the save menu removes the
 * deleted picture's file. Permission answers are delivered by calling onRequestPermissionsResult
 * on the activity directly.
 */
package org.evvevan.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.data.ObjectBoxManager
import app.ui.ReportDialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.internal.list.SingleChoiceDialogAdapter
import com.afollestad.materialdialogs.list.getListAdapter
import com.github.chrisbanes.photoview.PhotoView
import org.evvevan.ObjectBoxAwareRunner
import org.evvevan.R
import org.evvevan.activity.MainActivity
import org.evvevan.database.model.Patient
import org.evvevan.database.model.Report
import org.evvevan.fragment.PatientScreen.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/**
 * Report pictures from the camera and the gallery are compressed into Pictures, shown as
 * thumbnails, opened, shared, and one is deleted when the patient is saved; a refused permission
 * leaves the patient without a report.
 */
@RunWith(ObjectBoxAwareRunner::class)
class PatientReportTest {

    private fun writePicture(file: File, color: Int) {
        // A solid-color JPEG at quality 100. The color only tells the camera picture and the
        // gallery picture apart.
        val bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(color)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }

    /**
     * MSCALE_X of the image matrix is the horizontal zoom; the pinch test compares it before and
     * after.
     */
    private fun scaleOf(photo: PhotoView) = FloatArray(9).also { photo.imageMatrix.getValues(it) }[Matrix.MSCALE_X]

    /** One touch event on [photo] with a finger at each of [xs], all at the same height. */
    private fun pinch(photo: PhotoView, action: Int, time: Long, vararg xs: Float) {
        // Each pointer's id equals its index, so a finger keeps the same id across all the events
        // of one pinch.
        val properties = Array(xs.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(xs.size) { MotionEvent.PointerCoords().apply { x = xs[it]; y = 200f; pressure = 1f; size = 1f } }
        // All events share downTime 0, and eventTime orders them. Each event holds one pointer per
        // x value, all at y 200.
        photo.dispatchTouchEvent(MotionEvent.obtain(0, time, action, xs.size, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    /** Taps the camera button and picks entry [index] of the report dialog (0 camera, 1 gallery). */
    private fun chooseSource(fragment: PatientFragment, index: Int) {
        fragment.binding.imBtnCamera.performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // the entries are a single-choice list; a tap on one is what its adapter's click does
        val adapter = dialog.getListAdapter() as SingleChoiceDialogAdapter
        // Calls the adapter's click method by its name through reflection. If the library renames
        // it, getMethod throws NoSuchMethodException and the test fails here.
        adapter.javaClass.getMethod("itemClicked\$core", Int::class.javaPrimitiveType).invoke(adapter, index)
        idle()
    }

    /** Answers the camera intent the screen started with a picture written where it asked. */
    private fun answerCamera(activity: MainActivity) {
        var started = shadowOf(activity).nextStartedActivityForResult
        // Permission requests are also recorded as started activities, so they are skipped to
        // reach the camera intent.
        while (started.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.action)
        // The app passes a FileProvider URI as the output. The test writes the picture to the file
        // named by that URI's last segment in Pictures, where the camera would have saved it.
        val output = started.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals(activity.getString(R.string.authority), output.authority)
        writePicture(File(activity.getExternalFilesDir("Pictures"), output.lastPathSegment!!), Color.RED)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent())
    }

    private fun answerGallery(activity: MainActivity, picture: File) {
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
    }

    @Test
    fun twoReportsAreCompressedShownOpenedSharedAndOneDeletedOnSave() {
        val activity = PatientScreen.launch()
        // Both permissions are granted up front, so the camera starts without a request round.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val patient = Patient(name = "Photo")
        ObjectBoxManager.boxStore.boxFor(Patient::class.java).put(patient)
        val fragment = PatientScreen.open(activity, patient)

        chooseSource(fragment, 0)
        answerCamera(activity)
        // The report is added later, not during the result callback, so the test polls until the
        // view model holds it.
        PatientScreen.waitFor { fragment.viewModel.reports.size == 1 }

        val picked = File(activity.cacheDir, "gallery.jpg")
        writePicture(picked, Color.BLUE)
        chooseSource(fragment, 1)
        answerGallery(activity, picked)
        PatientScreen.waitFor { fragment.viewModel.reports.size == 2 }

        val pictures = activity.getExternalFilesDir("Pictures")!!
        for (report in fragment.viewModel.reports) {
            val file = File(report.path)
            assertEquals(pictures, file.parentFile)
            assertTrue(report.uri.startsWith("content://" + activity.getString(R.string.authority)))
            val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(file.path, size)
            // Compressor's default (612 x 816) subsamples this picture by 2 and re-encodes it
            assertEquals(WIDTH / 2, size.outWidth)
            assertEquals(HEIGHT / 2, size.outHeight)
        }
        // The gallery picture is read and left in place; only the compressed copy is written into
        // Pictures.
        assertTrue(picked.exists())

        // thumbnails
        val container = fragment.binding.reportContainer
        assertEquals(2, container.childCount)
        // Each thumbnail carries its Report as the view tag, in the same order as the view model's
        // list.
        assertEquals(fragment.viewModel.reports, (0 until container.childCount).map { container.getChildAt(it).tag as Report })

        // open the first one and share it
        val first = container.getChildAt(0)
        first.performClick()
        idle()
        var dialogFragment = fragment.childFragmentManager.findFragmentByTag("TAG_REPORT_DIALOG") as ReportDialogFragment
        // a two-finger pinch zooms the picture in
        val photo = dialogFragment.dialog!!.findViewById<PhotoView>(R.id.imReportBig)
        // An exact 400 by 400 layout gives the picture a fitted scale to zoom in from.
        photo.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        photo.layout(0, 0, 400, 400)
        val fitted = scaleOf(photo)
        pinch(photo, MotionEvent.ACTION_DOWN, 0, 150f)
        // The second finger goes down at index 1, which is encoded in the action's pointer-index
        // bits.
        pinch(photo, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 150f, 250f)
        // Each step moves the fingers 40 px further apart each. The gap grows from 100 to 180, 260
        // and 340, which is 3.4 times the gap at the start.
        for (step in 1..3) pinch(photo, MotionEvent.ACTION_MOVE, 10L + 10 * step, 150f - 40 * step, 250f + 40 * step)
        assertTrue(scaleOf(photo) > 1.5f * fitted)
        (dialogFragment.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        var sent = shadowOf(activity).nextStartedActivity
        // Other activities may be started before the share, so the loop skips to the first
        // ACTION_SEND.
        while (sent.action != Intent.ACTION_SEND) sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals(Uri.parse((first.tag as Report).uri), sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        dialogFragment.dismiss()
        idle()

        // delete the second one, then save
        val second = container.getChildAt(1)
        val deleted = second.tag as Report
        second.performClick()
        idle()
        dialogFragment = fragment.childFragmentManager.findFragmentByTag("TAG_REPORT_DIALOG") as ReportDialogFragment
        (dialogFragment.dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        idle()
        assertEquals(1, container.childCount)
        assertTrue(File(deleted.path).exists())

        PatientScreen.menu(activity, R.id.action_save_pat)
        idle()
        val saved = ObjectBoxManager.boxStore.boxFor(Patient::class.java).get(patient.id)
        assertEquals(listOf((first.tag as Report).path), saved.reports.map { it.path })
        // Saving deletes the removed report's file and keeps the file of the report that stays.
        assertFalse(File(deleted.path).exists())
        assertTrue(File((first.tag as Report).path).exists())
        assertEquals(1, ObjectBoxManager.boxStore.boxFor(Report::class.java).count())
    }

    /** The activities started for a result, other than the permission requests. */
    private fun startedIntents(activity: MainActivity): List<Intent> {
        val intents = mutableListOf<Intent>()
        while (true) {
            // Takes started requests until none are left, dropping the permission requests.
            val started = shadowOf(activity).nextStartedActivityForResult ?: return intents
            if (started.intent.action != PackageManager.ACTION_REQUEST_PERMISSIONS) intents.add(started.intent)
        }
    }

    @Test
    fun grantedCameraPermissionOpensTheCamera() {
        val activity = PatientScreen.launch()
        val fragment = PatientScreen.open(activity, Patient(name = "Grant"))
        chooseSource(fragment, 0)
        // no permission yet: it is asked for, and nothing is started
        assertTrue(startedIntents(activity).isEmpty())
        // The only permission requested is CAMERA.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())

        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        // The grant is delivered by calling the activity's callback directly; the camera intent is
        // expected to start after it.
        activity.onRequestPermissionsResult(8002, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        answerCamera(activity)
        PatientScreen.waitFor { fragment.viewModel.reports.size == 1 }
    }

    @Test
    fun refusedPermissionLeavesThePatientWithoutReport() {
        val activity = PatientScreen.launch()
        shadowOf(activity.application).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val patient = Patient(name = "Refuse")
        ObjectBoxManager.boxStore.boxFor(Patient::class.java).put(patient)
        val fragment = PatientScreen.open(activity, patient)

        chooseSource(fragment, 0)
        // Both sources are refused in turn; afterwards neither the camera nor the gallery picker
        // may have been started.
        activity.onRequestPermissionsResult(8002, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        chooseSource(fragment, 1)
        activity.onRequestPermissionsResult(PatientFragment.STORAGE_PERMISSION_GALLERY, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()

        assertTrue(startedIntents(activity).isEmpty())
        PatientScreen.menu(activity, R.id.action_save_pat)
        idle()
        // Saving without a picture leaves the stored patient with no reports and the sheet with no
        // thumbnails.
        assertTrue(ObjectBoxManager.boxStore.boxFor(Patient::class.java).get(patient.id).reports.isEmpty())
        assertEquals(0, fragment.binding.reportContainer.childCount)
    }

    companion object {
        /**
         * Twice 612 by 816, so a single halving lands exactly on Compressor's default size.
         */
        const val WIDTH = 1224
        const val HEIGHT = 1632
    }
}
