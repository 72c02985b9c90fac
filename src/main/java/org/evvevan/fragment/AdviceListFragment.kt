/*
 * Shows Advice records in a RecyclerView that can be searched, and passes taps back to the host
 * activity. The host must implement OnAdviceSelectionListener. onAttach captures it, onCreateView
 * hands it to the AdviceAdapter and the add button, and onDetach drops it. Text in the menu's
 * SearchView goes to the adapter's filter on each change and on submit. Null or empty text is sent
 * as an empty string.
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
import com.afollestad.materialdialogs.MaterialDialog
import org.evvevan.R
import app.ui.adapter.AdviceAdapter
import org.evvevan.database.model.Advice
import app.databinding.AdviceListBaseBinding
import app.util.AppUtils
import timber.log.Timber

class AdviceListFragment : Fragment() {

    /**
     * Assigned in onCreateView. The search callbacks read it, so they depend on the view having
     * been created first. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AdviceListBaseBinding

    private var listener: OnAdviceSelectionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach, so a host without the interface crashes right away instead of
        // having its taps lost.
        if (context is OnAdviceSelectionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnAdviceSelectionListener")
        }
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment at all.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.frag_advice_list, menu)
        val mi = menu.findItem(R.id.action_search_advice)
        // The cast assumes the menu resource gives this item a SearchView action view. Otherwise
        // it throws ClassCastException.
        val searchView = mi.actionView as SearchView
        searchView.queryHint = getString(R.string.search_advice)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Collapsing the search field and hiding the keyboard leave the filtered list in
                // view after submit.
                mi.collapseActionView()
                AppUtils.hideFragmentKeyboard(activity, binding.root)
                // TextUtils.isEmpty is true for both null and "", so query!! in this branch cannot
                // throw. Clearing the box sends filter("").
                if (!TextUtils.isEmpty(query)) {
                    (binding.rvAdviceList.adapter as AdviceAdapter).filter(query!!)
                } else {
                    (binding.rvAdviceList.adapter as AdviceAdapter).filter("")
                }
                return true
            }

            override fun onQueryTextChange(query: String?): Boolean {
                // Logs every query at error level, once per keystroke.
                Timber.e("Search query: %s", query)
                if (!TextUtils.isEmpty(query)) {
                    (binding.rvAdviceList.adapter as AdviceAdapter).filter(query!!)
                } else {
                    (binding.rvAdviceList.adapter as AdviceAdapter).filter("")
                }
                return true
            }
        })
        // Opens the search field expanded and focused as soon as the menu is built, instead of
        // showing it as an icon.
        searchView.isIconified = false
        searchView.isFocusable = true
        searchView.requestFocusFromTouch()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_advice_list,
            container,
            false
        )
        // Lets bindings in the layout that observe LiveData update with this fragment's lifecycle.
        binding.lifecycleOwner = this
        binding.rvAdviceList.apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter gets the listener so row taps reach the host. The search callbacks cast
            // this same adapter back to call filter.
            adapter = AdviceAdapter(listener)
        }
        binding.fabAdd.setOnClickListener {
            AppUtils.hideFragmentKeyboard(activity, binding.root)
            // Passes a newly constructed Advice, so the host gets the same callback for adding as
            // for an existing row.
            listener?.onAdviceSelected(Advice())
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the reference so the fragment does not keep the detached activity.
        listener = null
    }

    /**
     * Returns true once the help dialog is shown. Other items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.action_help_advice_list -> {
            MaterialDialog(requireContext()).show {
                title(R.string.help)
                message(R.string.help_advice_list)
                positiveButton(R.string.btn_ok, click = { dismiss() })
            }
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    interface OnAdviceSelectionListener {
        fun onAdviceSelected(advice: Advice)
    }
}
