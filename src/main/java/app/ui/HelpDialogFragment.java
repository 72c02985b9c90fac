package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

import org.evvevan.R;

/**
 * Full-screen dialog that shows a zoomable help animation chosen by the ARG_RES_ID argument.
 */
public final class HelpDialogFragment extends p.o.c.c {
    public PhotoView helpGifView;

    @Override
    public Dialog g(Bundle savedInstanceState) {
        f.c.a.h requestManager;
        p.o.c.d requireActivity = getActivity();
        if (requireActivity == null) {
            throw new IllegalStateException("Activity cannot be null");
        }
        // The full-screen, no-title theme makes the help image fill the screen.
        p.b.c.j.a builder = new p.b.c.j.a(requireActivity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        Activity requireActivity2 = requireActivity();
        u.q.c.i.b(requireActivity2, "requireActivity()");
        LayoutInflater inflater = requireActivity2.getLayoutInflater();
        u.q.c.i.b(inflater, "requireActivity().layoutInflater");
        // Inflated without a parent because the view is handed to the dialog builder below.
        View view2 = inflater.inflate(R.layout.fragment_help, null);
        View findViewById = view2.findViewById(R.id.imHelp);
        u.q.c.i.b(findViewById, "view.findViewById(R.id.imHelp)");
        this.helpGifView = (PhotoView) findViewById;
        Context context = getContext();
        if (context != null) {
            f.c.a.m.l retriever = f.c.a.b.b(context).l;
            retriever.getClass();
            // This check runs before the request manager is chosen, so a detached fragment fails
            // here.
            f.a.a.f_2.e(getContext(), "You cannot start a load on a fragment before it is attached or after it is destroyed");
            if (f.c.a.r.j.g()) {
                requestManager = retriever.c(getContext().getApplicationContext());
            } else {
                p.o.c.q_2 childFragmentManager = getChildFragmentManager();
                requestManager = retriever.g(getContext(), childFragmentManager, this, isVisible());
            }
            // load the help animation as a GIF
            f.c.a.g_2 requestBuilder = requestManager.i(f.c.a.l.p.g.c.class);
            Bundle arguments = getArguments();
            // With no arguments, null is passed as the resource to load.
            f.c.a.g_2 gifRequest = requestBuilder.b(f.c.a.h.s).A(arguments != null ? Integer.valueOf(arguments.getInt("ARG_RES_ID")) : null);
            PhotoView photoView = this.helpGifView;
            // The view was assigned above. The null branch only guards the field.
            if (photoView != null) {
                gifRequest.z(photoView);
                // The inflated layout becomes the dialog's content view.
                builder.a.r = view2;
                builder.b(getString(R.string.close), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        // Cancels the dialog this fragment shows, if there is one.
                        Dialog shownDialog = HelpDialogFragment.this.q;
                        if (shownDialog != null) {
                            shownDialog.cancel();
                        }
                    }
                });
                Dialog dialog = builder.a();
                // 1 is Window.FEATURE_NO_TITLE. The title is removed even though the theme already
                // has none.
                dialog.requestWindowFeature(1);
                u.q.c.i.b(dialog, "it");
                return dialog;
            }
            u.q.c.i.g("helpGifView");
            throw null;
        }
        throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
