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

/**
 * Binding for the edit form. View fields are final and set once. mViewModel is the only mutable
 * field.
 */
public abstract class EditFormBinding extends ViewDataBinding {

  /**
   * Starts null; the constructor does not set it.
   */
  public PatientViewModel mViewModel;

  public final AppCompatAutoCompleteTextView categoryInput;

  public final EditText dosageEdit;

  public final EditText endDateEdit;

  public final AppCompatAutoCompleteTextView formInput;

  public final EditText nameEdit;

  public final AppCompatAutoCompleteTextView frequencyInput;

  public final AppCompatAutoCompleteTextView routeInput;

  public final AppCompatAutoCompleteTextView unitInput;

  public final EditText noteEdit;

  public final EditText startDateEdit;

  public final EditText timeEdit;

  public final FlowLayout daysLayout;

  public final FlowLayout extraLayout;

  public final FlowLayout optionsLayout;

  public final FlowLayout remindersLayout;

  public final FlowLayout tagsLayout;

  public final Button btnAddTag;

  public final Button btnAddTime;

  public final Button btnClear;

  public final Button btnDelete;

  public final Button btnPickDate;

  public final Button btnPickTime;

  public final Button btnSave;

  public final Button btnCancel;

  public final FlowLayout timesLayout;

  public final RadioButton rbDaily;

  public final RadioButton rbWeekly;

  public final Spinner spAlarm;

  public final Spinner spCategory;

  public final Spinner spColor;

  public final Spinner spForm;

  public final Spinner spFrequency;

  public final Spinner spRoute;

  public final Spinner spSound;

  public final Spinner spUnit;

  public final ScrollView formScroll;

  public final TextView tvError;

  public final TextView tvLabel;

  public final TextView tvSummary;

  public final TextView tvTitle;

  /**
   * Takes every view of the layout in a fixed order. This includes the card views, the numbered
   * text views, the plain layouts and the radio group, which have no field and are not kept.
   * Callers must keep this exact order. Many arguments share a type, so a swap still compiles but
   * wires the wrong view.
   */
  public EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView1, CardView cardView2, CardView cardView3, CardView cardView4,
      CardView cardView5, CardView cardView6, CardView cardView7, CardView cardView8,
      CardView cardView9, CardView cardView10, AppCompatAutoCompleteTextView categoryInput,
      EditText dosageEdit, EditText endDateEdit, AppCompatAutoCompleteTextView formInput,
      EditText nameEdit, AppCompatAutoCompleteTextView frequencyInput,
      AppCompatAutoCompleteTextView routeInput, AppCompatAutoCompleteTextView unitInput,
      EditText noteEdit, EditText startDateEdit, EditText timeEdit,
      FlowLayout daysLayout, FlowLayout extraLayout, FlowLayout optionsLayout,
      FlowLayout remindersLayout, FlowLayout tagsLayout, ConstraintLayout formLayout,
      Button btnAddTag, Button btnAddTime, Button btnClear, Button btnDelete,
      Button btnPickDate, Button btnPickTime, Button btnSave, Button btnCancel,
      FlowLayout timesLayout, LinearLayout linearLayout, LinearLayout linearLayout2,
      RadioGroup radioGroup, RadioButton rbDaily, RadioButton rbWeekly,
      Spinner spAlarm, Spinner spCategory, Spinner spColor, Spinner spForm,
      Spinner spFrequency, Spinner spRoute, Spinner spSound, Spinner spUnit,
      ScrollView formScroll, TextView textView1, TextView textView2, TextView textView3,
      TextView textView4, TextView textView5, TextView textView6, TextView textView7,
      TextView textView8, TextView textView9, TextView textView10, TextView textView11,
      TextView textView12, TextView textView13, TextView textView14, TextView tvError,
      TextView textView15, TextView textView16, TextView textView17, TextView tvLabel,
      TextView tvSummary, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryInput = categoryInput;
    this.dosageEdit = dosageEdit;
    this.endDateEdit = endDateEdit;
    this.formInput = formInput;
    this.nameEdit = nameEdit;
    this.frequencyInput = frequencyInput;
    this.routeInput = routeInput;
    this.unitInput = unitInput;
    this.noteEdit = noteEdit;
    this.startDateEdit = startDateEdit;
    this.timeEdit = timeEdit;
    this.daysLayout = daysLayout;
    this.extraLayout = extraLayout;
    this.optionsLayout = optionsLayout;
    this.remindersLayout = remindersLayout;
    this.tagsLayout = tagsLayout;
    this.btnAddTag = btnAddTag;
    this.btnAddTime = btnAddTime;
    this.btnClear = btnClear;
    this.btnDelete = btnDelete;
    this.btnPickDate = btnPickDate;
    this.btnPickTime = btnPickTime;
    this.btnSave = btnSave;
    this.btnCancel = btnCancel;
    this.timesLayout = timesLayout;
    this.rbDaily = rbDaily;
    this.rbWeekly = rbWeekly;
    this.spAlarm = spAlarm;
    this.spCategory = spCategory;
    this.spColor = spColor;
    this.spForm = spForm;
    this.spFrequency = spFrequency;
    this.spRoute = spRoute;
    this.spSound = spSound;
    this.spUnit = spUnit;
    this.formScroll = formScroll;
    this.tvError = tvError;
    this.tvLabel = tvLabel;
    this.tvSummary = tvSummary;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract, so each concrete binding decides how the model reaches the views.
   */
  public abstract void setViewModel(PatientViewModel viewModel);
}
