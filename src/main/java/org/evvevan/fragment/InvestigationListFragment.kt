/*
 * Shows a list of investigations with a search box and hands the user's choice to the host
 * activity. The host must implement OnInvestigationSelectionListener, which is checked when the
 * fragment attaches. The same listener is passed to the list adapter and called by the add button.
 * Each submitted or typed query from the menu's search view goes to the adapter's filter. The
 * listener reference exists only between attach and detach.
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
import android.view.inputmethod.InputMethodManager
import android.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import org.evvevan.R
import app.ui.adapter.InvestigationAdapter
import org.evvevan.database.model.Investigation
import app.databinding.AbstractInvestigationListBinding
import app.util.AppUtils
import timber.log.Timber

class InvestigationListFragment : Fragment() {

    /**
     * Set in onAttach and cleared in onDetach, so it is null outside that window and every use
     * goes through a safe call.
     */
    private var listener: OnInvestigationSelectionListener? = null

    private lateinit var binding: AbstractInvestigationListBinding

    interface OnInvestigationSelectionListener {
        fun onInvestigationSelected(investigation: Investigation)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnInvestigationSelectionListener) {
            listener = context
            // The options menu is only requested once the host is known to implement the listener,
            // so the search and help callbacks never run for an unsuitable host.
            setHasOptionsMenu(true)
        } else {
            // A host without the interface fails at attach time rather than later, when a
            // selection would have nowhere to go.
            throw RuntimeException(context.toString() + " must implement OnInvestigationSelectionListener")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the help item as handled; any other item falls through to the
        // default handling.
        return when (item.itemId) {
            R.id.action_help_investigation_list -> {
                MaterialDialog(requireContext()).show {
                    title(R.string.help)
                    message(R.string.help_invest_list)
                    positiveButton(R.string.btn_ok) { dismiss() }
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself. The fragment is then bound into the layout so the layout can refer to
        // it.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_investigation_list, container, false)
        binding.fragment = this

        // Set up the list
        val investigationList = binding.rvInvestigationList
        with(investigationList) {
            layoutManager = LinearLayoutManager(context)
            // onAttach runs before onCreateView, so the listener handed to the adapter here is
            // already set.
            adapter = InvestigationAdapter(listener)
        }

        binding.addButton.setOnClickListener {
            AppUtils.hideFragmentKeyboard(activity, binding.root)
            // Passes a newly constructed Investigation instead of one from the list, after hiding
            // the keyboard.
            listener?.onInvestigationSelected(Investigation())
        }

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.frag_investigation_list, menu)

        // Configure search
        val searchItem: MenuItem = menu.findItem(R.id.action_search_investigation)
        with((searchItem.actionView as SearchView)) {
            queryHint = getString(R.string.search_investigation)
            setOnQueryTextListener(
                object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        // On submit the search field collapses and the keyboard is hidden before
                        // the list is filtered.
                        searchItem.collapseActionView()
                        view?.also {
                            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                                ?.hideSoftInputFromWindow(it.windowToken, 0)
                        }
                        // A null or empty query becomes filter(""), so the adapter never receives
                        // null. The !! cannot throw because TextUtils.isEmpty treats null as
                        // empty.
                        if (!TextUtils.isEmpty(query)) {
                            (binding.rvInvestigationList.adapter as InvestigationAdapter).filter(query!!)
                        } else {
                            (binding.rvInvestigationList.adapter as InvestigationAdapter).filter("")
                        }
                        return true
                    }

                    override fun onQueryTextChange(newText: String?): Boolean {
                        Timber.e("Search query: %s", newText)
                        // Same mapping as on submit, applied on every change to the query text.
                        if (!TextUtils.isEmpty(newText)) {
                            (binding.rvInvestigationList.adapter as InvestigationAdapter).filter(newText!!)
                        } else {
                            (binding.rvInvestigationList.adapter as InvestigationAdapter).filter("")
                        }
                        return true
                    }
                }
            )
            // Expands the search field and gives it focus as soon as the menu is built, without a
            // tap on the icon.
            isIconified = false
            isFocusable = true
            requestFocusFromTouch()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
