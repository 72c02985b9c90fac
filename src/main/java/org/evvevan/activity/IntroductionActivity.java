/*
 * Shows an introduction as a swipeable slide show of two intro pages, an optional help list and a
 * restore-backup page. Help-topic clicks from the list open that topic's raw resource in a dialog.
 * The restore page's request finishes the activity with RESULT_OK, while done and skip finish
 * without setting a result, which lets the caller tell them apart. The base context is wrapped
 * with a locale chosen from the stored language preference before onCreate builds the slides.
 */
package org.evvevan.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.github.appintro.AppIntro2;
import com.github.appintro.AppIntroPageTransformerType;

import app.database.entity.HelpTopic;
import app.ui.HelpDialogFragment;
import app.ui.IntroFragment;
import app.ui.RestoreBackupFragment;
import app.ui.SecondIntroFragment;
import app.util.AppUtils;
import app.util.LocalizedContextWrapper;

import java.util.Locale;

import org.evvevan.R;
import org.evvevan.fragment.HelpListFragment;

import timber.log.Timber;

public final class IntroductionActivity extends AppIntro2 implements HelpListFragment.OnListFragmentInteractionListener,
        RestoreBackupFragment.RestoreBackupListener {

    @Override
    public void onHelpItemClicked(HelpTopic helpTopic) {
        Timber.d("Help topic selected: %s", helpTopic.toString());

        // The topic's resource name is looked up as a raw resource in package org.evvevan.
        // getIdentifier returns 0 when no such resource exists, and that 0 is still passed to the
        // dialog.
        final int resourceId = this.getResources().getIdentifier(helpTopic.getResId(), "raw",
                "org.evvevan");

        Timber.v("resourceId: %d", resourceId);

        final HelpDialogFragment dialog = new HelpDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ARG_RES_ID", resourceId);
        dialog.setArguments(bundle);
        dialog.show(this.getSupportFragmentManager(), "TAG_HELP_DIALOG");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTransformer(AppIntroPageTransformerType.Zoom.INSTANCE);

        int colorPrimary = ContextCompat.getColor(this, R.color.colorPrimary);
        setIndicatorColor(colorPrimary, ContextCompat.getColor(this, R.color.blackOpaque40));

        addSlide(new IntroFragment());
        addSlide(new SecondIntroFragment());

        // The help list slide is added only when isInternetAvailable returns true, so the intro
        // has either three or four slides.
        if (AppUtils.INSTANCE.isInternetAvailable(this)) {
            addSlide(new HelpListFragment());
        }

        addSlide(new RestoreBackupFragment());
    }

    @Override
    public void onRestoreRequested() {
        Timber.d("onRestoreBtnClicked");

        // RESULT_OK with no data marks a restore request. Done and skip finish without calling
        // setResult, so a caller waiting for a result sees RESULT_CANCELED.
        setResult(RESULT_OK, null);
        finish();
    }

    @Override
    public void attachBaseContext(Context context) {

        if (context != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String prefLang = prefs.getString(context.getString(R.string.pref_key_language),
                    context.getString(R.string.pref_val_english));

            // Only the Bangla preference value selects bn; the English default and any other
            // stored value select en.
            final String languageCode = TextUtils.equals(prefLang, context.getString(R.string.pref_val_bangla)) ? "bn" : "en";
            final Locale locale = new Locale(languageCode);

            context = new LocalizedContextWrapper(context).createLocalizedContext(context, locale);

            super.attachBaseContext(context);
        }
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        Timber.d("onDonePressed");
        finish();
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        Timber.d("onSkipPressed");
        finish();
    }
}
