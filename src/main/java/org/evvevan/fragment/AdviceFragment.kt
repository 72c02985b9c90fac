/*
 * Shows one advice in a data-bound form and saves or deletes it through the view model's box. The
 * navigation argument seeds a fragment-scoped AdviceViewModel, and the menu handler writes the
 * edited advice to adviceBox and then posts a created, edited or deleted event. The observer
 * registered in onCreateView answers every event by hiding the keyboard, showing a toast, logging
 * an analytics event and going back. The host must implement AdviceFragmentListener.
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
import app.billing.viewmodel.AdviceViewModel
import app.billing.viewmodel.AdviceViewModelFactory
import app.databinding.AdviceFormBinding
import app.ui.AdviceFragmentArgs
import app.util.AppUtils
import java.util.Calendar
import org.evvevan.R
import timber.log.Timber

/**
 * Screen for creating, editing or deleting one advice: name and description.
 */
class AdviceFragment : Fragment() {

    lateinit var binding: AdviceFormBinding
    /**
     * ViewModelProvider scopes it to this fragment, so it survives a configuration change and the
     * factory's advice is used only when the view model is first created.
     */
    lateinit var viewModel: AdviceViewModel
    lateinit var viewModelFactory: AdviceViewModelFactory
    var listener: AdviceFragmentListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without the listener fails at attach with a RuntimeException, and the options
        // menu is enabled only for a host that has it.
        if (context is AdviceFragmentListener) {
            listener = context
            this.setHasOptionsMenu(true)
        } else {
            throw RuntimeException("$context must implement AdviceFragmentListener")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.frag_advice, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_advice, container, false)
        binding.lifecycleOwner = this
        // requireArguments throws if the fragment was opened without arguments.
        val sentAdvice = AdviceFragmentArgs.fromBundle(requireArguments()).advice

        viewModelFactory = AdviceViewModelFactory(sentAdvice)
        viewModel = ViewModelProvider(this, viewModelFactory).get(AdviceViewModel::class.java)
        binding.setViewModel(viewModel)

        // TextUtils.isEmpty is true for null as well as for "", so the !! in the else branch never
        // meets null. For example, a new advice with name "" gets R.string.new_advice as its
        // title.
        if (TextUtils.isEmpty(viewModel.name.value)) {
            listener?.onAdviceTitleUpdated(getString(R.string.new_advice))
        } else {
            listener?.onAdviceTitleUpdated(viewModel.name.value!!)
        }

        // The observer is tied to viewLifecycleOwner, so it is removed with the view. Every branch
        // ends with onBackPressed, so each event closes this screen.
        viewModel.events.observe(viewLifecycleOwner, {
            AppUtils.hideKeyboard(activity, view)

            when (it) {
                AdviceViewModel.AdviceEvent.ADVICE_CREATED -> {
                    Toast.makeText(activity, getString(R.string.advice_created), Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("advice_created", null)
                    activity?.onBackPressed()
                }
                AdviceViewModel.AdviceEvent.ADVICE_EDITED -> {
                    Toast.makeText(activity, getString(R.string.advice_edited), Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("advice_edited", null)
                    activity?.onBackPressed()
                }
                AdviceViewModel.AdviceEvent.ADVICE_DELETED -> {
                    Toast.makeText(activity, getString(R.string.advice_deleted), Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("advice_deleted", null)
                    activity?.onBackPressed()
                }
            }
        })

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.action_save_advice -> {
                if (TextUtils.isEmpty(binding.etAdviceName.text.toString())) {
                    Toast.makeText(requireContext(), getString(R.string.enter_advice_name), Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("empty_advice_name", null)
                } else {
                    // The view model keeps no id of its own: an advice with id 0 is new, and the
                    // box assigns its id on put.
                    val advice = viewModel.advice
                    // This has to be read before put, because put gives a new advice its id and
                    // the check would then always say edited. For example, id 0 gives isNew true
                    // and ADVICE_CREATED.
                    val isNew = advice.id == 0L
                    // The view model's advice is changed in place, so fields not set here keep
                    // their values.
                    advice.name = binding.etAdviceName.text.toString()
                    advice.description = binding.etAdviceDescription.text.toString()
                    advice.lastEditDate = Calendar.getInstance().timeInMillis
                    viewModel.adviceBox.put(advice)

                    if (isNew) {
                        // Setting the value on the main thread runs the observer from onCreateView
                        // at once, which shows the toast and leaves the screen.
                        viewModel.events.value = AdviceViewModel.AdviceEvent.ADVICE_CREATED
                        Timber.e("new advice created: %s", advice.toString())
                    } else {
                        viewModel.events.value = AdviceViewModel.AdviceEvent.ADVICE_EDITED
                        Timber.e("advice edited: %s", advice.toString())
                    }
                }
                return true
            }

            R.id.action_delete_advice -> {
                // An advice with id 0 was never stored, so there is nothing to remove.
                if (viewModel.advice.id != 0L) {
                    MaterialDialog(requireContext()).show {
                        title(R.string.app_name)
                        message(R.string.confirm_del_advice)
                        positiveButton(R.string.btn_yes) {
                            // The id is checked again when Yes is tapped, not only when the dialog
                            // opens.
                            if (viewModel.advice.id != 0L) {
                                viewModel.adviceBox.remove(viewModel.advice.id)
                                viewModel.events.value = AdviceViewModel.AdviceEvent.ADVICE_DELETED
                                Timber.e("advice removed ID: %d", viewModel.advice.id)
                            }
                            it.dismiss()
                        }
                        negativeButton(R.string.btn_cancel) {
                            it.dismiss()
                        }
                    }
                } else {
                    Toast.makeText(requireContext(), getString(R.string.save_advice_first), Toast.LENGTH_SHORT).show()
                }
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Callback the host implements so this screen can set the toolbar title.
     */
    interface AdviceFragmentListener {
        /**
         * Called once from onCreateView, with either the advice name or the new-advice string.
         */
        fun onAdviceTitleUpdated(adviceTitle: String)
    }
}
