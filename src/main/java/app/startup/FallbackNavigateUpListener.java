/*
 * Fallback listener for AppBarConfiguration, which NavigationUI calls only when the NavController
 * cannot navigate up by itself. Returning false tells the caller that the up action was not
 * handled.
 */
package app.startup;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FallbackNavigateUpListener implements AppBarConfiguration.OnNavigateUpListener {
    /**
     * The function argument is accepted but not stored.
     */
    public FallbackNavigateUpListener(Function0<Boolean> function) {
    }

    // Always reports false; the passed function is never called.
    @Override
    public final boolean onNavigateUp() {
        Boolean invoke = Boolean.FALSE;
        Intrinsics.checkExpressionValueIsNotNull(invoke, "invoke(...)");
        return invoke.booleanValue();
    }
}
