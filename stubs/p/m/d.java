// Stands for androidx.databinding.DataBindingComponent (shrunk name p.m.d), which the app's generated
// DataBindingComponent (stubs/androidx/databinding) extends, so the library's component fits wherever p.m.d is asked for.
package p.m;

public interface d {
}
