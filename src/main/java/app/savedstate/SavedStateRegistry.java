package app.savedstate;

import android.os.Bundle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

/**
 * Provides access to a state registry of key and value pairs related to the SavedState of a
 * SavedStateOwner and allow components to hook into the SavedState of that SavedStateOwner.
 *
 * A SavedStateRegistry can only be used to restore state after the corresponding SavedStateOwner
 * has called super.onCreate().
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class SavedStateRegistry {
    public Bundle restoredState;

    public final app.collections.linked.LinkedMap<String, SavedStateProvider> providers = new app.collections.linked.LinkedMap<>();

    public boolean attached;

    public boolean restored;

    @MainThread
    public final Bundle consumeRestoredStateForKey(@NonNull String key) {
        // This check comes first, so an early call throws even when there is no state to return.
        if (!restored) {
            throw new IllegalStateException("You can consumeRestoredStateForKey " +
                    "only after super.onCreate of corresponding component");
        }

        Bundle state = this.restoredState;
        Bundle result = null;
        if (state != null) {
            result = state.getBundle(key);
            Bundle restoredState = this.restoredState;
            if (restoredState != null) {
                restoredState.remove(key);
            }
            Bundle remainingState = this.restoredState;
            // Once the last key is consumed, the bundle is dropped. Every later call then returns
            // null without a lookup.
            if (remainingState == null || remainingState.isEmpty()) {
                this.restoredState = null;
            }
        }
        return result;
    }

    @MainThread
    public final void registerSavedStateProvider(@NonNull String key,
                                                 @NonNull SavedStateProvider provider) {
        // A non-null result from put is treated as an existing registration for this key, and this
        // method throws.
        if (!(this.providers.put(key, provider) == null)) {
            throw new IllegalArgumentException(
                    "SavedStateProvider with the given key is already registered");
        }
    }

    public interface SavedStateProvider {
        @NonNull
        Bundle saveState();
    }

    public interface RecreateListener {
        void onRecreate(@NonNull SavedStateOwner owner);
    }


}
