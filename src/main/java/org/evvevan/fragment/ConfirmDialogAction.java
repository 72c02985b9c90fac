/*
 * Positive-button callback for the confirmation dialogs built in
 * SettingsFragment.onPreferenceTreeClick, with one instance per dialog. The two backup ids forward
 * to the host's SettingsFragmentListener through the fragment. The wipe id empties nine ObjectBox
 * boxes and two external folders. The import id only starts a document picker, and
 * SettingsFragment.onActivityResult finishes the work under request code 5009.
 */
package org.evvevan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.afollestad.materialdialogs.MaterialDialog;

import app.data.ObjectBoxManager;

import app.util.AppUtils;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.evvevan.R;
import org.evvevan.database.model.Disease;
import org.evvevan.database.model.Medicine;
import org.evvevan.database.model.MedicineDb;
import org.evvevan.database.model.Patient;
import org.evvevan.database.model.Prescription;
import org.evvevan.database.model.Profile;
import org.evvevan.database.model.Record;
import org.evvevan.database.model.RecordType;
import org.evvevan.database.model.Report;

/**
 * Runs the confirmed action picked by id (0 download backup, 1 delete backup, 2 delete all data,
 * 3 import), then dismisses dialog, which must be the dialog that shows the button.
 */
public final class ConfirmDialogAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final MaterialDialog dialog;
    public final int id;
    public final SettingsFragment fragment;

    public ConfirmDialogAction(int id, MaterialDialog dialog, SettingsFragment fragment) {
        super(1);
        this.id = id;
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(MaterialDialog it) {
        Unit unit = Unit.INSTANCE;
        int i = this.id;
        if (i == 0) {
            // The listener is the host context cast in SettingsFragment.onAttach, so this step
            // depends on that cast having succeeded.
            this.fragment.listener.onDownloadBackupRequested();
            this.dialog.dismiss();
        } else if (i == 1) {
            this.fragment.listener.onDeleteBackupRequested();
            this.dialog.dismiss();
        } else if (i == 2) {
            // With no attached activity nothing is deleted and no toast is shown, but the dialog
            // is still dismissed below.
            Activity activity = this.fragment.getActivity();
            if (activity != null) {
                // Each box is emptied by its own call, in this order, and the folders are cleared
                // only after all nine boxes are empty.
                ObjectBoxManager.getBoxStore().boxFor(Patient.class).removeAll();
                ObjectBoxManager.getBoxStore().boxFor(Medicine.class).removeAll();
                ObjectBoxManager.getBoxStore().boxFor(MedicineDb.class).removeAll();
                ObjectBoxManager.getBoxStore().boxFor(Disease.class).removeAll();
                ObjectBoxManager.getBoxStore().boxFor(Report.class).removeAll();
                ObjectBoxManager.getBoxStore().boxFor(Prescription.class).removeAll();
                ObjectBoxManager.getBoxStore().boxFor(Profile.class).removeAll();
                ObjectBoxManager.getBoxStore().boxFor(Record.class).removeAll();
                ObjectBoxManager.getBoxStore().boxFor(RecordType.class).removeAll();
                // A null folder, which getExternalFilesDir returns when shared storage is
                // unavailable, stops the clean-up. The boxes are already empty, Documents is left
                // as it was, and the enable_storage toast replaces the success toast.
                File externalFilesDir = activity.getExternalFilesDir("Pictures");
                if (externalFilesDir != null) {
                    AppUtils appUtils = AppUtils.INSTANCE;
                    appUtils.clearDirectory(externalFilesDir);
                    File externalFilesDir2 = activity.getExternalFilesDir("Documents");
                    if (externalFilesDir2 != null) {
                        appUtils.clearDirectory(externalFilesDir2);
                        // The success toast and the analytics event appear only when both folders
                        // were found and cleared.
                        Toast.makeText(activity, this.fragment.getString(R.string.backup_delete_success), Toast.LENGTH_LONG).show();
                        FirebaseAnalytics.getInstance(activity).logEvent("delete_all_data_success", null);
                    } else {
                        Toast.makeText(activity, this.fragment.getString(R.string.enable_storage), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(activity, this.fragment.getString(R.string.enable_storage), Toast.LENGTH_LONG).show();
                }
            }
            this.dialog.dismiss();
        } else if (i == 3) {
            // Opens the system picker for any openable file. The chosen Uri returns to
            // SettingsFragment.onActivityResult with request code 5009, which copies it over the
            // database file.
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("application/octet-stream");
            this.fragment.startActivityForResult(intent, 5009);
            this.dialog.dismiss();
        } else {
            // Any other id throws a NullPointerException.
            throw null;
        }
        return unit;
    }
}
