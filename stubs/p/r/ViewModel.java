// Stands for androidx.lifecycle.ViewModel (shrunk package p.r): extends it.
package p.r;

public abstract class ViewModel extends androidx.lifecycle.ViewModel {
}
