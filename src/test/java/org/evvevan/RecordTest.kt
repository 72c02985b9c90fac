/*
 * Works through record types, a patient's records and the balance on the patients list. It creates
 * types, adds a deposit and charges, and edits a record's date and amount. It refuses empty input,
 * deletes after a confirmation and finally deletes a type. Each step is checked through rows,
 * toasts and the ObjectBox boxes. The balance label is reached by returning to the patients list,
 * and the record list by opening the first patient again. Later steps depend on earlier ones: list
 * positions follow the order in which records were created and the dates they carry.
 */
package org.evvevan

import android.app.DatePickerDialog
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.data.ObjectBoxManager
import org.evvevan.CrudDriver.answer
import org.evvevan.CrudDriver.click
import org.evvevan.CrudDriver.drawer
import org.evvevan.CrudDriver.idle
import org.evvevan.CrudDriver.menu
import org.evvevan.CrudDriver.row
import org.evvevan.CrudDriver.rows
import org.evvevan.CrudDriver.screen
import org.evvevan.CrudDriver.search
import org.evvevan.CrudDriver.tapRow
import org.evvevan.CrudDriver.toast
import org.evvevan.CrudDriver.type
import org.evvevan.activity.MainActivity
import org.evvevan.database.model.Patient
import org.evvevan.database.model.Record
import org.evvevan.database.model.RecordType
import org.evvevan.fragment.RecordFragment
import org.evvevan.fragment.RecordListFragment
import org.evvevan.fragment.RecordTypeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Record types, a patient's deposits and charges, and the balance on the patients list. */
@RunWith(ObjectBoxAwareRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RecordTest {

    /**
     * Getters rather than fields, so each use fetches the box from the store that is current when
     * the test runs.
     */
    private val types get() = ObjectBoxManager.boxStore.boxFor(RecordType::class.java)
    private val records get() = ObjectBoxManager.boxStore.boxFor(Record::class.java)

    private fun text(activity: MainActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Navigates away to read the first patient's balance label, so callers must reopen the records
     * screen afterwards.
     */
    private fun balance(activity: MainActivity): TextView {
        drawer(activity, R.id.nav_patients)
        return row(activity, R.id.patList, 0).findViewById(R.id.tvPatAmount)
    }

    private fun openRecords(activity: MainActivity) {
        tapRow(activity, R.id.patList, 0)
        click(activity, R.id.imBtnRecordList)
        assertTrue(screen(activity) is RecordListFragment)
    }

    /** A charge of the stored type at [position]: choosing the type fills its default amount. */
    private fun addCharge(activity: MainActivity, position: Int, amount: String) {
        click(activity, R.id.fabAddRecord)
        // The idle lets the spinner's selection listener run, and that listener fills in the
        // type's default amount.
        activity.findViewById<Spinner>(R.id.spRecType).setSelection(position); idle()
        assertEquals(amount, text(activity, R.id.etRecAmount))
        click(activity, R.id.rbCharge)
        menu(activity, R.id.action_save_record)
    }

    @Test
    fun recordTypesRecordsAndBalance() {
        val activity = CrudDriver.start()
        ObjectBoxManager.boxStore.boxFor(Patient::class.java).put(Patient(name = "Karim"))

        // two record types; a nameless one is refused and the screen stays
        drawer(activity, R.id.nav_record_types)
        // The third entry has no name and must be refused, which leaves the editor open for the
        // checks below.
        for ((name, amount) in listOf("Consultation" to "500", "X-ray" to "800", "" to "100")) {
            click(activity, R.id.fabAddRecordType)
            assertEquals("New record type", activity.supportActionBar?.title)
            type(activity, R.id.etRecordTypeName, name)
            type(activity, R.id.etRecordTypeAmount, amount)
            menu(activity, R.id.action_save_record_type)
        }
        assertEquals("Please enter the record type name", toast())
        assertTrue(screen(activity) is RecordTypeFragment)
        // Backing out of the refused editor returns to the list with only the two saved types.
        activity.onBackPressed(); idle()
        // The newest type comes first, and amounts are shown with two decimals.
        assertEquals(listOf("X-ray|Amount: 800.00", "Consultation|Amount: 500.00"), rows(activity, R.id.recordTypeList, R.id.tvRecTypeName, R.id.tvRecTypeAmount))
        // With no records the label reads "Balance: 0", without decimals.
        assertEquals("Balance: 0", balance(activity).text.toString())

        // a deposit from the patient screen
        openRecords(activity)
        click(activity, R.id.fabAddRecord)
        assertEquals("New record", activity.supportActionBar?.title)
        click(activity, R.id.rbDeposit)
        type(activity, R.id.etRecAmount, "2000")
        type(activity, R.id.etRecNote, "advance")
        menu(activity, R.id.action_save_record)
        assertEquals("Record saved", toast())
        // A deposit with no charges is shown as an advance of 2000.00.
        assertEquals("Advance: 2000.00", balance(activity).text.toString())

        // two charges of the two types
        openRecords(activity)
        // Spinner position 0 is Consultation and position 1 is X-ray. The filled amount uses
        // Double's text form, such as "500.0".
        addCharge(activity, 0, "500.0")
        addCharge(activity, 1, "800.0")
        val green = ContextCompat.getColor(activity, R.color.green)
        val red = ContextCompat.getColor(activity, R.color.red)
        // The deposit was saved without choosing a type and still lists as Consultation, the
        // spinner's first type. Rows are newest first.
        assertEquals(listOf("X-ray|800.00|", "Consultation|500.00|", "Consultation|2000.00|advance"), rows(activity, R.id.records_list, R.id.tvRecType, R.id.tvRecListAmount, R.id.tvRecordNote))
        // Charges are drawn in red and the deposit in green.
        assertEquals(listOf(red, red, green), (0..2).map { row(activity, R.id.records_list, it).findViewById<TextView>(R.id.tvRecListAmount).currentTextColor })
        // The lowercase query "x-r" still finds "X-ray", so the search ignores case.
        search(activity, R.id.action_search_rec, "x-r")
        assertEquals(listOf("X-ray"), rows(activity, R.id.records_list, R.id.tvRecType))
        // An empty query brings back every record for the steps that follow.
        search(activity, R.id.action_search_rec, "")

        // edit the X-ray charge: it keeps its own amount when opened, gets a picked date and a new amount
        tapRow(activity, R.id.records_list, 0)
        assertEquals("X-ray", activity.supportActionBar?.title)
        assertEquals("800.0", text(activity, R.id.etRecAmount))
        assertTrue(activity.findViewById<RadioButton>(R.id.rbCharge).isChecked)
        click(activity, R.id.etRecDate)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Months start at 0 in DatePickerDialog, so 0 is January and the field shows 2025-01-15.
        picker.updateDate(2025, 0, 15)
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick(); idle()
        assertEquals("2025-01-15", text(activity, R.id.etRecDate))
        type(activity, R.id.etRecAmount, "750")
        menu(activity, R.id.action_save_record)
        assertEquals("Record updated", toast())
        assertEquals(750.0, records.all.single { it.recordType.target.name == "X-ray" }.amount, 0.0)
        // the list is ordered by the record's date, newest first, and shows it
        assertEquals("X-ray|750.00|2025-01-15", rows(activity, R.id.records_list, R.id.tvRecType, R.id.tvRecListAmount, R.id.tvRecordTime).last())

        // an empty amount is refused; then the deposit is deleted after the question
        tapRow(activity, R.id.records_list, 1)
        assertEquals("Consultation", activity.supportActionBar?.title)
        type(activity, R.id.etRecAmount, "")
        menu(activity, R.id.action_save_record)
        assertEquals("Please enter the amount", toast())
        assertTrue(screen(activity) is RecordFragment)
        menu(activity, R.id.action_delete_record)
        answer()
        assertEquals("Record deleted", toast())
        // Only the two charges remain, and the Consultation charge, the newer one, comes first.
        assertEquals(listOf("Consultation|500.00", "X-ray|750.00"), rows(activity, R.id.records_list, R.id.tvRecType, R.id.tvRecListAmount))
        assertEquals(2, records.count())
        val due = balance(activity)
        // With no deposit left, the due amount is 500 + 750 = 1250.00, shown in red.
        assertEquals("Due: 1250.00" to red, due.text.toString() to due.currentTextColor)
        CrudDriver.picture(activity, "records-balance")

        // record types: edit one (an empty amount is 0), delete the other; its record becomes unassigned
        drawer(activity, R.id.nav_record_types)
        // The search narrows the list so that row 0 is Consultation.
        search(activity, R.id.action_search_rec_type, "cons")
        tapRow(activity, R.id.recordTypeList, 0)
        type(activity, R.id.etRecordTypeName, "Visit")
        // An empty amount is saved as 0, as the "Amount: 0.00" row later shows.
        type(activity, R.id.etRecordTypeAmount, "")
        menu(activity, R.id.action_save_record_type)
        assertEquals("Record type updated", toast())
        // Row 0 is now X-ray, the type that is deleted next.
        tapRow(activity, R.id.recordTypeList, 0)
        assertEquals("X-ray", activity.supportActionBar?.title)
        menu(activity, R.id.action_delete_record_type)
        answer()
        assertEquals("Record type deleted", toast())
        assertEquals(listOf("Visit|Amount: 0.00"), rows(activity, R.id.recordTypeList, R.id.tvRecTypeName, R.id.tvRecTypeAmount))
        drawer(activity, R.id.nav_patients)
        openRecords(activity)
        // The X-ray record is kept after its type is deleted and is then listed as "Unassigned".
        assertEquals(listOf("Visit", "Unassigned"), rows(activity, R.id.records_list, R.id.tvRecType))
    }
}
