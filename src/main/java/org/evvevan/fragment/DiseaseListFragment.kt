/*
 * Shows Disease records in a RecyclerView that can be searched, and passes taps and add requests
 * to the host activity. The host must implement OnDiseaseSelectionListener: onAttach stores it,
 * onCreateView gives it to the DiseaseAdapter and the add button, and onDetach clears it. The
 * SearchView in the options menu calls the adapter's filter on each text change and on submit,
 * turning null or empty text into an empty string. A help item in the same menu opens a dialog.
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
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import org.evvevan.R
import app.ui.adapter.DiseaseAdapter
import org.evvevan.database.model.Disease
import app.databinding.AbstractDiseaseListBinding
import app.util.AppUtils
import timber.log.Timber

class DiseaseListFragment : Fragment() {

    /**
     * Assigned in onCreateView. Search callbacks use it, so they need the view to have been
     * created first, or they throw UninitializedPropertyAccessException.
     */
    lateinit var binding: AbstractDiseaseListBinding
    
    private var listener: OnDiseaseSelectionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host lacking the interface makes attach throw, so the failure appears at once instead
        // of as lost taps.
        if (context is OnDiseaseSelectionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnDiseaseSelectionListener")
        }
        // Enables onCreateOptionsMenu and onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.frag_dis_list, menu)
        val mi = menu.findItem(R.id.action_search_dis)
        // The cast relies on the menu resource giving this item a SearchView action view, or it
        // throws ClassCastException.
        val searchView = mi.actionView as SearchView
        searchView.queryHint = getString(R.string.search_dis)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                mi.collapseActionView()
                // Hides the soft keyboard with this view's window token. The safe calls skip it
                // when the view, activity or service is null.
                view?.also { v ->
                    (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.also { imm ->
                        imm.hideSoftInputFromWindow(v.windowToken, 0)
                    }
                }
                // isEmpty is true for null, so query!! is only reached with text. An emptied box
                // sends filter("").
                if (!TextUtils.isEmpty(query)) {
                    (binding.diseaseList.adapter as DiseaseAdapter).filter(query!!)
                } else {
                    (binding.diseaseList.adapter as DiseaseAdapter).filter("")
                }
                return true
            }

            override fun onQueryTextChange(query: String?): Boolean {
                // Writes each query to the log at error level, once per keystroke.
                Timber.e("Search query: %s", query)
                if (!TextUtils.isEmpty(query)) {
                    (binding.diseaseList.adapter as DiseaseAdapter).filter(query!!)
                } else {
                    (binding.diseaseList.adapter as DiseaseAdapter).filter("")
                }
                return true
            }
        })
        // Expands and focuses the search field as soon as the menu is built, instead of leaving it
        // as an icon.
        searchView.isIconified = false
        searchView.isFocusable = true
        searchView.requestFocusFromTouch()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the fragment's own layoutInflater. attachToRoot is false because the fragment
        // manager attaches the returned root.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_disease_list,
            container,
            false
        )
        // Ties data-binding observers in the layout to this fragment's lifecycle.
        binding.lifecycleOwner = this
        val recyclerView = binding.diseaseList
        // The layout manager and adapter are assigned only inside this type check. The search
        // callbacks cast the same adapter back to DiseaseAdapter.
        if (recyclerView is RecyclerView) {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = DiseaseAdapter(listener)
            }
        }
        binding.addButton.setOnClickListener {
            AppUtils.hideFragmentKeyboard(activity, binding.root)
            // Sends a newly constructed Disease, so the host handles adding through the same
            // callback as choosing a row.
            listener?.onDiseaseSelected(Disease())
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the listener so the detached activity is not kept by this fragment.
        listener = null
    }

    /**
     * Returns true after showing the help dialog for the help item. Any other item goes to the
     * default handling, which decides the return value.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_help_dis_list -> {
                MaterialDialog(requireContext()).show {
                    title(R.string.help)
                    message(R.string.help_dis_list)
                    positiveButton(R.string.btn_ok, click = { dismiss() })
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    interface OnDiseaseSelectionListener {
        fun onDiseaseSelected(disease: Disease)
    }
}
