package app.savedstate;

import androidx.lifecycle.LifecycleOwner;

/**
 * A component that has associated persisted SavedState with it.
 */
@SuppressWarnings("unused")
public interface SavedStateOwner extends LifecycleOwner {

    /**
     * Callers may only restore state through this registry after the owner's super.onCreate has
     * run.
     */
    SavedStateRegistry getSavedStateRegistry();
}
