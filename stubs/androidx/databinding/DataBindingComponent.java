// Stands for the DataBindingComponent the data-binding compiler generates into each app (it is not in
// databinding-runtime). The app has no instance binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
