/*
 * Ties a fixed position to a click handler: every click forwards the stored position and the
 * clicked view to one shared callback, so a single callback can serve many list rows.
 */
package app.ui.click;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    public final ItemClickCallback listener;
    public final int position;

    public IndexedClickListener(ItemClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(position, v);
    }

    //Inner callback Interface
    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }
}
