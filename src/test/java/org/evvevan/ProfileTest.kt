/*
 * Goes through the profile screen with CrudDriver. It fills every text field, grants the storage
 * permission, answers the gallery pick with a generated PNG and waits for the compressed logo. It
 * then saves, reopens and edits the profile, and checks that only one Profile is stored. Finally
 * it opens a patient and checks that the patient screen's view model holds that same stored
 * profile. `fields` and `Profile.values()` list the same seven properties in the same order, so
 * the shown text and the stored entity can be compared as lists.
 */
package org.evvevan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import app.data.ObjectBoxManager
import org.evvevan.CrudDriver.click
import org.evvevan.CrudDriver.drawer
import org.evvevan.CrudDriver.idle
import org.evvevan.CrudDriver.menu
import org.evvevan.CrudDriver.screen
import org.evvevan.CrudDriver.tapRow
import org.evvevan.CrudDriver.toast
import org.evvevan.CrudDriver.type
import org.evvevan.activity.MainActivity
import org.evvevan.database.model.Patient
import org.evvevan.database.model.Profile
import org.evvevan.fragment.PatientFragment
import org.evvevan.fragment.PatientListFragment
import org.evvevan.fragment.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/** The practice profile with its logo, and the prescription header that reads it. */
@RunWith(ObjectBoxAwareRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProfileTest {

    /**
     * The order here must match Profile.values() below and the `values` list in the test.
     */
    private val fields = listOf(R.id.etInstitution, R.id.etAddress, R.id.etPhone, R.id.etEmail, R.id.etWebsite, R.id.etDoctorName, R.id.etDesignation)

    private fun shown(activity: MainActivity) = fields.map { activity.findViewById<TextView>(it).text.toString() }

    private fun Profile.values() = listOf(name, address, phone, email, website, doctorName, doctorDesignation)

    @Test
    fun profileWithLogoSavedReopenedChangedAndOnThePrescriptionHeader() {
        val activity = CrudDriver.start()
        val profiles = ObjectBoxManager.boxStore.boxFor(Profile::class.java)
        drawer(activity, R.id.nav_profile)
        // Sample data from the first launch fills the institution name before anything is typed.
        assertEquals("Sample Health Centre", shown(activity)[0])
        val values = listOf("Green Clinic", "12 Lake Road, Dhaka", "01711000000", "info@green.example", "green.example", "Dr. A. Rahman", "MBBS, FCPS")
        fields.zip(values).forEach { (id, value) -> type(activity, id, value) }

        // the logo: storage permission first, then the gallery gets a PNG
        click(activity, R.id.imvInstLogo)
        // Tapping the logo asks only for write access to external storage.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Robolectric does not answer permission requests on its own, so the result is delivered
        // to the activity here by hand.
        activity.onRequestPermissionsResult(5007, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT to "image/*", pick.intent.action to pick.intent.type)
        val picture = File(activity.cacheDir, "picked.png")
        // A 300 by 200 image in a solid colour. Its width of 300 is checked later on the shown
        // bitmap.
        val bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        FileOutputStream(picture).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val logoUrl = (screen(activity) as ProfileFragment).viewModel.logoUrl
        // Compression runs off the main thread. This polls at most 200 times, 25 ms apart, which
        // is about 5 seconds, until the view model has a logo path.
        for (i in 0 until 200) {
            idle()
            if (!logoUrl.value.isNullOrEmpty()) break
            Thread.sleep(25)
        }
        val logo = File(logoUrl.value!!)
        // Compressor wrote a JPEG over the copied PNG, and the screen shows it
        assertEquals(listOf(0xFF, 0xD8), logo.readBytes().take(2).map { it.toInt() and 0xFF })
        // The shown bitmap keeps the 300 pixel width of the picked image.
        assertEquals(300, (activity.findViewById<ImageView>(R.id.imvInstLogo).drawable as BitmapDrawable).bitmap.width)
        CrudDriver.picture(activity, "profile")
        menu(activity, R.id.action_save_profile)
        assertEquals("Profile saved", toast())
        assertTrue(screen(activity) is PatientListFragment)

        // shown again, changed and saved again: still one profile
        drawer(activity, R.id.nav_profile)
        assertEquals(values, shown(activity))
        assertTrue(activity.findViewById<ImageView>(R.id.imvInstLogo).drawable is BitmapDrawable)
        type(activity, R.id.etPhone, "01999000000")
        menu(activity, R.id.action_save_profile)
        // single() fails if the second save inserted a new Profile rather than updating the first
        // one.
        val stored = profiles.all.single()
        // Index 2 is the phone, the only field changed on the second visit.
        assertEquals(values.toMutableList().apply { set(2, "01999000000") }, stored.values())
        assertEquals(logo.path, stored.logoUrl)

        // the next prescription's header is drawn from the patient screen's profile
        ObjectBoxManager.boxStore.boxFor(Patient::class.java).put(Patient(name = "Karim"))
        drawer(activity, R.id.nav_patients)
        tapRow(activity, R.id.patList, 0)
        // The patient screen loads the stored profile, and this compares it with the saved one
        // using the entity's equals.
        assertEquals(stored, (screen(activity) as PatientFragment).viewModel.profile)
    }
}
