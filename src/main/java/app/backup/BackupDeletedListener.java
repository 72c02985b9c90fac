package app.backup;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.greenrobot.eventbus.EventBus;

import app.events.EventBackupStatusUpdated;
import app.events.EventDbDeleteCompleted;
import app.util.AppUtils;
import timber.log.Timber;

/**
 * Runs after the previous backup has been deleted from Drive. It resets the stored last-backup
 * time to 0 and then posts EventBackupStatusUpdated and EventDbDeleteCompleted events.
 */
public final class BackupDeletedListener<TResult> implements OnSuccessListener<Void> {
  public final PreviousBackupSearchSuccessListener owner;

  public BackupDeletedListener(PreviousBackupSearchSuccessListener owner) {
    this.owner = owner;
  }

  @Override
  public final void onSuccess(Void aVoid) {
    Timber.e("Deleted backup db!");

    // The time is reset only on a successful delete. The failure path leaves the stored time
    // unchanged.
    AppUtils.INSTANCE.setLastBackupTimestamp(this.owner.activity, 0L);

    EventBus.getDefault().post(new EventBackupStatusUpdated());
    EventBus.getDefault().post(new EventDbDeleteCompleted());

    FirebaseAnalytics.getInstance(this.owner.activity).logEvent("backup_delete_success",null);
  }
}
