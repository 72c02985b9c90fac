/*
 * Edits one patient through a view model that holds working lists of diseases, examinations,
 * investigations, medicines, advices and reports, each with a copy of what was loaded.
 * onCreateView fills the form and draws one removable row per list entry. The add methods, reached
 * from listeners in other classes through the companion's static helpers, append to those lists
 * and rows. storePatient copies the form into the patient, reconciles each list with its copy and
 * puts the patient; savePatient then posts an event that closes the screen. Pictures from the
 * camera or gallery are compressed in lifecycleScope and join the report list, and printing stores
 * the sheet before drawing it into a paged PDF.
 */
package org.evvevan.fragment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.billing.viewmodel.PatientViewModel
import app.billing.viewmodel.PatientViewModelFactory
import app.database.entity.AdviceEntityInfo
import app.database.entity.DiseaseEntityInfo
import app.database.entity.ExaminationEntityInfo
import app.database.entity.InvestigationEntityInfo
import app.databinding.PatientRecordBinding
import app.events.EventPermissionGranted
import app.events.EventStoragePermissionResult
import app.ui.DatePickerFragment
import app.ui.ExamSuggestionClickListener
import app.ui.MedSuggestionClickListener
import app.ui.PatientAdviceAddClickListener
import app.ui.PatientAdviceEditorActionListener
import app.ui.PatientCursorCompressTask
import app.ui.PatientDiseaseAddClickListener
import app.ui.PatientDiseaseEditorActionListener
import app.ui.PatientExaminationAddClickListener
import app.ui.PatientExaminationEditorActionListener
import app.ui.PatientFileCompressTask
import app.ui.PatientFragmentArgs
import app.ui.PatientInvestigationAddClickListener
import app.ui.PatientInvestigationEditorActionListener
import app.ui.PatientMedicineClickListener
import app.ui.PatientPhotoClickListener
import app.ui.PatientSaveClickListener
import app.ui.ReportClickListener
import app.ui.adapter.AppointmentDateComparator
import app.util.AppUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import org.evvevan.R
import org.evvevan.database.model.Advice
import org.evvevan.database.model.Appointment
import org.evvevan.database.model.Disease
import org.evvevan.database.model.Examination
import org.evvevan.database.model.ExaminationPat
import org.evvevan.database.model.Investigation
import org.evvevan.database.model.Medicine
import org.evvevan.database.model.MedicinePat
import org.evvevan.database.model.Patient
import org.evvevan.database.model.Prescription
import org.evvevan.database.model.Profile
import org.evvevan.database.model.Report
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber
import app.ui.SuggestionClickListener as InvestigationSuggestionListener

/**
 * The patient's sheet: personal details, diseases, examination, investigations, medicines,
 * advices, report pictures, and the way to the patient's records, appointments and prescriptions.
 * Edits stay in the view model's lists until the patient is saved; the prescription PDF is made
 * from the sheet as it is on the screen.
 */
class PatientFragment : Fragment() {

    /**
     * Set in onCreateView. Because it is lateinit, reading it earlier, including through
     * getBinding from another class, throws.
     */
    lateinit var binding: PatientRecordBinding
    /**
     * Obtained through viewModelFactory from this fragment's ViewModelProvider; viewModelOf hands
     * it to listeners outside this class.
     */
    lateinit var viewModel: PatientViewModel
    lateinit var viewModelFactory: PatientViewModelFactory
    /**
     * The host activity, set in onAttach and cleared in onDetach. Every call goes through ?., so a
     * callback that arrives after detach does nothing.
     */
    @JvmField
    var listener: PatientFragmentListener? = null

    /**
     * The report thumbnail tapped last. ReportDialogFragment removes it from the report list when
     * its report is deleted.
     */
    var lastClickedImage: ImageView? = null
    /**
     * Read-only access to lastClickedImage for callers outside this class.
     */
    val selectedImageView: ImageView?
        get() = lastClickedImage

    /**
     * The file the camera was asked to write the picture into, until its result arrives.
     */
    private var photoFile: File? = null

    /**
     * Reports added since the screen opened; one deleted again before saving has only its file.
     */
    private val addedReports = mutableListOf<Report>()

    /**
     * Holds the note, which the data-bound form does not carry.
     */
    private val noteView: EditText
        get() = binding.root.findViewById(R.id.etPatNote)

