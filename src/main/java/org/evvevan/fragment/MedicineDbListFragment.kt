/*
 * Lists the medicines stored in a local ObjectBox box in trade-name order, filters them from a
 * search action, and downloads the list from Firebase Realtime Database. The host activity must
 * implement OnDbMedicineSelectionListener, and that listener is handed to the list adapter. The
 * options menu shows either the download item or the search item, chosen from a shared-preference
 * flag and whether the box is empty. A download needs a signed-in Firebase user: without one, a
 * Firebase UI sign-in screen is launched and onActivityResult starts the download once sign-in
 * succeeds. Detaching the fragment signs the user out again.
 */
package org.evvevan.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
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
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.firebase.ui.auth.AuthUI
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import org.evvevan.R
import app.ui.adapter.MedicineDbAdapter
import app.data.ObjectBoxManager
import app.database.entity.MedicineDbEntityInfo
import org.evvevan.database.model.MedicineDb
import app.databinding.AbstractMedicationDbListBinding
import app.util.AppUtils
import app.ui.MedDownloadCompleteRunnable
import timber.log.Timber

class MedicineDbListFragment : Fragment() {

    /**
     * Assigned in onCreateView; setting binding.fragment lets the layout reach this fragment.
     */
    lateinit var binding: AbstractMedicationDbListBinding
    private lateinit var auth: FirebaseAuth
    /**
     * Both menu items are assigned only in onCreateOptionsMenu, so reading them before the menu
     * exists throws UninitializedPropertyAccessException.
     */
    lateinit var searchMenu: MenuItem
    lateinit var downloadMenu: MenuItem
    /**
     * Created when the fragment is constructed, so ObjectBoxManager.boxStore must already be
     * usable at that point.
     */
    private val box = ObjectBoxManager.boxStore.boxFor(MedicineDb::class.java)
    /**
     * Built once and reused: each find() runs it again against the current box contents, sorted
     * ascending by trade name.
     */
    val medDbQuery = box.query().apply {
        order(MedicineDbEntityInfo.tradeName)
    }.build()

    /**
     * Holds the host activity from onAttach until onDetach and is null outside that window.
     */
    private var selectionListener: OnDbMedicineSelectionListener? = null

    interface OnDbMedicineSelectionListener {
        fun onMedicineSelected(medicine: MedicineDb)
    }

    /**
     * Throws if the host does not implement the listener. setHasOptionsMenu is required, or
     * onCreateOptionsMenu is never called.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnDbMedicineSelectionListener) {
            selectionListener = context
        } else {
            throw RuntimeException("$context must implement OnDbMedicineSelectionListener")
        }

        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_medicine_db_list, container, false)
        binding.fragment = this

        val recyclerView = binding.medDbList
        if (recyclerView is RecyclerView) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            // The adapter gets a snapshot of the box taken when the view is created. onAttach has
            // already run, so the listener passed in is the host.
            recyclerView.adapter = MedicineDbAdapter(
                medDbQuery.find(),
                selectionListener
            )
        }
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        selectionListener = null
        // Signs the user out on every detach, so a download after the fragment is attached again
        // finds no current user and goes through sign-in first.
        AuthUI.getInstance().signOut(requireContext()).addOnCompleteListener(SignOutCompleteListener())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.frag_med_db_list, menu)
        downloadMenu = menu.findItem(R.id.action_download_db_med)
        searchMenu = menu.findItem(R.id.action_search_db_med)

        // Example: the flag is false and the box is empty, so the download item is shown and
        // search is hidden. If the flag is true or the box has any row, download is hidden and
        // search is wired up.
        val hideMedDownloadMenu = AppUtils.getSharedPrefs(requireContext())
            .getBoolean("PREF_MED_DB_DOWNLOAD_STATUS", false) || !box.isEmpty

        if (hideMedDownloadMenu) {
            downloadMenu.isVisible = false
            Timber.d("hideMedDownloadMenu: true")
            setupSearchView()
        } else {
            searchMenu.isVisible = false
        }
    }

    /**
     * Only called when the search item stays visible. The cast requires the menu item's action
     * view to be a SearchView.
     */
    fun setupSearchView() {
        val searchView = searchMenu.actionView as SearchView
        searchView.queryHint = getString(R.string.search_med)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submitting collapses the search action and hides the keyboard using the fragment
                // view's window token. A null or empty query is passed to the adapter as "".
                searchMenu.collapseActionView()
                view?.apply {
                    val imm: InputMethodManager? =
                        activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.hideSoftInputFromWindow(this.windowToken, 0)
                }
                if (!TextUtils.isEmpty(query)) {
                    (binding.medDbList.adapter as MedicineDbAdapter).filter(query!!)
                } else {
                    (binding.medDbList.adapter as MedicineDbAdapter).filter("")
                }
                return true
            }

