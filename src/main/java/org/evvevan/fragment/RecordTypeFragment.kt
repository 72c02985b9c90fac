/*
 * Lets the user set a record type's name and default amount, then stores it in the view model's
 * box or removes it from there. onAttach requires the host to implement RecordTypeFragmentListener
 * and only then turns on the options menu. onCreateView builds the view model from the record type
 * in the navigation arguments, reports a toolbar title through the listener and starts observing
 * the view model's events. The save and delete menu items change recordTypeBox first and then post
 * a created, edited or deleted event. The observer answers each event with a toast, an analytics
 * event and a back navigation, so the screen closes only after the box has been changed.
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
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.analytics.FirebaseAnalytics
import app.billing.viewmodel.RecordTypeViewModel
import app.billing.viewmodel.RecordTypeViewModelFactory
import app.databinding.RecordTypeDetailBinding
import app.ui.RecordTypeFragmentArgs
import app.util.AppUtils
import java.util.Calendar
import org.evvevan.R
import timber.log.Timber

/**
 * Screen for creating, editing or deleting one record type: its name and default amount.
 */
class RecordTypeFragment : Fragment() {

    /**
     * binding, viewModel and viewModelFactory are lateinit and are set in onCreateView. The menu
     * handlers use binding and viewModel, so they depend on onCreateView having run.
     */
    lateinit var binding: RecordTypeDetailBinding
    lateinit var viewModel: RecordTypeViewModel
    lateinit var viewModelFactory: RecordTypeViewModelFactory
    /**
     * Set in onAttach. It is never assigned a non-listener context, because onAttach throws in
     * that case.
     */
    var listener: RecordTypeFragmentListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener makes attaching fail at once, with a
        // RuntimeException naming that context.
        if (context is RecordTypeFragmentListener) {
            listener = context
            this.setHasOptionsMenu(true)
        } else {
            throw RuntimeException("$context must implement RecordTypeFragmentListener")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.frag_record_type, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false, because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_record_type, container, false)
        // A lifecycle owner is needed for LiveData used in the layout's bindings to update the
        // views.
        binding.lifecycleOwner = this
        // requireArguments throws when the fragment was opened without an arguments bundle.
        val sentRecordType = RecordTypeFragmentArgs.fromBundle(requireArguments()).recordType

        viewModelFactory = RecordTypeViewModelFactory(sentRecordType)
        // The provider is scoped to this fragment, so the factory is only asked for a view model
        // when none exists yet for it.
        viewModel = ViewModelProvider(this, viewModelFactory).get(RecordTypeViewModel::class.java)
        binding.setViewModel(viewModel)

        // A null or empty name, for example an unsaved record type, gives the "new record type"
        // title. Any other name is used as the title itself.
        if (TextUtils.isEmpty(viewModel.recordTypeName.value)) {
            listener?.onRecordTypeTitleUpdated(getString(R.string.new_record_type))
        } else {
            listener?.onRecordTypeTitleUpdated(viewModel.recordTypeName.value!!)
        }

        // The observer is tied to viewLifecycleOwner, so it is dropped along with the view. Every
        // event hides the keyboard before the toast appears.
        viewModel.events.observe(viewLifecycleOwner, {
            AppUtils.hideKeyboard(activity, view)

            when (it) {
                RecordTypeViewModel.RecordTypeEvent.REC_TYPE_CREATED -> {
                    Toast.makeText(activity, getString(R.string.record_type_created), Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("rec_type_created", null)
                    activity?.onBackPressed()
                }
                RecordTypeViewModel.RecordTypeEvent.REC_TYPE_EDITED -> {
                    Toast.makeText(activity, getString(R.string.record_type_edited), Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("rec_type_edited", null)
                    activity?.onBackPressed()
                }
                RecordTypeViewModel.RecordTypeEvent.REC_TYPE_DELETED -> {
                    Toast.makeText(activity, getString(R.string.record_type_deleted), Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("rec_type_deleted", null)
                    activity?.onBackPressed()
                }
            }
        })

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.action_save_record_type -> {
                // The binding shows the name in nameEdit and the amount in amountEdit.
                if (TextUtils.isEmpty(binding.nameEdit.text.toString())) {
                    // An empty name stores nothing and keeps the screen open, so the user can
                    // correct it.
                    Toast.makeText(requireContext(), getString(R.string.enter_record_type_name), Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("empty_rec_type_name", null)
                } else {
                    // An id of 0 means a new record type; the box assigns its id on put. An empty
                    // amount is a default of 0.
                    val isNew = viewModel.recordTypeId.value == 0L
                    // isNew is read before the put, so choosing between the created and edited
                    // event depends on the id held before this save.
                    val recordType = viewModel.recordType
                    recordType.name = binding.nameEdit.text.toString()
                    // For example, "12.5" becomes 12.5 and an empty field becomes 0.0.
                    recordType.amount = if (TextUtils.isEmpty(binding.amountEdit.text.toString())) 0.0
                        else binding.amountEdit.text.toString().toDouble()
                    // Saved as epoch milliseconds at the moment of saving.
                    recordType.lastEditDate = Calendar.getInstance().timeInMillis
                    viewModel.recordTypeBox.put(recordType)

                    if (isNew) {
                        // Setting the value triggers the observer above, which shows the toast and
                        // navigates back.
                        viewModel.events.value = RecordTypeViewModel.RecordTypeEvent.REC_TYPE_CREATED
                        Timber.e("new record type created: %s", recordType.toString())
                    } else {
                        viewModel.events.value = RecordTypeViewModel.RecordTypeEvent.REC_TYPE_EDITED
                        Timber.e("record type edited: %s", recordType.toString())
                    }
                }
                // Returning true consumes the item even when the save was refused.
                return true
            }

            R.id.action_delete_record_type -> {
                // A record type that was never saved still has id 0, so the user is asked to save
                // it first and no dialog is shown.
                if (viewModel.recordTypeId.value != 0L) {
                    MaterialDialog(requireContext()).show {
                        title(R.string.app_name)
                        message(R.string.confirm_del_record_type)
                        positiveButton(R.string.btn_yes) {
                            // The id is checked again when Yes is tapped, so nothing is removed
                            // unless it is still non-zero at that moment.
                            if (viewModel.recordTypeId.value != 0L) {
                                viewModel.recordTypeBox.remove(viewModel.recordTypeId.value!!)
                                viewModel.events.value = RecordTypeViewModel.RecordTypeEvent.REC_TYPE_DELETED
                                Timber.e("record type removed ID: %d", viewModel.recordTypeId.value)
                            }
                            // The dialog is dismissed whether or not anything was removed.
                            it.dismiss()
                        }
                        negativeButton(R.string.btn_cancel) {
                            it.dismiss()
                        }
                    }
                } else {
                    Toast.makeText(requireContext(), getString(R.string.save_record_type_first), Toast.LENGTH_SHORT).show()
                }
                return true
            }
        }

        // Items this screen does not handle go to the default handling.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Callback the host implements so this screen can set the toolbar title.
     */
    interface RecordTypeFragmentListener {
        fun onRecordTypeTitleUpdated(recordTypeTitle: String)
    }
}
