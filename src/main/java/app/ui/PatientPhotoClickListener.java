/*
 * Lets the user choose a photo source for a patient, but only after a name has been entered. With
 * a name present it opens a single-choice dialog of the options_report items, and
 * PhotoSourceCallback acts on the choice. The first item opens the camera when the needed
 * permissions are held and otherwise requests them with code 8001 or 8002. Any other item opens
 * the gallery picker or, without storage permission, requests it.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import org.evvevan.R;
import org.evvevan.fragment.PatientFragment;
import app.util.AppUtils;

public final class PatientPhotoClickListener implements View.OnClickListener {
    public final PatientFragment fragment;

    public PatientPhotoClickListener(PatientFragment patientFragment) {
        this.fragment = patientFragment;
    }

    @Override
    public final void onClick(View view) {
        // TextUtils.isEmpty treats a name of only spaces as filled, so such a name passes this
        // check.
        if (TextUtils.isEmpty(PatientFragment.getBinding(this.fragment).etName.getText().toString())) {
            Toast.makeText(this.fragment.requireContext(), this.fragment.getString(R.string.enter_pat_name), Toast.LENGTH_SHORT).show();
            FirebaseAnalytics.getInstance(this.fragment.requireContext()).logEvent("empty_pat_name", null);
            return;
        }
        MaterialDialog materialDialog = new MaterialDialog(this.fragment.requireActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
        materialDialog.title(R.string.report_pic, null);
        DialogSingleChoiceExtKt.listItemsSingleChoice(materialDialog, R.array.options_report, null, null, -1, true, -1, -1, new PhotoSourceCallback());
        materialDialog.show();
    }

    final class PhotoSourceCallback extends Lambda<Unit> implements Function3<MaterialDialog, Integer, CharSequence, Unit> {
        // Item 0 is the camera option, any other item opens the gallery
        @Override
        public Unit invoke(MaterialDialog dialog, Integer index, CharSequence text) {
            int intValue = index.intValue();
            if (intValue == 0) {
                AppUtils appUtils = AppUtils.INSTANCE;
                // This flag chooses both which permission check applies and which permission set
                // and request code are used below.
                boolean cameraNeedsStorage = AppUtils.cameraNeedsStoragePermission;
                if (cameraNeedsStorage) {
                    Context context = PatientPhotoClickListener.this.fragment.requireContext();
                    // With the flag set, camera and storage must both be granted, and the event
                    // logged is "open_cam_18".
                    if (appUtils.hasCameraAndStoragePermissions(context)) {
                        PatientPhotoClickListener.this.fragment.openCamera();
                        FirebaseAnalytics.getInstance(PatientPhotoClickListener.this.fragment.requireContext()).logEvent("open_cam_18", null);
                        return Unit.INSTANCE;
                    }
                }
                // Reached again after a failed check above; this test only opens the camera in the
                // flag-false case.
                if (!cameraNeedsStorage) {
                    Context context = PatientPhotoClickListener.this.fragment.requireContext();
                    if (appUtils.hasCameraPermission(context)) {
                        PatientPhotoClickListener.this.fragment.openCamera();
                        FirebaseAnalytics.getInstance(PatientPhotoClickListener.this.fragment.requireContext()).logEvent("open_cam", null);
                        return Unit.INSTANCE;
                    }
                }
                // Reached only when the required check failed; for example, with the flag set and
                // storage denied, cameraStoragePermissions is requested with code 8001.
                FirebaseAnalytics.getInstance(PatientPhotoClickListener.this.fragment.requireContext()).logEvent("permit_req", null);
                FragmentActivity activity = PatientPhotoClickListener.this.fragment.requireActivity();
                if (cameraNeedsStorage) {
                    ActivityCompat.requestPermissions(activity, AppUtils.cameraStoragePermissions, 8001);
                } else {
                    ActivityCompat.requestPermissions(activity, AppUtils.cameraPermissions, 8002);
                }
                return Unit.INSTANCE;
            } else {
                AppUtils appUtils = AppUtils.INSTANCE;
                Context context = PatientPhotoClickListener.this.fragment.requireContext();
                // The gallery needs storage permission only, and it uses its own request code
                // rather than 8001 or 8002.
                if (!appUtils.isStoragePermissionGranted(context)) {
                    ActivityCompat.requestPermissions(PatientPhotoClickListener.this.fragment.requireActivity(), AppUtils.storagePermissions, PatientFragment.STORAGE_PERMISSION_GALLERY);
                } else {
                    PatientPhotoClickListener.this.fragment.openGalleryPicker();
                    FirebaseAnalytics.getInstance(PatientPhotoClickListener.this.fragment.requireContext()).logEvent("open_gallery", null);
                }
                return Unit.INSTANCE;
            }
        }

        PhotoSourceCallback() {
            // 3 is the function arity and matches the three invoke parameters.
            super(3);
        }
    }
}
