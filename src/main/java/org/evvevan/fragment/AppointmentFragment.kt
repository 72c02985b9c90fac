/*
 * Shows one appointment of a patient, lets the user save or delete it in the ObjectBox boxes
 * exposed by AppointmentViewModel, and shares its details by SMS, email or other apps.
 * onCreateView reads the appointment and patient from the navigation arguments, builds the view
 * model through its factory and binds it to the layout; after that, the toolbar menu drives
 * delete, save and share. Save and delete write through the view model's boxes and then post an
 * event to viewModel.events. The observer set up in onCreateView reacts to that event by hiding
 * the keyboard, showing a toast, logging an analytics event and navigating back. The share helpers
 * build their text from the current input fields and the first stored Profile.
 */
package org.evvevan.fragment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import app.billing.viewmodel.AppointmentViewModel
import app.billing.viewmodel.AppointmentViewModelFactory
import app.data.ObjectBoxManager
import app.databinding.AppointmentBinding
import app.ui.AppointmentFragmentArgs
import app.util.AppUtils

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.dateTimePicker
import com.afollestad.materialdialogs.list.listItems
import com.google.firebase.analytics.FirebaseAnalytics

import java.util.Calendar

import org.evvevan.R
import org.evvevan.database.model.Appointment
import org.evvevan.database.model.Patient
import org.evvevan.database.model.Profile

import timber.log.Timber

/**
 * The host activity must implement AppointmentFragmentListener. The menu handlers depend on
 * viewModel, binding and patient, which are only assigned in onCreateView.
 */
class AppointmentFragment : Fragment() {

