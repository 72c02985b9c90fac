/*
 * Stateless helpers that several screens share. They cover deleting files and copying streams,
 * checking runtime permissions against API-level flags, and adding up a patient's deposit and
 * expense records. They also read and write settings, format dates and hide the keyboard. The only
 * state they share is the default SharedPreferences from getSharedPrefs, and setters and getters
 * must use the same literal keys. clearDirectory calls hasFiles first and only lists and deletes
 * when it returns true.
 */
package app.util

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.evvevan.R
import org.evvevan.database.model.Medicine
import org.evvevan.database.model.MedicineDis
import org.evvevan.database.model.Patient
import timber.log.Timber

object AppUtils {
    /**
     * Folder names are bare relative names, and nothing here joins them to a root path.
     */
    const val FOLDER_TEMP = "Temp"
    const val FOLDER_PICTURES = "Pictures"
    const val FOLDER_PRESCRIPTIONS = "Documents"
    /**
     * True from API 29, where each app's external files are private to it (scoped storage).
     */
    @JvmField val isScopedStorage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    /**
     * Below API 29 the camera flow also needs write access to shared storage, so API 28 gives true
     * and API 29 gives false.
     */
    @JvmField val cameraNeedsStoragePermission = !isScopedStorage
    /**
     * True below API 19 (KITKAT).
     */
    @JvmField
    val isLegacyApi = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT
    /**
     * Each permission array is checked with all(), so every entry in it must be granted for the
     * matching check to pass.
     */
    @JvmField
    val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
    @JvmField
    val cameraStoragePermissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    @JvmField
    val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Deletes only the direct entries. File.delete fails on a non-empty subdirectory, so such
     * entries stay and only produce a warning.
     */
    fun clearDirectory(directory: File) {
        if (hasFiles(directory)) {
            // listFiles can still return null after hasFiles, for example on an I/O error, so the
            // method returns without deleting anything.
            val files = directory.listFiles() ?: return
            var deletedFiles = 0

            for (file in files) {
                if (file.delete()) {
                    // Only successful deletes are counted, so the debug log below shows how many
                    // entries were actually removed.
                    deletedFiles++
                } else {
                    Timber.w("%s delete error", file.name)
                }
            }

            Timber.d("Deleted %d files from %s directory", deletedFiles, directory.name)
        }
    }

    /**
     * Returns true only when the path is non-empty, the file exists and the delete succeeds, and
     * every other case returns false.
     */
    fun deleteSdCardFile(path: String): Boolean {
        return if (TextUtils.isEmpty(path)) {
            Timber.w("Empty file path")
            false
        } else {
            val file = File(path)

            if (file.exists()) {
                if (file.delete()) {
                    Timber.e("Deleted file from SD card")
                    true
                } else {
                    Timber.w("Unable to delete file from SD card")
                    false
                }
            } else {
                Timber.w("File does not exit on SD card")
                false
            }
        }
    }

    /**
     * Copies the dose fields as they are, turns a null note into an empty string, and fixes
     * duration at 0 and period at 1, which getPeriodName shows as a day.
     */
    fun toMedicineDis(medicine: Medicine) = MedicineDis(
        name = medicine.name,
        note = medicine.note ?: "",
        quantMorn = medicine.quantMorn,
        quantNoon = medicine.quantNoon,
        quantEvening = medicine.quantEvening,
        quantNight = medicine.quantNight,
        duration = 0,
        period = 1,
        medType = medicine.medType,
        medTime = medicine.medTime)

    /**
     * Sums only deposit records. For records of 500 (deposit), 200 and 100 (expenses) it returns
     * 500.0, and a patient with no records gives 0.0.
     */
    fun getTotalDeposit(patient: Patient): Double {
        var total = 0.0

        if (!patient.records.isEmpty()) {
            patient.records.forEach {
                if (it.isDeposit) {
                    total += it.amount
                }
            }
        }

        return total
    }

    /**
     * Mirror of getTotalDeposit: with the same records 500, 200 and 100 it sums the non-deposit
     * ones to 300.0.
     */
    fun getTotalExpense(patient: Patient): Double {
        var total = 0.0

        if (!patient.records.isEmpty()) {
            patient.records.forEach {
                if (!it.isDeposit) {
                    total += it.amount
                }
            }
        }

        return total
    }

    fun isInternetAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo

        // Any non-null active network info counts as available, whatever its connected state, and
        // no active network gives false.
        return if (networkInfo?.run {
            Timber.d("Internet available")
                true
            } ?: false) {
            true
        } else {
            Timber.w("Internet not available")
            false
        }
    }

    /**
     * Launches the app's own launch intent with CLEAR_TOP and CLEAR_TASK so the new start replaces
     * the current task's activities.
     */
    fun restartApp(context: Context) {
        try {
            val i = context.packageManager.getLaunchIntentForPackage(context.packageName)
            i!!.run {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(this)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.i(e)
        }
    }

    /**
     * Every setter writes one key with apply(), which saves to disk in the background, and the
     * literal key must match the getter that reads it.
     */
    fun setBackupInterval(context: Context, value: Long) {
        val editor = getSharedPrefs(context).edit()
        editor.putLong("PREF_BACKUP_INTERVAL", value)
        editor.apply()
    }

    fun setLanguage(context: Context, value: String?) {
        val editor = getSharedPrefs(context).edit()
        // SharedPreferences treats a null string as a removal, so passing null deletes the key and
        // isLanguageBangla then falls back to its Bangla default.
        editor.putString(context.getString(R.string.pref_key_language), value)
        editor.apply()
    }

    fun setLastBackupTimestamp(context: Context, value: Long) {
        val editor = getSharedPrefs(context).edit()
        editor.putLong("PREF_LAST_BACKUP_TIMESTAMP", value)
        editor.apply()
    }

    fun setMedDbDownloadStatus(context: Context, value: Boolean) {
        val editor = getSharedPrefs(context).edit()
        editor.putBoolean("PREF_MED_DB_DOWNLOAD_STATUS", value)
        editor.apply()
    }

    /**
     * True only when every entry of storagePermissions is granted.
     */
    fun isStoragePermissionGranted(context: Context) = storagePermissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * When no app can handle the view intent, the ActivityNotFoundException is caught and a toast
     * asks the user to enable a browser.
     */
    fun openStorePage(activity: FragmentActivity?) {
        val browserIntent = Intent(Intent.ACTION_VIEW,
            Uri.parse(activity?.getString(R.string.store_url_shastho)))

        try {
            activity?.startActivity(browserIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, R.string.toast_enable_browser, Toast.LENGTH_LONG).show()
        }

        Timber.d("browseShastho")
        // The analytics event is logged whether or not the browser opened.
        FirebaseAnalytics.getInstance(activity!!).logEvent("shastho_browsed", null)
    }

    fun hasCameraPermission(context: Context) = cameraPermissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    fun hasCameraAndStoragePermissions(context: Context) = cameraStoragePermissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Both streams are closed by use(), including when read or write throws, so callers must not
     * reuse them afterwards.
     */
    @Throws(IOException::class)
    fun copyStream(input: InputStream, output: FileOutputStream) {
        input.use { i ->
            output.use { o ->
                val buffer = ByteArray(4096)
                var read: Int = i.read(buffer)
                val eof = -1

                // Only the count returned by read is written, so a 10000-byte source is written as
                // chunks of 4096, 4096 and 1808 bytes.
                while (read != eof) {
                    o.write(buffer, 0, read)
                    read = i.read(buffer)
                }

                o.flush()
            }
        }
    }

    /**
     * Returns true for an existing directory whose listing is unavailable or not empty.
     */
    fun hasFiles(dir: File): Boolean {
        // A missing path or a plain file skips to the empty-directory warning and returns false.
        if (dir.exists() && dir.isDirectory) {
            if (dir.listFiles() != null) {
                val listFiles = dir.listFiles()

                if (listFiles.size != 0) {
                    Timber.v("Directory %s contains files!", dir.name)
                    return true
                }
            } else {
                Timber.v("Directory %s contains files!", dir.name)
                return true
            }
        }
        Timber.w("%s directory is empty!", dir.name)
        return false
    }

    fun formatDate(timeInMilliSeconds: Long): String {
        // Zero stands for "now", so a timestamp of exactly 0 can never show the epoch date. For
        // example, 86,400,000 ms gives 1970-01-02 in a UTC device zone.
        return if (timeInMilliSeconds != 0L) {
            // A fixed locale keeps the output from following the device or app language.
            SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(timeInMilliSeconds)
        } else {
            SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(Calendar.getInstance().timeInMillis)
        }
    }

    /**
     * Same zero-means-now rule as formatDate, plus the time on a 24-hour clock.
     */
    fun formatDateTime(timeInMilliSeconds: Long): String {
        return if (timeInMilliSeconds != 0L) {
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.UK).format(timeInMilliSeconds)
        } else {
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.UK).format(Calendar.getInstance().timeInMillis)
        }
    }

    /**
     * Returns -1 when no interval has ever been saved, while the last-backup getter below returns
     * 0 in that case.
     */
    fun getBackupInterval(context: Context) = getSharedPrefs(context).getLong("PREF_BACKUP_INTERVAL", -1)

    fun getLastBackupTimestamp(context: Context) = getSharedPrefs(context).
            getLong("PREF_LAST_BACKUP_TIMESTAMP", 0)

    fun getQuantityText(context: Context, quantity: Int): String {
        val quantities = context.resources.getStringArray(R.array.quantities)
        // Valid indexes get the array text and anything else falls back to the number itself. With
        // five entries, 2 gives the third entry, while 7 or -1 give "7" or "-1".
        return if (quantity > -1 && quantity < quantities.size) {
            quantities[quantity]
        } else {
            Timber.w("Quantity larger than array size!")
            quantity.toString()
        }
    }

    /**
     * Any value other than 1, 2 or 3, including 0 and negative numbers, is shown as a year.
     */
    fun getPeriodName(context: Context, period: Int)  = when(period) {
        1 -> context.getString(R.string.day)
        2 -> context.getString(R.string.week)
        3 -> context.getString(R.string.month)
        else -> context.getString(R.string.year)
    }

    /**
     * All setters and getters here go through this default preferences file, and isLanguageBangla
     * reads the same file directly.
     */
    fun getSharedPrefs(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * Does nothing when the view is null or when the activity gives no InputMethodManager.
     */
    fun hideKeyboard(activity: Activity?, view: View?) {
        if (view != null) {
            val inputMethodManager = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE)
                    as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun hideFragmentKeyboard(activity: FragmentActivity?, view: View) {
        val inputMethodManager = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE)
                as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun isExternalStorageAvailable(): Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }

    /**
     * The Bangla value is also the default, so it returns true both when it was picked and when no
     * language has been saved.
     */
    fun isLanguageBangla(activity: FragmentActivity?): Boolean {
        return TextUtils.equals(
            PreferenceManager.getDefaultSharedPreferences(activity).getString(
                activity?.getString(
                    R.string.pref_key_language
                ), activity?.getString(
                    R.string.pref_val_bangla
                )
            ),
            activity?.getString(R.string.pref_val_bangla)
        )
    }

    /**
     * Worked out once on first access, and true only when the Espresso class can be loaded,
     * meaning test code is on the classpath.
     */
    val runningTestLazy by lazy {
        try {
            Class.forName("androidx.test.espresso.Espresso")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }
}