    /**
     * Fails at once with a RuntimeException when the host does not implement
     * PatientFragmentListener. It also turns on the options menu, which carries the save, print,
     * list and delete actions.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PatientFragmentListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement PatientFragmentListener")
        }
        setHasOptionsMenu(true)
    }

    /**
     * The items handled in onOptionsItemSelected come from R.menu.frag_patient.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.frag_patient, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Order matters here. The view model must exist and be bound before the title, observers and
     * lists read it. The setup methods then rebuild every row from the view model's lists, so a
     * recreated view shows the same unsaved edits.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_patient, container, false)
        // Lets LiveData used by the layout's bindings update the form while the fragment is alive.
        binding.lifecycleOwner = this

        // requireArguments throws when the fragment is opened without arguments, so a patient is
        // always passed.
        val sentPatient = PatientFragmentArgs.fromBundle(requireArguments()).patient
        // The factory stores a sample practice profile first when none is saved yet, so the view
        // model always finds one.
        viewModelFactory = PatientViewModelFactory(sentPatient, AppUtils.isLanguageBangla(activity))
        // ViewModelProvider returns the view model already held for this fragment when one exists,
        // so the factory's patient is used only when none is held yet.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PatientViewModel::class.java)
        binding.setViewModel(viewModel)
        // Fill the form now, so it holds the patient before anything reads or types into it.
        binding.executePendingBindings()

        // The title follows the name as it is typed; an empty name shows the generic title.
        if (TextUtils.isEmpty(viewModel.name.value)) {
            listener?.onPatTitleUpdated(getString(R.string.new_patient))
        } else {
            // isEmpty was false, so the value is not null here.
            listener?.onPatTitleUpdated(viewModel.name.value!!)
        }
        // doAfterTextChanged fires for typing and for setText alike, so the title also follows
        // text set in code.
        binding.etName.doAfterTextChanged {
            val name = it.toString()
            listener?.onPatTitleUpdated(if (TextUtils.isEmpty(name)) getString(R.string.new_patient) else name)
        }

        // Create, edit and delete all hide the keyboard, show a toast and close this screen.
        viewModel.events.observe(viewLifecycleOwner, Observer {
            // Runs before the when, for every value the LiveData delivers, including null.
            AppUtils.hideKeyboard(activity, view)
            when (it) {
                PatientViewModel.PatientEvent.PATIENT_CREATED -> {
                    Toast.makeText(activity, getString(R.string.pat_created), Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("pat_created", null)
                }
                PatientViewModel.PatientEvent.PATIENT_EDITED -> {
                    Toast.makeText(activity, getString(R.string.pat_edited), Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("pat_edited", null)
                }
                PatientViewModel.PatientEvent.PATIENT_DELETED -> {
                    Toast.makeText(activity, getString(R.string.pat_deleted), Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("pat_deleted", null)
                }
                // A null value, such as the state before any save or delete, shows nothing and
                // leaves the screen open; only the three events reach onBackPressed.
                null -> return@Observer
            }
            // Closing goes through the back press, so the host's back handling decides which
            // screen appears next.
            activity?.onBackPressed()
        })

        // The date field only opens the picker, which writes viewModel.date.
        binding.etPatDate.setOnClickListener {
            // The tag check keeps a quick double tap from stacking two pickers.
            if (childFragmentManager.findFragmentByTag(TAG_DATE_PICKER) == null) {
                DatePickerFragment().show(childFragmentManager, TAG_DATE_PICKER)
            }
        }
        // The note is not part of the binding, so it is copied in here by hand and read back in
        // storePatient.
        noteView.setText(viewModel.note.value)

        // Each setup wires suggestions and add actions, then draws one row for every entry the
        // view model's list already holds, in list order.
        setupDiseases()
        setupExaminations()
        setupInvestigations()
        setupMedicines()
        setupAdvices()
        setupRecordsAndAppointments()

        binding.imBtnCamera.setOnClickListener(PatientPhotoClickListener(this))
        // Thumbnails for reports loaded with the patient. They never enter addedReports, so their
        // files are removed only through syncList.
        viewModel.reports.forEach { addReportView(it) }

        return binding.root
    }

    private fun setupDiseases() {
        // findStrings returns the name of every stored disease as one array; listOf(*names) copies
        // it into the List the adapter needs.
        val names = viewModel.diseaseBox.query().build().property(DiseaseEntityInfo.name).findStrings()
        binding.etDisease.setAdapter(suggestionAdapter(listOf(*names)))
        binding.etDisease.onItemClickListener = SuggestionClickListener
        binding.etDisease.setOnEditorActionListener(PatientDiseaseEditorActionListener(this))
        binding.imBtnAddDis.setOnClickListener(PatientDiseaseAddClickListener(this))
        viewModel.diseases.forEach { addDiseaseView(it) }
    }

    private fun setupExaminations() {
        // The most used examinations are suggested first.
        val examinations = viewModel.examinationBox.query()
            .orderDesc(ExaminationEntityInfo.usageCounter).build().find()
        // map keeps the usage order of the query, so the suggestions appear in that order.
        binding.etExamination.setAdapter(suggestionAdapter(examinations.map { it.name }))
        // The examination listener gets the fragment, unlike the plain listener used for diseases
        // and advices.
        binding.etExamination.onItemClickListener = ExamSuggestionClickListener(this)
        binding.etExamination.setOnEditorActionListener(PatientExaminationEditorActionListener(this))
        binding.imBtnAddExam.setOnClickListener(PatientExaminationAddClickListener(this))
        viewModel.examinations.forEach { addExaminationView(it) }
    }

    private fun setupInvestigations() {
        val names = viewModel.investigationBox.query().build().property(InvestigationEntityInfo.name).findStrings()
        binding.etInvestigation.setAdapter(suggestionAdapter(listOf(*names)))
        // The app.ui listener, used under this alias because SuggestionClickListener alone names
        // the different listener used for diseases and advices.
        binding.etInvestigation.onItemClickListener = InvestigationSuggestionListener
        binding.etInvestigation.setOnEditorActionListener(PatientInvestigationEditorActionListener(this))
        binding.imBtnAddInvestigation.setOnClickListener(PatientInvestigationAddClickListener(this))
        viewModel.investigations.forEach { addInvestigationView(it) }
    }

    private fun setupAdvices() {
        val names = viewModel.adviceBox.query().build().property(AdviceEntityInfo.name).findStrings()
        binding.etAdvice.setAdapter(suggestionAdapter(listOf(*names)))
        binding.etAdvice.onItemClickListener = SuggestionClickListener
        binding.etAdvice.setOnEditorActionListener(PatientAdviceEditorActionListener(this))
        binding.imBtnAddAdvice.setOnClickListener(PatientAdviceAddClickListener(this))
        viewModel.advices.forEach { addAdviceView(it) }
    }

    /**
     * The dose spinners above the medicine list hold what the next added medicine gets. Doses and
     * duration are positions in R.array.quantities, time and type are item texts, and the period
     * spinner is 0-based while the period is 1-based.
     */
    private fun setupMedicines() {
        // Medicine names come ready from the view model.
        binding.etMedPatName.setAdapter(suggestionAdapter(viewModel.medicineNames))
        binding.etMedPatName.onItemClickListener = MedSuggestionClickListener(this)

        // One adapter serves all five quantity spinners. Each spinner keeps its own selection, so
        // they can share the adapter that lists the choices.
        val quantityAdapter = spinnerAdapter(R.array.quantities)
        binding.spQuantMorn.adapter = quantityAdapter
        binding.spQuantNoon.adapter = quantityAdapter
        binding.spQuantEvening.adapter = quantityAdapter
        binding.spQuantNight.adapter = quantityAdapter
        binding.spMedDuration.adapter = quantityAdapter
        binding.spPatMedTime.adapter = spinnerAdapter(R.array.med_time)
        binding.spPatMedType.adapter = spinnerAdapter(R.array.med_unit)
        // The period is read as the position plus one when a medicine is added (see
        // addMedicineFromSuggestion).
        binding.spMedPeriod.adapter = spinnerAdapter(R.array.spinner_period)

        binding.imBtnAddMed.setOnClickListener(PatientMedicineClickListener(this))
        viewModel.medicinePats.forEach { addMedicineView(it) }
    }

