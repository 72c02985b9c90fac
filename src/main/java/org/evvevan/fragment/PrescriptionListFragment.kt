/*
 * Lists one patient's prescriptions, taken from the fragment arguments, and supports deleting one
 * or all of them. Single deletions arrive as EventDeletePrescription on the default EventBus and
 * are received only between onStart and onStop. Deleting all goes through a confirmation dialog
 * whose yes button runs DeleteAllPrescriptionsAction. Both paths delete the files, update the
 * patient and the box through the adapter, and refresh the list. The host activity must implement
 * PrescriptionListListener, which the adapter uses for clicks.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog

import org.evvevan.R
import app.ui.adapter.PrescriptionListRecyclerViewAdapter
import org.evvevan.database.model.Patient
import org.evvevan.database.model.Prescription
import app.databinding.PrescriptionListBaseBinding
import app.events.EventDeletePrescription
import app.ui.RecordListFragmentArgs
import app.util.AppUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * A fragment representing a list of Items.
 */
class PrescriptionListFragment : Fragment() {
    lateinit var binding: PrescriptionListBaseBinding
    /**
     * Assigned from the arguments in onCreateView; the delete-all dialog reads its name.
     */
    lateinit var patient: Patient
    var listener: PrescriptionListListener? = null

    interface PrescriptionListListener {
        fun onPrescriptionClicked(prescription: Prescription)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PrescriptionListListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement PrescriptionListListener")
        }

        // Tell FragmentManager that we handle onCreateOptionsMenu
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.frag_prescription_list, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_prescription_list, container, false)
        binding.lifecycleOwner = this

        // Retrieve arguments passed
        val args = requireArguments()
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments.
        patient = RecordListFragmentArgs.fromBundle(args).patient

        // Set the adapter
        val rvPrescriptionList = binding.rvPrescriptionList
        if (rvPrescriptionList is RecyclerView) {
            with(rvPrescriptionList) {
                layoutManager = LinearLayoutManager(context)
                // The delete paths later work on the adapter's patient, prescriptions and boxes
                // rather than on this fragment's fields.
                adapter = PrescriptionListRecyclerViewAdapter(patient, listener)
            }
        }
        return binding.root
    }

    // Called when an EventDeletePrescription is posted on the EventBus
    @Subscribe
    fun onMessageEvent(eventDeletePrescription: EventDeletePrescription) {
        // Same order as the delete-all action: the file goes first, and the patient's list is
        // changed before the patient is saved, so the stored patient no longer lists the
        // prescription.
        Timber.d("eventDeletePrescription")

        val mAdapter = (binding.rvPrescriptionList.adapter as PrescriptionListRecyclerViewAdapter)
        val prescription = eventDeletePrescription.prescription

        // The lambda parameter shadows the outer prescription; it is called once with the event's
        // prescription.
        val deletePrescriptionFunction = { prescription: Prescription ->
            Timber.d("deletePrescription")
            AppUtils.deleteSdCardFile(prescription.path)
            mAdapter.patient.prescriptions.remove(prescription)
            mAdapter.patientBox?.put(mAdapter.patient)
            mAdapter.prescriptionBox?.remove(
                prescription
            )
            mAdapter.prescriptions?.remove(prescription)
            mAdapter.notifyDataSetChanged()
        }

        deletePrescriptionFunction(prescription)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_delete_all_prescription) {
            with(MaterialDialog(requireContext())) {
                title(R.string.app_name)

                // The patient's name fills the format argument of the confirmation text.
                val confirmMessage = getString(R.string.confirm_del_prescriptions, patient.name)
                message(text = confirmMessage)
                // this is the dialog from with, so the action dismisses that dialog; the fragment
                // is passed for its binding.
                positiveButton(R.string.btn_yes, null, DeleteAllPrescriptionsAction(this, this@PrescriptionListFragment))
                // The cancel button passes mode DEFAULT_VALUE, which is 0; the help button below
                // passes 1.
                negativeButton(R.string.btn_cancel, null, PrescriptionDismissAction(DEFAULT_VALUE, this))
                show()
            }
            return true
        }

        if (id == R.id.action_help_pres_list) {
            // Create dialog
            with(MaterialDialog(requireContext())) {
                title(R.string.help)
                message(R.string.help_pres_list)
                // The help dialog uses mode DEFAULT_VALUE + 1; PrescriptionDismissAction accepts only
                // this and DEFAULT_VALUE.
                positiveButton(R.string.btn_ok, null, PrescriptionDismissAction(DEFAULT_VALUE+1, this))
                show()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop means delete events posted while the
        // fragment is stopped are not delivered to it, and the binding is already set whenever one
        // arrives.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the detached fragment holds no reference to the host activity.
        listener = null
    }

    companion object {
        /**
         * Base mode for PrescriptionDismissAction: cancel uses DEFAULT_VALUE, help uses DEFAULT_VALUE +
         * 1.
         */
        const val DEFAULT_VALUE = 0
    }
}
