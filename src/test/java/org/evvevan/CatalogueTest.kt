/*
 * Tests the three simple catalogues and the disease screen through the real UI. A Catalogue
 * bundles one catalogue's view ids, messages and ObjectBox entity class, so a single loop runs the
 * same add, refuse, edit, search and delete steps on medicines, investigations and advice. names
 * reads the box back as name/note pairs to compare with what was typed. The disease test first
 * seeds the catalogues directly in the box, then builds diseases from them with spinners and add
 * buttons. Afterwards it checks the relations stored on Disease and the counts left in each box.
 */
package org.evvevan

import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import app.data.ObjectBoxManager
import org.evvevan.CrudDriver.answer
import org.evvevan.CrudDriver.click
import org.evvevan.CrudDriver.drawer
import org.evvevan.CrudDriver.idle
import org.evvevan.CrudDriver.menu
import org.evvevan.CrudDriver.rows
import org.evvevan.CrudDriver.screen
import org.evvevan.CrudDriver.search
import org.evvevan.CrudDriver.tapRow
import org.evvevan.CrudDriver.toast
import org.evvevan.CrudDriver.type
import org.evvevan.activity.MainActivity
import org.evvevan.database.model.Advice
import org.evvevan.database.model.Disease
import org.evvevan.database.model.Investigation
import org.evvevan.database.model.Medicine
import org.evvevan.database.model.MedicineDis
import org.evvevan.fragment.DiseaseFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** My medicines, investigations, advice, and diseases with their default medicines, investigations and advice. */
@RunWith(ObjectBoxAwareRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CatalogueTest {

    /**
     * The fields hold: the drawer item, the add button, the name and note fields, the save and
     * delete menu items, the list with its row name view, and the search item. kind is used to
     * build the title and the toasts, refused is the toast for an empty name, and box is the
     * entity class.
     */
    class Catalogue(val drawer: Int, val add: Int, val name: Int, val note: Int, val save: Int, val delete: Int,
                    val list: Int, val row: Int, val search: Int, val kind: String, val refused: String, val box: Class<*>)

    private fun text(activity: MainActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Medicine pairs its name with its note, while Investigation and Advice use their description.
     * Any other entity class fails the cast to Advice with a ClassCastException.
     */
    private fun names(box: Class<*>) = ObjectBoxManager.boxStore.boxFor(box).all.map {
        when (it) { is Medicine -> "${it.name}/${it.note}"; is Investigation -> "${it.name}/${it.description}"; else -> (it as Advice).let { a -> "${a.name}/${a.description}" } }
    }

    @Test
    fun medicinesInvestigationsAdviceSavedEditedSearchedDeleted() {
        val activity = CrudDriver.start()
        for (c in listOf(
            Catalogue(R.id.nav_medicines, R.id.fabAddMed, R.id.etMedName, R.id.etMedNote, R.id.action_save_med, R.id.action_delete_med,
                R.id.medList, R.id.tvMedName, R.id.action_search_med, "Medicine", "Please enter the medicine name", Medicine::class.java),
            Catalogue(R.id.nav_investigations, R.id.fabAddInvestigation, R.id.etInvestigationName, R.id.etInvestigationDescription, R.id.action_save_investigation,
                R.id.action_delete_investigation, R.id.rvInvestigationList, R.id.tvInvestigationName, R.id.action_search_investigation, "Investigation",
                "Please enter the investigation name", Investigation::class.java),
            Catalogue(R.id.nav_advices, R.id.fabAddAdvice, R.id.etAdviceName, R.id.etAdviceDescription, R.id.action_save_advice, R.id.action_delete_advice,
                R.id.rvAdviceList, R.id.tvAdviceName, R.id.action_search_advice, "Advice", "Please enter the advice", Advice::class.java))) {
            drawer(activity, c.drawer)
            // The nameless third entry is refused, so the form stays open and is left with the
            // back press.
            for ((name, note) in listOf("Alpha" to "first", "Beta" to "second", "" to "no name")) {
                click(activity, c.add)
                type(activity, c.name, name)
                type(activity, c.note, note)
                // Only the medicine named Beta gets spinner values: position 2 for the morning
                // quantity and position 1 for the type. These are read back on the edit screen and
                // checked in the box after the loop.
                if (c.kind == "Medicine" && name == "Beta") {
                    activity.findViewById<Spinner>(R.id.spMedMor).setSelection(2)
                    activity.findViewById<Spinner>(R.id.spMedType).setSelection(1)
                }
                menu(activity, c.save)
            }
            assertEquals(c.refused, toast())
            // The kind is lowercased in the title, for example "New medicine".
            assertEquals("New ${c.kind.lowercase()}", activity.supportActionBar?.title)
            activity.onBackPressed(); idle()
            assertEquals(listOf("Alpha/first", "Beta/second"), names(c.box))

            // the stored values come back on the edit screen
            tapRow(activity, c.list, rows(activity, c.list, c.row).indexOf("Beta"))
            assertEquals("Beta", activity.supportActionBar?.title)
            // The name and note typed earlier come back into the same fields.
            assertEquals("Beta" to "second", text(activity, c.name) to text(activity, c.note))
            if (c.kind == "Medicine") {
                assertEquals(2, activity.findViewById<Spinner>(R.id.spMedMor).selectedItemPosition)
                assertEquals(1, activity.findViewById<Spinner>(R.id.spMedType).selectedItemPosition)
            }
            type(activity, c.name, "Beta edited")
            menu(activity, c.save)
            assertEquals("${c.kind} updated", toast())
            // "alp" matches Alpha regardless of case, so row 0 is Alpha when the next step deletes
            // it.
            search(activity, c.search, "alp")
            assertEquals(listOf("Alpha"), rows(activity, c.list, c.row))

            tapRow(activity, c.list, 0)
            menu(activity, c.delete)
            answer()
            assertEquals("${c.kind} deleted", toast())
            assertEquals(listOf("Beta edited"), rows(activity, c.list, c.row))
            // After the delete, only the edited Beta is left, both on screen and in the box.
            assertEquals(listOf("Beta edited/second"), names(c.box))
        }
        val beta = ObjectBoxManager.boxStore.boxFor(Medicine::class.java).all.single()
        // single() fails unless exactly one medicine is left. Spinner position 2 is stored as
        // quantMorn 2, and type position 1 as the med_unit entry at index 1.
        assertEquals(2 to activity.resources.getStringArray(R.array.med_unit)[1], beta.quantMorn to beta.medType)
    }

    /**
     * The number of rows a flow layout shows, one for each item added to the disease.
     */
    private fun flowCount(activity: MainActivity, id: Int) = activity.findViewById<ViewGroup>(id).childCount

    @Test
    fun diseaseWithItsMedicinesInvestigationsAndAdvice() {
        val store = ObjectBoxManager.boxStore
        val activity = CrudDriver.start()
        // Two medicines, two investigations and one advice are stored before the disease screen
        // opens, so its spinners offer them.
        store.boxFor(Medicine::class.java).put(Medicine(name = "Napa", quantMorn = 1), Medicine(name = "Histacin", medTime = "After meal"))
        store.boxFor(Investigation::class.java).put(Investigation(name = "CBC"), Investigation(name = "X-ray"))
        store.boxFor(Advice::class.java).put(Advice(name = "Rest"))
        val diseases = store.boxFor(Disease::class.java)

        drawer(activity, R.id.nav_diseases)
        // Flu gets a description, medicines, an investigation and advice. Cold gets only one
        // medicine row, and the empty name is refused.
        for (name in listOf("Flu", "Cold", "")) {
            click(activity, R.id.fabAddDis)
            assertEquals("New disease", activity.supportActionBar?.title)
            type(activity, R.id.etNameDis, name)
            if (name == "Flu") {
                type(activity, R.id.etDesc, "fever")
                // Positions 0, 1 and 1 add the first medicine, the second medicine, and then the
                // second again. The repeat is refused with a toast, so Flu keeps two medicines.
                for (position in listOf(0, 1, 1)) {
                    activity.findViewById<Spinner>(R.id.dis_spMed).setSelection(position); idle()
                    click(activity, R.id.dis_imBtnAddMed)
                }
                assertEquals("This medicine is already added. Please choose another one.", toast())
                // These buttons add the investigation and advice each spinner currently shows,
                // which are the first ones.
                click(activity, R.id.btnAddDisInvestigation)
                click(activity, R.id.btnAddDisAdvice)
            }
            if (name == "Cold") {
                click(activity, R.id.dis_imBtnAddMed)
            }
            menu(activity, R.id.action_save_dis)
        }
        assertEquals("Please enter the name of the disease", toast())
        assertTrue(screen(activity) is DiseaseFragment)
        activity.onBackPressed(); idle()
        val flu = diseases.all.single { it.name == "Flu" }
        assertEquals("fever", flu.description)
        assertEquals(listOf("Napa", "Histacin"), flu.disMedicines.map { it.name })
        assertEquals(listOf("CBC"), flu.investigations.map { it.name })
        assertEquals(listOf("Rest"), flu.advices.map { it.name })
        // The morning quantity 1 is carried from the Napa catalogue entry into Flu's medicine row.
        assertEquals(1, flu.disMedicines[0].quantMorn)

        // reopened with its lists; a row edited, a medicine and the advice taken off, an investigation added
        search(activity, R.id.action_search_dis, "fl")
        assertEquals(listOf("Flu"), rows(activity, R.id.diseaseList, R.id.tvDiseaseName))
        tapRow(activity, R.id.diseaseList, 0)
        assertEquals("Flu", activity.supportActionBar?.title)
        // Reopening Flu shows two medicine rows, one investigation and one advice.
        assertEquals(listOf(2, 1, 1), listOf(R.id.flDisMedPatList, R.id.flDisInvestigationList, R.id.flDisAdviceList).map { flowCount(activity, it) })
        CrudDriver.picture(activity, "disease")
        val medRows = activity.findViewById<ViewGroup>(R.id.flDisMedPatList)
        // Position 3 becomes quantMorn 3 on save. idle() lets the spinner's selection reach the
        // row before anything else happens.
        medRows.getChildAt(0).findViewById<Spinner>(R.id.spMedItemQuantMorn).setSelection(3); idle()
        // Closing the second row takes Histacin off Flu.
        medRows.getChildAt(1).findViewById<View>(R.id.imgMedPatClose).performClick()
        activity.findViewById<ViewGroup>(R.id.flDisAdviceList).getChildAt(0).findViewById<View>(R.id.imgAdviceClose).performClick()
        // Position 1 selects X-ray, which the next click adds after CBC.
        activity.findViewById<Spinner>(R.id.spDisInvestigation).setSelection(1); idle()
        click(activity, R.id.btnAddDisInvestigation)
        menu(activity, R.id.action_save_dis)
        assertEquals("Disease updated", toast())
        val edited = diseases.get(flu.id)
        assertEquals(listOf("Napa" to 3), edited.disMedicines.map { it.name to it.quantMorn })
        assertEquals(listOf("CBC", "X-ray"), edited.investigations.map { it.name })
        assertEquals(0, edited.advices.size)

        // deleting a disease deletes its medicine rows, not the catalogues
        tapRow(activity, R.id.diseaseList, rows(activity, R.id.diseaseList, R.id.tvDiseaseName).indexOf("Cold"))
        menu(activity, R.id.action_delete_dis)
        answer()
        assertEquals("Disease deleted", toast())
        assertEquals(listOf("Flu"), rows(activity, R.id.diseaseList, R.id.tvDiseaseName))
        // Only Cold's medicine rows are removed, so Flu's Napa row is the only MedicineDis left.
        assertEquals(listOf("Napa"), store.boxFor(MedicineDis::class.java).all.map { it.name })
        // The catalogues keep their two medicines, two investigations and one advice after all
        // these disease changes.
        assertEquals(listOf(2L, 2L, 1L), listOf(Medicine::class.java, Investigation::class.java, Advice::class.java).map { store.boxFor(it).count() })
    }
}
