/*
 * Builds a full-screen dialog that shows a GIF, chosen by the integer "ARG_RES_ID" argument, in a
 * zoomable PhotoView with a close button. onCreateDialog inflates the help layout and stores its
 * image view in helpGifView. It then starts a Glide load bound to this fragment's lifecycle into
 * that view and wraps the layout in an AlertDialog. It throws if the fragment has no activity or
 * no context.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.github.chrisbanes.photoview.PhotoView;

import kotlin.jvm.internal.Intrinsics;

import org.evvevan.R;

public final class HelpDialogFragment extends DialogFragment {
    /**
     * Set in onCreateDialog from the inflated layout; it is the target of the GIF load.
     */
    public PhotoView helpGifView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Activity cannot be null");
        }
        // The light, no-title, full-screen platform theme makes the dialog cover the whole screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        Activity hostActivity = requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(hostActivity, "requireActivity()");
        LayoutInflater inflater = hostActivity.getLayoutInflater();
        Intrinsics.checkExpressionValueIsNotNull(inflater, "requireActivity().layoutInflater");
        // Inflated with no parent, because the dialog, not a container, will hold the view.
        View dialogView = inflater.inflate(R.layout.fragment_help, null);
        View findViewById = dialogView.findViewById(R.id.imHelp);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.imHelp)");
        this.helpGifView = (PhotoView) findViewById;
        Context context = getContext();
        if (context != null) {
            // This check runs before the request manager is chosen, so a detached fragment fails
            // here.
            // load the help animation as a GIF
            RequestBuilder<GifDrawable> requestBuilder = Glide.with(this).asGif();
            Bundle arguments = getArguments();
            // Bundle.getInt returns 0 when the key is absent. With no arguments at all, the load
            // model is null.
            RequestBuilder<GifDrawable> gifRequest = requestBuilder.load(arguments != null ? Integer.valueOf(arguments.getInt("ARG_RES_ID")) : null);
            PhotoView photoView = this.helpGifView;
            if (photoView != null) {
                gifRequest.into(photoView);
                builder.setView(dialogView);
                // Closing goes through getDialog(), which is null-checked because the fragment may
                // no longer hold a dialog when the click arrives.
                builder.setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        Dialog shownDialog = HelpDialogFragment.this.getDialog();
                        if (shownDialog != null) {
                            shownDialog.cancel();
                        }
                    }
                });
                Dialog dialog = builder.create();
                // The title is removed even though the theme already has none.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Intrinsics.checkExpressionValueIsNotNull(dialog, "it");
                return dialog;
            }
            Intrinsics.throwUninitializedPropertyAccessException("helpGifView");
            throw null;
        }
        // Reached only when getContext() is null, that is, when the fragment is not attached.
        throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