            // Filters on every keystroke with the same null/empty rule as submit, so submit only
            // re-applies the current text.
            override fun onQueryTextChange(query: String?): Boolean {
                Timber.i("Search query: %s", query)
                if (!TextUtils.isEmpty(query)) {
                    (binding.medDbList.adapter as MedicineDbAdapter).filter(query!!)
                } else {
                    (binding.medDbList.adapter as MedicineDbAdapter).filter("")
                }
                return true
            }
        })
        // Opens the search field expanded and focused as soon as the menu is built.
        searchView.isIconified = false
        searchView.isFocusable = true
        searchView.requestFocusFromTouch()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_download_db_med -> {
                // auth is set in onCreate, which runs before any menu click can arrive.
                val currentUser = auth.currentUser
                if (currentUser != null) {
                    downloadMedicineDb()
                } else {
                    val providers = arrayListOf(
                        AuthUI.IdpConfig.GoogleBuilder().build()
                    )

                    val intent: Intent =
                        AuthUI.getInstance().createSignInIntentBuilder()
                            .setAvailableProviders(providers)
                            .build()

                    // The result arrives in onActivityResult under SIGN_IN_RESULT_CODE.
                    startActivityForResult(intent, SIGN_IN_RESULT_CODE)
                }
            }
            R.id.action_help_med_db_list -> {
                MaterialDialog(requireContext()).show {
                    title(R.string.help)
                    message(R.string.help_med_db_list)
                    positiveButton(R.string.btn_ok) { dialog -> dialog.dismiss() }
                }
                return true
            }
        }

        // The download branch does not return early; it falls through to the superclass result.
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the sign-in request is handled here. Other request codes go only to the superclass.
        if (requestCode == SIGN_IN_RESULT_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Successfully signed in
                Timber.d("User SignIn success")
                FirebaseAnalytics.getInstance(requireContext()).logEvent("fire_auth_success", null)
                downloadMedicineDb()
            } else {
                // Sign in failed
                Timber.w("User SignIn error")
                FirebaseAnalytics.getInstance(requireContext()).logEvent("fire_auth_error", null)
            }
        }
    }

    private fun downloadMedicineDb() {
        Toast.makeText(requireContext(), getString(R.string.downloading_med), Toast.LENGTH_LONG).show()
        val database: FirebaseDatabase = FirebaseDatabase.getInstance()
        // Reads the whole "medDB" node once, with children ordered by their tradeName field.
        val myRef = database.getReference("medDB").orderByChild("tradeName")
        // The answer may come after the user has left this screen, so it reports through the
        // application context, which outlives the fragment.
        val appContext = requireContext().applicationContext
        // A single-value listener fires one callback, either onCancelled or onDataChange, and is
        // then removed.
        myRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {
                Timber.w(
                    "medDb onCancelled code: %d msg: %s detail: %s",
                    error.code, error.message, error.details
                )
                // A failed read clears the download flag, so the download item can be offered
                // again, and logs the error code and message.
                AppUtils.setMedDbDownloadStatus(appContext, false)
                val bundle = Bundle()
                bundle.putInt("code", error.code)
                bundle.putString("msg", error.message)
                FirebaseAnalytics.getInstance(appContext)
                    .logEvent("meds_download_failed", bundle)
            }

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val list = ArrayList<MedicineDb>()
                // Children are visited in tradeName order and each one is mapped to a MedicineDb.
                for (postSnapshot in dataSnapshot.children) {
                    val value: MedicineDb = postSnapshot.getValue(MedicineDb::class.java)!!
                    list.add(value)
                }

                // An empty result clears the flag and stores nothing.
                if (list.isEmpty()) {
                    Timber.i("medDb onDataChange no meds downloaded")
                    AppUtils.setMedDbDownloadStatus(appContext, false)
                    FirebaseAnalytics.getInstance(appContext)
                        .logEvent("meds_download_empty", null)
                } else {
                    // The put runs in a background transaction. Its callback only acts when there
                    // is no error, and it is skipped if the fragment no longer has an activity.
                    ObjectBoxManager.boxStore.runInTxAsync(
                        { box.put(list) },
                        { _, error ->
                            if (error == null) {
                                // Stored successfully: refresh the list and switch the menus
                                activity?.runOnUiThread(MedDownloadCompleteRunnable(
                                    DownloadListener.ResultHandler(DownloadListener(this@MedicineDbListFragment), list)))
                            }
                        })
                }
            }
        })
    }

    /** What MedDownloadCompleteRunnable reads once a download is stored: the fragment and the medicines. */
    class DownloadListener(val fragment: MedicineDbListFragment) {
        class ResultHandler(val outer: DownloadListener, val medicines: List<MedicineDb>)
    }

    /**
     * Logs on completion without checking whether the sign-out task succeeded.
     */
    class SignOutCompleteListener : OnCompleteListener<Void> {
        override fun onComplete(task: Task<Void>) {
            Timber.d("User Signed out")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetched here so that onOptionsItemSelected can read currentUser.
        auth = FirebaseAuth.getInstance()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The request code that onActivityResult matches to recognise the sign-in result.
         */
        const val SIGN_IN_RESULT_CODE = 5001
    }
}
