// Stands for androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener (shrunk name p.w.w.c.b): extends it; a is onNavigateUp.
package p.w.w.c;

import androidx.navigation.ui.AppBarConfiguration;

public interface b extends AppBarConfiguration.OnNavigateUpListener {
    boolean a();

    @Override
    default boolean onNavigateUp() {
        return a();
    }
}