    /**
     * These four lateinit fields are assigned in onCreateView; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: AppointmentViewModelFactory
    lateinit var viewModel: AppointmentViewModel
    lateinit var binding: AppointmentBinding
    lateinit var patient: Patient
    /**
     * Assigned in onAttach, which throws instead of returning when the host does not implement the
     * interface, so after a successful attach this is non-null.
     */
    var listener: AppointmentFragmentListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppointmentFragmentListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement AppointmentFragmentListener")
        }
        // Without this call the fragment's menu is not inflated and onOptionsItemSelected never
        // receives its items.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.frag_appointment, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_appointment, container, false)
        // Setting the lifecycle owner lets LiveData values bound in the layout update the views as
        // they change.
        binding.lifecycleOwner = this

        // The fragment must be created with arguments; a null bundle throws here, and the bundle
        // is parsed once for each value.
        val appointment = AppointmentFragmentArgs.fromBundle(arguments!!).appointment
        patient = AppointmentFragmentArgs.fromBundle(arguments!!).patient

        viewModelFactory = AppointmentViewModelFactory(appointment, patient)
        // The provider reuses an existing view model for this fragment, so the factory, and with
        // it the appointment and patient from the arguments, only takes effect when no instance
        // exists yet.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AppointmentViewModel::class.java)
        binding.viewModel = viewModel

        /** Update Title */
        when {
            // TextUtils.isEmpty is true for both null and "", so an appointment without a topic
            // gets the new-appointment title.
            TextUtils.isEmpty(viewModel.topic.value) -> {
                listener?.setToolbarTitle(getString(R.string.appointment_new))
            }
            else -> {
                // The value cannot be null here, because isEmpty returned false.
                listener?.setToolbarTitle(viewModel.topic.value!!)
            }
        }

        binding.etAppointmentTime.setOnClickListener {
            MaterialDialog(requireContext()).show {
                // The picked Calendar is formatted into viewModel.date; the save handler later
                // reads the time from the etAppointmentTime text, not from viewModel.date.
                dateTimePicker { _, datetime ->
                    val dateTime = datetime.timeInMillis
                    viewModel.date.value = AppUtils.formatDateTime(dateTime)
                    Timber.d("Setting date: %s", viewModel.date.value)
                }
            }
        }

        viewModel.events.observe(this, Observer {
            /** Dismiss Keyboard */
            val view = view
            if (view != null) {
                val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(view.windowToken, 0)
            }
            when (it) {
                AppointmentViewModel.AppointmentEvent.APPOINTMENT_CREATED -> {
                    Toast.makeText(activity, getString(R.string.appointment_created), Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(requireContext()).logEvent(
                        "appointment_created", null
                    )
                }
                AppointmentViewModel.AppointmentEvent.APPOINTMENT_EDITED -> {
                    Toast.makeText(activity, getString(R.string.appointment_edited), Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(requireContext()).logEvent(
                        "appointment_edited", null
                    )
                }
                AppointmentViewModel.AppointmentEvent.APPOINTMENT_DELETED -> {
                    Toast.makeText(activity, getString(R.string.appointment_deleted), Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(requireContext()).logEvent(
                        "appointment_deleted", null
                    )
                }
                // A null event returns before the back navigation below, so only the three real
                // events close the screen.
                null -> return@Observer
            }
            // Each of the three events ends by leaving this screen through a back press.
            activity?.onBackPressed()
        })

        return binding.root
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            R.id.action_delete_appointment -> {
                // An id of 0 marks an appointment that has never been stored, so delete is only
                // offered for saved ones; otherwise the user is told to save first.
                if (viewModel.id.value != 0L) {
                    context?.let {
                        MaterialDialog(it).show {
                            title(R.string.app_name)
                            message(R.string.confirm_del_appointment)

                            positiveButton(R.string.btn_yes) {
                                if (viewModel.id.value != 0L) {
                                    // The appointment is first removed from the patient's list and
                                    // the patient is stored, so the relation no longer holds it;
                                    // only then is the row removed from appointmentBox by id.
                                    viewModel.patient.appointments.remove(viewModel.appointment)     // for patient-appointment one-to-many
                                    viewModel.patientBox.put(viewModel.patient)
                                    viewModel.appointmentBox.remove(viewModel.id.value!!)
                                    // Posting the event triggers the observer from onCreateView,
                                    // which shows the toast, logs analytics and goes back.
                                    viewModel.events.value = AppointmentViewModel.AppointmentEvent.APPOINTMENT_DELETED
                                    // viewModel.id still holds the removed id, because nothing
                                    // here resets the LiveData.
                                    Timber.e("appointment removed ID: %d", viewModel.id.value)
                                }
                            }
                            negativeButton(R.string.btn_cancel) { dismiss() }
                        }
                    }
                } else {
                    Toast.makeText(requireContext(), getString(R.string.save_appointment_first), Toast.LENGTH_SHORT).show()
                }
                true
            }

            R.id.action_save_appointment -> {
                // The branches are checked in order: an empty topic blocks saving, an id of 0
                // creates a new appointment, and any other id edits the existing one.
                when {
                    // empty topic
                    TextUtils.isEmpty(binding.etAppointmentTopic.text.toString()) -> {
                        Toast.makeText(requireContext(), getString(R.string.enter_appointment_topic), Toast.LENGTH_SHORT).show()
                        FirebaseAnalytics.getInstance(requireContext()).logEvent(
                            "empty_appointment_topic", null
                        )
                    }

                    // new appointment
                    viewModel.id.value == 0L -> {
                        // The id is 0 in this branch. The new appointment is only added to
                        // patient.appointments and stored through patientBox.put, never directly
                        // through appointmentBox.
                        val id = viewModel.id.value!!
                        val date = binding.etAppointmentTime.text.toString()
                        val topic = binding.etAppointmentTopic.text.toString()
                        // A new appointment starts with an empty prescription and image, the type
                        // "appointment" and 0L as its fourth argument.
                        val prescription = ""
                        val image = ""
                        val type = "appointment"
                        // insertDate comes from the view model, while lastEditedDate is the
                        // current time in milliseconds.
                        val insertDate = viewModel.insertDate.value!!
                        val calendar = Calendar.getInstance()
                        val lastEditedDate = calendar.timeInMillis

                        val appointment = Appointment(id, date, topic, 0L, prescription, image, type, insertDate, lastEditedDate)
                        viewModel.patient.appointments.add(appointment)     // for patient-appointment one-to-many
                        viewModel.patientBox.put(viewModel.patient)

                        viewModel.events.value = AppointmentViewModel.AppointmentEvent.APPOINTMENT_CREATED
                        Timber.e("new appointment created: %s", appointment.toString())
                    }

                    // edit appointment
                    else -> {
                        val date = binding.etAppointmentTime.text.toString()
                        val topic = binding.etAppointmentTopic.text.toString()
                        // indexOf relies on equals. The appointment must already be in the
                        // patient's list, because an index of -1 makes the assignment below throw.
                        val idx = viewModel.patient.appointments.indexOf(viewModel.appointment)

                        // Each field is assigned only when the text differs from the stored value.
                        if (!TextUtils.equals(viewModel.appointment.date, date)) viewModel.appointment.date = date
                        if (!TextUtils.equals(viewModel.appointment.topic, topic)) viewModel.appointment.topic = topic

                        val lastEdited = Calendar.getInstance()
                        viewModel.appointment.lastEditDate = lastEdited.timeInMillis

                        viewModel.patient.appointments[idx] = viewModel.appointment
                        // The appointment row is stored first and then the patient, whose list now
                        // holds the updated object at the same index.
                        viewModel.appointmentBox.put(viewModel.appointment)
                        viewModel.patientBox.put(viewModel.patient)

                        viewModel.events.value = AppointmentViewModel.AppointmentEvent.APPOINTMENT_EDITED
                        Timber.e("appointment edited: %s", viewModel.appointment.toString())
                    }

                }
                true
            }

            R.id.action_share_appointment -> {
                // Example: with mobileNo "0999" and an empty email, the both-contacts branch fails
                // and sendSms is called; with both empty, the generic chooser is shown.
                when {
                    // empty topic
                    TextUtils.isEmpty(binding.etAppointmentTopic.text.toString()) -> {
                        Toast.makeText(requireContext(), getString(R.string.enter_appointment_topic), Toast.LENGTH_SHORT).show()
                        FirebaseAnalytics.getInstance(requireContext()).logEvent(
                            "empty_appointment_topic", null
                        )
                    }

                    // has contact details
                    (!(TextUtils.isEmpty(patient.mobileNo) || TextUtils.isEmpty(patient.email))) -> {
                        MaterialDialog(requireContext()).show {
                            title(R.string.send_appointment)
                            // The index is the position in send_appointment_options: 0 and 1 call
                            // the SMS and email helpers, 2 and 3 target the packages set below,
                            // and any other index does nothing.
                            listItems(R.array.send_appointment_options) { _, index, _ ->
                                when (index) {
                                    0 -> {
                                        // SMS
                                        sendSms()
                                    }

                                    1 -> {
                                        // email
                                        sendEmail()
                                    }

                                    2 -> {
                                        // viber
                                        val viberMessage = getSmsMessage()
                                        Timber.d("Body: $viberMessage")
                                        val viberIntent = Intent(Intent.ACTION_SEND).apply {
                                            // setPackage limits the intent to that one app. If it
                                            // is not installed, the exception is caught and
                                            // logged, but the log line and analytics event after
                                            // the try still run.
                                            setPackage("com.viber.voip")
                                            type = "text/plain"
                                            putExtra(Intent.EXTRA_TEXT, viberMessage)
                                        }

                                        try {
                                            startActivity(Intent.createChooser(viberIntent, getString(R.string.choose_client_app)))
                                        } catch (ex: ActivityNotFoundException) {
                                            Timber.wtf("ActivityNotFoundException for shareIntent")
                                        }
                                        Timber.d("appointment sent by Viber")
                                        FirebaseAnalytics.getInstance(requireContext()).logEvent(
                                            "appointment_vibered", null
                                        )
                                    }

                                    3 -> {
                                        // WhatsApp
                                        val whatsAppMessage = getSmsMessage()
                                        Timber.d("Body: $whatsAppMessage")
                                        val whatsAppIntent = Intent(Intent.ACTION_SEND).apply {
                                            setPackage("com.whatsapp")
                                            type = "text/plain"
                                            putExtra(Intent.EXTRA_TEXT, whatsAppMessage)
                                        }

                                        try {
                                            startActivity(Intent.createChooser(whatsAppIntent, getString(R.string.choose_client_app)))
                                        } catch (ex: ActivityNotFoundException) {
                                            Timber.wtf("ActivityNotFoundException for shareIntent")
                                        }

                                        Timber.d("appointment sent by WhatsApp")
                                        FirebaseAnalytics.getInstance(requireContext()).logEvent(
                                            "appointment_whatsapped", null
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // has mobile number
                    (!TextUtils.isEmpty(patient.mobileNo)) -> {
                        sendSms()
                    }

                    // has email
                    (!TextUtils.isEmpty(patient.email)) -> {
                        sendEmail()
                    }

                    // share by other applications
                    else -> {
                        val client = "text/plain"
                        val sharingIntent = Intent(Intent.ACTION_SEND).apply {
                            type = client
                            // The first stored Profile must exist; all[0] throws on an empty box.
                            // Its name becomes the subject.
                            putExtra(Intent.EXTRA_SUBJECT, ObjectBoxManager.boxStore.boxFor(Profile::class.java).all[0].name)
                            putExtra(Intent.EXTRA_TEXT, getConfirmationMessage())
                        }

                        try {
                            startActivity(Intent.createChooser(sharingIntent, getString(R.string.choose_client_app)))
                        } catch (ex: ActivityNotFoundException) {
                            Timber.wtf("ActivityNotFoundException for shareIntent")
                        }

                        Timber.d("appointment sent by other client")
                        FirebaseAnalytics.getInstance(requireContext()).logEvent(
                            "appointment_other_client_sent", null
                        )
                    }
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    }


    /**
     * Fills appointment_confirmation with the time text, the topic text and the first Profile's
     * address. Because it reads the input fields, it reflects unsaved edits, and it needs at least
     * one stored Profile.
     */
    fun getConfirmationMessage(): String {
        return getString(
            R.string.appointment_confirmation,
            binding.etAppointmentTime.text.toString(),
            binding.etAppointmentTopic.text.toString(),
            ObjectBoxManager.boxStore.boxFor(Profile::class.java).all[0].address
        )
    }

    /**
     * Fills appointment_confirmation_sms with the first Profile's name, the time text, the topic
     * text and the Profile's address, reading the Profile box twice. The email, WhatsApp, Viber
     * and SMS paths all use it except email, which uses getConfirmationMessage.
     */
    fun getSmsMessage(): String {
        return getString(
            R.string.appointment_confirmation_sms,
            ObjectBoxManager.boxStore.boxFor(Profile::class.java).all[0].name,
            binding.etAppointmentTime.text.toString(),
            binding.etAppointmentTopic.text.toString(),
            ObjectBoxManager.boxStore.boxFor(Profile::class.java).all[0].address
        )
    }

    fun sendSms() {
        val smsMessage = getSmsMessage()
        Timber.d("Body: $smsMessage")
        // The message is percent-encoded into the body query, while patient.mobileNo is inserted
        // as it is. Example: mobile 0999 gives smsto:0999?body=... with the encoded text.
        val uri = Uri.parse("smsto:${patient.mobileNo}?body=${Uri.encode(smsMessage)}")

        // ACTION_SENDTO carries only the URI, so the receiving app takes both the recipient and
        // the text from it.
        val smsIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = uri
        }

        try {
            // A chooser is always shown, and failure to start it is caught and logged. The
            // analytics event below is logged in either case.
            startActivity(Intent.createChooser(smsIntent, getString(R.string.choose_client_app)))
        } catch (ex: ActivityNotFoundException) {
            Timber.wtf("ActivityNotFoundException for shareIntent")
        }

        Timber.d("appointment sent by SMS")
        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            "appointment_smsed", null
        )
    }

    /**
     * Called from the share menu when patient.email is non-empty, either directly or from the
     * choice dialog. Like the other helpers, it requires a stored Profile.
     */
    fun sendEmail() {
        val subject = ObjectBoxManager.boxStore.boxFor(Profile::class.java).all[0].name
        val body = getConfirmationMessage()

        Timber.d("Subject: $subject")
        Timber.d("Body: $body")

        // The profile name is the subject and the confirmation message the body. Both go into the
        // mailto: URI encoded.
        val stringUri = "mailto:${patient.email}?subject=${Uri.encode(subject)}&body=${Uri.encode(body)}"
        val uri = Uri.parse(stringUri)

        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = uri
        }

        try {
            // As with SMS, a missing handler is caught and logged, and the email analytics event
            // is still sent afterwards.
            startActivity(Intent.createChooser(emailIntent, getString(R.string.choose_client_app)))
        } catch (ex: ActivityNotFoundException) {
            Timber.wtf("ActivityNotFoundException for shareIntent")
        }

        Timber.d("appointment sent by email")
        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            "appointment_emailed", null
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        const val DEFAULT_ID = 0
    }


    /**
     * Implemented by the host activity and checked in onAttach. setToolbarTitle is called once
     * from onCreateView with either the topic or the new-appointment string.
     */
    interface AppointmentFragmentListener {
        fun setToolbarTitle(title: String)
    }
}
