// Stand-in for Fabric API's event: listeners in order, reached through one invoker.
package net.fabricmc.fabric.api.event;

public abstract class Event<T> {
    /** Calls every registered listener. */
    protected volatile T invoker;

    public final T invoker() {
        return this.invoker;
    }

    public abstract void register(T listener);
}
