// Stands for androidx.lifecycle.LifecycleOwner (shrunk name p.r.l): extends it.
package p.r;

import androidx.lifecycle.LifecycleOwner;

public interface l extends LifecycleOwner {
}
