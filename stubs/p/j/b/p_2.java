// Stands for androidx.core.app.NotificationManagerCompat (shrunk name p.j.b.p_2): hands on to it
// (its constructor is private, so this holds NotificationManagerCompat.from(context)); a is notify.
package p.j.b;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public final class p_2 {
    public final NotificationManagerCompat manager;

    public p_2(Context context) {
        this.manager = NotificationManagerCompat.from(context);
    }

    public void a(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
