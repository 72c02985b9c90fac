/*
 * Builds a form around one record and its patient, both taken from the navigation arguments and
 * held by a view model created from them. The type spinner lists the names from
 * listRecordTypeNames and fills the amount field with a type's default amount. Save copies the
 * form into viewModel.record. It writes the record through the patient's record list when recordId
 * is 0, and straight through recordBox otherwise. The view model's events then close the screen.
 * The host activity must implement RecordFragmentListener, which onAttach checks.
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
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.analytics.FirebaseAnalytics
import app.billing.viewmodel.RecordViewModel
import app.billing.viewmodel.RecordViewModelFactory
import app.database.entity.RecordTypeEntityInfo
import app.databinding.RecordFormBinding
import app.ui.DatePickerFragment
import app.ui.RecordFragmentArgs
import app.util.AppUtils
import io.objectbox.query.QueryBuilder
import java.util.Calendar
import org.evvevan.R
import org.evvevan.database.model.RecordType
import timber.log.Timber

/**
 * Screen for creating, editing or deleting one deposit or charge of a patient: date, amount,
 * deposit or charge, record type and note. A new record is stored through the patient's record
 * list, so the patient's balance follows.
 */
class RecordFragment : Fragment() {

    lateinit var binding: RecordFormBinding
    lateinit var viewModel: RecordViewModel
    lateinit var viewModelFactory: RecordViewModelFactory
    /**
     * Set only in onAttach. The null-safe calls skip the title update if it is absent.
     */
    var listener: RecordFragmentListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RecordFragmentListener) {
            listener = context
            // The menu is enabled only after the host passes the listener check.
            this.setHasOptionsMenu(true)
        } else {
            // An attach to a host that does not implement the listener fails here.
            throw RuntimeException("$context must implement RecordFragmentListener")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.frag_record, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_record, container, false)
        binding.lifecycleOwner = this
        // requireArguments throws IllegalStateException when the fragment has no arguments.
        val safeArgs = RecordFragmentArgs.fromBundle(requireArguments())

        viewModelFactory = RecordViewModelFactory(safeArgs.record, safeArgs.patient)
        viewModel = ViewModelProvider(this, viewModelFactory).get(RecordViewModel::class.java)
        binding.setViewModel(viewModel)

        // A saved record is titled by its type, or as unassigned when it has none.
        when {
            // A recordId of 0 marks a record that has not been saved yet.
            viewModel.recordId.value == 0L -> listener?.onRecordTitleUpdated(getString(R.string.new_record))
            TextUtils.isEmpty(viewModel.recordTypeName) -> listener?.onRecordTitleUpdated(getString(R.string.unassigned))
            else -> listener?.onRecordTitleUpdated(viewModel.recordTypeName)
        }

        // Each of the three events hides the keyboard, shows its toast, logs an analytics event
        // and leaves the screen.
        viewModel.events.observe(viewLifecycleOwner, {
            AppUtils.hideKeyboard(activity, view)

            when (it) {
                RecordViewModel.RecordEvent.RECORD_CREATED -> {
                    Toast.makeText(activity, getString(R.string.record_created), Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("rec_created", null)
                    activity?.onBackPressed()
                }
                RecordViewModel.RecordEvent.RECORD_EDITED -> {
                    Toast.makeText(activity, getString(R.string.record_edited), Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("rec_edited", null)
                    activity?.onBackPressed()
                }
                RecordViewModel.RecordEvent.RECORD_DELETED -> {
                    Toast.makeText(activity, getString(R.string.record_deleted), Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("rec_deleted", null)
                    activity?.onBackPressed()
                }
            }
        })

        // The date field (etRecDate) opens the picker as a child, which writes date and
        // formattedDate into this fragment's viewModel.
        binding.etRecDate.setOnClickListener {
            // The picker is shown through childFragmentManager, so it is attached as a child of
            // this fragment.
            DatePickerFragment().show(childFragmentManager, "TAG_DATE_PICKER")
        }

        val typeNames = viewModel.listRecordTypeNames()
        val typeAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, typeNames)
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.typeSpinner.adapter = typeAdapter
        // This is the index of the record's current type in the list. For example, names A, B and
        // C with the record typed B give 1. A name not in the list gives -1, so no selection is
        // made and the spinner stays on its first item.
        val typePosition = typeNames.indexOf(viewModel.recordTypeName)
        if (typePosition >= 0) binding.typeSpinner.setSelection(typePosition)

        // Choosing a type fills its default amount. A saved record keeps its own amount until
        // another type is chosen.
        binding.typeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The spinner also reports its first selection here. For a saved record that
                // selection equals typePosition, so the stored amount survives. When typePosition
                // is -1, every position differs and the chosen type's default amount fills the
                // field.
                if (viewModel.recordId.value == 0L || position != typePosition) {
                    // A name with no stored type leaves the amount unchanged.
                    findRecordType(typeNames[position])?.let {
                        viewModel.amount.value = it.amount
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        return binding.root
    }

    fun findRecordType(name: String): RecordType? {
        // The match is exact and case-sensitive, and findFirst returns only one type if several
        // share a name.
        return viewModel.recordTypeBox.query()
            .equal(RecordTypeEntityInfo.name, name, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build().findFirst()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.action_save_record -> {
                // The amount is in etRecAmount and the note in etRecNote.
                if (TextUtils.isEmpty(binding.etRecAmount.text.toString())) {
                    Toast.makeText(requireContext(), getString(R.string.enter_record_amount), Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("empty_rec_amount", null)
                } else {
                    val record = viewModel.record
                    // The !! throws if date or deposit holds null.
                    record.date = viewModel.date.value!!
                    record.amount = binding.etRecAmount.text.toString().toDouble()
                    record.isDeposit = viewModel.deposit.value!!
                    record.note = binding.etRecNote.text.toString()
                    record.lastEditDate = Calendar.getInstance().timeInMillis
                    // No stored type leaves the record unassigned.
                    val typeName = binding.typeSpinner.selectedItem as String?
                    record.recordType.target = if (typeName != null) findRecordType(typeName) else null

                    // An id of 0 means a new record: it is stored by adding it to the patient's
                    // records and putting the patient.
                    if (viewModel.recordId.value == 0L) {
                        viewModel.patient.records.add(record)
                        viewModel.patientBox.put(viewModel.patient)
                        viewModel.events.value = RecordViewModel.RecordEvent.RECORD_CREATED
                        Timber.e("new record created: %s", record.toString())
                    } else {
                        // A saved record is updated on its own. The patient's list is not touched.
                        viewModel.recordBox.put(record)
                        viewModel.events.value = RecordViewModel.RecordEvent.RECORD_EDITED
                        Timber.e("record edited: %s", record.toString())
                    }
                }
                // Save returns true whether or not the amount was missing.
                return true
            }

            R.id.action_delete_record -> {
                // An unsaved record has nothing to delete, so a toast asks to save it first.
                if (viewModel.recordId.value != 0L) {
                    MaterialDialog(requireContext()).show {
                        title(R.string.app_name)
                        message(R.string.confirm_del_record)
                        positiveButton(R.string.btn_yes) {
                            // The id is checked again when the user confirms, before anything is
                            // removed.
                            if (viewModel.recordId.value != 0L) {
                                // The record is removed from the patient's list, the patient is
                                // stored, and only then is the record deleted by its id.
                                viewModel.patient.records.remove(viewModel.record)
                                viewModel.patientBox.put(viewModel.patient)
                                viewModel.recordBox.remove(viewModel.recordId.value!!)
                                viewModel.events.value = RecordViewModel.RecordEvent.RECORD_DELETED
                                Timber.e("record removed ID: %d", viewModel.recordId.value)
                            }
                            // The dialog closes whether or not a deletion happened.
                            it.dismiss()
                        }
                        negativeButton(R.string.btn_cancel) {
                            it.dismiss()
                        }
                    }
                } else {
                    Toast.makeText(requireContext(), getString(R.string.save_record_first), Toast.LENGTH_SHORT).show()
                }
                return true
            }
        }

        // Items other than save and delete go to the default handling.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Callback the host implements so this screen can set the toolbar title.
     */
    interface RecordFragmentListener {
        /**
         * Called once per onCreateView, with the new-record title, the unassigned title or the
         * record type's name.
         */
        fun onRecordTitleUpdated(recordTitle: String)
    }
}
