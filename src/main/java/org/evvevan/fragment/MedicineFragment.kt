/*
 * Shows one of my medicines in a data-bound form with four quantity spinners and time and type
 * spinners, seeded from a fragment-scoped MedicineViewModel. Quantities are stored as spinner
 * positions, while time and type are stored as item text. Saving either builds a new Medicine from
 * the view model's values or loads the stored one by id, then overwrites it with the form's values
 * and puts it in medicineBox. The resulting created, edited or deleted event drives a toast, an
 * analytics event and a return to the previous screen. The host must implement
 * MedicineFragmentListener.
 */
package org.evvevan.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.analytics.FirebaseAnalytics
import app.billing.viewmodel.MedicineViewModel
import app.billing.viewmodel.MedicineViewModelFactory
import app.databinding.MedicationFormBinding
import app.ui.MedicineFragmentArgs
import app.util.AppUtils
import java.util.Calendar
import org.evvevan.R
import org.evvevan.database.model.Medicine
import timber.log.Timber

/**
 * Screen for creating, editing or deleting one of my medicines: name, note, the four dose
 * quantities, time and type. It is opened from the medicine list and, with only a name, from the
 * medicine database's copy action.
 */
class MedicineFragment : Fragment() {

    lateinit var binding: MedicationFormBinding
    /**
     * The factory's medicine is used only when this fragment-scoped view model is first created.
     * After that, the view model's LiveData fields are the source the form and the save path read.
     */
    lateinit var viewModel: MedicineViewModel
    lateinit var viewModelFactory: MedicineViewModelFactory
    var listener: MedicineFragmentListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without the listener fails at attach with a RuntimeException, and the options
        // menu is enabled only when the check passes.
        if (context is MedicineFragmentListener) {
            listener = context
            this.setHasOptionsMenu(true)
        } else {
            throw RuntimeException("$context must implement MedicineFragmentListener")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.frag_med, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_medicine, container, false)
        binding.lifecycleOwner = this
        // requireArguments throws if the fragment was opened without arguments.
        val sentMedicine = MedicineFragmentArgs.fromBundle(requireArguments()).medicine

        viewModelFactory = MedicineViewModelFactory(sentMedicine)
        viewModel = ViewModelProvider(this, viewModelFactory).get(MedicineViewModel::class.java)
        binding.setViewModel(viewModel)

        // An empty name means a new medicine, so the generic title is shown.
        if (TextUtils.isEmpty(viewModel.name.value)) {
            listener?.onMedTitleUpdated(getString(R.string.new_medicine))
        } else {
            listener?.onMedTitleUpdated(viewModel.name.value!!)
        }

