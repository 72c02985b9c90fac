/*
 * Shows the patient list in a RecyclerView, with a search box in the options menu and a button
 * that starts a new patient. The host activity must implement the listener interface. The listener
 * is captured in onAttach, handed to the adapter in onCreateView and released in onDetach. Search
 * text goes straight to the adapter's filter, and the help menu item opens a dialog closed by
 * PatientListDismissAction.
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
import android.widget.SearchView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog

import org.evvevan.R
import app.ui.adapter.PatientAdapter
import org.evvevan.database.model.Patient
import app.databinding.PatientListBaseBinding
import app.util.AppUtils
import timber.log.Timber

class PatientListFragment : Fragment() {
    var listener: OnListFragmentInteractionListener? = null

    /**
     * Set in onCreateView; the search callbacks read it, so using it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PatientListBaseBinding

    interface OnListFragmentInteractionListener {
        fun onPatientSelected(patient: Patient)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnListFragmentInteractionListener) {
            listener = context
        } else {
            // Failing fast here means the listener is set for the adapter and the add button while
            // the fragment is attached.
            throw RuntimeException("$context must implement OnListFragmentInteractionListener")
        }

        // Tell FragmentManager that we handle onCreateOptionsMenu
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.frag_pat_list, menu)

        val searchItem: MenuItem = menu.findItem(R.id.action_search)
        val view = searchItem.actionView as SearchView
        view.queryHint = getString(R.string.search_patient)

        view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(
                query: String?
            ): Boolean {
                // Collapses the search field and hides the keyboard, then applies the submitted
                // text; a null or empty query is filtered as the empty string.
                searchItem.collapseActionView()
                AppUtils.hideFragmentKeyboard(activity, binding.root)
                if (!TextUtils.isEmpty(query)) {
                    (binding.patList.adapter as PatientAdapter).filter(query!!)
                } else {
                    (binding.patList.adapter as PatientAdapter).filter("")
                }
                return true
            }

            override fun onQueryTextChange(
                newText: String?
            ): Boolean {
                // Filters on every keystroke with the same null-or-empty handling as submit;
                // returning true marks the event as handled.
                Timber.i("Search query: %s", newText)
                if (!TextUtils.isEmpty(newText)) {
                    (binding.patList.adapter as PatientAdapter).filter(newText!!)
                } else {
                    (binding.patList.adapter as PatientAdapter).filter("")
                }
                return true
            }
        })


        // expand the searchview so user can type input directly
        view.isIconified = false
        view.isFocusable = true
        view.requestFocusFromTouch()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_patient_list, container, false)
        binding.lifecycleOwner = this

        // Set the adapter
        val patList = binding.patList
        // The adapter gets the listener captured in onAttach, which runs before onCreateView.
        if (patList is RecyclerView) {
            with(patList) {
                layoutManager = LinearLayoutManager(context)
                adapter = PatientAdapter(context, listener)
            }
        }

        binding.fabAdd.setOnClickListener {
            view?.let { view ->
                AppUtils.hideKeyboard(activity, view)
            }
            // A fresh Patient goes through the same selection callback as a tapped row, so adding
            // uses the same path as picking an existing patient.
            listener?.onPatientSelected(Patient())
        }

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == R.id.action_help_pat_list) {
            // Create dialog
            with(MaterialDialog(requireContext())) {
                title(R.string.help)
                message(R.string.help_pat_list)
                // Here this is the MaterialDialog from with, so the OK button dismisses this same
                // dialog.
                positiveButton(R.string.btn_ok, null, PatientListDismissAction(this))
                show()
            }
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped so the fragment keeps no reference to the activity after detaching.
        listener = null
    }
}
