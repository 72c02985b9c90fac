// Stands for the DataBindingComponent the data-binding compiler generates into each app (it is not in
// databinding-runtime). The app has no instance binding adapters, so it is empty; p.m.d is its shrunk name.
package androidx.databinding;

public interface DataBindingComponent extends p.m.d {
}
