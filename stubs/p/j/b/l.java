// Stands for androidx.core.app.NotificationCompat.Builder (shrunk name p.j.b.l): extends it.
// d setContentTitle, c setContentText, g setProgress, a build; e(mask, value) is the builder's private
// setFlag, handed on to the public setter for that flag.
package p.j.b;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public class l extends NotificationCompat.Builder {
    public l(Context context, String channelId) {
        super(context, channelId);
    }

    public l d(CharSequence title) {
        setContentTitle(title);
        return this;
    }

    public l c(CharSequence text) {
        setContentText(text);
        return this;
    }

    public l g(int max, int progress, boolean indeterminate) {
        setProgress(max, progress, indeterminate);
        return this;
    }

    public l e(int mask, boolean value) {
        if (mask == Notification.FLAG_AUTO_CANCEL) {
            setAutoCancel(value);
        } else if (mask == Notification.FLAG_ONLY_ALERT_ONCE) {
            setOnlyAlertOnce(value);
        } else {
            throw new IllegalArgumentException("flag " + mask);
        }
        return this;
    }

    public Notification a() {
        return build();
    }
}
