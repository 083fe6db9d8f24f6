// Stand-in for Fabric API's event factory: the invoker is rebuilt from the listener array on
// every registration.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class EventFactory {
    @SuppressWarnings("unchecked")
    public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
        List<T> listeners = new ArrayList<>();
        Event<T> event = new Event<>() {
            @Override
            public void register(T listener) {
                listeners.add(listener);
                this.invoker = invokerFactory.apply(listeners.toArray((T[]) Array.newInstance(type, 0)));
            }
        };
        event.invoker = invokerFactory.apply((T[]) Array.newInstance(type, 0));
        return event;
    }
}
