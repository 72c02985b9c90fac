/*
 * Lists the Appointments of one Patient and reports taps to the host activity, which must
 * implement OnAppointmentSelectionListener. The patient comes from navigation arguments in
 * onCreateView and is given both to the AppointmentAdapter and to the add button callback. The
 * search box in the menu forwards each change or submit to the adapter's filter, with null or
 * empty text sent as an empty string. onAttach stores the listener and onDetach clears it.
 */
package org.evvevan.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.evvevan.R
import app.ui.adapter.AppointmentAdapter
import org.evvevan.database.model.Appointment
import org.evvevan.database.model.Patient
import app.databinding.AppointmentListBinding
import app.ui.AppointmentListFragmentArgs
import app.util.AppUtils
import timber.log.Timber

class AppointmentListFragment : Fragment() {

    /**
     * Set in onCreateView. The search callbacks read it, so the view must exist before any query
     * arrives.
     */
    lateinit var binding: AppointmentListBinding

    private var listener: OnAppointmentSelectionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws at attach if the host does not implement the interface, rather than ignoring taps
        // later.
        if (context is OnAppointmentSelectionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement AppointmentListFragmentListener")
        }
        // Without this, the menu callbacks below would not be called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.frag_appointment_list, menu)
        val mi = menu.findItem(R.id.action_search_appointment)
        // Throws ClassCastException if the menu item's action view is not a SearchView.
        val searchView = mi.actionView as SearchView
        searchView.queryHint = getString(R.string.search_appointment)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                mi.collapseActionView()
                // Hides the keyboard with the InputMethodManager and this view's window token.
                // Each step is skipped when the view, activity or service is null.
                view?.also { v ->
                    (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.also { imm ->
                        imm.hideSoftInputFromWindow(v.windowToken, 0)
                    }
                }
                // isEmpty covers null, so query!! cannot throw here. Null and "" both become
                // filter("").
                if (!TextUtils.isEmpty(query)) {
                    (binding.appointmentList.adapter as AppointmentAdapter).filter(query!!)
                } else {
                    (binding.appointmentList.adapter as AppointmentAdapter).filter("")
                }
                return true
            }

            override fun onQueryTextChange(query: String?): Boolean {
                // Logs at error level on every keystroke.
                Timber.e("Search query: %s", query)
                if (!TextUtils.isEmpty(query)) {
                    (binding.appointmentList.adapter as AppointmentAdapter).filter(query!!)
                } else {
                    (binding.appointmentList.adapter as AppointmentAdapter).filter("")
                }
                return true
            }
        })
        // Shows the search field expanded and focused as soon as the menu exists.
        searchView.isIconified = false
        searchView.isFocusable = true
        searchView.requestFocusFromTouch()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching. The fragment manager places the returned root.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_appointment_list,
            container,
            false
        )
        binding.lifecycleOwner = this
        // arguments!! throws NullPointerException if the fragment was created without arguments.
        // The patient read here scopes both the adapter and new appointments.
        val patient = AppointmentListFragmentArgs.fromBundle(arguments!!).patient
        val recyclerView = binding.appointmentList
        // The layout manager and adapter are set only inside this type check.
        if (recyclerView is RecyclerView) {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = AppointmentAdapter(listener, patient)
            }
        }
        // Hides the keyboard, then sends the patient with a newly constructed Appointment, so
        // adding uses the same callback as choosing a row.
        binding.addAppointmentButton.setOnClickListener {
            AppUtils.hideFragmentKeyboard(activity, binding.root)
            listener?.onAppointmentSelected(patient, Appointment())
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference keeps the fragment from holding the detached activity.
        listener = null
    }

    interface OnAppointmentSelectionListener {
        fun onAppointmentSelected(patient: Patient, appointment: Appointment)
    }
}
