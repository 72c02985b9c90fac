/*
 * Checks the one-time move of legacy medicines. Medicines stored in a patient's and a disease's
 * old `medicines` relation must end up in `patMedicines` and `disMedicines`, with their fields
 * carried over. The migration flags in the default preferences must also be set. The activity is
 * started twice, so a second launch must not copy anything again.
 */
package org.evvevan

import androidx.preference.PreferenceManager
import app.data.ObjectBoxManager
import org.evvevan.activity.MainActivity
import org.evvevan.database.model.Disease
import org.evvevan.database.model.Medicine
import org.evvevan.database.model.Patient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

@RunWith(ObjectBoxAwareRunner::class)
class MigrationTest {

    @Test
    fun legacyMedicinesMoveIntoThePatientAndDiseaseListsOnce() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // past the first launches, so no language question, sample data or intro
        prefs.edit().putInt(app.getString(R.string.pref_launch_counter), 2).apply()
        val store = ObjectBoxManager.boxStore
        // The legacy medicine has a null note, which the migration turns into an empty string.
        val patient = Patient(name = "Karim")
        patient.medicines.add(Medicine(name = "Paracetamol", note = null, quantMorn = 1, quantNight = 2, medTime = "After meal", medType = "Tablet"))
        store.boxFor(Patient::class.java).put(patient)
        val disease = Disease(name = "Flu")
        disease.medicines.add(Medicine(name = "Imodium", quantNoon = 1, medType = "ml"))
        store.boxFor(Disease::class.java).put(disease)

        // The first launch runs the migration and is fully torn down. The second launch would
        // duplicate entries if the flags were ignored, and the size checks below would then fail.
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy()
        Robolectric.buildActivity(MainActivity::class.java).setup()

        val patMedicines = store.boxFor(Patient::class.java).get(patient.id).patMedicines
        assertEquals(1, patMedicines.size)
        assertEquals("Paracetamol", patMedicines[0].name)
        assertEquals("", patMedicines[0].note)
        assertEquals(1, patMedicines[0].quantMorn)
        assertEquals(2, patMedicines[0].quantNight)
        assertEquals("Tablet", patMedicines[0].medType)
        val disMedicines = store.boxFor(Disease::class.java).get(disease.id).disMedicines
        assertEquals(1, disMedicines.size)
        assertEquals("ml", disMedicines[0].medType)
        // Both flags are read with a false default, so true means the migration wrote them.
        assertTrue(prefs.getBoolean(app.getString(R.string.pref_migration_patmed), false))
        assertTrue(prefs.getBoolean(app.getString(R.string.pref_migration_dismed), false))
    }
}
