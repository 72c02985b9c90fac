/*
 * Builds the about screen and routes its taps and menu actions to store pages, help and other
 * links. onAttach turns on the options menu, onCreateView inflates the data-bound layout into the
 * shared binding field, and onActivityCreated then gives each view a ButtonClickListener carrying
 * a numeric action code. The listener calls back into the static open*Store helpers or handles the
 * action itself. Because onActivityCreated reads the binding, it relies on onCreateView having run
 * first, which the fragment lifecycle ensures.
 */
package org.evvevan.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.afollestad.materialdialogs.MaterialDialog;

import app.databinding.BrowseBinding;
import app.util.AppUtils;

import org.evvevan.R;

import timber.log.Timber;

/**
 * Shows information about the app, with links to the other apps, feedback, sharing and the privacy policy.
 */
public final class AboutFragment extends Fragment {

    /**
     * Set in onCreateView and read in onActivityCreated; it stays null until the view has been
     * created.
     */
    public BrowseBinding binding;
    public static final int DEFAULT_CODE = 0;

    /**
     * Opens the store page of the Bk app.
     */
    public static final void openBkStore(AboutFragment fragment) {
        // Static and taking the fragment as a parameter so ButtonClickListener can call it; the
        // target URL comes from a string resource.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(fragment.getString(R.string.store_url_bk)));
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Thrown when no installed app can handle ACTION_VIEW for the URL; a toast replaces
            // the crash, and the log and analytics lines below still run afterwards.
            Toast.makeText(fragment.getActivity(), R.string.toast_enable_browser, Toast.LENGTH_LONG).show();
        }
        Timber.d("browseBk");
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the event is logged.
        FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("bk_browsed", null);
    }

    /**
     * Opens the store page of the radio app.
     */
    public static final void openRadioStore(AboutFragment fragment) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(fragment.getString(R.string.store_url_radio)));
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.getActivity(), R.string.toast_enable_browser, Toast.LENGTH_LONG).show();
        }
        Timber.d("browseRadio");
        FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("radio_browsed", null);
    }

    /**
     * Opens the store page of the TV app.
     */
    public static final void openTvStore(AboutFragment fragment) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(fragment.getString(R.string.store_url_tv)));
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.getActivity(), R.string.toast_enable_browser, Toast.LENGTH_LONG).show();
        }
        Timber.d("browseTv");
        FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("tv_browsed", null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without this, Android would never call onCreateOptionsMenu or onOptionsItemSelected for
        // this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Create the fragment's options menu
     *
     * @param menu     Menu
     * @param inflater MenuInflater
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.frag_about, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_about, container, false);
        // Gives layout binding expressions access to this fragment.
        binding.setFragment(this);

        // Connectivity is checked once, when the view is created; the section stays hidden even if
        // the connection returns later.
        if (!AppUtils.INSTANCE.isInternetAvailable(getActivity()))
            binding.llCheckOtherApps.setVisibility(View.GONE);

        return binding.getRoot();
    }

    /**
     * Handle MenuItems
     *
     * @param item MenuItem
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_help_about: {
                // The OK button's callback is DismissDialogAction, which closes this dialog.
                MaterialDialog dialog = new MaterialDialog(requireContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
                dialog.title(R.string.help, null);
                dialog.message(R.string.help_about, null, null);
                dialog.positiveButton(R.string.btn_ok, null, new DismissDialogAction(dialog));
                dialog.show();
                return true;
            }
            default:
                // Items this fragment does not handle go to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Action codes are decoded in ButtonClickListener.onClick; for example 8 opens the store
        // page through AppUtils and 11 calls openBkStore.
        binding.tvBrowseApp.setOnClickListener(new ButtonClickListener(8, this));
        binding.imvBrowseApp.setOnClickListener(new ButtonClickListener(7, this));
        binding.imvBrowseApp.setOnClickListener(new ButtonClickListener(6, this));

        binding.tvBrowseBk.setOnClickListener(new ButtonClickListener(11, this));
        binding.ivmBrowseBk.setOnClickListener(new ButtonClickListener(9, this));
        binding.ivmBrowseBk.setOnClickListener(new ButtonClickListener(10, this));

        binding.tvBrowseTv.setOnClickListener(new ButtonClickListener(13, this));
        binding.ivmBrowseTv.setOnClickListener(new ButtonClickListener(12, this));

        // Codes 0 and 14 both lead to openRadioStore.
        binding.tvBrowseRadio.setOnClickListener(new ButtonClickListener(0, this));
        binding.ivmBrowseRadio.setOnClickListener(new ButtonClickListener(14, this));

        // Codes 1 to 5 cover feedback email, fan page, rating, sharing and the privacy policy.
        binding.btnSendEmail.setOnClickListener(new ButtonClickListener(1, this));
        binding.btnBeFan.setOnClickListener(new ButtonClickListener(2, this));
        binding.btnRateApp.setOnClickListener(new ButtonClickListener(3, this));
        binding.btnShareApp.setOnClickListener(new ButtonClickListener(4, this));
        binding.btnBrowsePolicy.setOnClickListener(new ButtonClickListener(5, this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
