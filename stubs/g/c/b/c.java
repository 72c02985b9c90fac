// Stands for org.greenrobot.eventbus.EventBus (shrunk name g.c.b.c): hands on to it.
// b is getDefault, f post, j register, l unregister.
package g.c.b;

import org.greenrobot.eventbus.EventBus;

public final class c {
    private static final c DEFAULT = new c(EventBus.getDefault());

    public final EventBus bus;

    private c(EventBus bus) {
        this.bus = bus;
    }

    public static c b() {
        return DEFAULT;
    }

    public void f(Object event) {
        bus.post(event);
    }

    public void j(Object subscriber) {
        bus.register(subscriber);
    }

    public void l(Object subscriber) {
        bus.unregister(subscriber);
    }
}
