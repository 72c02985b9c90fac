// Stands for kotlin.Unit (shrunk name u.l). Unit is final, so this is the same one-value type; a is Unit.INSTANCE.
// Callbacks returning it reach the library only through f.a.a.e, which hands kotlin.Unit on.
package u;

public final class l {
    public static final l a = new l();

    private l() {
    }
}
