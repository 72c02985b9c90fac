/*
 * Runs the app's navigation drawer screen. It takes selection and title callbacks from the list
 * and editor fragments and turns them into Navigation actions or toolbar titles, and it also sets
 * up ads, remote config, a biometric lock and Google Drive backup. A Drive backup, restore or
 * delete starts in startSilentSignIn. If the cached sign-in fails, an explicit sign-in returns
 * through onActivityResult, and onDriveServiceCreated then stores the shared gDriveService. After
 * the database step, EventBus handlers carry each operation on to the reports folder, and their
 * completion events carry it on to the prescriptions folder. onCreate also runs one-time
 * migrations and a launch counter that seeds sample data and shows dialogs, while
 * attachBaseContext supplies the localized context.
 */
package org.evvevan.activity

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.text.TextUtils
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import androidx.preference.PreferenceManager

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import io.objectbox.BoxStore
import io.objectbox.kotlin.boxFor

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor

import org.evvevan.R
import app.data.ObjectBoxManager
import app.database.entity.HelpTopic
import org.evvevan.database.model.Advice
import org.evvevan.database.model.Appointment
import org.evvevan.database.model.Disease
import org.evvevan.database.model.ExaminationPat
import org.evvevan.database.model.Investigation
import org.evvevan.database.model.Medicine
import org.evvevan.database.model.MedicineDb
import org.evvevan.database.model.MedicineDis
import org.evvevan.database.model.MedicinePat
import org.evvevan.database.model.Patient
import org.evvevan.database.model.Prescription
import org.evvevan.database.model.Record
import org.evvevan.database.model.RecordType
import org.evvevan.database.model.Report
import app.databinding.NavDrawerBinding
import app.events.EventDbBackupCompleted
import app.events.EventDbDeleteCompleted
import app.events.EventDbRestoreCompleted
import app.events.EventDeletePrescription
import app.events.EventPermissionGranted
import app.events.EventReportsBackupCompleted
import app.events.EventReportsDeleteCompleted
import app.events.EventReportsRestoreCompleted
import app.events.EventStoragePermissionResult
import org.evvevan.fragment.AdviceFragment
import org.evvevan.fragment.AdviceListFragment
import org.evvevan.fragment.AppointmentFragment
import org.evvevan.fragment.AppointmentListFragment
import org.evvevan.fragment.DiseaseFragment
import org.evvevan.fragment.DiseaseListFragment
import org.evvevan.fragment.HelpListFragment
import org.evvevan.fragment.InvestigationFragment
import org.evvevan.fragment.InvestigationListFragment
import org.evvevan.fragment.MedicineDbFragment
import org.evvevan.fragment.MedicineDbListFragment
import org.evvevan.fragment.MedicineFragment
import org.evvevan.fragment.MedicineListFragment
import org.evvevan.fragment.PatientFragment
import org.evvevan.fragment.PatientListFragment
import org.evvevan.fragment.PrescriptionListFragment
import org.evvevan.fragment.RecordFragment
import org.evvevan.fragment.RecordListFragment
import org.evvevan.fragment.RecordTypeFragment
import org.evvevan.fragment.RecordTypeListFragment
import org.evvevan.fragment.SettingsFragment
import app.backup.GDriveBackupManager
import app.backup.ReportsFolderSearchListener
import app.backup.ReportsRestoreListener
import app.backup.PrescriptionFolderSearchListener
import app.backup.PrescriptionsRestoreListener
import app.backup.DriveFileHolder
import app.backup.DriveService
import app.backup.PrescriptionsBackupHelper
import app.backup.PrescriptionsRestoreSearchFailListener
import app.backup.PrescriptionFolderSearchFailListener
import app.backup.ReportsBackupHelper
import app.backup.ReportsRestoreSearchFailListener
import app.backup.ReportsFolderSearchFailListener
import app.ui.adapter.FilePrintAdapter
import app.ui.ActionNavAdvicesToNavAdvice
import app.ui.ActionNavAppointmentsToNavAppointment
import app.ui.ActionNavPatientToNavAppointments
import app.ui.ActionNavMedDbToNavMed
import app.ui.ActionNavDiseasesToNavDisease
import app.ui.HelpDialogFragment
import app.ui.ActionNavInvestigationsToNavInvestigation
import app.ui.ActionNavMedsDbToNavMedDb
import app.ui.ActionNavMedicinesToNavMedicine
import app.ui.MessageDialogFragment
import app.ui.ActionNavPatientsToNavPatient
import app.ui.ActionNavPatientToNavRecords
import app.ui.ActionNavPatientToNavPrescriptions
import app.ui.ActionNavRecordsToNavRecord
import app.ui.ActionNavRecordTypesToNavRecordType
import app.util.LocalizedContextWrapper
import app.util.AppUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import timber.log.Timber


/**
 * Implements the listener interfaces of the fragments, so each fragment can ask the activity to
 * navigate or to retitle the toolbar. It also implements the Facebook AdListener for the banner
 * that onCreate may create. The Drive sign-in listener reaches the activity through the companion
 * helpers.
 */
class MainActivity : AppCompatActivity(), PatientFragment.PatientFragmentListener,MedicineFragment.MedicineFragmentListener,DiseaseFragment.DiseaseFragmentListener, PatientListFragment.OnListFragmentInteractionListener, MedicineListFragment.OnMedicineSelectionListener, DiseaseListFragment.OnDiseaseSelectionListener, MedicineDbFragment.MedicineListener, MedicineDbListFragment.OnDbMedicineSelectionListener, SettingsFragment.SettingsFragmentListener, HelpListFragment.OnListFragmentInteractionListener, RecordListFragment.RecordListListener,RecordFragment.RecordFragmentListener ,RecordTypeFragment.RecordTypeFragmentListener , RecordTypeListFragment.RecordTypeSelectionListener, PrescriptionListFragment.PrescriptionListListener, AppointmentListFragment.OnAppointmentSelectionListener, AppointmentFragment.AppointmentFragmentListener, InvestigationListFragment.OnInvestigationSelectionListener, InvestigationFragment.TitleListener, AdviceListFragment.OnAdviceSelectionListener, AdviceFragment.AdviceFragmentListener, AdListener {
    /**
     * Built in onCreate from the top-level destination set and the drawer layout.
     * onSupportNavigateUp reuses it, so Up on a top-level screen opens the drawer instead of
     * popping the back stack.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Supplies the ad flags, the AdMob app id and the ad unit ids that onCreate and
     * loadAdMobBanner read. It is assigned in onCreate before either of them reads it.
     */
    lateinit var mFirebaseRemoteConfig: FirebaseRemoteConfig
    private lateinit var binding: NavDrawerBinding
    private lateinit var navController: NavController
    /**
     * Frame that holds whichever banner gets created. loadAdMobBanner makes it visible only after
     * an AdMob ad has loaded.
     */
    private lateinit var llAd: FrameLayout
    /**
     * Main-thread executor for the biometric callbacks, so those callbacks can change views such
     * as the drawer layout directly.
     */
    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    /**
     * Replaced on each onStart. startSilentSignIn builds its own client when it runs from
     * onCreate, which happens before the first onStart.
     */
    private lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Set only by onDriveServiceCreated, and read by the sign-in paths and the backup, restore and
     * delete event handlers. As with any unset lateinit, reading it before a sign-in has succeeded
     * throws.
     */
    private lateinit var gDriveService: DriveService
    /**
     * The base context as handed to attachBaseContext, before the locale wrapper is applied.
     * onPrintPdf gets the print service from it.
     */
    private lateinit var originalContext: Context
    /**
     * Created only when the Facebook banner is enabled, which is why onDestroy checks
     * isInitialized before destroying it.
     */
    private lateinit var adViewFb: AdView

    companion object {
        /**
         * Flag value given to each medicine that the two migrations in onCreate copy.
         */
        const val defaultFlag = 0

        /* SignInSuccessListener builds the Drive service and reads it back through these two. */
        fun createDriveService(activity: MainActivity, account: GoogleSignInAccount) = activity.onDriveServiceCreated(account)
        fun getDriveService(activity: MainActivity) = activity.gDriveService
    }

