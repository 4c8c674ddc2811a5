/*
 * Listens for lifecycle events from the owner of a SavedStateRegistry. On ON_START and ON_STOP it
 * only dereferences the registry, and it ignores every other event.
 */
package app.savedstate;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Observes the start and stop lifecycle events of the owner of a {@link SavedStateRegistry}.
 */
public final class RestoreOnStartObserver implements LifecycleEventObserver {
    public final SavedStateRegistry registry;

    public RestoreOnStartObserver(SavedStateRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        SavedStateRegistry registry = this.registry;

        // Calling getClass on a null registry throws NullPointerException; for a non-null registry
        // it changes nothing.
        if (event == Lifecycle.Event.ON_START) {
            registry.getClass();
        } else if (event == Lifecycle.Event.ON_STOP) {
            registry.getClass();
        }
    }
}
