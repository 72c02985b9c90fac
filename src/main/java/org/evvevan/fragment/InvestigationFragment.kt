/*
 * Shows one investigation in a data-bound form and saves or deletes it through the view model's
 * investigationBox. The navigation argument seeds a fragment-scoped InvestigationViewModel, whose
 * id LiveData decides whether a save creates or edits and whether delete is allowed. Saving or
 * deleting posts an event, and the observer from onCreateView turns that event into a toast, an
 * analytics event and a return to the previous screen. The host must implement TitleListener,
 * which sets the toolbar title.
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
import app.billing.viewmodel.InvestigationViewModel
import app.billing.viewmodel.InvestigationViewModelFactory
import app.databinding.InvestigationEditBinding
import app.ui.InvestigationFragmentArgs
import app.util.AppUtils
import java.util.Calendar
import org.evvevan.R
import timber.log.Timber

/**
 * Screen for creating, editing or deleting one investigation: name and description.
 */
class InvestigationFragment : Fragment() {

    lateinit var binding: InvestigationEditBinding
    /**
     * This view model is created through the factory only the first time. Later view creations in
     * the same fragment get the same instance, together with the investigation it already holds.
     */
    lateinit var viewModel: InvestigationViewModel
    lateinit var viewModelFactory: InvestigationViewModelFactory
    var listener: TitleListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that lacks TitleListener fails at attach with a RuntimeException. The options
        // menu is enabled only after the check passes.
        if (context is TitleListener) {
            listener = context
            this.setHasOptionsMenu(true)
        } else {
            throw RuntimeException("$context must implement TitleListener")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.frag_investigation, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_investigation, container, false)
        binding.lifecycleOwner = this
        // requireArguments throws if no arguments were given.
        val sentInvestigation = InvestigationFragmentArgs.fromBundle(requireArguments()).investigation

        viewModelFactory = InvestigationViewModelFactory(sentInvestigation)
        viewModel = ViewModelProvider(this, viewModelFactory).get(InvestigationViewModel::class.java)
        binding.setViewModel(viewModel)

        // isEmpty also covers null, so the !! below is reached only with a non-empty name. A name
        // of "" shows R.string.new_investigation.
        if (TextUtils.isEmpty(viewModel.name.value)) {
            listener?.onInvestigationTitleUpdated(getString(R.string.new_investigation))
        } else {
            listener?.onInvestigationTitleUpdated(viewModel.name.value!!)
        }

        // Bound to viewLifecycleOwner so the observer does not outlive the view. It hides the
        // keyboard from the fragment's root view before handling each event.
        viewModel.events.observe(viewLifecycleOwner, {
            AppUtils.hideKeyboard(activity, view)

            when (it) {
                InvestigationViewModel.InvestigationEvent.INVESTIGATION_CREATED -> {
                    Toast.makeText(activity, getString(R.string.investigation_created), Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("investigation_created", null)
                    activity?.onBackPressed()
                }
                InvestigationViewModel.InvestigationEvent.INVESTIGATION_EDITED -> {
                    Toast.makeText(activity, getString(R.string.investigation_edited), Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("investigation_edited", null)
                    activity?.onBackPressed()
                }
                InvestigationViewModel.InvestigationEvent.INVESTIGATION_DELETED -> {
                    Toast.makeText(activity, getString(R.string.investigation_deleted), Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("investigation_deleted", null)
                    activity?.onBackPressed()
                }
            }
        })

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.action_save_investigation -> {
                // The name is taken from the edit text. An empty field shows a toast and logs an
                // event, and the screen stays open with nothing stored.
                if (TextUtils.isEmpty(binding.nameEdit.text.toString())) {
                    Toast.makeText(requireContext(), getString(R.string.enter_investigation_name), Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("empty_investigation_name", null)
                } else {
                    // An id of 0 means a new investigation; the box assigns its id on put.
                    val isNew = viewModel.id.value == 0L
                    // isNew comes from the view model's id LiveData, not from the investigation
                    // object, and it is taken before put. The investigation itself is changed in
                    // place, so fields not set here are kept.
                    val investigation = viewModel.investigation
                    investigation.name = binding.nameEdit.text.toString()
                    investigation.description = binding.descriptionEdit.text.toString()
                    investigation.lastEditDate = Calendar.getInstance().timeInMillis
                    viewModel.investigationBox.put(investigation)

                    if (isNew) {
                        // Setting the value triggers the observer, which closes the screen.
                        viewModel.events.value = InvestigationViewModel.InvestigationEvent.INVESTIGATION_CREATED
                        Timber.e("new investigation created: %s", investigation.toString())
                    } else {
                        viewModel.events.value = InvestigationViewModel.InvestigationEvent.INVESTIGATION_EDITED
                        Timber.e("investigation edited: %s", investigation.toString())
                    }
                }
                return true
            }

            R.id.action_delete_investigation -> {
                // With id 0 nothing is stored yet, so instead of a dialog a toast asks the user to
                // save first.
                if (viewModel.id.value != 0L) {
                    MaterialDialog(requireContext()).show {
                        title(R.string.app_name)
                        message(R.string.confirm_del_investigation)
                        positiveButton(R.string.btn_yes) {
                            // Checked again at the moment Yes is tapped.
                            if (viewModel.id.value != 0L) {
                                // Removal goes by the view model's id, not by the investigation
                                // object.
                                viewModel.investigationBox.remove(viewModel.id.value!!)
                                viewModel.events.value = InvestigationViewModel.InvestigationEvent.INVESTIGATION_DELETED
                                Timber.e("investigation removed ID: %d", viewModel.id.value)
                            }
                            it.dismiss()
                        }
                        negativeButton(R.string.btn_cancel) {
                            it.dismiss()
                        }
                    }
                } else {
                    Toast.makeText(requireContext(), getString(R.string.save_investigation_first), Toast.LENGTH_SHORT).show()
                }
                // Returns true whether or not the dialog was shown, so the item counts as handled.
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Callback the host implements so this screen can set the toolbar title.
     */
    interface TitleListener {
        /**
         * Called once per view creation, with the name or the new-investigation string.
         */
        fun onInvestigationTitleUpdated(investigationTitle: String)
    }
}
