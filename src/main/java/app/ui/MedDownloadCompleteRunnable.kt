/*
 * Refreshes the medicine list screen once the medicine download has finished. It records the
 * finished status, swaps the download menu item for the search one, reloads the adapter from the
 * fragment's query, shows a toast and then logs an analytics event. All the state it touches
 * belongs to the fragment reached through the result handler, and requireContext throws if that
 * fragment is no longer attached.
 */
package app.ui

import android.widget.Toast
import com.google.firebase.analytics.FirebaseAnalytics
import org.evvevan.R
import app.ui.adapter.MedicineDbAdapter
import org.evvevan.fragment.MedicineDbListFragment
import app.util.AppUtils
import timber.log.Timber

/**
 * The runnable which will update the UI after the medicine database is downloaded
 */
class MedDownloadCompleteRunnable(
    private val outerCallback: MedicineDbListFragment.DownloadListener.ResultHandler
) : Runnable {
    override fun run() {
        // The count logged is the size of the handler's downloaded list, not of the query result
        // loaded below.
        Timber.i("medDb onDataChange downloaded %d meds",
            outerCallback.medicines.size)

        val fragment = outerCallback.outer.fragment
        val context = fragment.requireContext()

        // persist medDb download status
        AppUtils.setMedDbDownloadStatus(context, true)

        // hide download menu & show search menu
        fragment.searchMenu.isVisible = true
        fragment.setupSearchView()
        fragment.downloadMenu.isVisible = false

        // update medicine list
        val adapter = fragment.binding.medDbList.adapter as MedicineDbAdapter
        // Both adapter lists are cleared and refilled from this one query result, so they hold the
        // same contents afterwards. The whole data set is announced as changed because every row
        // may differ.
        val medicineDbs = fragment.medDbQuery.find()
        adapter.items.clear()
        adapter.items.addAll(medicineDbs)
        adapter.allItems.clear()
        adapter.allItems.addAll(medicineDbs)
        adapter.notifyDataSetChanged()

        Toast.makeText(fragment.requireContext(),
            fragment.getString(R.string.download_complete),
            Toast.LENGTH_SHORT).show()

        // log download success
        FirebaseAnalytics.getInstance(fragment.requireContext())
            .logEvent("meds_download_success", null)
    }
}
