/*
 * Settings screen built from R.xml.preferences. It removes items the device cannot use and shows
 * dialogs whose button callbacks call back into this fragment. It also moves the ObjectBox file in
 * and out through system document pickers or an e-mail chooser. Pickers started with request codes
 * 5008 and 5009 finish their copy in onActivityResult. Preference changes are heard only between
 * onResume and onPause, and EventBus events only between onStart and onStop, and both paths can
 * rebuild the Drive backup summary. Requests for backup work go to the host through
 * SettingsFragmentListener.
 */
package org.evvevan.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;

import app.events.EventBackupStatusUpdated;

import app.util.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import org.evvevan.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Registers itself as a SharedPreferences listener and as an EventBus subscriber, so each
 * registration must stay paired with its removal in the matching lifecycle method.
 */
public final class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final int DEFAULT_CODE = 0;

    /**
     * Host context cast in onAttach; it stays null if the host does not implement
     * SettingsFragmentListener. It is read by ConfirmDialogAction for ids 0 and 1 and by the
     * backup branch of onSharedPreferenceChanged.
     */
    public SettingsFragmentListener listener;

    // Shows a confirmation or export dialog for the clicked preference item.
    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        // Each matching branch builds a fresh dialog and falls through to the shared show() at the
        // end. The ids given to ConfirmDialogAction and CancelDialogAction must match the branch,
        // because the id selects the work done.
        MaterialDialog dialog;
        if (TextUtils.equals(preference.getKey(), getString(R.string.pref_key_download_backup))) {
            // requireContext throws IllegalStateException when the fragment is detached, so
            // dialogs are only built while it is attached.
            dialog = new MaterialDialog(requireContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(R.string.warning, null);
            dialog.message(R.string.confirm_restore_msg, null, null);
            // The dialog is passed into both callbacks because they dismiss this reference, not
            // the argument the library hands them.
            dialog.positiveButton(R.string.btn_yes, null, new ConfirmDialogAction(0, dialog, this));
            dialog.negativeButton(R.string.btn_cancel, null, new CancelDialogAction(0, dialog));
        } else if (TextUtils.equals(preference.getKey(), getString(R.string.pref_key_delete_backup))) {
            dialog = new MaterialDialog(requireContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(R.string.warning, null);
            dialog.message(R.string.confirm_delete_backup_msg, null, null);
            dialog.positiveButton(R.string.btn_yes, null, new ConfirmDialogAction(1, dialog, this));
            dialog.negativeButton(R.string.btn_cancel, null, new CancelDialogAction(1, dialog));
        } else if (TextUtils.equals(preference.getKey(), getString(R.string.pref_delete_all_data))) {
            dialog = new MaterialDialog(requireContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(R.string.warning, null);
            dialog.message(R.string.confirm_delete_all_data_msg, null, null);
            dialog.positiveButton(R.string.btn_yes, null, new ConfirmDialogAction(2, dialog, this));
            dialog.negativeButton(R.string.btn_cancel, null, new CancelDialogAction(2, dialog));
        } else if (TextUtils.equals(preference.getKey(), getString(R.string.pref_key_export_all_data))) {
            dialog = new MaterialDialog(requireActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(R.string.export_all_data, null);

            // Handles the chosen export option: 0 saves the database to a document, 1 sends it by e-mail.
            final class ExportOptionSelected extends Lambda<Unit> implements Function3<MaterialDialog, Integer, CharSequence, Unit> {
                ExportOptionSelected() {
                    // The arity 3 passed to Lambda matches the three invoke parameters: dialog,
                    // index and text.
                    super(3);
                }

                @Override
                public Unit invoke(MaterialDialog selectionDialog, Integer index, CharSequence text) {
                    try {
                        int intValue = index.intValue();
                        // Locale.UK keeps ASCII digits whatever the device locale. The pattern
                        // gives year, month and day, a literal T, then 24-hour time to the second,
                        // and the file name ends in _data.mdb.
                        String format = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.UK).format(new Date());
                        String fileName = format + "_" + "data.mdb";
                        // Index 0 asks the user where to save, and onActivityResult then copies
                        // the database into the returned Uri under request code 5008. Indices
                        // other than 0 and 1 do nothing.
                        if (intValue == 0) {
                            Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                            intent.addCategory("android.intent.category.OPENABLE");
                            intent.setType("application/octet-stream");
                            intent.putExtra("android.intent.extra.TITLE", fileName);
                            // Calling startActivityForResult on the fragment routes the result to
                            // this fragment's onActivityResult.
                            startActivityForResult(intent, 5008);
                        } else if (intValue == 1) {
                            // Index 1 copies the database into the external Temp folder and shares
                            // it through FileProvider, since other apps need a content Uri rather
                            // than a file path to read it.
                            Intent emailIntent = new Intent("android.intent.action.SEND_MULTIPLE");
                            emailIntent.setType("message/rfc822");
                            emailIntent.putExtra("android.intent.extra.SUBJECT", fileName);
                            StringBuilder sb = new StringBuilder();
                            Activity fragmentActivity = getActivity();
                            File tempDir = null;
                            File filesDir = fragmentActivity != null ? fragmentActivity.getFilesDir() : null;
                            // The source is <filesDir>/objectbox/objectbox/data.mdb, the same path
                            // onActivityResult reads on export and overwrites on import.
                            sb.append(filesDir != null ? filesDir.getPath() : null);
                            sb.append("/objectbox/objectbox/");
                            sb.append("data.mdb");
                            File databaseFile = new File(sb.toString());
                            Activity activity = getActivity();
                            if (activity != null) {
                                tempDir = activity.getExternalFilesDir("Temp");
                            }
                            // Without a Temp folder a NullPointerException is thrown and leaves
                            // the dialog callback through sneakyThrow.
                            if (tempDir != null) {
                                File exportFile = new File(tempDir, fileName);
                                AppUtils.INSTANCE.copyStream(new FileInputStream(databaseFile), new FileOutputStream(exportFile));
                                Uri uri = FileProvider.getUriForFile(requireContext(), getString(R.string.authority), exportFile);
                                Timber.v("Path: %s Uri: %s", exportFile.getAbsolutePath(), uri.toString());
                                ArrayList arrayList = new ArrayList();
                                // If the Uri is empty the chooser still opens, with an empty
                                // attachment list and no email_db_attached event.
                                if (!uri.equals(Uri.EMPTY)) {
                                    arrayList.add(uri);
                                    Timber.d("Attaching db to email");
                                    FirebaseAnalytics.getInstance(requireContext()).logEvent("email_db_attached", null);
                                }
                                emailIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
                                // createChooser always shows the picker, titled
                                // choose_email_client, instead of going straight to a default mail
                                // app.
                                startActivity(Intent.createChooser(emailIntent, getString(R.string.choose_email_client)));
                                Timber.v("Exporting DB by email");
                                FirebaseAnalytics.getInstance(requireContext()).logEvent("email_db", null);
                            } else {
                                throw new NullPointerException();
                            }
                        }
                        return Unit.INSTANCE;
                    } catch (Throwable th) {
                        // Function3.invoke cannot declare checked exceptions, so a
                        // FileNotFoundException from opening the streams is rethrown unchecked
                        // through sneakyThrow.
                        throw sneakyThrow(th);
                    }
                }
            }
            // Fills the list from R.array.options_export; the choice reaches ExportOptionSelected
            // as its index and text.
            DialogSingleChoiceExtKt.listItemsSingleChoice(dialog, R.array.options_export, null, null, -1, true, -1, -1, new ExportOptionSelected());
        } else if (TextUtils.equals(preference.getKey(), getString(R.string.pref_key_import_all_data))) {
            dialog = new MaterialDialog(requireContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(R.string.warning, null);
            dialog.message(R.string.confirm_import_msg, null, null);
            dialog.positiveButton(R.string.btn_yes, null, new ConfirmDialogAction(3, dialog, this));
            dialog.negativeButton(R.string.btn_cancel, null, new CancelDialogAction(3, dialog));
        } else {
            // Keys not handled here go to the base class, and no dialog is shown.
            return super.onPreferenceTreeClick(preference);
        }
        dialog.show();
        return true;
    }

    // Inflates the preference screen and hides the items the device does not support.
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // With a key, the nested screen with that key becomes the root instead of the whole file.
        // A key naming any other preference type is rejected.
        // Setting the same root again does nothing, so repeated calls do not rebind.
        // Bind the new screen, posting the bind message once the fragment is initialised.
        setPreferencesFromResource(R.xml.preferences, rootKey);
        ListPreference listPreference = findPreference(getString(R.string.pref_key_language));
        if (listPreference != null) {
            Preference.SummaryProvider summaryProvider = new Preference.SummaryProvider() {
                @Override
                public CharSequence provideSummary(Preference preference) {
                    ListPreference listPreference = (ListPreference) preference;
                    CharSequence entry = listPreference.getEntry();
                    // A stored value that matches none of the entries gives a null entry, which
                    // shows the select_language prompt instead of selected_lang.
                    if (!TextUtils.isEmpty(entry)) {
                        return SettingsFragment.this.getString(R.string.selected_lang, entry);
                    }
                    return SettingsFragment.this.getString(R.string.select_language);
                }
            };
            listPreference.setSummaryProvider(summaryProvider);
        }
        setupGoogleDriveBackupSummary();
        int sdkInt = Build.VERSION.SDK_INT;
        Context requireContext = requireContext();
        FingerprintManagerCompat fingerprintManager = null;
        BiometricManager biometricManager;
        // From Q up the check goes to BiometricManager. Older releases map
        // FingerprintManagerCompat results onto the same BiometricManager codes, so the later
        // checks compare a single set of values.
        if (sdkInt >= Build.VERSION_CODES.Q) {
            biometricManager = requireContext.getSystemService(BiometricManager.class);
        } else {
            fingerprintManager = FingerprintManagerCompat.from(requireContext);
            biometricManager = null;
        }
        Bundle bundle = new Bundle();
        int status;
        if (sdkInt >= Build.VERSION_CODES.Q) {
            status = biometricManager.canAuthenticate();
        } else if (!fingerprintManager.isHardwareDetected()) {
            status = BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;
        } else if (!fingerprintManager.hasEnrolledFingerprints()) {
            status = BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
        } else {
            status = BiometricManager.BIOMETRIC_SUCCESS;
        }
        // Only the four listed codes set a status; any other value logs auth_device with an empty
        // bundle.
        if (status == BiometricManager.BIOMETRIC_SUCCESS) {
            Timber.d("BIOMETRIC_SUCCESS");
            bundle.putString("status", "SUCCESS");
        } else if (status == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE) {
            Timber.w("BIOMETRIC_ERROR_HW_UNAVAILABLE");
            bundle.putString("status", "ERROR_HW_UNAVAILABLE");
        } else if (status == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            Timber.w("BIOMETRIC_ERROR_NONE_ENROLLED");
            bundle.putString("status", "ERROR_NONE_ENROLLED");
        } else if (status == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) {
            Timber.w("BIOMETRIC_ERROR_NO_HARDWARE");
            bundle.putString("status", "ERROR_NO_HARDWARE");
        }
        FirebaseAnalytics.getInstance(requireContext()).logEvent("auth_device", bundle);
        // Starts at 11, so a device where isHardwareDetected() is true but
        // hasEnrolledFingerprints() is false counts as not enrolled.
        int authStatus = BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
        // Repeats the check with the same outcome as status: no hardware gives NO_HARDWARE,
        // enrolled fingerprints give SUCCESS, and otherwise the preset stays.
        if (sdkInt >= Build.VERSION_CODES.Q) {
            authStatus = biometricManager.canAuthenticate();
        } else if (!fingerprintManager.isHardwareDetected()) {
            authStatus = BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;
        } else if (fingerprintManager.hasEnrolledFingerprints()) {
            authStatus = BiometricManager.BIOMETRIC_SUCCESS;
        }
        // Any result other than success removes the auth item from the safety category. If the
        // category is missing nothing is removed, yet the warning is still logged.
        if (authStatus != BiometricManager.BIOMETRIC_SUCCESS) {
            PreferenceCategory preferenceCategory = findPreference(getString(R.string.pref_cat_key_safety));
            Preference authPreference = findPreference(getString(R.string.pref_key_auth));
            if (preferenceCategory != null) {
                preferenceCategory.removePreference(authPreference);
            }
            Timber.w("Hiding bio auth pref item");
        }
        // On the legacy API flag, removePreference on the root PreferenceScreen is called for the
        // migration category and for the export and import items.
        if (AppUtils.isLegacyApi) {
            PreferenceCategory preferenceCategory2 = findPreference(getString(R.string.pref_cat_key_migration));
            Preference exportPreference = findPreference(getString(R.string.pref_key_export_all_data));
            Preference importPreference = findPreference(getString(R.string.pref_key_import_all_data));
            getPreferenceScreen().removePreference(preferenceCategory2);
            getPreferenceScreen().removePreference(exportPreference);
            getPreferenceScreen().removePreference(importPreference);
            Timber.w("Hiding export/import pref items");
        }
    }

    /**
     * Installs the summary for the Drive backup list. It is called again after backup is switched
     * off and on each EventBackupStatusUpdated event, so the shown last-backup time stays current.
     */
    public final void setupGoogleDriveBackupSummary() {
        ListPreference listPreference = findPreference(getString(R.string.pref_key_google_drive_backup));
        if (listPreference != null) {
            Preference.SummaryProvider summaryProvider = new Preference.SummaryProvider() {
                @Override
                public CharSequence provideSummary(Preference preference) {
                    String str;
                    ListPreference listPreference = (ListPreference) preference;
                    CharSequence entry = listPreference.getEntry();
                    if (TextUtils.isEmpty(entry) || TextUtils.equals(entry, SettingsFragment.this.getString(R.string.no_backup))) {
                        str = SettingsFragment.this.getString(R.string.summary_gdrive_backup);
                    } else {
                        // Day-first date and 24-hour clock in Locale.UK. The stored timestamp is
                        // read twice, once for the test and once for formatting.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.UK);
                        AppUtils appUtils = AppUtils.INSTANCE;
                        Context requireContext = SettingsFragment.this.requireContext();
                        if (appUtils.getLastBackupTimestamp(requireContext) > 0L) {
                            SettingsFragment settingsFragment = SettingsFragment.this;
                            Object[] objArr = new Object[2];
                            objArr[0] = entry;
                            Context requireContext2 = settingsFragment.requireContext();
                            // SimpleDateFormat.format(Object) takes the Long as epoch
                            // milliseconds, so the summary shows the interval entry plus the last
                            // backup time. A stored value of 0 or less shows only the interval.
                            objArr[1] = simpleDateFormat.format(Long.valueOf(appUtils.getLastBackupTimestamp(requireContext2)));
                            str = settingsFragment.getString(R.string.backup_interval_and_time, objArr);
                        } else {
                            str = SettingsFragment.this.getString(R.string.backup_interval, entry);
                        }
                    }
                    return str;
                }
            };
            listPreference.setSummaryProvider(summaryProvider);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 5008) {
                    if (intent != null) {
                        Uri data = intent.getData();
                        if (data != null) {
                            Timber.v("URI: %s Path: %s", data.toString(), data.getPath());
                            Context context = getContext();
                            ContentResolver contentResolver = context != null ? context.getContentResolver() : null;
                            // Mode w opens the picked document for writing; a missing context or a
                            // null descriptor skips the export with no message.
                            ParcelFileDescriptor openFileDescriptor = contentResolver != null ? contentResolver.openFileDescriptor(data, "w", null) : null;
                            if (openFileDescriptor != null) {
                                FileOutputStream fileOutputStream = new FileOutputStream(openFileDescriptor.getFileDescriptor());
                                StringBuilder sb = new StringBuilder();
                                Activity activity = getActivity();
                                String filesPath = null;
                                File filesDir = activity != null ? activity.getFilesDir() : null;
                                if (filesDir != null) {
                                    filesPath = filesDir.getPath();
                                }
                                sb.append(filesPath);
                                sb.append("/objectbox/objectbox/");
                                sb.append("data.mdb");
                                // Reads the same ObjectBox data.mdb path that the e-mail export
                                // copies from.
                                FileInputStream fileInputStream = new FileInputStream(new File(sb.toString()));
                                AppUtils.INSTANCE.copyStream(fileInputStream, fileOutputStream);
                                Toast.makeText(requireContext(), getString(R.string.database_exported), Toast.LENGTH_SHORT).show();
                                Timber.i("Database exported!");
                            }
                        }
                    }
                } else if (requestCode == 5009 && intent != null) {
                    Uri data = intent.getData();
                    if (data != null) {
                        Timber.v("URI: %s Path: %s", data.toString(), data.getPath());
                        Context context = getContext();
                        ContentResolver contentResolver = context != null ? context.getContentResolver() : null;
                        // Mode r opens the picked document read-only, and its bytes then replace
                        // the database file at the fixed ObjectBox path.
                        ParcelFileDescriptor openFileDescriptor = contentResolver != null ? contentResolver.openFileDescriptor(data, "r", null) : null;
                        if (openFileDescriptor != null) {
                            FileInputStream fileInputStream = new FileInputStream(openFileDescriptor.getFileDescriptor());
                            StringBuilder sb = new StringBuilder();
                            Activity activity = getActivity();
                            String filesPath = null;
                            File filesDir = activity != null ? activity.getFilesDir() : null;
                            if (filesDir != null) {
                                filesPath = filesDir.getPath();
                            }
                            sb.append(filesPath);
                            sb.append("/objectbox/objectbox/");
                            sb.append("data.mdb");
                            // FileOutputStream truncates the existing database file before
                            // copyStream writes the imported bytes.
                            FileOutputStream fileOutputStream = new FileOutputStream(new File(sb.toString()));
                            AppUtils.INSTANCE.copyStream(fileInputStream, fileOutputStream);
                            Toast.makeText(requireContext(), getString(R.string.database_imported), Toast.LENGTH_SHORT).show();
                            Timber.i("Database imported!");
                        }
                    }
                }
            }
            super.onActivityResult(requestCode, resultCode, intent);
        } catch (Throwable th) {
            // FileNotFoundException from openFileDescriptor or from opening the files leaves
            // unchecked through sneakyThrow, since this override cannot declare it.
            throw sneakyThrow(th);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            this.listener = (SettingsFragmentListener) context;
        } catch (ClassCastException exception) {
            Timber.e(exception, "Activity should implement SettingsFragmentListener");
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.frag_settings, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the help item is handled here: it opens a help dialog with a single OK button and
        // consumes the click.
        if (menuItem.getItemId() != R.id.action_help_settings) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            MaterialDialog dialog = new MaterialDialog(requireContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(R.string.help, null);
            dialog.message(R.string.help_settings, null, null);
            dialog.positiveButton(R.string.btn_ok, null, new OkDialogAction(dialog));
            dialog.show();
            return true;
        }
    }

    @Override
    public void onPause() {
        // Unregistering here, paired with onResume, means changes made while the fragment is not
        // resumed never reach onSharedPreferenceChanged.
        super.onPause();
        androidx.preference.PreferenceManager preferenceManager = getPreferenceManager();
        preferenceManager.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        androidx.preference.PreferenceManager preferenceManager = getPreferenceManager();
        preferenceManager.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Changes that arrive while detached are ignored. Language and auth changes log an event
        // and then restart the app through AppUtils.
        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            if (TextUtils.equals(key, getString(R.string.pref_key_language))) {
                String language = sharedPreferences.getString(key, getString(R.string.pref_val_english));
                Timber.d("Pref lang value was updated to: %s", language);
                bundle.putString("lang", language);
                FirebaseAnalytics.getInstance(requireContext()).logEvent("lang_changed", bundle);
                AppUtils.INSTANCE.restartApp(requireContext());
            } else if (TextUtils.equals(key, getString(R.string.pref_key_auth))) {
                boolean auth = sharedPreferences.getBoolean(key, false);
                Timber.d("Pref auth value was updated to: %s", auth);
                bundle.putBoolean("auth", auth);
                FirebaseAnalytics.getInstance(requireContext()).logEvent("auth_changed", bundle);
                AppUtils.INSTANCE.restartApp(requireContext());
            } else if (TextUtils.equals(key, getString(R.string.pref_key_google_drive_backup))) {
                String backup = sharedPreferences.getString(key, getString(R.string.pref_val_no_backup));
                Timber.d("Pref backup value was updated to: %s", backup);
                bundle.putString("value", backup);
                FirebaseAnalytics.getInstance(requireActivity()).logEvent("pref_backup_changed", bundle);
                AppUtils appUtils = AppUtils.INSTANCE;
                // Read before setBackupInterval so it holds the old interval; -1 is the off marker
                // written in the default branch below.
                boolean wasBackupOff = appUtils.getBackupInterval(requireContext()) == -1L;
                if (TextUtils.equals(backup, getString(R.string.pref_val_per_day))) {
                    // Intervals are in milliseconds: 86,400,000 is 24 × 3,600,000 (one day),
                    // 604,800,000 is seven days, and 2,592,000,000 is thirty days, which exceeds
                    // int range and needs the L suffix.
                    appUtils.setBackupInterval(requireContext(), 86400000L);
                } else if (TextUtils.equals(backup, getString(R.string.pref_val_per_week))) {
                    appUtils.setBackupInterval(requireContext(), 604800000L);
                } else if (TextUtils.equals(backup, getString(R.string.pref_val_per_month))) {
                    appUtils.setBackupInterval(requireContext(), 2592000000L);
                } else {
                    // "No backup" and any other value switch the backup off.
                    appUtils.setBackupInterval(requireContext(), -1L);
                    // Only the off branch rebuilds the Drive summary and shows the backup_off
                    // toast; the other branches do not rebuild it here.
                    setupGoogleDriveBackupSummary();
                    Toast.makeText(getActivity(), getString(R.string.backup_off), Toast.LENGTH_SHORT).show();
                }
                // The listener is told only when backup goes from off to on, for example from off
                // to per week; switching from per day to per week does not call it. A value
                // outside the listed ones also sets -1, but still passes this test when the old
                // interval was -1.
                if (!TextUtils.equals(backup, getString(R.string.pref_val_no_backup)) && wasBackupOff) {
                    this.listener.onBackupScheduleChanged();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Rebuilds the backup summary on each EventBackupStatusUpdated event, so a new last-backup time shows without
     * reopening the screen.
     */
    @Subscribe
    public final void onMessageEvent(EventBackupStatusUpdated eventBackupStatusUpdated) {
        Timber.d("onMessageEvent %s", "eventBackupStatusUpdated");
        setupGoogleDriveBackupSummary();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, because registering twice without unregistering makes EventBus
        // throw. onMessageEvent therefore only runs while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Implemented by the host context cast in onAttach. ConfirmDialogAction calls the download and
     * delete methods, and onSharedPreferenceChanged calls onBackupScheduleChanged.
     */
    public interface SettingsFragmentListener {
        void onBackupScheduleChanged();

        void onDeleteBackupRequested();

        void onDownloadBackupRequested();
    }
}
