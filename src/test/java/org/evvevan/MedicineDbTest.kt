/*
 * Drives the medicine database screen through ServicesDriver: open it from the drawer, press the
 * download item, then check ObjectBox, the list, the menus and the stored preference. The expected
 * medicines are read from the same JSON file FirebaseDatabase loads, so the assertions follow that
 * file's content. The two failure tests point DATA_FILE_PROPERTY at an unreadable path before the
 * download starts. The @After hook removes that property so every test begins from the default
 * file.
 */
package org.evvevan

import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.data.ObjectBoxManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.JsonParser
import org.evvevan.database.model.Medicine
import org.evvevan.database.model.MedicineDb
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The reference medicine database (drawer "medicine database"), downloaded from the Firebase stand-in. */
@RunWith(ObjectBoxAwareRunner::class)
class MedicineDbTest {
    private val user = ServicesDriver()
    private val app = user.app
    /**
     * Each test gets a new instance, so this box is looked up again from the store that the test's
     * run set up.
     */
    private val box = ObjectBoxManager.boxStore.boxFor(MedicineDb::class.java)

    @After
    fun dataFileBack() {
        // Without this, a failing test's path would stay in place for every later test in the same
        // JVM.
        System.clearProperty(FirebaseDatabase.DATA_FILE_PROPERTY)
    }

    @Test
    fun downloadListsByTradeNameSearchShowsOneAndCopiesIt() {
        openMedicineDatabase()
        // Search stays hidden until a download has succeeded.
        assertFalse(user.menu(R.id.action_search_db_med).isVisible)
        user.clickMenu(R.id.action_download_db_med)
        // The download completes asynchronously, so this polls until the completion toast appears.
        user.waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.download_complete) }

        // Every entry under the top-level "medDB" object is one medicine, and the keys themselves
        // are ignored.
        val data = JsonParser.parseString(File(FirebaseDatabase.DEFAULT_DATA_FILE).readText()).asJsonObject
            .getAsJsonObject("medDB").entrySet().map { it.value.asJsonObject }
        assertEquals(20, data.size)
        // Both sides are sorted, so only the set of trade names is compared and not the order in
        // which they were stored.
        assertEquals(data.map { it["tradeName"].asString }.sorted(), box.all.map { it.tradeName }.sorted())
        val list = user.activity.findViewById<RecyclerView>(R.id.medDbList)
        // The screen lists the medicines in case-insensitive alphabetical order.
        assertEquals(data.map { it["tradeName"].asString }.sortedWith(String.CASE_INSENSITIVE_ORDER), rows(list))
        assertFalse(user.menu(R.id.action_download_db_med).isVisible)
        assertTrue(user.prefs.getBoolean("PREF_MED_DB_DOWNLOAD_STATUS", false))

        val search = user.menu(R.id.action_search_db_med)
        assertTrue(search.isVisible)
        (search.actionView as SearchView).setQuery("zima", false)
        user.idle()
        assertEquals(listOf("Zimax 500"), rows(list))

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        user.idle()
        val zimax = data.first { it["tradeName"].asString == "Zimax 500" }
        // Each detail view id is paired with the JSON key whose value it must show.
        mapOf(R.id.tvTradeName to "tradeName", R.id.tvGenericName to "genName", R.id.tvManufacturer to "manufacturer",
            R.id.tvIndication to "indication", R.id.tvDosage to "dosage").forEach { (id, field) ->
            assertEquals(zimax[field].asString, user.activity.findViewById<TextView>(id).text.toString())
        }
        assertEquals("Zimax 500", user.activity.supportActionBar!!.title.toString())

        // Copy opens the medicine editor with the trade name filled in, and saving there creates
        // exactly one Medicine.
        user.clickMenu(R.id.action_copy_med_db)
        assertEquals(R.id.nav_medicine, destination())
        assertEquals("Zimax 500", user.activity.findViewById<TextView>(R.id.etMedName).text.toString())
        user.clickMenu(R.id.action_save_med)
        assertEquals(listOf("Zimax 500"), ObjectBoxManager.boxStore.boxFor(Medicine::class.java).all.map { it.name })
    }

    @Test
    fun anUnreadableDataFileStoresNothingAndKeepsTheDownload() {
        System.setProperty(FirebaseDatabase.DATA_FILE_PROPERTY, "target/no-such-medicine-database.json")
        openMedicineDatabase()
        user.clickMenu(R.id.action_download_db_med)
        val analytics = FirebaseAnalytics.getInstance(app)
        user.waitFor { analytics.loggedEvents.any { it.name == "meds_download_failed" } }

        // The failure is reported as an analytics event whose "code" parameter carries the
        // DatabaseError code.
        assertEquals(DatabaseError.UNAVAILABLE, analytics.loggedEvents.last { it.name == "meds_download_failed" }.params!!.getInt("code"))
        assertTrue(box.isEmpty)
        assertEquals(0, user.activity.findViewById<RecyclerView>(R.id.medDbList).adapter!!.itemCount)
        assertTrue(user.menu(R.id.action_download_db_med).isVisible)
        assertFalse(user.menu(R.id.action_search_db_med).isVisible)
        // The default is true, so reading false proves that a false value was actually written.
        assertFalse(user.prefs.getBoolean("PREF_MED_DB_DOWNLOAD_STATUS", true))
    }

    @Test
    fun leavingBeforeTheDownloadFailsKeepsTheAppRunning() {
        System.setProperty(FirebaseDatabase.DATA_FILE_PROPERTY, "target/no-such-medicine-database.json")
        openMedicineDatabase()
        user.activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_download_db_med, 0)
        // the user leaves the app before the answer comes
        user.controller.pause().stop().destroy()
        // The failure callback arrives after the activity is destroyed, and the test passes only
        // if that callback throws nothing and still stores false.
        user.idle()
        assertFalse(user.prefs.getBoolean("PREF_MED_DB_DOWNLOAD_STATUS", true))
    }

    private fun openMedicineDatabase() {
        user.start()
        user.drawer(R.id.nav_meds_db)
        assertEquals(R.id.nav_meds_db, destination())
    }

    /**
     * Gives the id of the navigation destination shown now, for comparing with menu and drawer
     * ids.
     */
    private fun destination() = Navigation.findNavController(user.activity, R.id.nav_host_fragment).currentDestination!!.id

    private fun rows(list: RecyclerView): List<String> {
        // Laying out first matters because findViewHolderForAdapterPosition returns null for rows
        // that have not been laid out.
        user.layout(list)
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvMedDbTradeName).text.toString()
        }
    }
}
