/*
 * Edits one disease record and its attached medicines, investigations and advices, using a
 * DiseaseViewModel built from the navigation argument. onCreateView fills the name spinners from
 * the stored boxes and adds one row per item already in the view model's lists. Those rows and the
 * add buttons change the same lists in place. Saving either inserts a new Disease built from the
 * lists, or compares them with the view model's copies to update an existing one. Each save or
 * delete sets the view model's event, and its observer shows a toast, logs an analytics event and
 * leaves the screen.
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
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.analytics.FirebaseAnalytics
import app.billing.viewmodel.DiseaseViewModel
import app.billing.viewmodel.DiseaseViewModelFactory
import app.database.entity.AdviceEntityInfo
import app.database.entity.InvestigationEntityInfo
import app.database.entity.MedicineInfo
import app.databinding.AbstractDiseaseDetailBinding
import app.ui.AdviceAddClickListener
import app.ui.DiseaseFragmentArgs
import app.ui.DiseaseMedicineClickListener
import app.ui.InvestigationAddClickListener
import app.util.AppUtils
import java.util.Calendar
import org.evvevan.R
import org.evvevan.database.model.Advice
import org.evvevan.database.model.Disease
import org.evvevan.database.model.Investigation
import org.evvevan.database.model.MedicineDis
import timber.log.Timber

class DiseaseFragment : Fragment() {

    /**
     * These three are assigned in onCreateView. Reading any of them earlier throws, so the add*
     * methods, the menu handler and the companion getters must run after the view exists.
     */
    lateinit var binding: AbstractDiseaseDetailBinding
    lateinit var viewModel: DiseaseViewModel
    lateinit var viewModelFactory: DiseaseViewModelFactory
    /**
     * Set to the host activity in onAttach and used only to push the toolbar title.
     */
    var listener: DiseaseFragmentListener? = null

    /**
     * Any host that is not a DiseaseFragmentListener is rejected with a RuntimeException. The
     * options menu is turned on so that frag_dis is inflated and its clicks reach
     * onOptionsItemSelected.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DiseaseFragmentListener) {
            listener = context
            this.setHasOptionsMenu(true)
        } else {
            throw RuntimeException("$context must implement DiseaseFragmentListener")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.frag_dis, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without attaching it, and the container attaches the returned root.
        // Setting the lifecycle owner lets LiveData bound in the layout refresh.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_disease, container, false)
        binding.lifecycleOwner = this
        val safeArgs = DiseaseFragmentArgs.fromBundle(requireArguments())
        val sentDisease = safeArgs.disease

        // The factory carries the disease from the arguments. ViewModelProviders reuses an
        // existing view model for this fragment, and in that case the factory is not used again.
        viewModelFactory = DiseaseViewModelFactory(sentDisease)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(DiseaseViewModel::class.java)
        binding.viewModel = viewModel

        // An empty or null name is treated as a new disease, so the host gets the generic title.
        // Otherwise the !! holds, because isEmpty returned false.
        if (TextUtils.isEmpty(viewModel.name.value)) {
            listener?.onDisTitleUpdated(getString(R.string.new_disease))
        } else {
            listener?.onDisTitleUpdated(viewModel.name.value!!)
        }
        // Each event first hides the soft keyboard using the fragment view's window token, and
        // skips this if there is no view. Then each of the three events shows a toast, logs an
        // analytics event and goes back.
        viewModel.events.observe(viewLifecycleOwner, {
            view?.let {
                val imm: InputMethodManager?= activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(it.windowToken, 0)
            }

            when(it) {
                DiseaseViewModel.DiseaseEvent.DISEASE_CREATED -> {
                    Toast.makeText(activity, getString(R.string.dis_created), Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("dis_created", null)
                    activity?.onBackPressed()
                }
                DiseaseViewModel.DiseaseEvent.DISEASE_EDITED -> {
                    Toast.makeText(activity, getString(R.string.dis_edited), Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("dis_edited", null)
                    activity?.onBackPressed()
                }
                DiseaseViewModel.DiseaseEvent.DISEASE_DELETED -> {
                    Toast.makeText(activity, getString(R.string.dis_deleted), Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("dis_deleted", null)
                    activity?.onBackPressed()
                }
            }
        })

        // Every stored medicine name fills the spinner. findStrings gives an array, which is
        // spread into a list for the adapter.
        val medicineNames = viewModel.medBox.query().build().property(MedicineInfo.name).findStrings()
        val itemList = listOf(*medicineNames)
        val medNamesAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, itemList)
        medNamesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.disSpMed.adapter = medNamesAdapter
        binding.disImBtnAddMed.setOnClickListener(DiseaseMedicineClickListener(this))

        // One row is drawn for each entry already present, such as those of an edited disease. The
        // list must be non-null here or the !! throws.
        viewModel.disMedList.value!!.forEach {
            addMedicineView(it)
        }

        // Investigations and advices below follow the same pattern as medicines.
        val invNames = viewModel._investigationBox.query().build()
            .property(InvestigationEntityInfo.name).findStrings()
        val invList = listOf(*invNames)
        val invNamesAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, invList)
        invNamesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spDisInvestigation.adapter = invNamesAdapter
        binding.btnAddDisInvestigation.setOnClickListener(InvestigationAddClickListener(this))

        viewModel.disInvestigationList.value!!.forEach {
            addInvestigationView(it)
        }

        val advNames = viewModel._adviceBox.query().build()
            .property(AdviceEntityInfo.name).findStrings()
        val advList = listOf(*advNames)
        val advNamesAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, advList)
        advNamesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spDisAdvice.adapter = advNamesAdapter
        binding.btnAddDisAdvice.setOnClickListener(AdviceAddClickListener(this))

        viewModel.disAdviceList.value!!.forEach {
            addAdviceView(it)
        }
        return binding.root
    }

    /**
     * Home only hides the keyboard, then falls through to super and returns its result. Save,
     * delete and help return true to mark the click as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                Timber.v("Toolbar back btn pressed")
                AppUtils.hideFragmentKeyboard(activity,binding.root)
            }

            R.id.action_save_dis -> {
                // Only an empty name is rejected, so a name made of spaces passes. A rejection
                // saves nothing and logs an analytics event.
                if (TextUtils.isEmpty(binding.etNameDis.text.toString())) {
                    Toast.makeText(requireContext(), getString(R.string.enter_dis_name), Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("empty_dis_name", null)
                }
                else {
                    val nameDis: String = binding.etNameDis.text.toString()
                    val descDis: String = binding.etDesc.text.toString()

                    // An id of DEFAULT_FLAG means the disease has not been saved yet
                    val disId = viewModel._id.value
                    if (disId == DEFAULT_FLAG.toLong()) {
                        // The new record takes the view model's insert date, which must be
                        // non-null, and uses the current time as its last edit date.
                        val insertDate = viewModel.insertDate.value
                        val lastEditDate = Calendar.getInstance().timeInMillis

                        val newDisease = Disease(viewModel._id.value!!, nameDis, descDis, 0, "", "", "disease", insertDate!!, lastEditDate)
                        // The lists collected while editing are attached before one put stores the
                        // disease. Setting the event then fires the observer, which closes the
                        // screen.
                        if (viewModel.disMedList.value!!.isNotEmpty()) {
                            newDisease.disMedicines.addAll(viewModel.disMedList.value!!)
                        }

                        if (viewModel.disInvestigationList.value!!.isNotEmpty()) {
                            newDisease.investigations.addAll(viewModel.disInvestigationList.value!!)
                        }

                        if (viewModel.disAdviceList.value!!.isNotEmpty()) {
                            newDisease.advices.addAll(viewModel.disAdviceList.value!!)
                        }
                        viewModel.diseaseBox.put(newDisease)
                        viewModel.events.value = DiseaseViewModel.DiseaseEvent.DISEASE_CREATED
                        Timber.e("new disease created: %s", newDisease.toString())
                    } else {
                        // Edits apply to the view model's disease object. Name and description are
                        // replaced only when they differ, and the last edit date is always
                        // refreshed.
                        val disease = viewModel.disease

                        if (!TextUtils.equals(disease.name, nameDis)) {
                            disease.name = nameDis
                        }

                        if (!TextUtils.equals(disease.description, descDis)) {
                            disease.description = descDis
                        }
                        disease.lastEditDate = Calendar.getInstance().timeInMillis

                        // Each relation list is compared with its copy. An entry that is current
                        // but not in the copy is added, an entry only in the copy is removed, and
                        // entries in both stay. Example: copy [A, B] and current [B, C] add C,
                        // remove A and keep B. Membership uses contains, so it depends on the
                        // model's equality.
                        for (medDis in viewModel.disMedList.value!!) {
                            if (!viewModel.medicineDisCopy.value!!.contains(medDis)) {
                                disease.disMedicines.add(medDis)
                            }
                        }

                        // A removed medicine is also deleted from medicineDisBox. The remaining
                        // ones are then put there before the disease itself is put.
                        for (copyMedDis in viewModel.medicineDisCopy.value!!) {
                            if (!viewModel.disMedList.value!!.contains(copyMedDis)) {
                                disease.disMedicines.remove(copyMedDis)
                                viewModel.medicineDisBox.remove(copyMedDis)
                            }
                        }
                        viewModel.medicineDisBox.put(disease.disMedicines)

                        // Investigations and advices use the same add and remove steps, but only
                        // the disease's relation lists change; nothing is deleted from their
                        // boxes.
                        for (inv in viewModel.disInvestigationList.value!!) {
                            if (!viewModel.investigationsCopy.value!!.contains(inv)) {
                                disease.investigations.add(inv)
                            }
                        }

                        for (copyInv in viewModel.investigationsCopy.value!!) {
                            if (!viewModel.disInvestigationList.value!!.contains(copyInv)) {
                                disease.investigations.remove(copyInv)
                            }
                        }

                        for (adv in viewModel.disAdviceList.value!!) {
                            if (!viewModel.advicesCopy.value!!.contains(adv)) {
                                disease.advices.add(adv)
                            }
                        }
                        for (copyAdv in viewModel.advicesCopy.value!!) {
                            if (!viewModel.disAdviceList.value!!.contains(copyAdv)) {
                                disease.advices.remove(copyAdv)
                            }
                        }
                        viewModel.diseaseBox.put(disease)
                        viewModel.events.value = DiseaseViewModel.DiseaseEvent.DISEASE_EDITED
                        Timber.e("disease edited: %s", disease.toString())
                    }
                }
                return true
            }

            R.id.action_delete_dis -> {
                // A disease still carrying DEFAULT_FLAG as its id has never been stored, so
                // instead of deleting the user is asked to save first.
                if (viewModel._id.value != DEFAULT_FLAG.toLong()) {

                    MaterialDialog(requireContext()).show {
                        title(R.string.app_name)
                        message(R.string.confirm_del_dis)
                        positiveButton(R.string.btn_yes) {
                            // The callback runs later, when yes is pressed, so the id is checked
                            // again here. The disease is removed by id and its medicine links are
                            // deleted from medicineDisBox. The dialog is dismissed in every case.
                            if (viewModel._id.value != DEFAULT_FLAG.toLong()) {
                                viewModel.diseaseBox.remove(viewModel._id.value!!)
                                viewModel.medicineDisBox.remove(viewModel.disease.disMedicines)
                                viewModel.events.value = DiseaseViewModel.DiseaseEvent.DISEASE_DELETED
                                Timber.e("disease removed ID: %d", viewModel._id.value)
                            }
                            it.dismiss()
                        }
                        negativeButton(R.string.btn_cancel) {
                            it.dismiss()
                        }
                    }
                } else {
                    Toast.makeText(requireContext(), getString(R.string.save_dis_first), Toast.LENGTH_SHORT).show()

                }
                return true
            }

            R.id.action_help_dis -> {
                MaterialDialog(requireContext()).show {
                    title(R.string.help)
                    message(R.string.help_dis)
                    positiveButton(R.string.btn_ok) {
                        it.dismiss()
                    }
                }
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }


    /**
     * Adds one removable row to the advice container. The row's tag holds the Advice, so the close
     * handler removes exactly that object from disAdviceList, which save reads later.
     */
    fun addAdviceView(adv: Advice) {
        // The row is inflated without a parent, so its root layout parameters are not applied.
        // addView below supplies full width and wrap-content height.
        val adviceView: View = layoutInflater.inflate(R.layout.item_advice_2, null)
        adviceView.tag = adv
        val adviceName = adviceView.findViewById<TextView>(R.id.tvAdviceItemName)
        adviceName.text = adv.name
        adviceView.findViewById<ImageView>(R.id.imgAdviceClose).setOnClickListener {
            // The close icon's grandparent must be a LinearLayout or the cast throws. It is
            // removed from the container, so it only disappears if it is the row added below.
            binding.flDisAdviceList.removeView(it.parent.parent as LinearLayout)
            val toRemove = adviceView.tag as Advice
            viewModel.disAdviceList.value!!.remove(toRemove)
        }

        binding.flDisAdviceList.addView(adviceView, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }

    /**
     * Works like addAdviceView, for investigations and disInvestigationList.
     */
    fun addInvestigationView(inv: Investigation) {
        val investigationView: View = layoutInflater.inflate(R.layout.item_investigation_2, null)
        investigationView.tag = inv
        val investigationName = investigationView.findViewById<TextView>(R.id.tvInvestigationItemName)
        investigationName.text = inv.name
        investigationView.findViewById<ImageView>(R.id.imgInvestigationClose).setOnClickListener {
            binding.flDisInvestigationList.removeView(it.parent.parent as LinearLayout)
            val toRemove = investigationView.tag as Investigation
            viewModel.disInvestigationList.value!!.remove(toRemove)
        }

        binding.flDisInvestigationList.addView(investigationView, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }

    /**
     * Builds an editable row for one MedicineDis and stores the object as the row's tag. Each
     * spinner listener and the name watcher receive the row view and write changes straight into
     * that object. In this way the entries of disMedList are edited in place.
     */
    fun addMedicineView(medDis: MedicineDis) {
        val medicineView: View = layoutInflater.inflate(R.layout.item_med_pat, null)

        medicineView.tag = medDis
        medicineView.findViewById<AppCompatAutoCompleteTextView>(R.id.etMedItemName).setText(medDis.name)
        medicineView.findViewById<AppCompatAutoCompleteTextView>(R.id.etMedItemName)
            .addTextChangedListener(MedicineDisNameWatcher(medicineView))

        // One quantities adapter backs all five spinners, including duration. Each stored integer
        // is used directly as the position, so quantMorn 2 selects the third entry.
        val medSpinnerAdapter = ArrayAdapter.createFromResource(
            requireContext(), R.array.quantities, android.R.layout.simple_spinner_item)
        medSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        medicineView.findViewById<Spinner>(R.id.spMedItemQuantMorn).adapter = medSpinnerAdapter
        medicineView.findViewById<Spinner>(R.id.spMedItemQuantNoon).adapter = medSpinnerAdapter
        medicineView.findViewById<Spinner>(R.id.spMedItemQuantEvening).adapter = medSpinnerAdapter
        medicineView.findViewById<Spinner>(R.id.spMedItemQuantNight).adapter = medSpinnerAdapter
        medicineView.findViewById<Spinner>(R.id.spMedItemDuration).adapter = medSpinnerAdapter

        medicineView.findViewById<Spinner>(R.id.spMedItemQuantMorn).setSelection(medDis.quantMorn)
        medicineView.findViewById<Spinner>(R.id.spMedItemQuantNoon).setSelection(medDis.quantNoon)
        medicineView.findViewById<Spinner>(R.id.spMedItemQuantEvening).setSelection(medDis.quantEvening)
        medicineView.findViewById<Spinner>(R.id.spMedItemQuantNight).setSelection(medDis.quantNight)
        medicineView.findViewById<Spinner>(R.id.spMedItemDuration).setSelection(medDis.duration)

        medicineView.findViewById<Spinner>(R.id.spMedItemQuantMorn).onItemSelectedListener = MorningQuantityListener(medicineView)
        medicineView.findViewById<Spinner>(R.id.spMedItemQuantNoon).onItemSelectedListener = NoonQuantityListener(medicineView)
        medicineView.findViewById<Spinner>(R.id.spMedItemQuantEvening).onItemSelectedListener = EveningQuantityListener(medicineView)
        medicineView.findViewById<Spinner>(R.id.spMedItemQuantNight).onItemSelectedListener = NightQuantityListener(medicineView)
        medicineView.findViewById<Spinner>(R.id.spMedItemDuration).onItemSelectedListener = DurationSelectedListener(medicineView)

        val medTimeSpinnerAdapter = ArrayAdapter.createFromResource(
            requireContext(), R.array.med_time, android.R.layout.simple_spinner_item)
        medTimeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        medicineView.findViewById<Spinner>(R.id.spMedItemTime).adapter = medTimeSpinnerAdapter

        // Time and type are stored as text. The position is found by looking up the stored string
        // in the array adapter.
        medicineView.findViewById<Spinner>(R.id.spMedItemTime).setSelection(medTimeSpinnerAdapter.getPosition(medDis.medTime))
        medicineView.findViewById<Spinner>(R.id.spMedItemTime).onItemSelectedListener = MedTimeSelectedListener(medicineView)

        val medTypeSpinnerAdapter = ArrayAdapter.createFromResource(
            requireContext(), R.array.med_unit, android.R.layout.simple_spinner_item)
        medTypeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        medicineView.findViewById<Spinner>(R.id.spMedItemType).adapter = medTypeSpinnerAdapter

        medicineView.findViewById<Spinner>(R.id.spMedItemType).setSelection(medTypeSpinnerAdapter.getPosition(medDis.medType))
        medicineView.findViewById<Spinner>(R.id.spMedItemType).onItemSelectedListener = MedTypeSelectedListener(medicineView)


        val periodSpinnerAdapter = ArrayAdapter.createFromResource(
            requireContext(), R.array.spinner_period, android.R.layout.simple_spinner_item)
        periodSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        medicineView.findViewById<Spinner>(R.id.spMedItemPeriod).adapter = periodSpinnerAdapter
        // Period is stored one-based. A stored period of 3 selects position 2, and
        // PeriodSelectedListener adds the 1 back.
        medicineView.findViewById<Spinner>(R.id.spMedItemPeriod).setSelection(medDis.period - 1)
        medicineView.findViewById<Spinner>(R.id.spMedItemPeriod).onItemSelectedListener = PeriodSelectedListener(medicineView)

        // Closing the row also drops its tagged MedicineDis from disMedList. If the entry was in
        // medicineDisCopy, saving an existing disease then deletes it from medicineDisBox.
        medicineView.findViewById<ImageView>(R.id.imgMedPatClose).setOnClickListener { view: View ->
            binding.flDisMedPatList.removeView(view.parent.parent as LinearLayout)
            viewModel.disMedList.value!!.remove(medicineView.tag as MedicineDis)
        }
        binding.flDisMedPatList.addView(medicineView, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * onAttach requires the host activity to implement this. The fragment calls it once with the
     * toolbar title while creating the view.
     */
    interface DiseaseFragmentListener {
        fun onDisTitleUpdated(title: String)
    }

    companion object {

        /**
         * The id of a disease that has not been stored yet. It is compared with viewModel._id to
         * choose between insert and update on save, and to block delete.
         */
        const val DEFAULT_FLAG = 0

        /* The add-advice and add-investigation click listeners (Java) reach the views and lists through these. */
        @JvmStatic fun getBinding(fragment: DiseaseFragment) = fragment.binding
        @JvmStatic fun getViewModel(fragment: DiseaseFragment) = fragment.viewModel
    }
}
