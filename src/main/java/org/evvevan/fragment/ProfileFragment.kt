/*
 * Binds a profile view model to the form and saves the typed fields through it when the save menu
 * item is chosen. The logo path lives in the view model's logoUrl, which onActivityResult sets and
 * saveProfile reads. The storage permission arrives as an EventBus event, which only reaches this
 * fragment between onStart and onStop. The view model's PROFILE_SAVED event closes the screen.
 */
package org.evvevan.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import app.billing.viewmodel.ProfileViewModel
import app.billing.viewmodel.ProfileViewModelFactory
import app.databinding.ProfileInfoBinding
import app.events.EventStoragePermissionResult
import app.ui.ProfileFileCompressTask
import app.util.AppUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Calendar
import kotlinx.coroutines.launch
import org.evvevan.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * Edits the single practice profile: practice name, address, phone, e-mail, website, the doctor's
 * name and designation, and a logo picked from the gallery and compressed into the app's files.
 */
class ProfileFragment : Fragment() {

    /**
     * Set in onCreateView. Reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ProfileInfoBinding
    /**
     * Also set in onCreateView. showLogo and every menu action depend on it.
     */
    lateinit var viewModel: ProfileViewModel
    lateinit var viewModelFactory: ProfileViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without this call the fragment's menu is not inflated and onOptionsItemSelected never
        // sees the save item.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.frag_profile, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This inflates with the fragment's own layoutInflater, not the inflater parameter.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_profile, container, false)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        binding.lifecycleOwner = this

        // The factory stores a sample profile in the app's language when none exists yet.
        viewModelFactory = ProfileViewModelFactory(AppUtils.isLanguageBangla(activity))
        // The provider is scoped to this fragment, so an existing instance is reused across
        // recreation and the factory only builds the first one.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ProfileViewModel::class.java)
        binding.setViewModel(viewModel)
        // This shows the logo already stored with the profile, if its path is set.
        showLogo()

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        viewModel.events.observe(viewLifecycleOwner, {
            AppUtils.hideKeyboard(activity, view)

            if (it == ProfileViewModel.ProfileEvent.PROFILE_SAVED) {
                Toast.makeText(activity, getString(R.string.profile_saved), Toast.LENGTH_SHORT).show()
                FirebaseAnalytics.getInstance(requireContext()).logEvent("profile_saved", null)
                activity?.onBackPressed()
            }
        })

        // The gallery needs storage permission. Without it the request goes out with code 5007,
        // and MainActivity posts EventStoragePermissionResult(5007) once it is granted.
        binding.logoImageView.setOnClickListener {
            if (!AppUtils.isStoragePermissionGranted(requireContext())) {
                FirebaseAnalytics.getInstance(requireContext()).logEvent("permit_req", null)
                ActivityCompat.requestPermissions(requireActivity(), AppUtils.storagePermissions, 5007)
            } else {
                openGalleryPicker()
            }
        }

        return binding.root
    }

    fun openGalleryPicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        startActivityForResult(intent, PICK_LOGO_REQUEST)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("open_gallery_logo", null)
    }

    // Called when MainActivity forwards a granted storage permission
    @Subscribe
    fun onStoragePermissionResult(event: EventStoragePermissionResult) {
        // Any other request code is ignored.
        if (event.requestCode == 5007) {
            openGalleryPicker()
        }
    }

    /**
     * The picked picture is copied into a new file of the app, compressed there, and becomes the
     * logo shown; it is stored with the profile on save.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled pick, another request code or a missing URI does nothing.
        if (requestCode == PICK_LOGO_REQUEST && resultCode == Activity.RESULT_OK && uri != null) {
            // openFileDescriptor can return null, and then the pick is dropped.
            val descriptor = requireContext().contentResolver.openFileDescriptor(uri, "r") ?: return
            // The name takes the current millisecond time, so each pick writes a new file instead
            // of overwriting the last one.
            val file = File(requireContext().filesDir, "logo_${Calendar.getInstance().timeInMillis}.jpg")
            // The copy runs synchronously on the calling thread before the coroutine starts.
            AppUtils.copyStream(FileInputStream(descriptor.fileDescriptor), FileOutputStream(file))
            // lifecycleScope cancels this block when the fragment is destroyed, and then logoUrl
            // keeps its old value.
            lifecycleScope.launch {
                // The descriptor is handed to the task, so it is closed only after the task
                // returns.
                ProfileFileCompressTask(file, this@ProfileFragment, descriptor).invokeSuspend()
                descriptor.close()
                // Because logoUrl now holds the new path, the next save stores it.
                viewModel.logoUrl.value = file.absolutePath
                showLogo()
                Timber.d("Logo compressed: %s", file.absolutePath)
            }
        }
    }

    fun showLogo() {
        val logoUrl = viewModel.logoUrl.value
        // TextUtils.isEmpty also treats null as empty, so a profile without a logo skips decoding.
        if (!TextUtils.isEmpty(logoUrl)) {
            // decodeFile returns null for an unreadable file, which leaves the current image in
            // place.
            BitmapFactory.decodeFile(logoUrl)?.let { binding.logoImageView.setImageBitmap(it) }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save_profile) {
            // A null logoUrl is saved as an empty string.
            viewModel.saveProfile(
                binding.etInstitution.text.toString(),
                viewModel.logoUrl.value ?: "",
                binding.etAddress.text.toString(),
                binding.etPhone.text.toString(),
                binding.etEmail.text.toString(),
                binding.etWebsite.text.toString(),
                binding.etDoctorName.text.toString(),
                binding.etDesignation.text.toString()
            )
            // Returning true marks the item as handled. Closing the screen is left to the
            // PROFILE_SAVED observer.
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // This pairs with unregister in onStop. An event posted while the fragment is stopped is
        // not delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Request code of the gallery pick.
         */
        const val PICK_LOGO_REQUEST = 5010
    }
}
