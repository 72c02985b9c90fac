/*
 * Binds one reference medicine from the navigation arguments into a read-only form, through a
 * fragment-scoped MedicineDbViewModel. The fragment also keeps the argument object itself. The
 * copy menu item passes that object to the host through MedicineListener, and the trade name
 * becomes the toolbar title. The host must implement the listener, or attaching fails.
 */
package org.evvevan.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.billing.viewmodel.MedicineDbViewModel
import app.billing.viewmodel.MedicineDbViewModelFactory
import app.databinding.MedicationDbBinding
import app.ui.MedicineDbFragmentArgs
import org.evvevan.R
import org.evvevan.database.model.MedicineDb
import timber.log.Timber

/**
 * Read-only view of one reference medicine: trade name, generic name, manufacturer, indication
 * and dosage. Its copy action hands the medicine to the host, which opens my-medicine's editor.
 */
class MedicineDbFragment : Fragment() {

    lateinit var binding: MedicationDbBinding
    lateinit var viewModel: MedicineDbViewModel
    lateinit var viewModelFactory: MedicineDbViewModelFactory
    /**
     * Set from the arguments on every onCreateView. The copy action and the title use this object,
     * not the view model.
     */
    lateinit var medicineDb: MedicineDb
    var listener: MedicineListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that lacks MedicineListener fails with a RuntimeException, and the options menu
        // is enabled only when the check passes.
        if (context is MedicineListener) {
            listener = context
            this.setHasOptionsMenu(true)
        } else {
            throw RuntimeException("$context must implement MedicineListener")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.frag_med_db, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_medicine_db, container, false)
        binding.lifecycleOwner = this
        medicineDb = MedicineDbFragmentArgs.fromBundle(requireArguments()).medicine

        viewModelFactory = MedicineDbViewModelFactory(medicineDb)
        viewModel = ViewModelProvider(this, viewModelFactory).get(MedicineDbViewModel::class.java)
        binding.setViewModel(viewModel)

        // The title is always the trade name, with no fallback for an empty one.
        listener?.onMedDbTitleUpdated(medicineDb.tradeName)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Copy logs the medicine, hands it to the host and consumes the item. Other items go to
        // the default handling.
        if (item.itemId == R.id.action_copy_med_db) {
            Timber.d("Copy medicine db: %s", medicineDb.toString())
            listener?.onMedDbCopied(medicineDb)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDetach() {
        super.onDetach()
        // Once the listener is cleared, calls made through it with ?. are skipped.
        listener = null
    }

    /**
     * Implemented by the host: the copy action and the toolbar title.
     */
    interface MedicineListener {
        fun onMedDbCopied(medicine: MedicineDb)
        fun onMedDbTitleUpdated(medicineDbTitle: String)
    }
}
