/*
 * Static helper that stores an IBinder in a Bundle under the given key; Bundle.putBinder needs API
 * 18 or newer.
 */
package util.compat;

import android.os.Bundle;
import android.os.IBinder;

public final class BundleBinders {
    public static final void putBinder(Bundle bundle, String key, IBinder binder) {
        bundle.putBinder(key, binder);
    }
}
