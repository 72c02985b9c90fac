/*
 * Shows a dialog titled with the app name, with a message and one positive button whose texts come
 * from the fragment's arguments. Pressing the button dismisses the dialog and, when ARG_ID holds
 * the rate-request string id, also opens the store page. Arguments must be set before the dialog
 * is created or clicked, or a NullPointerException is thrown.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import org.evvevan.R;
import app.util.AppUtils;

public final class MessageDialogFragment extends DialogFragment {

    final class MessageDialogOnClickListener implements DialogInterface.OnClickListener {
        MessageDialogOnClickListener() {
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
            // The dialog is dismissed whatever the id; the store page is an extra step for one id
            // only.
            MessageDialogFragment.this.dismiss();
            Bundle arguments = MessageDialogFragment.this.getArguments();
            if (arguments == null) {
                throw new NullPointerException();
            } else if (arguments.getInt("ARG_ID") == R.string.dialog_id_rate_request) {
                AppUtils.INSTANCE.openStorePage(MessageDialogFragment.this.getActivity());
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder title = new AlertDialog.Builder(getActivity()).setTitle(R.string.app_name);
        Bundle arguments = getArguments();
        if (arguments != null) {
            AlertDialog.Builder message = title.setMessage(arguments.getString("ARG_MESSAGE"));
            Bundle buttonArguments = getArguments();
            if (buttonArguments != null) {
                AlertDialog create = message.setPositiveButton(buttonArguments.getString("ARG_TITLE_POSITIVE_BUTTON"), new MessageDialogOnClickListener()).create();
                return create;
            }
            throw new NullPointerException();
        }
        throw new NullPointerException();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
