// Stands for androidx.lifecycle.ViewModelProvider (shrunk package p.r): only its Factory type, which extends the real one.
package p.r;

public final class ViewModelProvider {
    private ViewModelProvider() {
    }

    public interface Factory extends androidx.lifecycle.ViewModelProvider.Factory {
    }
}
