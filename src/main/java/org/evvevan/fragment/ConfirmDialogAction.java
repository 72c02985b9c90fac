package org.evvevan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import f.a.a.e;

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
 * Runs the confirmed action picked by $id (0 download backup, 1 delete backup, 2 delete all data,
 * 3 import), then dismisses $dialog. this$0 must be a SettingsFragment, and $dialog the dialog
 * that shows the button.
 */
public final class ConfirmDialogAction extends Lambda<Unit> implements Function1<e, Unit> {
    public final Object $dialog;
    public final int $id;
    public final Object this$0;

    public ConfirmDialogAction(int i, Object obj, Object obj2) {
        super(1);
        this.$id = i;
        this.$dialog = obj;
        this.this$0 = obj2;
    }

    @Override
    public final Unit invoke(e it) {
        Unit unit = Unit.INSTANCE;
        int i = this.$id;
        if (i == 0) {
            SettingsFragment.SettingsFragmentListener settingsFragmentListener = ((SettingsFragment) this.this$0).listener;
            settingsFragmentListener.onDownloadBackupRequested();
            ((e) this.$dialog).dismiss();
        } else if (i == 1) {
            SettingsFragment.SettingsFragmentListener settingsFragmentListener2 = ((SettingsFragment) this.this$0).listener;
            settingsFragmentListener2.onDeleteBackupRequested();
            ((e) this.$dialog).dismiss();
        } else if (i == 2) {
            // With no activity nothing is deleted, but the dialog still closes. The success toast
            // and event come only after both the Pictures and Documents folders are cleared.
            SettingsFragment settingsFragment = (SettingsFragment) this.this$0;
            int i2 = SettingsFragment.DEFAULT_CODE;
            Activity activity = settingsFragment.getActivity();
            if (activity != null) {
                ObjectBoxManager.getBoxStore().boxFor(Patient.class).removeAll();
                ObjectBoxManager.getBoxStore().boxFor(Medicine.class).removeAll();
                ObjectBoxManager.getBoxStore().boxFor(MedicineDb.class).removeAll();
                ObjectBoxManager.getBoxStore().boxFor(Disease.class).removeAll();
                ObjectBoxManager.getBoxStore().boxFor(Report.class).removeAll();
                ObjectBoxManager.getBoxStore().boxFor(Prescription.class).removeAll();
                ObjectBoxManager.getBoxStore().boxFor(Profile.class).removeAll();
                ObjectBoxManager.getBoxStore().boxFor(Record.class).removeAll();
                ObjectBoxManager.getBoxStore().boxFor(RecordType.class).removeAll();
                File externalFilesDir = activity.getExternalFilesDir("Pictures");
                if (externalFilesDir != null) {
                    AppUtils appUtils = AppUtils.instance;
                    appUtils.clearDirectory(externalFilesDir);
                    File externalFilesDir2 = activity.getExternalFilesDir("Documents");
                    if (externalFilesDir2 != null) {
                        appUtils.clearDirectory(externalFilesDir2);
                        Toast.makeText(activity, settingsFragment.getString(R.string.backup_delete_success), 1).show();
                        FirebaseAnalytics.getInstance(activity).logEvent("delete_all_data_success", null);
                    } else {
                        Toast.makeText(activity, settingsFragment.getString(R.string.enable_storage), 1).show();
                    }
                } else {
                    Toast.makeText(activity, settingsFragment.getString(R.string.enable_storage), 1).show();
                }
            }
            ((e) this.$dialog).dismiss();
        } else if (i == 3) {
            SettingsFragment settingsFragment2 = (SettingsFragment) this.this$0;
            int i3 = SettingsFragment.DEFAULT_CODE;
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("application/octet-stream");
            // Started from the fragment so the result reaches SettingsFragment.onActivityResult
            // under request code 5009.
            settingsFragment2.startActivityForResult(intent, 5009);
            ((e) this.$dialog).dismiss();
        } else {
            // Any id outside 0 to 3 throws a NullPointerException.
            throw null;
        }
        return unit;
    }
}
