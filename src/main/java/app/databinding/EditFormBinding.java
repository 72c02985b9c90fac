/*
 * Holds typed references to the views of a form whose view model is a PatientViewModel: six plain
 * text inputs, five auto-complete inputs, six flow layouts, eight buttons, eight spinners, two
 * radio buttons, a scroll view and four labels. A subclass finds the views in the inflated tree
 * and passes them all through the constructor, which sets each exposed view field once. The view
 * model is attached afterwards through setViewModel, whose storage and rebind behaviour belong to
 * the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.billing.viewmodel.PatientViewModel;

import com.nex3z.flowlayout.FlowLayout;

public abstract class EditFormBinding extends ViewDataBinding {

  /**
   * The constructor does not set this field, so it stays null until setViewModel runs. Code that
   * reads it right after the binding is built must expect null.
   */
  public PatientViewModel mViewModel;

  /**
   * Views under their layout-id names, as the patient screen and its listeners use them. The
   * tagged EditTexts hold, by slot: 1 date (etPatDate), 2 registration number (etPatAdd),
   * 3 name (etName), 4 age (etPatAge), 7 mobile number (etTel) and 8 e-mail (etPatEmail).
   * Slot 5 is the male radio button (rbMale) and slot 6 the female one (rbFemale).
   */
  public final AppCompatAutoCompleteTextView etAdvice;

  public final EditText etPatAge;

  public final EditText etPatDate;

  public final AppCompatAutoCompleteTextView etDisease;

  public final EditText etPatEmail;

  public final AppCompatAutoCompleteTextView etExamination;

  public final AppCompatAutoCompleteTextView etInvestigation;

  public final AppCompatAutoCompleteTextView etMedPatName;

  public final EditText etTel;

  public final EditText etName;

  public final EditText etPatAdd;

  /**
   * flPatAdviceList, flPatDisList, flPatExamList, flPatInvestigationList and flPatMedList are
   * FlowLayouts like reportContainer below. They differ only by name, so code must pick them by
   * field and not by type.
   */
  public final FlowLayout flPatAdviceList;

  public final FlowLayout flPatDisList;

  public final FlowLayout flPatExamList;

  public final FlowLayout flPatInvestigationList;

  public final FlowLayout flPatMedList;

  public final Button imBtnAddAdvice;

  public final Button imBtnAddDis;

  public final Button imBtnAddExam;

  public final Button imBtnAddInvestigation;

  public final Button imBtnAddMed;

  public final Button imBtnAppointmentList;

  public final Button imBtnCamera;

  public final Button imBtnRecordList;

  /**
   * llReportList, which holds the report thumbnails.
   */
  public final FlowLayout reportContainer;

  public final RadioButton rbFemale;

  public final RadioButton rbMale;

  /**
   * The eight Spinner fields share one type and are told apart only by name. A caller that adds or
   * removes one must keep the constructor's parameter order in step.
   */
  public final Spinner spMedDuration;

  public final Spinner spMedPeriod;

  public final Spinner spPatMedTime;

  public final Spinner spPatMedType;

  public final Spinner spQuantEvening;

  public final Spinner spQuantMorn;

  public final Spinner spQuantNight;

  public final Spinner spQuantNoon;

  public final ScrollView formScroll;

  public final TextView tvLatestAppointmentTime;

  public final TextView tvTotalBalance;

  public final TextView tvTotalCredit;

  public final TextView tvTotalDebit;

  /**
   * Every view is passed by position, and many share a type (six EditTexts, five auto-complete
   * fields, six FlowLayouts, eight Buttons, eight Spinners, many TextViews). Swapping two views of
   * one type in the subclass's call still compiles but points a field at the wrong view, so this
   * order and the caller's must change together.
   */
  public EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvPatAdvices, CardView cvPatAppointments, CardView cvPatDiseases, CardView cvPatEntry,
      CardView cvPatExamination, CardView cvPatExpenses, CardView cvPatInvestigation, CardView cvPatMeds,
      CardView cvPatPersonal, CardView cvPatReports, AppCompatAutoCompleteTextView etAdvice,
      EditText etPatAge, EditText etPatDate, AppCompatAutoCompleteTextView etDisease,
      EditText etPatEmail, AppCompatAutoCompleteTextView etExamination,
      AppCompatAutoCompleteTextView etInvestigation, AppCompatAutoCompleteTextView etMedPatName,
      EditText etTel, EditText etName, EditText etPatAdd,
      FlowLayout flPatAdviceList, FlowLayout flPatDisList, FlowLayout flPatExamList,
      FlowLayout flPatInvestigationList, FlowLayout flPatMedList, ConstraintLayout frameLayout,
      Button imBtnAddAdvice, Button imBtnAddDis, Button imBtnAddExam, Button imBtnAddInvestigation,
      Button imBtnAddMed, Button imBtnAppointmentList, Button imBtnCamera, Button imBtnRecordList,
      FlowLayout reportContainer, LinearLayout llTotalCredit, LinearLayout llTotalDebit,
      RadioGroup patRadioGroup, RadioButton rbFemale, RadioButton rbMale,
      Spinner spMedDuration, Spinner spMedPeriod, Spinner spPatMedTime, Spinner spPatMedType,
      Spinner spQuantEvening, Spinner spQuantMorn, Spinner spQuantNight, Spinner spQuantNoon,
      ScrollView formScroll, TextView textView17, TextView textView177, TextView textView18,
      TextView textView2, TextView textView20, TextView textView22, TextView textView3,
      TextView textView4, TextView textView5, TextView textView6, TextView textView7,
      TextView tvAdvice, TextView tvExamination, TextView tvLatestAppointment, TextView tvLatestAppointmentTime,
      TextView tvPlusEvening, TextView tvPlusMorn, TextView tvPlusNoon, TextView tvTotalBalance,
      TextView tvTotalCredit, TextView tvTotalDebit) {
    // The root and the count of observed fields go to ViewDataBinding before any view field is
    // filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.etAdvice = etAdvice;
    this.etPatAge = etPatAge;
    this.etPatDate = etPatDate;
    this.etDisease = etDisease;
    this.etPatEmail = etPatEmail;
    this.etExamination = etExamination;
    this.etInvestigation = etInvestigation;
    this.etMedPatName = etMedPatName;
    this.etTel = etTel;
    this.etName = etName;
    this.etPatAdd = etPatAdd;
    this.flPatAdviceList = flPatAdviceList;
    this.flPatDisList = flPatDisList;
    this.flPatExamList = flPatExamList;
    this.flPatInvestigationList = flPatInvestigationList;
    this.flPatMedList = flPatMedList;
    this.imBtnAddAdvice = imBtnAddAdvice;
    this.imBtnAddDis = imBtnAddDis;
    this.imBtnAddExam = imBtnAddExam;
    this.imBtnAddInvestigation = imBtnAddInvestigation;
    this.imBtnAddMed = imBtnAddMed;
    this.imBtnAppointmentList = imBtnAppointmentList;
    this.imBtnCamera = imBtnCamera;
    this.imBtnRecordList = imBtnRecordList;
    this.reportContainer = reportContainer;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.spMedDuration = spMedDuration;
    this.spMedPeriod = spMedPeriod;
    this.spPatMedTime = spPatMedTime;
    this.spPatMedType = spPatMedType;
    this.spQuantEvening = spQuantEvening;
    this.spQuantMorn = spQuantMorn;
    this.spQuantNight = spQuantNight;
    this.spQuantNoon = spQuantNoon;
    this.formScroll = formScroll;
    this.tvLatestAppointmentTime = tvLatestAppointmentTime;
    this.tvTotalBalance = tvTotalBalance;
    this.tvTotalCredit = tvTotalCredit;
    this.tvTotalDebit = tvTotalDebit;
  }

  /**
   * Implemented by the subclass. This base class only declares mViewModel, so whether setting it
   * stores the model, requests a rebind or both depends on that implementation.
   */
  public abstract void setViewModel(PatientViewModel viewModel);
}
