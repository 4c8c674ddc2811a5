/*
 * Contract for adding and removing callbacks that receive lifecycle events.
 */
package app.requests;

public interface LifecycleListeners {
    void addListener(LifecycleCallback listener);

    void removeListener(LifecycleCallback listener);
}
