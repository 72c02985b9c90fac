package app.startup;

import u.q.c.i;

public final class FallbackNavigateUpListener implements p.w.w.c.b {
    /**
     * The function argument is accepted but not stored.
     */
    public FallbackNavigateUpListener(u.q.b.a function) {
    }

    // Always reports false; the passed function is never called.
    @Override
    public final boolean a() {
        Boolean invoke = Boolean.FALSE;
        i.b(invoke, "invoke(...)");
        return invoke.booleanValue();
    }
}
