/*
 * Performs one about-screen action per click, chosen by the action code fixed at construction.
 * AboutFragment.onActivityCreated creates one instance per view and code. Store links either go
 * through AppUtils.openStorePage or call back into the fragment's static helpers. The remaining
 * codes build their own intents. Each intent-based branch logs with Timber and sends a
 * FirebaseAnalytics event, including after a caught failure to start the activity.
 */
package org.evvevan.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.util.AppUtils;

import org.evvevan.R;

import timber.log.Timber;

/**
 * Click handler for the about screen; the action code selects what a click does.
 */
public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Action code from AboutFragment; codes 0 to 14 each have a branch.
     */
    public final int action;
    /**
     * Supplies strings, the activity and startActivity for every branch.
     */
    public final AboutFragment fragment;

    public ButtonClickListener(final int action, final AboutFragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        switch (this.action) {
            case 0: {
                AboutFragment.openRadioStore(this.fragment);
                return;
            }
            case 1: {
                // The message/rfc822 type limits the chooser to apps that handle email.
                Intent emailIntent = new Intent("android.intent.action.SEND");
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{fragment.getString(R.string.email_address)});
                // The subject is the feedback label, a colon and the app name.
                emailIntent.putExtra("android.intent.extra.SUBJECT", fragment.getString(R.string.feedback) + ": " + fragment.getString(R.string.app_name) + " 21");
                String deviceInfo = "No device information is present";
                try {
                    // If reading the Build fields throws, the default text assigned above stays in
                    // the body.
                    deviceInfo = "Necessary information for developer:\nDevice Name: " + Build.DEVICE + "\nOS Version: "
                            + Build.VERSION.SDK_INT + "\nManufacturer: " + Build.MANUFACTURER + "\nModel: " + Build.MODEL
                            + "\nCarrier: " + Build.BRAND;
                } catch (Exception e) {
                    // keep the default text when the device details cannot be read
                }
                // The leading newline starts the body with an empty line before the device
                // details.
                emailIntent.putExtra("android.intent.extra.TEXT", ("\n" + deviceInfo));
                fragment.startActivity(Intent.createChooser(emailIntent, fragment.getString(R.string.choose_email_client)));
                Timber.d("feedback emailed");
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("feedback_emailed", null);
                return;
            }
            case 2: {
                Intent intentFanPage;
                try {
                    // The string resource is used as the Remote Config key, and the value stored
                    // under it is opened as the fan page URL.
                    intentFanPage = new Intent("android.intent.action.VIEW", Uri.parse(FirebaseRemoteConfig.getInstance().getString(this.fragment.getString(R.string.url_fan_page))));
                    this.fragment.startActivity(intentFanPage);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(fragment.getActivity(), R.string.toast_enable_browser, Toast.LENGTH_LONG).show();
                }
                Timber.d("fan page browsed");
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("fb_browsed", null);
                return;
            }
            case 3: {
                // Rating delegates to AppUtils with the host activity instead of building an
                // intent here.
                AppUtils.INSTANCE.openStorePage(fragment.getActivity());
                return;
            }
            case 4: {
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.SUBJECT", fragment.getString(R.string.app_promo));
                // The shared text is the store URL taken from resources.
                shareIntent.putExtra("android.intent.extra.TEXT", fragment.getString(R.string.play_store_url));
                try {
                    fragment.startActivity(Intent.createChooser(shareIntent, fragment.getString(R.string.choose_client_app)));
                } catch (ActivityNotFoundException e) {
                    // A failed share is logged as a warning with no toast, unlike the
                    // browser-based branches.
                    Timber.w("ActivityNotFoundException for shareIntent");
                }
                Timber.d("app shared");
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("app_shared", null);
                return;
            }
            case 5: {
                Intent privacyIntent;
                try {
                    privacyIntent = new Intent("android.intent.action.VIEW", Uri.parse(this.fragment.getString(R.string.url_privacy)));
                    this.fragment.startActivity(privacyIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(fragment.getActivity(), R.string.toast_enable_browser, Toast.LENGTH_LONG).show();
                }
                Timber.d("privacy browsed");
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("privacy_browsed", null);
                return;
            }
            // Codes 6 to 9 behave like code 3 and open the app's store page.
            case 6:
                AppUtils.INSTANCE.openStorePage(fragment.getActivity());
                return;
            case 7:
                AppUtils.INSTANCE.openStorePage(fragment.getActivity());
                return;
            case 8:
                AppUtils.INSTANCE.openStorePage(fragment.getActivity());
                return;
            case 9:
                AppUtils.INSTANCE.openStorePage(fragment.getActivity());
                return;
            // Codes 10 and 11 open the Bk store page, and codes 12 and 13 open the TV store page.
            case 10:
                AboutFragment.openBkStore(this.fragment);
                return;
            case 11:
                AboutFragment.openBkStore(this.fragment);
                return;
            case 12:
                AboutFragment.openTvStore(this.fragment);
                return;
            case 13:
                AboutFragment.openTvStore(this.fragment);
                return;
            case 14:
                AboutFragment.openRadioStore(this.fragment);
                return;
            default:
                throw null;
        }
    }
}
