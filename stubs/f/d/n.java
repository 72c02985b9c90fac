// Stands for an unidentified static switch of the Facebook SDK (shrunk name f.d.n, j(boolean), called once in
// Application.onCreate before the ad SDK starts). The ads are stand-ins, so this only keeps the value it is given.
package f.d;

public final class n {
    public static volatile boolean enabled;

    private n() {
    }

    public static void j(boolean value) {
        enabled = value;
    }
}
