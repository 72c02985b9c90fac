package app.ui

import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatTextView
import org.evvevan.fragment.PatientFragment
import timber.log.Timber

/**
 * When a medicine suggestion is picked, fills the prescription form from a stored medicine
 * matching the name field. The lookup uses the field's text rather than the clicked row, and
 * nothing changes if the field is empty or no medicine matches.
 */
class MedSuggestionClickListener(private val fragment: PatientFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The cast throws if the clicked row's view is not an AppCompatTextView.
        Timber.d("Selected suggestion: %s", (view as AppCompatTextView).text)

        val binding = fragment.binding
        val medName = binding.etMedPatName.text.toString()
        if (!TextUtils.isEmpty(medName)) {
            val suggestedMedicine = fragment.viewModel.findMedicine(medName)
            if (suggestedMedicine != null) {
                // set quantities for morn, noon, evening and night
                binding.spQuantMorn.setSelection(suggestedMedicine.quantMorn)
                binding.spQuantNoon.setSelection(suggestedMedicine.quantNoon)
                binding.spQuantEvening.setSelection(suggestedMedicine.quantEvening)
                binding.spQuantNight.setSelection(suggestedMedicine.quantNight)

                // select medicine time
                val routeSpinner = binding.spPatMedTime
                val adapter = routeSpinner.adapter as ArrayAdapter<CharSequence>
                // ArrayAdapter.getPosition returns -1 when the stored time is not among the
                // spinner's entries.
                val position = adapter.getPosition(suggestedMedicine.medTime)
                routeSpinner.setSelection(position)

                // select medicine type
                val typeSpinner = binding.spPatMedType
                val adapter1 = typeSpinner.adapter as ArrayAdapter<CharSequence>
                // The type is matched the same way as the time: by equality against the spinner
                // adapter's entries.
                val position1 = adapter1.getPosition(suggestedMedicine.medType)
                typeSpinner.setSelection(position1)
            }
        }
    }
}
