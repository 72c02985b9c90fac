/*
 * Shows the restore-backup page, whose image button forwards a restore request to the hosting
 * context. onAttach requires that context to implement RestoreBackupListener and stores it, and
 * the button's click listener calls onRestoreRequested on it. Attachment therefore has to happen
 * before any click can reach the host.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import org.evvevan.R;

public final class RestoreBackupFragment extends Fragment {

    public interface RestoreBackupListener {
        void onRestoreRequested();
    }
    /**
     * Assigned in onAttach; the click listener still checks it for null before use.
     */
    public RestoreBackupFragment.RestoreBackupListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails at attach time with a
        // RuntimeException, not later on a click.
        if (context instanceof RestoreBackupFragment.RestoreBackupListener) {
            this.listener = (RestoreBackupFragment.RestoreBackupListener) context;
            return;
        }
        throw new RuntimeException(context + " must implement OnListFragmentInteractionListener");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View fragmentRoot = layoutInflater.inflate(R.layout.fragment_restore_backup, viewGroup, false);
        // White gives the page a solid background.
        fragmentRoot.setBackgroundColor(Color.WHITE);
        ((ImageButton) fragmentRoot.findViewById(R.id.imgBtnRestoreBackup)).setOnClickListener(new RestoreBackupFragment.RestoreBackupOnClickListener());
        return fragmentRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    final class RestoreBackupOnClickListener implements View.OnClickListener {

        RestoreBackupOnClickListener() {
        }

        @Override
        public final void onClick(View view) {
            RestoreBackupFragment.RestoreBackupListener listener = RestoreBackupFragment.this.listener;
            // With no listener stored, the click does nothing.
            if (listener != null) {
                listener.onRestoreRequested();
            }
        }
    }
}