    /**
     * Shows the balance of the patient's records and the latest appointment. Both lists open only
     * for a saved patient.
     */
    private fun setupRecordsAndAppointments() {
        // Balance example: deposit 500.0 and expense 300.0 give the advance text with 200.0 in
        // green; deposit 100.0 and expense 250.0 give the due text with 150.0 in red. Two zeros
        // show the plain label in the default color, while two equal non-zero sums show an advance
        // of 0.00.
        val patient = viewModel.patient
        val deposit = AppUtils.getTotalDeposit(patient)
        val expense = AppUtils.getTotalExpense(patient)
        // The default locale picks the decimal separator, so 1234.5 may show as 1234.50 or
        // 1234,50.
        binding.tvTotalCredit.text = String.format(Locale.getDefault(), "%.2f", deposit)
        binding.tvTotalDebit.text = String.format(Locale.getDefault(), "%.2f", expense)
        val color: Int
        if (deposit == 0.0 && expense == 0.0) {
            binding.tvTotalBalance.text = getString(R.string.pat_amount_balance)
            color = R.color.text_color_default
        } else if (deposit >= expense) {
            binding.tvTotalBalance.text = String.format(getString(R.string.pat_amount_advance), deposit - expense)
            color = R.color.green
        } else {
            binding.tvTotalBalance.text = String.format(getString(R.string.pat_amount_due), expense - deposit)
            color = R.color.red
        }
        binding.tvTotalBalance.setTextColor(ContextCompat.getColor(requireContext(), color))

        // AppointmentDateComparator with 0 sets the order, and the first entry it yields is shown
        // as the latest. For a patient without appointments, firstOrNull gives null.
        val latest = patient.appointments.sortedWith(AppointmentDateComparator<Appointment>(0)).firstOrNull()
        if (latest != null) {
            binding.tvLatestAppointment.text = latest.topic
            binding.tvLatestAppointmentTime.text = latest.date
        } else {
            binding.tvLatestAppointment.text = getString(R.string.no_appointment)
            binding.tvLatestAppointmentTime.text = ""
        }

        // isSaved is checked at tap time rather than here, so a patient stored by printing can
        // open its lists without reopening the screen.
        binding.imBtnRecordList.setOnClickListener {
            if (isSaved()) listener?.onPatientRecordsSelected(viewModel.patient)
        }
        binding.imBtnAppointmentList.setOnClickListener {
            if (isSaved()) listener?.onAppointmentListOpen(viewModel.patient)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home only hides the keyboard and then falls through to super, so the navigation
            // itself is left to the host.
            android.R.id.home -> {
                Timber.d("Toolbar back btn pressed")
                AppUtils.hideFragmentKeyboard(activity, binding.root)
            }

            R.id.action_save_pat -> {
                // Runs the same listener as a save button, with the root as the clicked view, so
                // the menu and the button share one save path.
                PatientSaveClickListener(this).onClick(binding.root)
                return true
            }

            R.id.action_print_prescription -> {
                printPrescription()
                return true
            }

            R.id.action_prescription_list -> {
                if (isSaved()) listener?.onPrescriptionListOpen(viewModel.patient)
                return true
            }

            R.id.action_delete_pat -> {
                if (isSaved()) {
                    // The confirm button runs PatientDeleteAction with the dialog and this
                    // fragment; cancel only dismisses the dialog.
                    MaterialDialog(requireContext()).show {
                        title(R.string.app_name)
                        message(R.string.confirm_del_pat)
                        positiveButton(R.string.btn_yes, null, PatientDeleteAction(this, this@PatientFragment))
                        negativeButton(R.string.btn_cancel) { it.dismiss() }
                    }
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A new patient has to be saved before its records, appointments and prescriptions can be
     * opened, or before it can be deleted.
     */
    private fun isSaved(): Boolean {
        // DEFAULT_ID (0) marks a patient that has never been put; any other id means it is stored.
        if (viewModel.patient.id != DEFAULT_ID) return true
        Toast.makeText(requireContext(), getString(R.string.save_pat_first), Toast.LENGTH_SHORT).show()
        return false
    }

    /**
     * Stores the sheet and tells the observer, which closes the screen. The save listeners check
     * the name before calling this.
     */
    fun savePatient() {
        // Read before storePatient, because putting the patient can give it an id and the event
        // would then always be EDITED.
        val isNew = viewModel.patient.id == DEFAULT_ID
        storePatient()
        // Setting value directly must happen on the main thread, which LiveData requires. The
        // observer in onCreateView receives the event at once.
        viewModel.events.value = if (isNew) {
            PatientViewModel.PatientEvent.PATIENT_CREATED
        } else {
            PatientViewModel.PatientEvent.PATIENT_EDITED
        }
    }

    /**
     * Copies the form into the patient and applies each list against its copy taken at load
     * time: entries only in the list are linked, entries only in the copy are unlinked. Removed
     * medicines, examinations and reports are deleted with the link (a report with its picture);
     * diseases, investigations and advices stay in their catalogues. The patient is put last.
     */
    private fun storePatient() {
        val patient = viewModel.patient
        patient.date = binding.etPatDate.text.toString()
        patient.name = binding.etName.text.toString()
        // Blank or non-numeric text becomes 0, so "4a" stores age 0.
        patient.age = binding.etPatAge.text.toString().toIntOrNull() ?: 0
        // A null sex in the view model keeps the patient's earlier value.
        patient.sex = viewModel.sex.value ?: patient.sex
        patient.regNo = binding.etPatAdd.text.toString()
        patient.mobileNo = binding.etTel.text.toString()
        patient.email = binding.etPatEmail.text.toString()
        patient.note = noteView.text.toString()
        // Last edit time in milliseconds, set on every store, including the store done before
        // printing.
        patient.lastEditDate = Calendar.getInstance().timeInMillis

        // A medicine row removed from the sheet is also deleted from medicinePatBox, since it
        // belongs to this patient alone.
        syncList(viewModel.medicinePats, viewModel.medicinePatsCopy, patient.patMedicines) { viewModel.medicinePatBox.remove(it) }
        // Edits made in rows that were already attached are stored too.
        viewModel.medicinePatBox.put(patient.patMedicines)
        // Diseases pass an empty drop, so they are only unlinked.
        syncList(viewModel.diseases, viewModel.diseasesCopy, patient.diseases) {}
        syncList(viewModel.examinations, viewModel.examinationsCopy, patient.examinations) { viewModel.examinationPatBox.remove(it) }
        syncList(viewModel.investigations, viewModel.investigationsCopy, patient.investigations) {}
        syncList(viewModel.advices, viewModel.advicesCopy, patient.adviceList) {}
        // A removed report loses both its picture file and its stored entity.
        syncList(viewModel.reports, viewModel.reportsCopy, patient.reports) {
            AppUtils.deleteSdCardFile(it.path)
            viewModel.reportBox.remove(it)
        }
        // A report added and removed again before this store was never in the copy, so syncList
        // does not see it; only its file is deleted here. Example: take two pictures, remove one,
        // then save. syncList links the kept picture, and the removed one only loses its file on
        // this step.
        addedReports.filterNot { viewModel.reports.contains(it) }.forEach { AppUtils.deleteSdCardFile(it.path) }
        // Cleared so the next store, for example a save after printing, only looks at reports
        // added after this one.
        addedReports.clear()
        // Put last, so the patient is stored with every relation list already changed.
        viewModel.patientBox.put(patient)
        Timber.d("patient stored: %s", patient.toString())
    }

    /**
     * Links what is only in list, unlinks (and drops) what is only in copy, then makes the copy
     * match the list, so a later store starts from what is stored now.
     */
    private fun <T> syncList(list: MutableList<T>, copy: MutableList<T>, target: MutableList<T>, drop: (T) -> Unit) {
        // Example: list [A, B, C] and copy [A, B, D]. C is added to target, D is removed from
        // target and dropped, and copy becomes [A, B, C]. Matching uses equals, and each check
        // scans the whole other list, so the work grows with the product of the two sizes.
        for (item in list) {
            if (!copy.contains(item)) target.add(item)
        }
        for (item in copy) {
            if (!list.contains(item)) {
                target.remove(item)
                drop(item)
            }
        }
        copy.clear()
        copy.addAll(list)
    }

    /**
     * Plain one-line rows for the drop-down of an auto-complete field.
     */
    private fun suggestionAdapter(names: List<String>) =
        ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, names)

    private fun spinnerAdapter(arrayId: Int): ArrayAdapter<CharSequence> {
        // Reads the string array resource as the spinner's items, with the platform's standard row
        // layouts for the closed and open spinner.
        val adapter = ArrayAdapter.createFromResource(requireContext(), arrayId, android.R.layout.simple_spinner_item)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        return adapter
    }

    private fun hideKeyboard() {
        AppUtils.hideKeyboard(activity, binding.root)
    }

    /**
     * Adds the typed disease. A stored disease also brings its medicines, investigations and
     * advices that the sheet does not have yet; an unknown name becomes a new disease.
     */
    private fun addDisease() {
        // Trimmed, so " Fever " and "Fever" count as one name. The duplicate check uses
        // TextUtils.equals, so it is case-sensitive.
        val name = binding.etDisease.text.toString().trim()
        if (TextUtils.isEmpty(name)) return
        if (viewModel.diseases.any { TextUtils.equals(it.name, name) }) {
            Toast.makeText(requireContext(), getString(R.string.chose_dis_dif), Toast.LENGTH_SHORT).show()
            return
        }
        // A disease already in the catalogue is reused, so the patient links the same entity
        // rather than a copy.
        var disease = viewModel.diseaseBox.query().equal(DiseaseEntityInfo.name, name).build().findFirst()
        if (disease == null) {
            disease = Disease(name = name)
            viewModel.diseaseBox.put(disease)
        } else {
            // Medicines are matched by name, not by object, so a disease listing a medicine the
            // sheet already has adds nothing for it. Each new MedicinePat gets id 0, so the
            // disease's own medicines are never shared with the patient.
            for (medDis in disease.disMedicines) {
                if (viewModel.medicinePats.none { TextUtils.equals(it.name, medDis.name) }) {
                    val medicinePat = MedicinePat(0, medDis.name, medDis.note, medDis.prescription, medDis.quantMorn,
                        medDis.quantNoon, medDis.quantEvening, medDis.quantNight, medDis.duration, medDis.period,
                        medTime = medDis.medTime, medType = medDis.medType)
                    viewModel.medicinePats.add(medicinePat)
                    addMedicineView(medicinePat)
                }
            }
            // Investigations and advices are matched with contains, which uses equals on the
            // entities themselves.
            for (inv in disease.investigations) {
                if (!viewModel.investigations.contains(inv)) {
                    viewModel.investigations.add(inv)
                    addInvestigationView(inv)
                }
            }
            for (adv in disease.advices) {
                if (!viewModel.advices.contains(adv)) {
                    viewModel.advices.add(adv)
                    addAdviceView(adv)
                }
            }
        }
        // Added after its medicines, investigations and advices, so those rows appear before the
        // disease row.
        viewModel.diseases.add(disease)
        addDiseaseView(disease)
        // The field is cleared and the keyboard hidden only after a successful add. Empty or
        // duplicate input returns early and leaves the text in place.
        binding.etDisease.setText("")
        hideKeyboard()
        Timber.d("disease added: %s", name)
    }

    /**
     * Adds the typed examination to the patient. A name not in the examination catalogue is added
     * there too, so it is suggested next time.
     */
    private fun addExamination() {
        val name = binding.etExamination.text.toString().trim()
        if (TextUtils.isEmpty(name)) return
        if (viewModel.examinations.any { TextUtils.equals(it.name, name) }) {
            Toast.makeText(requireContext(), getString(R.string.chose_exam_dif), Toast.LENGTH_SHORT).show()
            return
        }
        // Only the catalogue is checked here. The patient always gets a fresh ExaminationPat,
        // which storePatient deletes when the row is removed.
        if (viewModel.examinationBox.query().equal(ExaminationEntityInfo.name, name).build().findFirst() == null) {
            viewModel.examinationBox.put(Examination(name = name))
        }
        val examinationPat = ExaminationPat(name = name)
        viewModel.examinations.add(examinationPat)
        addExaminationView(examinationPat)
        binding.etExamination.setText("")
        hideKeyboard()
        Timber.d("examination added: %s", name)
    }

    private fun addInvestigation() {
        val name = binding.etInvestigation.text.toString().trim()
        if (TextUtils.isEmpty(name)) return
        if (viewModel.investigations.any { TextUtils.equals(it.name, name) }) {
            Toast.makeText(requireContext(), getString(R.string.chose_investigation_dif), Toast.LENGTH_SHORT).show()
            return
        }
        // A new name goes into the investigation catalogue right away, even if the patient is
        // never saved.
        var investigation = viewModel.investigationBox.query().equal(InvestigationEntityInfo.name, name).build().findFirst()
        if (investigation == null) {
            investigation = Investigation(name = name)
            viewModel.investigationBox.put(investigation)
        }
        viewModel.investigations.add(investigation)
        addInvestigationView(investigation)
        binding.etInvestigation.setText("")
        hideKeyboard()
        Timber.d("investigation added: %s", name)
    }

    private fun addAdvice() {
        val name = binding.etAdvice.text.toString().trim()
        if (TextUtils.isEmpty(name)) return
        if (viewModel.advices.any { TextUtils.equals(it.name, name) }) {
            Toast.makeText(requireContext(), getString(R.string.chose_advice_dif), Toast.LENGTH_SHORT).show()
            return
        }
        // As with investigations, an unknown advice joins the catalogue at once and is then
        // suggested in later sessions.
        var advice = viewModel.adviceBox.query().equal(AdviceEntityInfo.name, name).build().findFirst()
        if (advice == null) {
            advice = Advice(name = name)
            viewModel.adviceBox.put(advice)
        }
        viewModel.advices.add(advice)
        addAdviceView(advice)
        binding.etAdvice.setText("")
        hideKeyboard()
        Timber.d("advice added: %s", name)
    }

    /**
     * Adds a removable row showing name to container. The close icon's grandparent is the row
     * LinearLayout; removing the row also takes item out of list.
     */
    private fun <T> addChip(container: ViewGroup, list: MutableList<T>, item: T, name: String) {
        // Inflated without a parent; addView then supplies full-width, wrap-content layout params.
        val chipView: View = layoutInflater.inflate(R.layout.item_investigation_2, null)
        chipView.tag = item
        chipView.findViewById<TextView>(R.id.tvInvestigationItemName).text = name
        chipView.findViewById<ImageView>(R.id.imgInvestigationClose).setOnClickListener {
            container.removeView(it.parent.parent as LinearLayout)
            // Removes the first entry equal to item, matching the row that was removed.
            list.remove(item)
        }
        container.addView(chipView, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }

    private fun addDiseaseView(disease: Disease) =
        addChip(binding.flPatDisList, viewModel.diseases, disease, disease.name)

    private fun addExaminationView(examination: ExaminationPat) =
        addChip(binding.flPatExamList, viewModel.examinations, examination, examination.name)

    private fun addInvestigationView(investigation: Investigation) =
        addChip(binding.flPatInvestigationList, viewModel.investigations, investigation, investigation.name)

    /**
     * Works like addChip with the advice layout, except that it reads the entry back from the
     * row's tag when the row is removed.
     */
    private fun addAdviceView(advice: Advice) {
        val adviceView: View = layoutInflater.inflate(R.layout.item_advice_2, null)
        adviceView.tag = advice
        adviceView.findViewById<TextView>(R.id.tvAdviceItemName).text = advice.name
        adviceView.findViewById<ImageView>(R.id.imgAdviceClose).setOnClickListener {
            binding.flPatAdviceList.removeView(it.parent.parent as LinearLayout)
            viewModel.advices.remove(adviceView.tag as Advice)
        }
        binding.flPatAdviceList.addView(adviceView, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }

    /**
     * Builds an editable medicine row. Each field and spinner writes straight into the MedicinePat
     * held in the tag, which save stores.
     */
    private fun addMedicineView(medicinePat: MedicinePat) {
        // Every listener below gets the row view and casts its tag, so the tag must be set before
        // any of them fires.
        val medicineView: View = layoutInflater.inflate(R.layout.item_med_pat, null)
        medicineView.tag = medicinePat
        val nameView = medicineView.findViewById<AppCompatAutoCompleteTextView>(R.id.etMedItemName)
        nameView.setText(medicinePat.name)
        nameView.addTextChangedListener(MedicinePatNameWatcher(medicineView))

        // One quantity adapter per row, shared by that row's five spinners.
        val quantityAdapter = spinnerAdapter(R.array.quantities)
        val quantities = listOf(
            Triple(R.id.spMedItemQuantMorn, medicinePat.quantMorn, MorningQuantityPatListener(medicineView)),
            Triple(R.id.spMedItemQuantNoon, medicinePat.quantNoon, NoonQuantityPatListener(medicineView)),
            Triple(R.id.spMedItemQuantEvening, medicinePat.quantEvening, EveningQuantityPatListener(medicineView)),
            Triple(R.id.spMedItemQuantNight, medicinePat.quantNight, NightQuantityPatListener(medicineView)),
            Triple(R.id.spMedItemDuration, medicinePat.duration, DurationSelectedPatListener(medicineView))
        )
        // The stored position is shown before the listener is attached. From then on, the listener
        // writes every choice back into the MedicinePat.
        for ((spinnerId, position, selectedListener) in quantities) {
            val spinner = medicineView.findViewById<Spinner>(spinnerId)
            spinner.adapter = quantityAdapter
            spinner.setSelection(position)
            spinner.onItemSelectedListener = selectedListener
        }

        // Time and type are stored as item text and found again by text.
        val timeAdapter = spinnerAdapter(R.array.med_time)
        val timeSpinner = medicineView.findViewById<Spinner>(R.id.spMedItemTime)
        timeSpinner.adapter = timeAdapter
        timeSpinner.setSelection(timeAdapter.getPosition(medicinePat.medTime))
        timeSpinner.onItemSelectedListener = MedTimeSelectedPatListener(medicineView)

        val typeAdapter = spinnerAdapter(R.array.med_unit)
        val typeSpinner = medicineView.findViewById<Spinner>(R.id.spMedItemType)
        typeSpinner.adapter = typeAdapter
        typeSpinner.setSelection(typeAdapter.getPosition(medicinePat.medType))
        typeSpinner.onItemSelectedListener = MedTypeSelectedPatListener(medicineView)

        val periodSpinner = medicineView.findViewById<Spinner>(R.id.spMedItemPeriod)
        periodSpinner.adapter = spinnerAdapter(R.array.spinner_period)
        // The period is 1-based and the spinner is 0-based, so period 1 shows the first item.
        periodSpinner.setSelection(medicinePat.period - 1)
        periodSpinner.onItemSelectedListener = PeriodSelectedPatListener(medicineView)

        medicineView.findViewById<ImageView>(R.id.imgMedPatClose).setOnClickListener { view: View ->
            binding.flPatMedList.removeView(view.parent.parent as LinearLayout)
            // Removing the row's MedicinePat from the working list lets storePatient unlink it and
            // delete it from medicinePatBox.
            viewModel.medicinePats.remove(medicineView.tag as MedicinePat)
        }
        binding.flPatMedList.addView(medicineView, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }

    // ---- report pictures ----

    /**
     * Asks a camera app to write the picture into a new file in the external Pictures folder,
     * shared with it through the FileProvider.
     */
    fun openCamera() {
        // When the file cannot be created, nothing is launched and the error is only logged.
        val file = try {
            createReportFile()
        } catch (ex: IOException) {
            Timber.e(ex, "Report file not created")
            null
        } ?: return
        // Kept so onActivityResult knows which file the camera wrote into.
        photoFile = file
        // The camera app gets a content URI under the app's authority rather than a file path.
        val photoUri = FileProvider.getUriForFile(requireContext(), getString(R.string.authority), file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        // Without these grants the camera app could not write into the shared file.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE)
        } catch (ex: ActivityNotFoundException) {
            Timber.wtf("No camera app")
            // The empty file is removed and photoFile reset, so no later result picks it up.
            file.delete()
            photoFile = null
        }
    }

    fun openGalleryPicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        // Any image type can be picked; the result is handled under REQUEST_GALLERY_IMAGE.
        intent.type = "image/*"
        try {
            startActivityForResult(intent, REQUEST_GALLERY_IMAGE)
        } catch (ex: ActivityNotFoundException) {
            Timber.wtf("No gallery app")
        }
    }

    /**
     * Camera permission granted (MainActivity posts this for request 8001 or 8002).
     */
    @Subscribe
    fun onCameraPermissionGranted(event: EventPermissionGranted) {
        openCamera()
    }

    /**
     * Storage permission granted; 5006 is the gallery request of this screen.
     */
    @Subscribe
    fun onStoragePermissionResult(event: EventStoragePermissionResult) {
        if (event.requestCode == STORAGE_PERMISSION_GALLERY) {
            openGalleryPicker()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_IMAGE_CAPTURE -> {
                // photoFile is cleared before anything else, so a repeated result cannot reuse the
                // file.
                val file = photoFile ?: return
                photoFile = null
                // An empty file means the camera gave no picture.
                if (resultCode != Activity.RESULT_OK || file.length() == 0L) {
                    file.delete()
                    return
                }
                // Opened read-only for the compress task and closed in the done callback, whether
                // compression worked or failed.
                val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                compressReport(file, { PatientFileCompressTask(file, this, descriptor).invokeSuspend() }) {
                    descriptor.close()
                }
            }
            REQUEST_GALLERY_IMAGE -> {
                // A cancelled pick or a result without a URI is ignored.
                val uri = data?.data
                if (resultCode == Activity.RESULT_OK && uri != null) {
                    importGalleryImage(uri)
                }
            }
        }
    }

    /**
     * Copies the picked picture into a new file in Pictures and compresses it there. The file is
     * read through its path when the gallery tells it and it is readable (storage that is not
     * scoped), else through a file descriptor from the gallery.
     */
    private fun importGalleryImage(uri: Uri) {
        val resolver = requireContext().contentResolver
        val file = try {
            createReportFile()
        } catch (ex: IOException) {
            Timber.e(ex, "Report file not created")
            return
        }
        try {
            val columns = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = resolver.query(uri, columns, null, null, null)
            // -1 when there is no cursor or the column is missing, so the path stays null.
            val column = cursor?.getColumnIndex(columns[0]) ?: -1
            val path = if (cursor != null && column >= 0 && cursor.moveToFirst()) cursor.getString(column) else null
            if (path != null && File(path).canRead()) {
                // Overwrite must be true, because createReportFile has already created the empty
                // target file.
                File(path).copyTo(file, true)
                // The cursor stays open for the compress task and is closed in the done callback.
                compressReport(file, { PatientCursorCompressTask(file, this, cursor!!, columns).invokeSuspend() }) {
                    cursor!!.close()
                }
            } else {
                // The cursor is closed here, since the fallback copies through a file descriptor
                // instead.
                cursor?.close()
                val descriptor = resolver.openFileDescriptor(uri, "r")
                if (descriptor == null) {
                    file.delete()
                    return
                }
                AppUtils.copyStream(ParcelFileDescriptor.AutoCloseInputStream(descriptor), FileOutputStream(file))
                // The descriptor goes to the task as the source, and done does nothing on this
                // path.
                compressReport(file, { PatientFileCompressTask(file, this, descriptor).invokeSuspend() }) {}
            }
        } catch (ex: IOException) {
            // A failed read removes the half-written file and tells the user.
            Timber.e(ex, "Picked picture not read")
            file.delete()
            Toast.makeText(requireContext(), getString(R.string.report_failed), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Runs the compression off the main thread and then adds the picture as a report of the sheet.
     * A picture that cannot be compressed is dropped.
     */
    private fun compressReport(file: File, compress: suspend () -> Unit, done: () -> Unit) {
        // lifecycleScope cancels the work when the fragment is destroyed; the finally block still
        // runs done.
        lifecycleScope.launch {
            try {
                compress()
                // Runs only after compress returns normally, so a failed picture never appears in
                // the report list.
                addReport(file)
            } catch (ex: Exception) {
                Timber.e(ex, "Report not compressed")
                file.delete()
                Toast.makeText(requireContext(), getString(R.string.report_failed), Toast.LENGTH_SHORT).show()
            } finally {
                done()
            }
        }
    }

    @Throws(IOException::class)
    private fun createReportFile(): File {
        // Locale.UK keeps the timestamp's digits and format the same whatever the device language.
        val timeStamp = SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.UK).format(Date())
        val directory = requireContext().getExternalFilesDir(AppUtils.FOLDER_PICTURES)!!
        directory.mkdirs()
        // createTempFile adds random characters between the prefix and the suffix, so two pictures
        // taken in the same second still get different files.
        return File.createTempFile("${binding.etName.text}_${timeStamp}_", ".jpg", directory)
    }

    /**
     * The report is stored with the patient when the patient is saved.
     */
    private fun addReport(file: File) {
        // Both the content URI and the file path are kept; thumbnails and the PDF read the path.
        val uri = FileProvider.getUriForFile(requireContext(), getString(R.string.authority), file)
        val report = Report(0, uri.toString(), file.path)
        viewModel.reports.add(report)
        addedReports.add(report)
        addReportView(report)
        Timber.d("report added: %s", file.path)
    }

    private fun addReportView(report: Report) {
        // Converts dp to pixels; at density 2.0 the 80 dp square becomes 160 pixels.
        val size = (THUMBNAIL_SIZE_DP * resources.displayMetrics.density).toInt()
        val imageView = ImageView(requireContext())
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.tag = report
        // A null bitmap leaves the thumbnail square empty but still clickable.
        imageView.setImageBitmap(decodeBitmap(report.path, size))
        imageView.setOnClickListener(ReportClickListener(this))
        binding.reportContainer.addView(imageView, ViewGroup.LayoutParams(size, size))
    }

    /**
     * Decodes the picture at path scaled down by a power of two to about size pixels; null when
     * it cannot be read.
     */
    private fun decodeBitmap(path: String, size: Int): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        var sampleSize = 1
        // Example: a 4000x3000 picture with size 160 doubles sampleSize to 2, 4, 8 and 16. At 16,
        // 4000/32 is 125, below 160, so the loop stops and the picture decodes at about 250x187.
        // An unreadable file reports negative bounds, so the loop never runs and the second decode
        // returns null.
        while (options.outWidth / (sampleSize * 2) >= size && options.outHeight / (sampleSize * 2) >= size) {
            sampleSize *= 2
        }
        options.inJustDecodeBounds = false
        options.inSampleSize = sampleSize
        return BitmapFactory.decodeFile(path, options)
    }

    // ---- prescription ----

    /**
     * Saves the sheet, writes it as a PDF prescription into the external Documents folder, adds
     * the prescription to the patient and hands the file to the host for printing.
     */
    private fun printPrescription() {
        // Printing needs a name as well, because the name appears on the sheet and in the file
        // name.
        if (TextUtils.isEmpty(binding.etName.text.toString())) {
            Toast.makeText(requireContext(), getString(R.string.enter_pat_name), Toast.LENGTH_SHORT).show()
            FirebaseAnalytics.getInstance(requireContext()).logEvent("empty_pat_name", null)
            return
        }
        // Stored first, so the PDF shows the saved state and a new patient has an id before the
        // prescription is attached.
        storePatient()
        val file = writePrescription()
        if (file == null) {
            Toast.makeText(requireContext(), getString(R.string.pdf_failed), Toast.LENGTH_SHORT).show()
            return
        }
        val uri = FileProvider.getUriForFile(requireContext(), getString(R.string.authority), file)
        val prescription = Prescription(name = file.name, uri = uri.toString(), path = file.path,
            insertDate = Calendar.getInstance().timeInMillis)
        // The patient is put a second time to store the new prescription.
        viewModel.patient.prescriptions.add(prescription)
        viewModel.patientBox.put(viewModel.patient)
        Timber.d("prescription added: %s", file.path)
        listener?.onPrintPdf(file)
    }

    /**
     * Draws the sheet on A4 pages: the practice profile, the patient, diseases, examination,
     * investigations, medicines, advices and, when the setting is on, the report pictures.
     * Returns null when the file cannot be written.
     */
    private fun writePrescription(): File? {
        val context = requireContext()
        // With no external files directory, null is returned and the caller shows the failure
        // toast.
        val directory = context.getExternalFilesDir(AppUtils.FOLDER_PRESCRIPTIONS) ?: return null
        directory.mkdirs()
        val patient = viewModel.patient
        val timeStamp = SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.UK).format(Date())
        val file = File(directory, "${patient.name}_$timeStamp.pdf")

        val document = PdfDocument()
        // The document is closed in finally, on success or failure.
        return try {
            val sheet = PrescriptionSheet(document)
            drawPrescription(sheet, context)
            sheet.finish()
            // use closes the stream even when writeTo fails.
            FileOutputStream(file).use { document.writeTo(it) }
            file
        } catch (ex: IOException) {
            Timber.e(ex, "Prescription not written")
            file.delete()
            null
        } finally {
            document.close()
        }
    }

    private fun drawPrescription(sheet: PrescriptionSheet, context: Context) {
        val patient = viewModel.patient
        drawHeader(sheet, viewModel.profile)

        // The codes M and F are shown as the localized words; any other value is printed as
        // stored.
        val sex = when (patient.sex) {
            "M" -> getString(R.string.male)
            "F" -> getString(R.string.female)
            else -> patient.sex
        }
        sheet.text(getString(R.string.pdf_patient, patient.name, patient.age, sex), sheet.bold)
        sheet.text(getString(R.string.pdf_date_reg_no, patient.date, patient.regNo), sheet.normal)
        sheet.rule()

        section(sheet, R.string.pdf_diseases, viewModel.diseases.map { it.name })
        val examinations = mutableListOf<String>()
        // The patient's free-text examination comes first, then one line per examination row.
        if (!TextUtils.isEmpty(patient.examination)) examinations.add(patient.examination!!)
        viewModel.examinations.mapTo(examinations) { it.name }
        section(sheet, R.string.pdf_examination, examinations)
        section(sheet, R.string.pdf_investigations, viewModel.investigations.map { it.name })
        // Medicines are numbered from 1 in sheet order.
        section(sheet, R.string.pdf_medicines, viewModel.medicinePats.mapIndexed { index, med ->
            "${index + 1}. ${medicineText(context, med)}"
        })
        section(sheet, R.string.pdf_advices, viewModel.advices.map { it.name })

        // Reports are attached when the setting has never been set.
        val attachReports = AppUtils.getSharedPrefs(context).getBoolean(getString(R.string.pref_key_attach_report), true)
        if (attachReports && viewModel.reports.isNotEmpty()) {
            // Pictures always start on a fresh page after the text.
            sheet.newPage()
            sheet.text(getString(R.string.pdf_reports), sheet.bold)
            for (report in viewModel.reports) {
                // A picture that cannot be decoded is skipped instead of ending the PDF.
                val bitmap = BitmapFactory.decodeFile(report.path) ?: continue
                sheet.image(bitmap)
            }
        }
    }

    /**
     * The practice name, address and contacts on the left, the doctor under them, and the logo on
     * the right when the profile has one.
     */
    private fun drawHeader(sheet: PrescriptionSheet, profile: Profile) {
        // The top is recorded before any text, so the logo and the first text line share one top
        // edge.
        val top = sheet.y
        val logo = if (TextUtils.isEmpty(profile.logoUrl)) null else BitmapFactory.decodeFile(profile.logoUrl)
        if (logo != null) {
            // Scales the logo to LOGO_SIZE wide while keeping its shape: a 200x100 logo is drawn
            // 60 by 30. coerceAtLeast avoids dividing by zero.
            val height = LOGO_SIZE * logo.height / logo.width.coerceAtLeast(1)
            val right = PAGE_WIDTH - MARGIN
            sheet.canvas.drawBitmap(logo, null, RectF(right - LOGO_SIZE, top, right, top + height), null)
        }
        sheet.text(profile.name, sheet.title)
        sheet.text(profile.address, sheet.normal)
        // Empty contacts are dropped and the rest joined by two spaces. When all are empty, text
        // draws nothing.
        sheet.text(listOf(profile.phone, profile.email, profile.website).filter { it.isNotEmpty() }.joinToString("  "), sheet.normal)
        sheet.text(profile.doctorName, sheet.bold)
        sheet.text(profile.doctorDesignation, sheet.normal)
        if (logo != null) {
            // Moves below the logo when it is taller than the header text, so the rule does not
            // cut through it.
            sheet.y = maxOf(sheet.y, top + LOGO_SIZE)
        }
        sheet.rule()
    }

    private fun section(sheet: PrescriptionSheet, titleId: Int, lines: List<String>) {
        // A section with no lines draws no title either.
        if (lines.isEmpty()) return
        sheet.text(getString(titleId), sheet.bold)
        lines.forEach { sheet.text(it, sheet.normal, INDENT) }
    }

    /**
     * "Name (type): 1 + 0 + 1 + 0, time, for 7 days"; the duration is left out while it is 0.
     */
    private fun medicineText(context: Context, med: MedicinePat): String {
        val doses = listOf(med.quantMorn, med.quantNoon, med.quantEvening, med.quantNight)
            .joinToString(" + ") { AppUtils.getQuantityText(context, it) }
        val parts = mutableListOf(doses)
        if (!TextUtils.isEmpty(med.medTime)) parts.add(med.medTime!!)
        // A duration of 0 means none is shown.
        if (med.duration > 0) {
            parts.add(getString(R.string.pdf_duration, AppUtils.getQuantityText(context, med.duration), AppUtils.getPeriodName(context, med.period)))
        }
        // The type goes in parentheses after the name only when one is set.
        val type = if (TextUtils.isEmpty(med.medType)) "" else " (${med.medType})"
        return "${med.name}$type: ${parts.joinToString(", ")}"
    }

    /**
     * Writes lines of text and pictures down A4 pages of a PdfDocument, starting a new page when
     * the current one is full.
     */
    private class PrescriptionSheet(private val document: PdfDocument) {
        val title = Paint().apply { textSize = 18f; typeface = Typeface.DEFAULT_BOLD; isAntiAlias = true }
        val bold = Paint().apply { textSize = 12f; typeface = Typeface.DEFAULT_BOLD; isAntiAlias = true }
        val normal = Paint().apply { textSize = 11f; isAntiAlias = true }
        /**
         * Starts at 0, so the first page numbered by newPage is 1.
         */
        private var pageNumber = 0
        /**
         * Null only after finish; newPage checks it so a page is never finished twice.
         */
        private var page: PdfDocument.Page? = null
        lateinit var canvas: Canvas
        /**
         * The baseline of the last line drawn; text and image move it down, and newPage puts it
         * back to the top margin.
         */
        var y = MARGIN

        init {
            // Opens the first page in the constructor, so canvas is set before any drawing.
            newPage()
        }

        fun newPage() {
            // PdfDocument allows only one open page at a time, so the current page is finished
            // first.
            page?.let { document.finishPage(it) }
            pageNumber++
            val newPage = document.startPage(PdfDocument.PageInfo.Builder(PAGE_WIDTH.toInt(), PAGE_HEIGHT.toInt(), pageNumber).create())
            page = newPage
            canvas = newPage.canvas
            y = MARGIN
        }

        /**
         * Draws text, wrapped at word boundaries to the page width; line breaks in it are kept.
         */
        fun text(text: String, paint: Paint, indent: Float = 0f) {
            if (text.isEmpty()) return
            val width = PAGE_WIDTH - 2 * MARGIN - indent
            for (paragraph in text.split("\n")) {
                var rest = paragraph.trim()
                while (rest.isNotEmpty()) {
                    // Example: if 10 characters of "Take with warm water" fit, lastIndexOf finds
                    // the space at index 9, so "Take with" is drawn and "warm water" is left for
                    // the next line. A word with no space before the break is cut where breakText
                    // stopped.
                    var count = paint.breakText(rest, true, width, null)
                    // When nothing fits or everything fits, the whole rest is drawn, so the loop
                    // always finishes.
                    if (count <= 0 || count >= rest.length) {
                        count = rest.length
                    } else {
                        val space = rest.lastIndexOf(' ', count)
                        if (space > 0) count = space
                    }
                    // At 11 points and 1.4 spacing, a normal line takes 15.4 points.
                    val lineHeight = paint.textSize * LINE_SPACING
                    // The page break is checked before the baseline moves down, so no line is
                    // drawn below the bottom margin.
                    if (y + lineHeight > PAGE_HEIGHT - MARGIN) newPage()
                    y += lineHeight
                    canvas.drawText(rest.substring(0, count), MARGIN + indent, y, paint)
                    rest = rest.substring(count).trim()
                }
            }
        }

        /**
         * Draws the picture as wide as the page allows, keeping its proportions.
         */
        fun image(bitmap: Bitmap) {
            val maxWidth = PAGE_WIDTH - 2 * MARGIN
            val maxHeight = PAGE_HEIGHT - 2 * MARGIN
            var width = maxWidth
            // Example: a 1000x500 picture becomes 515 by 257.5. A 500x2000 picture would be 2060
            // high, so it is capped at 762 and narrowed to 190.5.
            var height = width * bitmap.height / bitmap.width.coerceAtLeast(1)
            if (height > maxHeight) {
                height = maxHeight
                width = height * bitmap.width / bitmap.height.coerceAtLeast(1)
            }
            // A picture that does not fit in the space left starts a new page.
            if (y + height + IMAGE_GAP > PAGE_HEIGHT - MARGIN) newPage()
            y += IMAGE_GAP
            canvas.drawBitmap(bitmap, null, RectF(MARGIN, y, MARGIN + width, y + height), null)
            y += height
        }

        fun rule() {
            y += RULE_GAP
            // Drawn with the normal paint, with RULE_GAP of space above and below.
            canvas.drawLine(MARGIN, y, PAGE_WIDTH - MARGIN, y, normal)
            y += RULE_GAP
        }

        /**
         * PdfDocument.writeTo needs every page finished, so this must run before writing.
         */
        fun finish() {
            page?.let { document.finishPage(it) }
            page = null
        }
    }

    override fun onStart() {
        super.onStart()
        // Permission results come back from MainActivity as events while this screen is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregistered before super.onStop, matching the registration in onStart.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so no callback reaches an activity the fragment has left.
        listener = null
    }

    /**
     * Implemented by the host activity (MainActivity); onAttach enforces it.
     */
    interface PatientFragmentListener {
        fun onPatTitleUpdated(patTitle: String)
        fun onAppointmentListOpen(patient: Patient)
        fun onPatientRecordsSelected(patient: Patient)
        fun onPrescriptionListOpen(patient: Patient)
        fun onPrintPdf(file: File)

        /**
         * Called by the save listeners after the patient was saved; the events observer already
         * closes the screen, so the host need not do anything.
         */
        fun onPatientSaved(patient: Patient) {}
        /**
         * Has an empty default, so a host need not implement it.
         */
        fun onPatientLoaded(patient: Patient) {}
    }

    companion object {
        /**
         * Id of a patient not saved yet.
         */
        const val DEFAULT_ID = 0L
        /**
         * Request codes of the camera and gallery activities, matched in onActivityResult.
         */
        const val REQUEST_IMAGE_CAPTURE = 8101
        const val REQUEST_GALLERY_IMAGE = 8102
        /**
         * Request code of the gallery's storage permission (PatientPhotoClickListener).
         */
        const val STORAGE_PERMISSION_GALLERY = 5006
        private const val TAG_DATE_PICKER = "TAG_DATE_PICKER"
        /**
         * Thumbnail edge in dp, turned into pixels in addReportView.
         */
        private const val THUMBNAIL_SIZE_DP = 80

        // A4 in PostScript points, as PdfDocument measures pages.
        private const val PAGE_WIDTH = 595f
        private const val PAGE_HEIGHT = 842f
        /**
         * Margin, indent and gaps are in the same points as the page size.
         */
        private const val MARGIN = 40f
        private const val INDENT = 12f
        /**
         * A multiplier on the paint's text size that gives the height of one line.
         */
        private const val LINE_SPACING = 1.4f
        private const val RULE_GAP = 8f
        private const val IMAGE_GAP = 10f
        private const val LOGO_SIZE = 60f

        /**
         * A companion object may call the fragment's private members, so these static helpers give
         * listeners in other classes access to the add methods.
         */
        @JvmStatic
        fun addDiseaseFromInput(fragment: PatientFragment) = fragment.addDisease()

        @JvmStatic
        fun addExaminationFromInput(fragment: PatientFragment) = fragment.addExamination()

        @JvmStatic
        fun addInvestigationFromInput(fragment: PatientFragment) = fragment.addInvestigation()

        @JvmStatic
        fun addAdviceFromInput(fragment: PatientFragment) = fragment.addAdvice()

        @JvmStatic
        fun getBinding(fragment: PatientFragment): PatientRecordBinding = fragment.binding

        @JvmStatic
        fun viewModelOf(fragment: PatientFragment): PatientViewModel = fragment.viewModel

        /**
         * Copies the dose, time and type spinners into medicine.
         */
        @JvmStatic
        fun readMedicineSpinners(fragment: PatientFragment, medicine: Medicine) {
            val binding = fragment.binding
            medicine.quantMorn = binding.spQuantMorn.selectedItemPosition
            medicine.quantNoon = binding.spQuantNoon.selectedItemPosition
            medicine.quantEvening = binding.spQuantEvening.selectedItemPosition
            medicine.quantNight = binding.spQuantNight.selectedItemPosition
            // selectedItem is null for an empty spinner, which leaves medTime null.
            medicine.medTime = binding.spPatMedTime.selectedItem?.toString()
            medicine.medType = binding.spPatMedType.selectedItem?.toString()
        }

        /**
         * Adds medicine to the sheet as a new row, with the duration and period spinners, and
         * clears the name field.
         */
        @JvmStatic
        fun addMedicineFromSuggestion(fragment: PatientFragment, medicine: Medicine) {
            val binding = fragment.binding
            // The period spinner position plus one gives the 1-based period: position 0 stores
            // period 1, which addMedicineView shows again at position 0. A null note or
            // prescription becomes an empty string.
            val medicinePat = MedicinePat(0, medicine.name, medicine.note ?: "", medicine.prescription ?: "",
                medicine.quantMorn, medicine.quantNoon, medicine.quantEvening, medicine.quantNight,
                binding.spMedDuration.selectedItemPosition, binding.spMedPeriod.selectedItemPosition + 1,
                medTime = medicine.medTime, medType = medicine.medType)
            fragment.viewModel.medicinePats.add(medicinePat)
            fragment.addMedicineView(medicinePat)
            binding.etMedPatName.setText("")
            fragment.hideKeyboard()
            Timber.d("medicine added: %s", medicinePat.toString())
        }
    }
}
