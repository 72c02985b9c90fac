/*
 * Shows one patient's records in a list, lets a search field in the options menu narrow that list,
 * and hands add requests to the host activity. onAttach checks that the host implements
 * RecordListListener, keeps it, and turns on the options menu. onCreateView inflates the binding,
 * reads the patient from the fragment arguments and gives both the host and the patient to a
 * RecordAdapter. The search callbacks reach that adapter through the binding, so they depend on
 * onCreateView having run first. onDetach drops the host again.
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
import app.ui.adapter.RecordAdapter
import org.evvevan.database.model.Patient
import org.evvevan.database.model.Record
import app.databinding.AbstractRecordsListBinding
import app.ui.RecordListFragmentArgs
import app.util.AppUtils

import timber.log.Timber

class RecordListFragment : Fragment() {

  private lateinit var binding: AbstractRecordsListBinding
  private var listener: RecordListListener? = null


  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (context is RecordListListener) {
      listener = context
    } else {
      // From here until onDetach, listener holds the host, so the adapter built in onCreateView
      // gets a non-null listener.
      throw RuntimeException("$context must implement RecordListListener")
    }
    setHasOptionsMenu(true)
  }

  override fun onCreateOptionsMenu(
          menu: Menu,
          inflater: MenuInflater
  ) {
    inflater.inflate(R.menu.frag_rec_list, menu)
    val searchItem = menu.findItem(R.id.action_search_rec)
    val searchView = searchItem.actionView as SearchView
    searchView.queryHint = getString(R.string.search_rec)
    // This local shadows the listener field. It is the query listener attached to the SearchView
    // below, not the host activity.
    val listener = object : SearchView.OnQueryTextListener {
      override fun onQueryTextChange(query: String?): Boolean {
        Timber.e("Search query: %s", query)
        // TextUtils.isEmpty is true for both null and "". Both cases go to filter(""), so the
        // query!! in the else branch never sees null.
        if (TextUtils.isEmpty(query)) {
          val adapter = binding.recordsList.adapter as RecordAdapter
          adapter.filter("")
        } else {
          val adapter = binding.recordsList.adapter as RecordAdapter
          adapter.filter(query!!)
        }
        return true
      }

      // Submitting collapses the search item and hides the keyboard, then filters the same way as
      // a text change. Returning true marks the event as handled.
      override fun onQueryTextSubmit(query: String?): Boolean {
        searchItem.collapseActionView()
        activity?.run {
          // Activity has no view property, so this resolves to the fragment's root view. When the
          // fragment has no view, the keyboard is left as it is.
          view?.let {
            val imm =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(it.windowToken, 0)
          }
        }
        if (TextUtils.isEmpty(query)) {
          val adapter = binding.recordsList.adapter as RecordAdapter
          adapter.filter("")
        } else {
          val adapter = binding.recordsList.adapter as RecordAdapter
          adapter.filter(query!!)
        }
        return true
      }

    }
    searchView.setOnQueryTextListener(listener)
    // Opens the search field expanded and focused as soon as the menu is built, instead of waiting
    // for a tap on the icon.
    searchView.isIconified = false
    searchView.isFocusable = true
    searchView.requestFocusFromTouch()
  }

  override fun onCreateView(
          inflater: LayoutInflater,
          container: ViewGroup?,
          savedInstanceState: Bundle?
  ): View? {
    binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_record_list, container, false
    )
    binding.lifecycleOwner = this
    // arguments!! throws if the fragment was created without an argument bundle. The patient is
    // needed by both the adapter and the add button.
    val args = RecordListFragmentArgs.fromBundle(arguments!!)
    val patient = args.patient
    val recyclerView = binding.recordsList
    if (recyclerView is RecyclerView) {
      with(recyclerView) {
        layoutManager = LinearLayoutManager(context)
        // The search callbacks later cast this adapter back to RecordAdapter, so replacing it with
        // another adapter type would make them throw.
        adapter = RecordAdapter(context, listener, patient)
      }
    }
    binding.addButton.setOnClickListener {
      // The keyboard is hidden before the host is told, so it does not stay open over whatever the
      // host shows next.
      AppUtils.hideFragmentKeyboard(activity, binding.root)
      listener?.onAddRecordRequested(patient)
    }
    return binding.root
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.action_help_treatment_type_list -> {
        val dialog = MaterialDialog(requireContext())
        dialog.title(R.string.help)
                .message(R.string.help_treatment_list)
                .positiveButton(R.string.btn_ok, click = DismissDialogAction(dialog))
        dialog.show()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onDetach() {
    super.onDetach()
    // Releases the host activity. After this, add-button clicks do nothing because listener is
    // null.
    listener = null
  }

  /**
   * Used as MaterialDialog's click callback. It dismisses the dialog it was built with and ignores
   * the one passed to invoke.
   */
  class DismissDialogAction(private val dialog: MaterialDialog) : (MaterialDialog) -> Unit {
    override fun invoke(p1: MaterialDialog) {
      dialog.dismiss()
    }
  }

  /**
   * The host activity must implement this, or onAttach throws.
   */
  interface RecordListListener {
    fun onRecordSelected(record: Record, patient: Patient)
    fun onAddRecordRequested(patient: Patient)
  }
}