        // Tied to viewLifecycleOwner. Every event hides the keyboard, shows a toast, logs the
        // event and goes back.
        viewModel.events.observe(viewLifecycleOwner, {
            AppUtils.hideKeyboard(activity, view)

            when (it) {
                MedicineViewModel.MedicineEvent.MED_CREATED -> {
                    Toast.makeText(activity, getString(R.string.med_created), Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("med_created", null)
                    activity?.onBackPressed()
                }
                MedicineViewModel.MedicineEvent.MED_EDITED -> {
                    Toast.makeText(activity, getString(R.string.med_edited), Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("med_edited", null)
                    activity?.onBackPressed()
                }
                MedicineViewModel.MedicineEvent.MED_DELETED -> {
                    Toast.makeText(activity, getString(R.string.med_deleted), Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("med_deleted", null)
                    activity?.onBackPressed()
                }
            }
        })

        // The quantities are stored as positions in R.array.quantities.
        val quantityAdapter = ArrayAdapter.createFromResource(
            requireContext(), R.array.quantities, android.R.layout.simple_spinner_item)
        // A single adapter serves all four quantity spinners, so they always offer the same items.
        quantityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spMedMor.adapter = quantityAdapter
        binding.spMedNoon.adapter = quantityAdapter
        binding.spMedEve.adapter = quantityAdapter
        binding.spMedNight.adapter = quantityAdapter
        // The !! requires the view model to hold all four quantities. For example, a quantMorn of
        // 2 selects the third entry, and saving reads selectedItemPosition back as 2.
        binding.spMedMor.setSelection(viewModel.quantMorn.value!!)
        binding.spMedNoon.setSelection(viewModel.quantNoon.value!!)
        binding.spMedEve.setSelection(viewModel.quantEvening.value!!)
        binding.spMedNight.setSelection(viewModel.quantNight.value!!)

        // Time (spMedTime) and type (spMedType) are stored as item text and found
        // again by text; a text not in the array leaves the first item selected.
        val medTimeAdapter = ArrayAdapter.createFromResource(
            requireContext(), R.array.med_time, android.R.layout.simple_spinner_item)
        medTimeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spMedTime.adapter = medTimeAdapter
        // ArrayAdapter.getPosition compares with equals, so text that differs only in case or
        // spacing counts as not found and returns -1.
        val timePosition = medTimeAdapter.getPosition(viewModel.medTime.value)
        if (timePosition >= 0) binding.spMedTime.setSelection(timePosition)

        val medTypeAdapter = ArrayAdapter.createFromResource(
            requireContext(), R.array.med_unit, android.R.layout.simple_spinner_item)
        medTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spMedType.adapter = medTypeAdapter
        val typePosition = medTypeAdapter.getPosition(viewModel.medType.value)
        if (typePosition >= 0) binding.spMedType.setSelection(typePosition)

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.action_save_med -> {
                // The name comes from the edit text. An empty field blocks saving, logs an event
                // and keeps the screen open.
                if (TextUtils.isEmpty(binding.nameEdit.text.toString())) {
                    Toast.makeText(requireContext(), getString(R.string.enter_med_name), Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("empty_med_name", null)
                } else {
                    // An id of 0 means the medicine has not been saved yet; otherwise the stored
                    // one is changed, so fields this screen does not show are kept.
                    val isNew = viewModel.id.value == 0L
                    // For a new medicine, the prescription, the meal flags and insertDate come
                    // from the view model, so a medicine opened with these values keeps them.
                    // insertDate must be non-null here because of the !!.
                    val medicine = if (isNew) Medicine(
                        prescription = viewModel.prescription.value,
                        mealMorn = viewModel.mealMorn.value,
                        mealNoon = viewModel.mealNoon.value,
                        mealEvening = viewModel.mealEvening.value,
                        mealNight = viewModel.mealNight.value,
                        insertDate = viewModel.insertDate.value!!
                    ) else viewModel.medicineBox.get(viewModel.id.value!!)

                    // In both cases the form's values overwrite the object, whether it was just
                    // built or loaded from the box.
                    medicine.name = binding.nameEdit.text.toString()
                    medicine.note = binding.descriptionEdit.text.toString()
                    // These are raw positions in R.array.quantities, the same values that
                    // onCreateView passes to setSelection.
                    medicine.quantMorn = binding.spMedMor.selectedItemPosition
                    medicine.quantNoon = binding.spMedNoon.selectedItemPosition
                    medicine.quantEvening = binding.spMedEve.selectedItemPosition
                    medicine.quantNight = binding.spMedNight.selectedItemPosition
                    // This stores the item text, or null when the spinner has no selection.
                    medicine.medTime = binding.spMedTime.selectedItem?.toString()
                    medicine.medType = binding.spMedType.selectedItem?.toString()
                    medicine.lastEditDate = Calendar.getInstance().timeInMillis
                    // For a new medicine, put assigns the id. isNew was computed before this call,
                    // so the right event is chosen.
                    viewModel.medicineBox.put(medicine)

                    if (isNew) {
                        viewModel.events.value = MedicineViewModel.MedicineEvent.MED_CREATED
                        Timber.e("new medicine created: %s", medicine.toString())
                    } else {
                        viewModel.events.value = MedicineViewModel.MedicineEvent.MED_EDITED
                        Timber.e("medicine edited: %s", medicine.toString())
                    }
                }
                return true
            }

            R.id.action_delete_med -> {
                // Only a saved medicine can be deleted.
                if (viewModel.id.value != 0L) {
                    MaterialDialog(requireContext()).show {
                        title(R.string.app_name)
                        message(R.string.confirm_del_med)
                        positiveButton(R.string.btn_yes) {
                            // The id is checked again at the moment Yes is tapped.
                            if (viewModel.id.value != 0L) {
                                // Removal goes by the view model's id. The event that follows
                                // closes the screen.
                                viewModel.medicineBox.remove(viewModel.id.value!!)
                                viewModel.events.value = MedicineViewModel.MedicineEvent.MED_DELETED
                                Timber.e("medicine removed ID: %d", viewModel.id.value)
                            }
                            it.dismiss()
                        }
                        negativeButton(R.string.btn_cancel) {
                            it.dismiss()
                        }
                    }
                } else {
                    Toast.makeText(requireContext(), getString(R.string.save_med_first), Toast.LENGTH_SHORT).show()
                }
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Callback the host implements so this screen can set the toolbar title.
     */
    interface MedicineFragmentListener {
        /**
         * Called once per view creation, with the medicine name or the new-medicine string.
         */
        fun onMedTitleUpdated(medicineTitle: String)
    }
}
