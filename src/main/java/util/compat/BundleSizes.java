/*
 * Static helpers that store a Size or a SizeF in a Bundle under a key, one method per type; both
 * Bundle methods need API 21 or newer.
 */
package util.compat;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

public final class BundleSizes {
    public static final void putSize(Bundle bundle, String key, Size size) {
        bundle.putSize(key, size);
    }

    public static final void putSizeF(Bundle bundle, String key, SizeF size) {
        bundle.putSizeF(key, size);
    }
}