    /**
     * Builds a client that asks for an ID token for the web client id, the account email and the
     * Drive scope. onDriveServiceCreated turns the account this client returns into a Drive
     * credential.
     */
    private fun createSignInClient(): GoogleSignInClient{
        // drive.file limits Drive access to files this app created or opened. The credential
        // built in onDriveServiceCreated must request the same scope.
        val scope = Scope("https://www.googleapis.com/auth/drive.file")
        val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).apply {
            requestIdToken(getString(R.string.default_web_client_id))
            requestEmail()
            requestScopes(scope)
        }.build()
        return GoogleSignIn.getClient(this, googleSignInOptions)
    }

    /* fileOption: 1 = backup, 2 = restore, 3 = delete backup */
    private fun startSilentSignIn(fileOption: Int){
        // onCreate can call this for a due backup before onStart has created the client, so the
        // client is built here on demand.
        if (!::googleSignInClient.isInitialized)
        googleSignInClient = createSignInClient()

        // Tries the cached account first, without any UI. On success the requested Drive operation
        // runs at once; an option other than 1, 2 or 3 does nothing. Example:
        // onDeleteBackupRequested passes 3, which builds the service and then searches for the
        // previous backup.
        googleSignInClient.silentSignIn()
            .addOnSuccessListener { googleSignInAccount ->
                Timber.d("Got cached silent sign-in")
                FirebaseAnalytics.getInstance(this).logEvent("silent_signin_success", null)
                when(fileOption){
                    1 -> {
                        onDriveServiceCreated(googleSignInAccount)
                        GDriveBackupManager.instance.backupDbInGDrive(this, gDriveService)
                    }
                    2 -> {
                        onDriveServiceCreated(googleSignInAccount)
                        GDriveBackupManager.instance.restoreDbFromGDrive(this, gDriveService)
                    }
                    3 -> {
                        onDriveServiceCreated(googleSignInAccount)
                        GDriveBackupManager.instance.searchPreviousBackup(this, gDriveService)
                    }
                }
            }
            .addOnFailureListener {
                // request an explicit sign-in, the result arrives in onActivityResult
                when(fileOption){
                    // The request code equals fileOption, so onActivityResult can resume the same
                    // operation after the user picks an account.
                    1 -> {
                        startActivityForResult(googleSignInClient.signInIntent, 1)
                    }
                    2 -> {
                        startActivityForResult(googleSignInClient.signInIntent, 2)
                    }
                    3 -> {
                        startActivityForResult(googleSignInClient.signInIntent, 3)
                    }
                }
                Timber.d("Failed to retrieve cached silent sign-in. Requesting again")
            }
    }

    /**
     * Wraps the signed-in account in an OAuth2 credential for the drive.file scope and builds a
     * Drive client over a plain HTTP transport with Gson JSON parsing. The wrapper is stored in
     * gDriveService, where the backup, restore and delete paths in this class read it.
     */
    private fun onDriveServiceCreated(googleSignInAccount: GoogleSignInAccount) {
        val credential = GoogleAccountCredential.usingOAuth2(this, listOf("https://www.googleapis.com/auth/drive.file"))
        credential.selectedAccount = googleSignInAccount.account
        val transport = NetHttpTransport()
        val jsonFactory = GsonFactory()
        // When the evvevan.drive.rootUrl system property is set, it replaces
        // Drive.DEFAULT_ROOT_URL as the endpoint; otherwise the default is used.
        val googleDriveService = Drive.Builder(transport, jsonFactory, credential)
            .setApplicationName("mHealth")
            .setRootUrl(System.getProperty("evvevan.drive.rootUrl", Drive.DEFAULT_ROOT_URL))
            .build()
        // The backup helpers and the folder listeners receive this DriveService wrapper, not the
        // raw Drive client.
        gDriveService = DriveService(googleDriveService)
        Timber.d("signed In To GoogleDrive")
        FirebaseAnalytics.getInstance(this).logEvent("gdrive_signin_success", null)
    }

    override fun finish() {
        // super.finish runs first because overridePendingTransition only affects the closing
        // transition when it is called right after finish.
        super.finish()
        // apply the pop animations handed over by the navigation component
        val intent = intent
        if (intent != null) {
            val popEnterAnim = intent.getIntExtra("android-support-navigation:ActivityNavigator:popEnterAnim", -1)
            val popExitAnim = intent.getIntExtra("android-support-navigation:ActivityNavigator:popExitAnim", -1)
            // -1 marks an extra that is absent. If only one extra is present, the other side gets
            // 0, which means no animation for that side. Example: a set popEnterAnim with
            // popExitAnim at -1 gives overridePendingTransition(popEnterAnim, 0).
            if (popEnterAnim != -1 || popExitAnim != -1) {
                overridePendingTransition(if (popEnterAnim == -1) 0 else popEnterAnim,
                    if (popExitAnim == -1) 0 else popExitAnim)
            }
        }
    }

    /**
     * Up goes through the Navigation controller first. On a top-level destination with the drawer
     * configured, this opens the drawer; the activity's default Up runs only when the controller
     * handles nothing.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = this.findNavController(R.id.nav_host_fragment)
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    /**
     * Order matters here. The notification channel and the migrations run before any UI. The
     * content view must be set before the toolbar, drawer and nav host are looked up. The drawer's
     * visibility is decided last, after the ads and the launch counter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Notification channels exist only from API 26. Re-creating a channel with an id that
        // already exists only updates its name and description, so this block can run on every
        // launch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.data_backup)
            val descriptionText = getString(R.string.data_backup_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel("mHealth notification channel", name, importance).apply {
                description = descriptionText
            }
            // Register the channel with the system
            val notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
        // move the medicines of every patient into the patient medicine list (runs once)
        if (!AppUtils.getSharedPrefs(this).getBoolean(getString(R.string.pref_migration_patmed), false)) {
            val patBox = ObjectBoxManager.boxStore.boxFor<Patient>()
            val patients = patBox.all
            for (patient in patients) {
                if (patient.medicines.isNotEmpty()) {
                    for (med in patient.medicines) {
                        val patMedicine = MedicinePat(0, med.name, med.note ?: "", "", med.quantMorn, med.quantNoon, med.quantEvening, med.quantNight, defaultFlag, period = 1, medTime = med.medTime, medType = med.medType)
                        patient.patMedicines.add(patMedicine)
                    }
                }
                patBox.put(patient)
            }
            AppUtils.getSharedPrefs(this).edit()
                .putBoolean(getString(R.string.pref_migration_patmed), true)
                .apply()
            Timber.d("PatMedMigrationComplete successful")
        }

        // move the medicines of every disease into the disease medicine list (runs once)
        if (!AppUtils.getSharedPrefs(this).getBoolean(getString(R.string.pref_migration_dismed), false)) {
            val disBox = ObjectBoxManager.boxStore.boxFor<Disease>()
            val diseases = disBox.all
            for (dis in diseases) {
                if (dis.medicines.isNotEmpty()) {
                    for (med in dis.medicines) {
                        val disMedicine = MedicineDis(0, med.name, med.note ?: "", "", med.quantMorn, med.quantNoon, med.quantEvening, med.quantNight, defaultFlag, period = 1, medTime = med.medTime, medType = med.medType)
                        dis.disMedicines.add(disMedicine)
                    }
                }
                disBox.put(dis)
            }

            AppUtils.getSharedPrefs(this).edit()
                .putBoolean(getString(R.string.pref_migration_dismed), true)
                .apply()
            Timber.d("DisMedMigrationComplete successful")
        }

        // a backup is due when an interval is set and it has passed since the last backup
        val doBackup = if (AppUtils.getSharedPrefs(this).getLong("PREF_BACKUP_INTERVAL", -1L) != -1L) {
            val lastBackup = AppUtils.getSharedPrefs(this).getLong("PREF_LAST_BACKUP_TIMESTAMP", 0L)
            AppUtils.getSharedPrefs(this).getLong("PREF_BACKUP_INTERVAL", -1L) + lastBackup - System.currentTimeMillis() < 0L
        } else {
            false
        }
        if (doBackup) {
            Timber.d("doBackup: $doBackup")
            // Uses option 1, the same path as a changed schedule, and starts while onCreate is
            // still running.
            startSilentSignIn(1)
        }

        // if authentication is enabled the drawer layout stays hidden until the user is authenticated
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val isAuthenticationEnabled = sharedPreferences.getBoolean(getString(R.string.pref_key_auth),false)

        // Must come before the toolbar, drawer and nav host lookups below, because all of them
        // live in this layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        val toolbar = binding.appBarMain.findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        /* Show all destinations as top level */
        val topLevelDestinations =
            if (AppUtils.isLanguageBangla(this)) {
                setOf(R.id.nav_patients, R.id.nav_diseases, R.id.nav_medicines, R.id.nav_investigations, R.id.nav_advices, R.id.nav_record_types, R.id.nav_meds_db, R.id.nav_profile, R.id.nav_settings, R.id.nav_help_list, R.id.nav_terms, R.id.nav_about)
           } else {
            setOf(R.id.nav_patients, R.id.nav_diseases, R.id.nav_medicines, R.id.nav_investigations, R.id.nav_advices, R.id.nav_record_types, R.id.nav_meds_db, R.id.nav_profile, R.id.nav_settings, R.id.nav_terms, R.id.nav_about)
           }

        // Passing the drawer layout makes the action bar show the drawer toggle on every
        // destination in the set.
        appBarConfiguration = AppBarConfiguration(topLevelDestinations, binding.drawerLayout)
        navController = this.findNavController(R.id.nav_host_fragment)
        setupActionBarWithNavController(navController, appBarConfiguration)

        val navigationView = binding.navView
        // Drawer menu item ids are matched to destination ids, so picking an item navigates to the
        // destination with the same id.
        navigationView.setupWithNavController(navController)

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder().run {
            // Fetched values are cached and reused for up to an hour before a new fetch goes to
            // the server.
            setMinimumFetchIntervalInSeconds(3600L)
            build()
        }
        // Sets the remote config settings with the built settings
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // Will set the default values in xml to Firebase Remote Config
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // The fetch completes asynchronously. The ad flags read just below therefore use whatever
        // values are already active, which on a first run can be the xml defaults.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this) { task ->
            Timber.d("Remote config fetch completed: %s", task.isSuccessful)
        }

        llAd = findViewById(R.id.llAdBanner)

        // The AdMob app id comes from remote config, like the other ad settings.
        MobileAds.initialize(applicationContext, mFirebaseRemoteConfig.getString(getString(R.string.admob_app_id)))

        // No banner is loaded offline. The Facebook banner takes precedence; here AdMob is used
        // only when Facebook is disabled, and otherwise only as the fallback in onError.
        if (AppUtils.isInternetAvailable(this)) {
            if (mFirebaseRemoteConfig.getBoolean(getString(R.string.is_ad_enabled))) {
                if (mFirebaseRemoteConfig.getBoolean(getString(R.string.is_fb_enabled))) {
                    val adId = mFirebaseRemoteConfig.getString(getString(R.string.id_fb_banner))
                    adViewFb = AdView(this, adId, com.facebook.ads.AdSize.BANNER_HEIGHT_50)
                    // Registers this activity as the listener, so onError can swap in an AdMob
                    // banner if this one fails.
                    adViewFb.setAdListener(this)
                    llAd.addView(adViewFb)
                    adViewFb.loadAd()
                }
                else if (mFirebaseRemoteConfig.getBoolean(getString(R.string.is_admob_enabled))) {
                    loadAdMobBanner()
                }
            }
        }

        // runningTestLazy skips the launch counter during UI tests. Tests then see no first-launch
        // dialogs, get no sample data and leave the counter unchanged.
        if (!AppUtils.runningTestLazy) {
            checkLaunchCounter()
        } else {
            Timber.d("Disables checkLaunchCounter during UI test")
        }

        // With authentication on, only onAuthenticationSucceeded shows the drawer; an error or a
        // failed attempt leaves it hidden.
        if (isAuthenticationEnabled) {
            showBiometricPrompt()
        } else {
            binding.drawerLayout.visibility = View.VISIBLE
        }

        /* Removes all files and directories inside Temp folder */
        if (AppUtils.isStoragePermissionGranted(this) || !AppUtils.isScopedStorage) {
            val externalDirectory = getExternalFilesDir(AppUtils.FOLDER_TEMP)!!
            AppUtils.clearDirectory(externalDirectory)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * Second step of the backup chain, after the database upload. It stops with an error
     * notification when scoped storage is unavailable or there is no internet. If the Pictures
     * folder is empty, it deletes the reports backup on Drive and posts
     * EventReportsBackupCompleted straight away, so the prescriptions step still runs. Otherwise
     * the folder's files go to the Reports folder search listener.
     */
    @Subscribe
    fun onMessageEvent(eventDbBackupCompleted: EventDbBackupCompleted) {
        Timber.d("onMessageEvent %s", "eventDbBackupCompleted")
        // Read once, so every listener created below gets the same service instance.
        val driveService = gDriveService
        if (AppUtils.isScopedStorage && !AppUtils.isExternalStorageAvailable()) {
            val msg = getString(R.string.enable_storage)
            ReportsBackupHelper.instance.showErrorNotification(this, msg)
            Timber.w("backupReportsInGDrive: storage permission not granted!")
        } else if (!AppUtils.isInternetAvailable(this)) {
            Timber.w("backupReportsInGDrive: Internet not available")
            val msg = getString(R.string.enable_internet)
            ReportsBackupHelper.instance.showErrorNotification(this, msg)
        } else {
            val reportsDir = getExternalFilesDir(AppUtils.FOLDER_PICTURES)!!
            if (AppUtils.hasFiles(reportsDir).not()) {
                ReportsBackupHelper.instance.deleteBackup(this, driveService, true)
                EventBus.getDefault().post(EventReportsBackupCompleted())
            } else {
                val filesList = ArrayList<File>()
                filesList.addAll(reportsDir.listFiles())
                // find in gDrive Reports folder if not exists create a new one
                Timber.d("searching for %s dir on GDrive.......", "Reports")
                driveService.findFolder("Reports")
                    .addOnSuccessListener(ReportsFolderSearchListener<DriveFileHolder>(this, driveService, filesList))
                    .addOnFailureListener(ReportsFolderSearchFailListener(this))
            }
        }
    }

    /**
     * Runs after the database backup has been deleted. It removes the reports backup, and the
     * resulting EventReportsDeleteCompleted then removes the prescriptions backup.
     */
    @Subscribe
    fun onMessageEvent(eventDbDeleteCompleted: EventDbDeleteCompleted) {
        Timber.d("onMessageEvent %s", "eventDbDeleteCompleted")
        val driveService = gDriveService
        ReportsBackupHelper.instance.deleteBackup(this, driveService, false)
    }

    /**
     * Second step of the restore chain. Missing external storage counts as an error only below
     * KitKat. Otherwise the local Pictures folder is emptied before the Drive search starts, so a
     * failed search leaves it empty. The restore listener writes the reports it finds into that
     * folder.
     */
    @Subscribe
    fun onMessageEvent(eventDbRestoreCompleted: EventDbRestoreCompleted) {
        Timber.d("onMessageEvent %s", "eventDbRestoreCompleted")
        val driveService = gDriveService
        if (!AppUtils.isInternetAvailable(this)) {
            val msg = getString(R.string.enable_internet)
            ReportsBackupHelper.instance.showErrorNotification(this, msg)
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && !AppUtils.isExternalStorageAvailable()) {
            val msg = getString(R.string.enable_storage)
            ReportsBackupHelper.instance.showErrorNotification(this, msg)
            Timber.w("restoreBackupReportFromGDrive: does not have storage permission!")
        } else {
            val picturesDirectory = getExternalFilesDir(AppUtils.FOLDER_PICTURES)!!
            AppUtils.clearDirectory(picturesDirectory)
            Timber.d("Searching for pre-existing reports on GDrive....")
            driveService.findFolder("Reports")
                .addOnSuccessListener(ReportsRestoreListener<DriveFileHolder>(driveService, this, picturesDirectory))
                .addOnFailureListener(ReportsRestoreSearchFailListener(this))
        }
    }

    /**
     * Third step of the backup chain, with the same storage and internet checks as the reports
     * step. With no prescriptions, the Drive copy is deleted and the success notification is shown
     * here, because no later handler in this class follows. Otherwise the prescription folder
     * listener continues the upload.
     */
    @Subscribe
    fun onMessageEvent(eventReportsBackupCompleted: EventReportsBackupCompleted) {
        Timber.d("onMessageEvent %s", "eventReportsBackupCompleted")
        val driveService = gDriveService
        if (AppUtils.isScopedStorage && !AppUtils.isExternalStorageAvailable()) {
            val msg = getString(R.string.enable_storage)
            PrescriptionsBackupHelper.instance.showErrorNotification(this, msg)
            Timber.w("backupPrescriptionsInGDrive: storage permission not granted!")
        } else if (! AppUtils.isInternetAvailable(this)) {
            Timber.w("backupPrescriptionsInGDrive: Internet not available")
            val msg = getString(R.string.enable_internet)
            PrescriptionsBackupHelper.instance.showErrorNotification(this, msg)
        } else {
            val prescriptionsDir = getExternalFilesDir(AppUtils.FOLDER_PRESCRIPTIONS)!!
            if (AppUtils.hasFiles(prescriptionsDir).not()) {
                PrescriptionsBackupHelper.instance.deleteBackup(this, driveService, false)
                val msg = getString(R.string.backup_success)
                PrescriptionsBackupHelper.instance.showSuccessNotification(this, msg)
            } else {
                val filesList = ArrayList<File>()
                filesList.addAll(prescriptionsDir.listFiles())
                // find in gDrive Prescriptions folder if not exists create a new one
                Timber.d("searching for %s dir on GDrive.......", "Prescriptions")
                driveService.findFolder("Prescriptions")
                    .addOnSuccessListener(PrescriptionFolderSearchListener<DriveFileHolder>(this, driveService, filesList))
                    .addOnFailureListener(PrescriptionFolderSearchFailListener(this))
            }
        }
    }

    /**
     * Final step of the delete chain that EventDbDeleteCompleted starts.
     */
    @Subscribe
    fun onMessageEvent(eventReportsDeleteCompleted: EventReportsDeleteCompleted) {
        Timber.d("onMessageEvent %s", "eventReportsDeleteCompleted")
        val driveService = gDriveService
        PrescriptionsBackupHelper.instance.deleteBackup(this, driveService, true)
    }

    /**
     * Third step of the restore chain, mirroring the reports step. It runs the same internet and
     * pre-KitKat storage checks, then empties the local prescriptions folder before searching
     * Drive.
     */
    @Subscribe
    fun onMessageEvent(eventReportsRestoreCompleted: EventReportsRestoreCompleted) {
        Timber.d("onMessageEvent %s", "eventReportsRestoreCompleted")
        val driveService = gDriveService
        if (! AppUtils.isInternetAvailable(this)) {
            val msg = getString(R.string.enable_internet)
            PrescriptionsBackupHelper.instance.showErrorNotification(this, msg)
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && !AppUtils.isExternalStorageAvailable()) {
            Timber.w("restoreBackupPrescriptionFromGDrive: does not have storage permission!")
            val msg = getString(R.string.enable_storage)
            PrescriptionsBackupHelper.instance.showErrorNotification(this, msg)
        } else {
            val documentsDirectory = getExternalFilesDir(AppUtils.FOLDER_PRESCRIPTIONS)!!
            AppUtils.clearDirectory(documentsDirectory)
            Timber.d("Searching for pre-existing prescriptions on GDrive....")
            driveService.findFolder("Prescriptions")
                .addOnSuccessListener(PrescriptionsRestoreListener<DriveFileHolder>(driveService, this, documentsDirectory))
                .addOnFailureListener(PrescriptionsRestoreSearchFailListener(this))
        }
    }

    /**
     * The grant state is read again through AppUtils instead of from grantResults. The gallery
     * code and 5007 post an EventStoragePermissionResult with that same code only when storage is
     * granted, and otherwise return silently. 8001 and 8002 either show a toast and log a denial,
     * or post EventPermissionGranted. Any other code goes to the default handler.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        Timber.v("onRequestPermissionsResult requestCode %d", requestCode)
        when(requestCode){
            PatientFragment.STORAGE_PERMISSION_GALLERY -> {
                if (! AppUtils.isStoragePermissionGranted(this)) return
                EventBus.getDefault().post(EventStoragePermissionResult(PatientFragment.STORAGE_PERMISSION_GALLERY))
            }
            5007 -> {
                if (! AppUtils.isStoragePermissionGranted(this)) return
                EventBus.getDefault().post(EventStoragePermissionResult(5007))
            }
            8001 -> {
                // 8001 counts as denied whenever storage is scoped; otherwise it needs both the
                // camera and the storage permissions.
                if (AppUtils.isScopedStorage || !AppUtils.hasCameraAndStoragePermissions(this)) {
                    // permission denied
                    val msg = "Permissions not granted by the user."
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(this).logEvent("permit_denied", null)
                } else {
                    // permission was granted
                    EventBus.getDefault().post(EventPermissionGranted())
                    FirebaseAnalytics.getInstance(this).logEvent("permit_granted", null)
                }
            }
            8002 -> {
                // 8002 counts as granted only when storage is scoped and the camera permission is
                // held.
                if (!AppUtils.isScopedStorage || !AppUtils.hasCameraPermission(this)) {
                    // permission denied
                    val msg = "Permissions not granted by the user."
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(this).logEvent("permit_denied", null)
                } else {
                    // permission was granted
                    EventBus.getDefault().post(EventPermissionGranted())
                    FirebaseAnalytics.getInstance(this).logEvent("permit_granted", null)
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * The navigation handlers below follow one order: hide the keyboard against binding.root,
     * navigate with a generated action that carries the selected object, then log an analytics
     * event.
     */
    override fun onMedicineSelected(med: Medicine) {
        AppUtils.hideKeyboard(this, binding.root)
        val action = ActionNavMedicinesToNavMedicine(med)
        navController.navigate(action)
        firebaseAnalytics.logEvent("med_selected", null)
        Timber.d("Select medicine: %s", med.toString())
    }

    /**
     * The title callbacks only set the action bar title. supportActionBar is null-checked, so
     * without an action bar they only log.
     */
    override fun onMedTitleUpdated(medicineTitle: String) {
        supportActionBar?.title = medicineTitle
        Timber.d("onMedTitleUpdated: %s", medicineTitle)
    }

    override fun onAppointmentListOpen(patient: Patient) {
        Timber.d("onAppointmentListOpen: $patient")
        AppUtils.hideKeyboard(this, binding.root)
        val action = ActionNavPatientToNavAppointments(patient)
        navController.navigate(action)
        firebaseAnalytics.logEvent("appointment_list_selected", null)
    }

    /**
     * A changed backup schedule starts an immediate backup through the same sign-in path that a
     * due backup uses in onCreate.
     */
    override fun onBackupScheduleChanged() {
        Timber.d("onBackupEnabled")
        startSilentSignIn(1)
    }

    override fun onInvestigationTitleUpdated(investigationTitle: String) {
        supportActionBar?.title = investigationTitle
        Timber.v("onInvestigationTitleUpdated: %s", investigationTitle)
    }

    /**
     * Restore uses option 2 of startSilentSignIn; delete, just below, uses option 3.
     */
    override fun onDownloadBackupRequested() {
        Timber.d("onBackupRestore")
        startSilentSignIn(2)
    }

    override fun onDeleteBackupRequested() {
        Timber.d("onBackupDelete")
        startSilentSignIn(3)
    }

    override fun onAdviceTitleUpdated(adviceTitle: String) {
        supportActionBar?.title = adviceTitle
        Timber.v("onAdviceTitleUpdated: %s", adviceTitle)
    }

    override fun onPatTitleUpdated(patTitle: String) {
        supportActionBar?.title = patTitle
        Timber.d("onPatTitleUpdated: %s", patTitle)
    }

    override fun onRecordTitleUpdated(recordTitle: String) {
        supportActionBar?.title = recordTitle
        Timber.d("onRecordTitleUpdated: %s", recordTitle)
    }

    override fun onRecordTypeTitleUpdated(recordTypeTitle: String) {
        supportActionBar?.title = recordTypeTitle
        Timber.d("onRecordTypeTitleUpdated: %s", recordTypeTitle)
    }

    override fun onInvestigationSelected(investigation: Investigation) {
        AppUtils.hideKeyboard(this, binding.root)
        val action = ActionNavInvestigationsToNavInvestigation(investigation)
        navController.navigate(action)
        firebaseAnalytics.logEvent("investigation_selected", null)
        Timber.d("Select investigation: %s", investigation.toString())
    }

    /**
     * Called by the appointment editor; it sets the title the same way as the other title
     * callbacks.
     */
    override fun setToolbarTitle(appointmentTitle: String) {
        supportActionBar?.title = appointmentTitle
        Timber.d("onAppointmentTitleUpdated: %s", appointmentTitle)
    }

    override fun onPatientRecordsSelected(patient: Patient) {
        AppUtils.hideKeyboard(this, binding.root)
        val action = ActionNavPatientToNavRecords(patient)
        navController.navigate(action)
        firebaseAnalytics.logEvent("pat_recs_selected", null)
        Timber.d("Select patient: %s", patient.toString())
    }

    override fun onAdviceSelected(advice: Advice) {
        AppUtils.hideKeyboard(this, binding.root)
        val action = ActionNavAdvicesToNavAdvice(advice)
        navController.navigate(action)
        firebaseAnalytics.logEvent("advice_selected", null)
        Timber.d("Select advice: %s", advice.toString())
    }

    /**
     * Overload for the medicine database list, chosen by its MedicineDb parameter; the other
     * overload takes Medicine.
     */
    override fun onMedicineSelected(medicineDb: MedicineDb) {
        Timber.d("onDbMedicineSelected: $medicineDb")
        AppUtils.hideKeyboard(this, binding.root)
        val action = ActionNavMedsDbToNavMedDb(medicineDb)
        navController.navigate(action)
        firebaseAnalytics.logEvent("med_db_selected", null)
        Timber.d("Select medicine db: %s", medicineDb.toString())
    }

    override fun onHelpItemClicked(topic: HelpTopic) {
        Timber.d("Help topic selected: %s", topic.toString())
        firebaseAnalytics.logEvent("help_topic_selected", null)

        // resId is a resource name, not an id, and is looked up as a raw resource in the
        // org.evvevan package. getIdentifier returns 0 when no raw resource has that name, and
        // the dialog then receives 0.
        val resourceId = resources.getIdentifier(topic.resId, "raw", "org.evvevan")
        Timber.v("resourceId: %d", resourceId)

        // The resolved id is passed under ARG_RES_ID for HelpDialogFragment, including the value 0
        // when the name matched no resource.
        val dialog = HelpDialogFragment()
        val args = Bundle()
        args.putInt("ARG_RES_ID", resourceId)
        dialog.arguments = args
        dialog.show(supportFragmentManager, "TAG_HELP_DIALOG")
    }

    override fun onDiseaseSelected(dis: Disease) {
        AppUtils.hideKeyboard(this, binding.root)
        val action = ActionNavDiseasesToNavDisease(dis)
        navController.navigate(action)
        firebaseAnalytics.logEvent("dis_selected", null)
        Timber.d("Select disease: %s", dis.toString())
    }

    /**
     * Passes a new, empty Record, so the record destination used by onRecordSelected is reused for
     * a new entry for this patient.
     */
    override fun onAddRecordRequested(patient: Patient) {
        Timber.d("onAddRecord")
        AppUtils.hideKeyboard(this, binding.root)
        val record = Record()
        val action = ActionNavRecordsToNavRecord(record, patient)
        navController.navigate(action)
        firebaseAnalytics.logEvent("new_rec_opened", null)
    }

    override fun onPrescriptionListOpen(patient: Patient) {
        Timber.d("onPrescriptionListOpen: $patient")
        AppUtils.hideKeyboard(this, binding.root)
        val action = ActionNavPatientToNavPrescriptions(patient)
        navController.navigate(action)
        firebaseAnalytics.logEvent("pres_list_selected", null)
    }

    /**
     * The index order follows R.array.pdf_click_options: 0 opens the PDF in a viewer, 1 emails it,
     * 2 shares it, and any other index posts EventDeletePrescription.
     */
    override fun onPrescriptionClicked(prescription: Prescription) {
        MaterialDialog(this).show {
            title(R.string.app_name)
            listItemsSingleChoice(R.array.pdf_click_options){dialog, index, _ ->
                when (index) {
                    0 -> {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setDataAndType(Uri.parse(prescription.uri), "application/pdf")
                        // NO_HISTORY keeps the viewer out of the back stack, and the read grant
                        // lets the receiving app open the content uri.
                        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION
                        startActivity(intent)
                        Timber.d("prescription opened uri: %s path: %s", prescription.uri, prescription.path)
                        FirebaseAnalytics.getInstance(this@MainActivity).logEvent("prescription_opened", null)
                    }
                    2 -> {
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "application/pdf"
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(prescription.uri))
                        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_prescription))
                        intent.putExtra(Intent.EXTRA_TEXT, prescription.name)
                        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        startActivity(Intent.createChooser(intent, getString(R.string.choose_client_app)))
                        Timber.d("prescription shared uri: %s path: %s", prescription.uri, prescription.path)
                        FirebaseAnalytics.getInstance(this@MainActivity).logEvent("prescription_shared", null)
                    }
                    1 -> {
                        // Email is offered only when the uri is non-empty; otherwise this choice
                        // does nothing.
                        if (!TextUtils.isEmpty(prescription.uri)) {
                            // Uses ACTION_SEND_MULTIPLE with a one-element list; the
                            // message/rfc822 type limits the chooser to apps that handle email.
                            val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                                type = "message/rfc822"
                                putExtra(Intent.EXTRA_SUBJECT, prescription.name)
                            }
                            val uris = ArrayList<Uri>()
                            uris.add(Uri.parse(prescription.uri))
                            Timber.d("Attaching pres to email")
                            FirebaseAnalytics.getInstance(this@MainActivity).logEvent("prescription_emailed", null)
                            emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                            startActivity(Intent.createChooser(emailIntent, getString(R.string.choose_email_client)))

                        }
                    }
                    else -> {
                        EventBus.getDefault().post(EventDeletePrescription(prescription))
                    }
                }
            }
        }
    }

    /**
     * Gets the print service from originalContext, the context before locale wrapping, which
     * attachBaseContext sets before onCreate runs. FilePrintAdapter receives the file's name and
     * absolute path, and default print attributes are used.
     */
    override fun onPrintPdf(file: File) {
        val printManager = originalContext.getSystemService(Context.PRINT_SERVICE) as PrintManager
        val adapter = FilePrintAdapter(file.name, file.absolutePath)
        printManager.print(getString(R.string.app_name), adapter, PrintAttributes.Builder().build())
        Timber.i("PDF document displayed for printing")
        FirebaseAnalytics.getInstance(this).logEvent("pdf_printed", null)
    }

    override fun onRecordSelected(record: Record, patient: Patient) {
        Timber.d("onSelectRecord: $record patient: $patient")
        AppUtils.hideKeyboard(this, binding.root)
        val action = ActionNavRecordsToNavRecord(record, patient)
        navController.navigate(action)
        firebaseAnalytics.logEvent("edit_rec_opened", null)
    }

    override fun onRecordTypeSelected(recordType: RecordType) {
        Timber.d("onSelectRecordType: $recordType")
        AppUtils.hideKeyboard(this, binding.root)
        val action = ActionNavRecordTypesToNavRecordType(recordType)
        navController.navigate(action)
        firebaseAnalytics.logEvent("edit_rec_type_opened", null)
    }

    /**
     * Like onAddRecordRequested, passes a fresh RecordType to the same destination that opens
     * existing record types.
     */
    override fun onAddRecordTypeRequested() {
        Timber.d("onAddRecordType")
        AppUtils.hideKeyboard(this, binding.root)
        val recordType = RecordType()
        val action = ActionNavRecordTypesToNavRecordType(recordType)
        navController.navigate(action)
        firebaseAnalytics.logEvent("new_rec_type_opened", null)
    }

    /**
     * The action carries both the patient and the appointment to the appointment editor.
     */
    override fun onAppointmentSelected(patient: Patient, appointment: Appointment) {
        Timber.d("onAppointmentSelected: $appointment")
        AppUtils.hideKeyboard(this, binding.root)
        val action = ActionNavAppointmentsToNavAppointment(patient, appointment)
        navController.navigate(action)
        firebaseAnalytics.logEvent("edit_appointment_opened", null)
    }

    override fun onPatientSelected(patient: Patient) {
        AppUtils.hideKeyboard(this, binding.root)
        val action = ActionNavPatientsToNavPatient(patient)
        navController.navigate(action)
        firebaseAnalytics.logEvent("pat_selected", null)
        Timber.d("Select patient: %s", patient.toString())
    }

    /**
     * Copies only the trade name into a new Medicine; every other field keeps Medicine's defaults.
     */
    override fun onMedDbCopied(medicine: MedicineDb) {
        Timber.d("onMedDbCopied: $medicine")
        AppUtils.hideKeyboard(this, binding.root)
        val med = Medicine()
        med.name = medicine.tradeName
        val action = ActionNavMedDbToNavMed(med)
        navController.navigate(action)
        firebaseAnalytics.logEvent("med_db_copied", null)
    }

    override fun onMedDbTitleUpdated(medicineDbTitle: String) {
        supportActionBar?.title = medicineDbTitle
        Timber.d("onMedDbTitleUpdated: %s", medicineDbTitle)
    }

    override fun onDisTitleUpdated(disTitle: String) {
        supportActionBar?.title = disTitle
        Timber.d("onDisTitleUpdated: %s", disTitle)
    }

    /**
     * Builds the AdMob banner in code, using the unit id from remote config. It runs either
     * directly from onCreate or as the fallback from onError. The frame becomes visible only in
     * onAdLoaded, so a failed AdMob load leaves its visibility unchanged.
     */
    private fun loadAdMobBanner() {
        val adView = com.google.android.gms.ads.AdView(this)
        val adId = mFirebaseRemoteConfig.getString(getString(R.string.id_admob_banner))
        adView.setAdUnitId(adId)
        adView.setAdSize(AdSize.BANNER)
        adView.setAdListener(object : com.google.android.gms.ads.AdListener() {
            override fun onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                llAd.visibility = View.VISIBLE
            }
        })
        llAd.addView(adView)

        /* Load an ad into the AdMob banner view. */
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    /**
     * Reads the launch count, acts on it and then stores count + 1. A count of 0 asks for a
     * language and turns on report attaching, 1 seeds sample data and opens the introduction, and
     * 20 asks for a rating. Any other multiple of 20, such as 40 or 60, shows a backup reminder
     * while no backup interval is set. All other counts do nothing.
     */
    private fun checkLaunchCounter() {
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)
        val launchCounter = sharedPrefs.getInt(getString(R.string.pref_launch_counter), 0)
        Timber.d("Launch counter: %d", launchCounter)


        when (launchCounter) {
            0 -> {
                // show returns before a choice is made, so the counter is already 1 when recreate
                // runs. The recreated activity then reads 1 and takes the seeding branch. If the
                // dialog is dismissed, no language is saved and the next launch still reads 1.
                MaterialDialog(this).show {
                    title(R.string.select_language)
                    listItemsSingleChoice(R.array.pref_language){_, index, _ ->
                        val language = if (index == 1) getString(R.string.pref_val_bangla) else getString(R.string.pref_val_english)
                        PreferenceManager.getDefaultSharedPreferences(this@MainActivity).edit()
                            .putString(getString(R.string.pref_key_language), language)
                            .apply()
                        this@MainActivity.recreate()
                    }
                }
                // Runs as soon as the dialog appears, whether or not a language is then picked.
                AppUtils.getSharedPrefs(this).edit()
                    .putBoolean(getString(R.string.pref_key_attach_report), true)
                    .apply()
            }


            1 -> { // This is right after the app is installed!

                // populate the DB only during the first launch
                if (AppUtils.isLanguageBangla(this)) {
                    val boxStore = ObjectBoxManager.boxStore
                    val med1 = Medicine(0, "\u09aa\u09cd\u09af\u09be\u09b0\u09be\u09b8\u09bf\u099f\u09be\u09ae\u09b2", "\u09ac\u09cd\u09af\u09a5\u09be \u0993 \u099c\u09cd\u09ac\u09b0 \u09a8\u09bf\u09ac\u09be\u09b0\u09a3\u09c7\u09b0 \u099c\u09a8\u09cd\u09af\u09c7 \u09ac\u09cd\u09af\u09ac\u09b9\u09c3\u09a4 \u09b9\u09df", "\u09e7 + \u09e7 + \u09e7 + \u09e7 \u099f\u09cd\u09af\u09be\u09ac\u09b2\u09c7\u099f\n\u0996\u09be\u09ac\u09be\u09b0\u09c7\u09b0 \u09aa\u09b0\u09c7", 1, quantNoon = 1, quantEvening = 1, quantNight = 1, medTime = "\u0996\u09be\u09ac\u09be\u09b0\u09c7\u09b0 \u09aa\u09b0\u09c7", medType = "Tablet")
                    val med2 = Medicine(0, "\u0987\u09ae\u09cb\u09a1\u09bf\u09df\u09be\u09ae", "\u09a1\u09be\u09df\u09b0\u09bf\u09df\u09be \u09a5\u09c7\u0995\u09c7 \u09aa\u09b0\u09bf\u09a4\u09cd\u09b0\u09be\u09a8\u09c7\u09b0 \u099c\u09a8\u09cd\u09af\u09c7 \u09ac\u09cd\u09af\u09ac\u09b9\u09c3\u09a4 \u09b9\u09df", "\u09e7 + \u09e7 + \u09e7 + \u09e7 \u099f\u09cd\u09af\u09be\u09ac\u09b2\u09c7\u099f\n\u0996\u09be\u09ac\u09be\u09b0\u09c7\u09b0 \u0986\u0997\u09c7 \u0985\u09a5\u09ac\u09be \u09aa\u09b0\u09c7", 1, quantNoon = 1, quantEvening = 1, quantNight = 1, medTime = "\u0996\u09be\u09ac\u09be\u09b0\u09c7\u09b0 \u09aa\u09b0\u09c7", medType = "ml")
                    val dis1 = Disease(0, "\u09b8\u09b0\u09cd\u09a6\u09bf \u099c\u09cd\u09ac\u09b0", "\u0989\u099a\u09cd\u099a-\u099c\u09cd\u09ac\u09b0, \u0995\u09be\u09b6\u09bf")
                    val dis2 = Disease(0, "\u09b9\u09be\u09ae", "\u099a\u09be\u09ae\u09dc\u09be\u09df \u09b2\u09be\u09b2\u099a\u09c7 \u09b0\u0999\u09c7\u09b0 \u0997\u09c1\u099f\u09bf, \u0989\u099a\u09cd\u099a-\u099c\u09cd\u09ac\u09b0")
                    dis1.disMedicines.add(AppUtils.toMedicineDis(med1))
                    // Medicines and diseases are put before the patient is built, because the
                    // patient's apply block reads the stored diseases.
                    boxStore.boxFor<Medicine>().put(med2)
                    boxStore.boxFor<Medicine>().put(med1)
                    boxStore.boxFor<Disease>().put(dis2)
                    boxStore.boxFor<Disease>().put(dis1)

                    val pat1 = Patient(0, "2019-01-01", "\u09a1\u09c7\u09ae\u09cb \u09b0\u09cb\u0997\u09c0", 10, "M", "1161", "0123456789012", "demo@mail.example", note = "\u09a8\u09bf\u09af\u09bc\u09ae\u09bf\u09a4 \u09ac\u09cd\u09af\u09be\u09af\u09bc\u09be\u09ae", examination = "BP: 120/80").apply {
                        // all[1] is the second stored disease, so at least two diseases must be in
                        // the box; the two puts above supply them.
                        diseases.add(boxStore.boxFor<Disease>().all[1])
                        val patMedicine = MedicinePat(0, "\u09aa\u09cd\u09af\u09be\u09b0\u09be\u09b8\u09bf\u099f\u09be\u09ae\u09b2", "\u09ac\u09cd\u09af\u09a5\u09be \u0993 \u099c\u09cd\u09ac\u09b0 \u09a8\u09bf\u09ac\u09be\u09b0\u09a3\u09c7\u09b0 \u099c\u09a8\u09cd\u09af\u09c7 \u09ac\u09cd\u09af\u09ac\u09b9\u09c3\u09a4 \u09b9\u09df", "\u09e7 + \u09e7 + \u09e7 + \u09e7 \u099f\u09cd\u09af\u09be\u09ac\u09b2\u09c7\u099f\n\u0996\u09be\u09ac\u09be\u09b0\u09c7\u09b0 \u09aa\u09b0\u09c7", 1, 1, 1, 1, 1, 1, medTime = "\u0996\u09be\u09ac\u09be\u09b0\u09c7\u09b0 \u09aa\u09b0\u09c7", medType = "ml")
                        patMedicines.add(patMedicine)

                        // Writes an image file and attaches a Report to the patient. If no file
                        // could be made, the patient simply has no report.
                        addXrayReport(this)

                        // This injection type is not put on its own; it is linked as rec1's record
                        // type. The biopsy type below is put directly.
                        val invoice = RecordType(0, "\u0987\u09a8\u099c\u09c7\u0995\u09b6\u09a8", 300.0)
                        // save this record type to db
                        boxStore.boxFor<RecordType>().put(RecordType(0, "\u09ac\u09be\u09af\u09bc\u09cb\u09aa\u09b8\u09bf", 500.0))

                        val rec1 = Record(0, amount = 300.0, isDeposit = false, note = "\u0987\u09a8\u099c\u09c7\u0995\u09b6\u09a8 \u09a6\u09c7\u09df\u09be \u09b9\u09df\u09c7\u099b\u09c7")
                        rec1.recordType.target = invoice

                        records.add(rec1)
                        appointments.add(Appointment(topic = "\u09b8\u09cd\u09ac\u09be\u09b8\u09cd\u09a5\u09cd\u09af \u09aa\u09b0\u09be\u09ae\u09b0\u09cd\u09b6"))

                        addSampleInvestigations(boxStore, this)
                        addSampleAdvice(boxStore, this)
                        addSampleExamination(this)
                    }

                    // A single put stores the patient together with the new related objects
                    // collected in the apply block.
                    boxStore.boxFor<Patient>().put(pat1)
                    Timber.d("Populated DB with sample data")
                } else {
                    val boxStore = ObjectBoxManager.boxStore
                    val med1 = Medicine(0, "Paracetamol", "Used for treating pain and fever", "1 + 1 + 1 + 1 tablet\nAfter meal", 1, quantNoon = 1, quantEvening = 1, quantNight = 1, medTime = "After meal", medType = "TSF")
                    val med2 = Medicine(0, "Imodium ", "Used for treating diarrhea", "1 + 1 + 1 + 1 tablet\nBefore or after meal", 1, quantNoon = 1, quantEvening = 1, quantNight = 1, medTime = "Before or after meal", medType = "Tablet")
                    val dis1 = Disease(0, "Flu", "High fever, cough")
                    val dis2 = Disease(0, "Measles", "Red spots on skin, high fever")
                    dis1.disMedicines.add(AppUtils.toMedicineDis(med1))
                    boxStore.boxFor<Medicine>().put(med2)
                    boxStore.boxFor<Medicine>().put(med1)
                    boxStore.boxFor<Disease>().put(dis2)
                    boxStore.boxFor<Disease>().put(dis1)

                    val pat1 = Patient(0, "2019-01-01", "Demo patient", 10, "M", "1161", "0123456789012", "demo@mail.example", note = "Regular exercise", examination = "BP: 120/80").apply {
                        diseases.add(boxStore.boxFor<Disease>().all[1])
                        val patMedicine = MedicinePat(0, "Paracetamol", "Used for treating pain and fever", "1 + 1 + 1 + 1 tablet\nAfter meal", 1, 1, 1, 1, 1, 1, medTime = "After meal", medType = "Tablet")
                        patMedicines.add(patMedicine)

                        addXrayReport(this)

                        val invoice = RecordType(0, "Injection", 300.0)
                        // save this record type to db
                        boxStore.boxFor<RecordType>().put(RecordType(0, "Biopsy", 500.0))

                        val rec1 = Record(0, amount = 300.0, isDeposit = false, note = "Injection applied")
                        rec1.recordType.target = invoice
                        records.add(rec1)
                        appointments.add(Appointment(topic = "Health advice"))

                        addSampleInvestigations(boxStore, this)
                        addSampleAdvice(boxStore, this)
                        addSampleExamination(this)
                    }

                    boxStore.boxFor<Patient>().put(pat1)
                    Timber.d("Populated DB with sample data")
                }
                // Request code 21 brings the introduction's result back to onActivityResult, where
                // RESULT_OK starts a restore.
                val introIntent = Intent(this@MainActivity, IntroductionActivity::class.java)
                startActivityForResult(introIntent, 21)
            }
            // At exactly 20, the rating dialog takes the place of the backup reminder that the
            // else branch would show for a multiple of 20.
            20 -> {
                val message = getString(R.string.request_rating)
                val titlePositiveButton = getString(R.string.sure)
                val dialog = MessageDialogFragment()
                val args = Bundle()
                args.putInt("ARG_ID", R.string.dialog_id_rate_request)
                args.putString("ARG_MESSAGE", message)
                args.putString("ARG_TITLE_POSITIVE_BUTTON", titlePositiveButton)
                args.putBoolean("ARG_IS_CANCELABLE", true)
                dialog.arguments = args
                supportFragmentManager.beginTransaction().add(dialog, "TAG_FRAG_RATE_REQ").commit()
                Timber.d("Rating req dialog displayed")
                FirebaseAnalytics.getInstance(this).logEvent("rating_requested", null)
            }
            else -> {
                // popup reminder every 20 app launches while no backup interval is set
                if (launchCounter % 20 == 0 && AppUtils.getSharedPrefs(this).getLong("PREF_BACKUP_INTERVAL", -1L) == -1L) {
                    // The positive button opens settings, where a backup schedule can be set;
                    // cancel only dismisses the dialog.
                    val dialog = MaterialDialog(this)
                    dialog.title(R.string.data_backup)
                    dialog.message(R.string.backup_warning)
                    dialog.positiveButton(R.string.btn_yes) {
                        navController.navigate(R.id.nav_settings)
                    }
                    dialog.negativeButton(R.string.btn_cancel) {
                        dialog.dismiss()
                    }
                    FirebaseAnalytics.getInstance(this).logEvent("backup_warn_shown", null)
                    dialog.show()
                }
            }
        }
        // incrementing the counter
        sharedPrefs.edit()
            .putInt(getString(R.string.pref_launch_counter), launchCounter + 1)
            .apply()
    }

    /**
     * Decodes the bundled sample image and writes it as a PNG into a new file in the Pictures
     * folder. It then adds a Report that holds both the FileProvider uri string and the file path.
     */
    private fun addXrayReport(patient: Patient) {
        val xRayBitmap = BitmapFactory.decodeResource(resources, R.drawable.sample_xray)
        var photoFile: File? = null
        try {
            photoFile = createPhotoFile(patient)
        } catch (ex: IOException) {
            // Error occurred while creating the File
            Timber.e(ex)
        }

        if (photoFile != null) {
            // wrap the file into a content uri; the authority has to match the one in the manifest
            val imageUri = FileProvider.getUriForFile(this, this.getString(R.string.authority), photoFile)
            val out = FileOutputStream(photoFile)
            xRayBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
            out.close()

            // The report has id 0, so it is stored as a new object when the patient is put.
            val rep1 = Report(0, imageUri.toString(), photoFile.path)
            patient.reports.add(rep1)
        }
    }


    /**
     * Only builds the File object; nothing exists on disk until addXrayReport opens a stream to
     * it. The fixed Locale.UK keeps the timestamp format independent of the app's language
     * setting. Example: the patient name Demo patient gives Demo patient_, then the timestamp,
     * then .jpg.
     */
    @Throws(IOException::class)
    private fun createPhotoFile(patient: Patient): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.UK).format(Date())
        val externalStorageDirectory = getExternalFilesDir(AppUtils.FOLDER_PICTURES)!!
        val fileName = "${patient.name}_$timeStamp.jpg"
        return File(externalStorageDirectory, fileName)
    }

    /**
     * Only advice2 is put on its own, so it exists without the patient. advice1 is linked only to
     * the demo patient and is stored when the patient is put.
     */
    private fun addSampleAdvice(boxStore: BoxStore, patient: Patient) {
        val advice1: Advice
        val advice2: Advice
        if (AppUtils.isLanguageBangla(this)) {
            advice1 = Advice(name = "\u09a8\u09bf\u09df\u09ae\u09bf\u09a4 \u09b6\u09b0\u09c0\u09b0\u099a\u09b0\u09cd\u099a\u09be", description = "\u09aa\u09cd\u09b0\u09a4\u09bf\u09a6\u09bf\u09a8 \u09ea\u09eb \u09ae\u09bf\u09a8\u09bf\u099f")
            // save this advice to db
            advice2 = Advice(name = "\u09aa\u09b0\u09cd\u09af\u09be\u09aa\u09cd\u09a4 \u0998\u09c1\u09ae", description = "\u09aa\u09cd\u09b0\u09a4\u09bf\u09a6\u09bf\u09a8 \u09ee \u0998\u09a8\u09cd\u099f\u09be")
        } else {
            advice1 = Advice(name = "Physical exercise", description = "45 minutes everyday")
            // save this advice to db
            advice2 = Advice(name = "Proper sleep", description = "8 hours everyday")
        }

        boxStore.boxFor<Advice>().put(advice2)
        patient.adviceList.add(advice1)
    }

    /**
     * The first six investigations are put directly; the last two, 2HABF and LFT, are only linked
     * to the patient.
     */
    private fun addSampleInvestigations(boxStore: BoxStore, patient: Patient) {
        val inv1 = Investigation(name = "CBC")
        val inv2 = Investigation(name = "URINE R/E")
        val inv3 = Investigation(name = "Lipid profile")
        val inv4 = Investigation(name = "HbA1c")
        val inv5 = Investigation(name = "OGTT")
        val inv6 = Investigation(name = "FBS")
        val inv7 = Investigation(name = "2HABF")
        val inv8 = Investigation(name = "LFT")

        // save investigations to db
        boxStore.boxFor<Investigation>().put(inv1)
        boxStore.boxFor<Investigation>().put(inv2)
        boxStore.boxFor<Investigation>().put(inv3)
        boxStore.boxFor<Investigation>().put(inv4)
        boxStore.boxFor<Investigation>().put(inv5)
        boxStore.boxFor<Investigation>().put(inv6)
        patient.investigations.add(inv7)
        patient.investigations.add(inv8)
    }

    /**
     * Adds one examination, in the text of the current language, to the patient's examinations.
     */
    private fun addSampleExamination(patient: Patient) {
        val ex1: ExaminationPat = if (AppUtils.isLanguageBangla(this)) {
            ExaminationPat(name = "\u09b0\u0995\u09cd\u09a4 \u099a\u09be\u09aa: \u09e7\u09e8\u09e6/\u09ee\u09e6, \u09ef\u09ee.\u09ea\u00b0 \u09ab\u09be\u09b0\u09c7\u09a8\u09b9\u09be\u0987\u099f")
        } else {
            ExaminationPat(name = "BP: 120/80, 98.4\u00b0 F")
        }

        patient.examinations.add(ex1)
    }

    /* biometric authentication */

    private fun showBiometricPrompt() {
        // Each call builds a new prompt and callback, bound to this activity, with the callbacks
        // running on the main thread.
        executor = ContextCompat.getMainExecutor(this)

        biometricPrompt =
            BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
                // Errors, including the user cancelling the prompt, only show a toast. The drawer
                // stays hidden, and nothing here shows the prompt again.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    val msg = getString(R.string.auth_error, errString)
                    Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(applicationContext).logEvent("auth_error", null)
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    val msg = getString(R.string.auth_success)
                    Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(applicationContext).logEvent("auth_success", null)
                    binding.drawerLayout.visibility = View.VISIBLE
                }

                // Called for a single rejected attempt; the prompt stays open for another try.
                override fun onAuthenticationFailed() {
                    val msg = getString(R.string.auth_failed)
                    Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show()
                    FirebaseAnalytics.getInstance(applicationContext).logEvent("auth_failed", null)
                }
            })

        // Allowing device credentials lets a PIN, pattern or password stand in for biometrics.
        // With confirmation not required, a passive biometric can succeed without an extra tap.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.auth_head))
            .setSubtitle(getString(R.string.auth_head_sub))
            // To show PIN ,pattern or password authentication dialog
            .setDeviceCredentialAllowed(true)
            .setConfirmationRequired(false)
            .build()
        biometricPrompt.authenticate(promptInfo)
        FirebaseAnalytics.getInstance(applicationContext).logEvent("auth_displayed", null)
    }

    /**
     * Runs before onCreate. It keeps the unwrapped context in originalContext, then wraps the base
     * in a locale taken from the saved language. The locale is bn only when the saved value equals
     * pref_val_bangla, and en otherwise; because the default is pref_val_english, an unsaved
     * language also gives en.
     */
    override fun attachBaseContext(newBase: Context?) {
        originalContext = newBase!!
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(newBase)
        val language = sharedPrefs.getString(newBase.getString(R.string.pref_key_language), newBase.getString(R.string.pref_val_english))
        val localeCode = if (TextUtils.equals(language, newBase.getString(R.string.pref_val_bangla))) "bn" else "en"
        val locale = Locale(localeCode)
        val context = LocalizedContextWrapper(newBase).createLocalizedContext(newBase, locale)
        super.attachBaseContext(context)
    }

    /**
     * Codes 1 to 3 come from the explicit sign-in in startSilentSignIn. They resume the same
     * operation once the account has been read from the intent. A cancelled result or null data
     * does nothing, and a failed account lookup is only logged. Code 21 comes from the
     * introduction and starts a restore only on RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    FirebaseAnalytics.getInstance(this).logEvent("explicit_signin_success", null)
                    Timber.d("onActivityResult REQUEST_CODE_BACKUP_DB")
                    val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                    task.addOnSuccessListener { googleSignInAccount ->
                        onDriveServiceCreated(googleSignInAccount)
                        GDriveBackupManager.instance.backupDbInGDrive(this, gDriveService)
                    }.addOnFailureListener { exception -> Timber.e(exception) }
                }
            }
            2 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    FirebaseAnalytics.getInstance(this).logEvent("explicit_signin_success", null)
                    Timber.d("onActivityResult REQUEST_CODE_RESTORE_BACKUP")
                    val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                    task.addOnSuccessListener { googleSignInAccount ->
                        onDriveServiceCreated(googleSignInAccount)
                        GDriveBackupManager.instance.restoreDbFromGDrive(this, gDriveService)
                    }.addOnFailureListener { exception -> Timber.e(exception) }
                }
            }
            3 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    FirebaseAnalytics.getInstance(this).logEvent("explicit_signin_success", null)
                    Timber.d("onActivityResult REQUEST_CODE_DELETE_BACKUP")
                    val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                    task.addOnSuccessListener { googleSignInAccount ->
                        onDriveServiceCreated(googleSignInAccount)
                        GDriveBackupManager.instance.searchPreviousBackup(this, gDriveService)
                    }.addOnFailureListener { exception -> Timber.e(exception) }
                }
            }
            21 -> {
                if (resultCode == Activity.RESULT_OK) {
                    Timber.d("onActivityResult REQUEST_RESTORE_BACKUP_AT_FIRST_LAUNCH")
                    startSilentSignIn(2)
                }
            }
        }
        // The default handler runs for every request code, after the cases above, so attached
        // fragments still get their results.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A new sign-in client is built on each start. This activity receives the backup chain events
     * only between onStart and onStop, so events posted while it is stopped are not delivered
     * here.
     */
    override fun onStart() {
        super.onStart()
        googleSignInClient = createSignInClient()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregister the registered event.
        EventBus.getDefault().unregister(this)
        // super.onStop runs after unregistering, mirroring registration after super.onStart.
        super.onStop()
    }

    /**
     * The remaining Facebook callbacks only log.
     */
    override fun onLoggingImpression(ad: Ad) {
        Timber.d("FB onLoggingImpression")
    }

    override fun onAdClicked(ad: Ad) {
        Timber.d("FB onAdClicked")
    }

    /**
     * Falls back to AdMob: the failed Facebook view is removed from the frame before the AdMob
     * banner is added.
     */
    override fun onError(ad: Ad?, error: AdError) {
        Timber.w("FB onError code: %s msg: %s", error.errorCode, error.errorMessage)

        // load the AdMob banner instead when the Facebook ad fails to load
        llAd.removeView(adViewFb)

        loadAdMobBanner()
    }

    override fun onDestroy() {
        // adViewFb exists only when the Facebook banner was enabled in onCreate.
        if (::adViewFb.isInitialized) {
            adViewFb.destroy()
        }
        super.onDestroy()
    }

    override fun onAdLoaded(ad: Ad?) {
        Timber.d("FB onAdLoaded")
    }
}
