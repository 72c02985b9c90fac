/*
 * Shows the medicines in a RecyclerView and forwards choices to the hosting activity. The host
 * must implement OnMedicineSelectionListener, which onAttach checks and onDetach clears.
 * onCreateView creates a MedicineAdapter with that listener. The add button hands the host a newly
 * constructed Medicine. The options menu adds a search view that filters the adapter as text
 * changes and on submit, and a help item that opens a dialog.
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
import app.ui.adapter.MedicineAdapter
import org.evvevan.database.model.Medicine
import app.databinding.MedListBinding
import app.util.AppUtils
import timber.log.Timber

class MedicineListFragment : Fragment() {

    interface OnMedicineSelectionListener {
        fun onMedicineSelected(medicine: Medicine)
    }

    /**
     * Assigned only in onCreateView; the search callbacks read it, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MedListBinding
    /**
     * Holds the host activity between onAttach and onDetach; the adapter gets whatever value this
     * has when onCreateView runs.
     */
    private var medicineSelectionListener: OnMedicineSelectionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the host does not implement the interface, so later selection calls
        // never silently go nowhere.
        if (context is OnMedicineSelectionListener) {
            medicineSelectionListener = context
        } else {
            throw RuntimeException("$context must implement OnMedicineSelectionListener")
        }
        // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected would not
        // be called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflate the options menu from XML
        inflater.inflate(R.menu.frag_med_list, menu)

        // Get the search menu.
        val searchItem: MenuItem = menu.findItem(R.id.action_search_med)

        // Get SearchView object.
        val searchView = searchItem.actionView as SearchView
        searchView.queryHint = getString(R.string.search_med)

        // Filter the medicine list when the query changes or is submitted.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                Timber.i("Search query: %s", newText)
                // TextUtils.isEmpty treats both null and "" as empty, so the !! below is only
                // reached with a non-empty string, and a null query becomes an empty filter that
                // resets the list.
                if (!TextUtils.isEmpty(newText)) {
                    // The user changed the query = filter the adapter with it.
                    val adapter: MedicineAdapter = binding.medList.adapter as MedicineAdapter
                    adapter.filter(newText!!)
                } else {
                    // The query has been cleared = reset filter.
                    val adapter: MedicineAdapter = binding.medList.adapter as MedicineAdapter
                    adapter.filter("")
                }
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                // Collapses the search field once a query is submitted, then the keyboard is
                // dismissed and the list is filtered.
                searchItem.collapseActionView()

                //Removes keyboard on search
                view?.let { v ->
                    (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let {
                        // Runs only when the fragment has a view and the input method service is
                        // available; the flag 0 means no special hide behaviour.
                        it.hideSoftInputFromWindow(v.windowToken, 0)
                    }
                }

                if (!TextUtils.isEmpty(query)) {
                    // Filter the adapter with the query.
                    val adapter: MedicineAdapter = binding.medList.adapter as MedicineAdapter
                    adapter.filter(query!!)
                } else {
                    // The query has been cleared = reset filter.
                    val adapter: MedicineAdapter = binding.medList.adapter as MedicineAdapter
                    adapter.filter("")
                }
                return true
            }
        })
        // Opens the search field as soon as the menu is created instead of showing only the search
        // icon.
        searchView.isIconified = false
        searchView.isFocusable = true
        searchView.requestFocusFromTouch()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_medicine_list, container, false)
        binding.apply {
            // Lets LiveData-backed expressions in the layout update with this fragment's
            // lifecycle.
            lifecycleOwner = this@MedicineListFragment
            if (medList is RecyclerView) {
                with(medList) {
                    layoutManager = LinearLayoutManager(context)
                    // The adapter keeps the listener reference taken here, so it does not see any
                    // later change to medicineSelectionListener.
                    adapter = MedicineAdapter(medicineSelectionListener)
                }
            }
            fabAddMed.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Hides the keyboard first so it does not stay open when the host responds to
                    // the selection.
                    AppUtils.hideFragmentKeyboard(activity, root)
                    medicineSelectionListener?.onMedicineSelected(Medicine())
                }
            })
        }

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_help_med_list) {
            val builder = MaterialDialog(requireContext())
            builder.title(R.string.help)
            builder.message(R.string.help_med_list)
            // The positive button closes the help dialog; there is no other button.
            builder.positiveButton(R.string.btn_ok) {
                builder.dismiss()
            }
            builder.show()
            // Returning true consumes the help item; any other item falls through to the
            // superclass.
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host reference so a detached fragment no longer holds the activity.
        medicineSelectionListener = null
    }

}
