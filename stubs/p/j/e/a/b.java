// Stands for androidx.core.hardware.fingerprint.FingerprintManagerCompat (shrunk name p.j.e.a.b): hands on to it
// (its constructor is private, so this holds FingerprintManagerCompat.from(context)).
package p.j.e.a;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

public final class b {
    public final FingerprintManagerCompat manager;

    public b(Context context) {
        this.manager = FingerprintManagerCompat.from(context);
    }

    public boolean c() {
        return manager.isHardwareDetected();
    }

    public boolean b() {
        return manager.hasEnrolledFingerprints();
    }
}
