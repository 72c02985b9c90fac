/*
 * Maps the app's data-binding layouts to their generated binding classes for the data binding
 * runtime. LAYOUT_IDS turns each R.layout id into a dense local id from 1 to 22. getLayoutId
 * resolves a root tag such as layout/fragment_advice_0 back to a layout id by reflection on
 * R.layout. getDataBinder switches on the local id, checks the view's tag and constructs the
 * matching binding. Layouts outside the table yield 0 or null, so the runtime can fall back to the
 * base adapters mapper listed by collectDependencies.
 */
package org.evvevan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AdviceListBinding;
import app.databinding.AppointmentBindingImpl;
import app.databinding.AppointmentListBindingImpl;
import app.databinding.BrowseBindingImpl;
import app.databinding.DiseaseDetailBinding;
import app.databinding.InvestigationEditBinding;
import app.databinding.AdviceFormBinding;
import app.databinding.DiseaseListBinding;
import app.databinding.InvestigationListBinding;
import app.databinding.MedListBindingImpl;
import app.databinding.MedicationDbBinding;
import app.databinding.MedicationFormBinding;
import app.databinding.MedicationDbListBinding;
import app.databinding.NavDrawerBindingImpl;
import app.databinding.PatientListBinding;
import app.databinding.PatientRecordBinding;
import app.databinding.PrescriptionListBinding;
import app.databinding.ProfileInfoBindingImpl;
import app.databinding.RecordTypeDetailBinding;
import app.databinding.RecordFormBindingImpl;
import app.databinding.RecordTypeListBinding;
import app.databinding.RecordsListBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout resource ids and values are the local ids used as switch cases in
   * getDataBinder, so a new layout needs both an entry here and a case there. Local ids start at 1
   * because SparseIntArray.get returns 0 for a missing key, and every lookup in this class treats
   * 0 as not one of ours. The initial capacity of 22 matches the number of entries.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(22);

  static {
    // Entries follow alphabetical order of layout name. For example, R.layout.fragment_disease
    // maps to 7, and getDataBinder answers 7 with DiseaseDetailBinding.
    LAYOUT_IDS.put(R.layout.activity_main, 1);
    LAYOUT_IDS.put(R.layout.fragment_about, 2);
    LAYOUT_IDS.put(R.layout.fragment_advice, 3);
    LAYOUT_IDS.put(R.layout.fragment_advice_list, 4);
    LAYOUT_IDS.put(R.layout.fragment_appointment, 5);
    LAYOUT_IDS.put(R.layout.fragment_appointment_list, 6);
    LAYOUT_IDS.put(R.layout.fragment_disease, 7);
    LAYOUT_IDS.put(R.layout.fragment_disease_list, 8);
    LAYOUT_IDS.put(R.layout.fragment_investigation, 9);
    LAYOUT_IDS.put(R.layout.fragment_investigation_list, 10);
    LAYOUT_IDS.put(R.layout.fragment_medicine, 11);
    LAYOUT_IDS.put(R.layout.fragment_medicine_db, 12);
    LAYOUT_IDS.put(R.layout.fragment_medicine_db_list, 13);
    LAYOUT_IDS.put(R.layout.fragment_medicine_list, 14);
    LAYOUT_IDS.put(R.layout.fragment_patient, 15);
    LAYOUT_IDS.put(R.layout.fragment_patient_list, 16);
    LAYOUT_IDS.put(R.layout.fragment_prescription_list, 17);
    LAYOUT_IDS.put(R.layout.fragment_profile, 18);
    LAYOUT_IDS.put(R.layout.fragment_record, 19);
    LAYOUT_IDS.put(R.layout.fragment_record_list, 20);
    LAYOUT_IDS.put(R.layout.fragment_record_type, 21);
    LAYOUT_IDS.put(R.layout.fragment_record_type_list, 22);
  }

  /**
   * The layout id for a root tag of the form "layout/<name>_0", or 0 when the layout is not one
   * of this mapper's.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 at once for a null tag, a tag without the layout/ prefix, or a tag whose suffix is
    // not _0.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // Strips the 7-character layout/ prefix and the 2-character _0 suffix, then reads the static
      // R.layout field of that name. For example, layout/fragment_record_0 becomes fragment_record
      // and yields that layout's resource id.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // The resource id is returned only if LAYOUT_IDS holds it, so a layout that exists in
      // R.layout but has no entry here still yields 0.
      return LAYOUT_IDS.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // A name with no matching R.layout field, including the empty name taken from layout/_0,
      // also yields 0.
      return 0;
    }
  }

  /**
   * Names of the binding variable ids: 0 is _all (any LiveData change), and each binding's
   * setViewModel reports its view model under its own id, 2 to 11.
   */
  @Override
  public String convertBrIdToString(int localId) {
    if (localId == 0) {
      return "_all";
    }
    // Id 1 and every id outside 0 and 2 to 11 give null; for example, 5 gives viewModel.
    return localId >= 2 && localId <= 11 ? "viewModel" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the data binding base adapters library's mapper, so the runtime also consults it for
    // layouts and ids this mapper answers with 0 or null.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout. A layout id missing from LAYOUT_IDS returns null
   * without reading the view. A known layout whose view has a null tag throws RuntimeException,
   * and one with a wrong tag throws IllegalArgumentException from its case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_patient gives 15, so the view's tag must equal
    // layout/fragment_patient_0 and a PatientRecordBinding is built. An unregistered id gives 0,
    // which skips straight to the null return.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its exact tag; any other tag throws rather than falling through.
      // Binding class names do not follow the layout names, for example fragment_advice yields
      // AdviceFormBinding and fragment_investigation yields InvestigationEditBinding.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_main_0".equals(tag)) {
            return new NavDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new BrowseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_advice_0".equals(tag)) {
            return new AdviceFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_advice is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_advice_list_0".equals(tag)) {
            return new AdviceListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_advice_list is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_appointment_0".equals(tag)) {
            return new AppointmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_appointment is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_appointment_list_0".equals(tag)) {
            return new AppointmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_appointment_list is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_disease_0".equals(tag)) {
            return new DiseaseDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_disease is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_disease_list_0".equals(tag)) {
            return new DiseaseListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_disease_list is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_investigation_0".equals(tag)) {
            return new InvestigationEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_investigation is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_investigation_list_0".equals(tag)) {
            return new InvestigationListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_investigation_list is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_medicine_0".equals(tag)) {
            return new MedicationFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_medicine is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_medicine_db_0".equals(tag)) {
            return new MedicationDbBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_medicine_db is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_medicine_db_list_0".equals(tag)) {
            return new MedicationDbListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_medicine_db_list is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_medicine_list_0".equals(tag)) {
            return new MedListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_medicine_list is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_patient_0".equals(tag)) {
            return new PatientRecordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_patient is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_patient_list_0".equals(tag)) {
            return new PatientListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_patient_list is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_prescription_list_0".equals(tag)) {
            return new PrescriptionListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prescription_list is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new ProfileInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_record_0".equals(tag)) {
            return new RecordFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_record_list_0".equals(tag)) {
            return new RecordsListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record_list is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_record_type_0".equals(tag)) {
            return new RecordTypeDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record_type is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_record_type_list_0".equals(tag)) {
            return new RecordTypeListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record_type_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts not in LAYOUT_IDS, since each local id from 1 to 22 has a case that
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; for a registered layout, a missing tag there throws
      // RuntimeException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    // Every call that does not throw ends here with null, because the switch above has no cases.
    return null;
  }
}
