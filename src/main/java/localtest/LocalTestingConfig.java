/*
 * Abstract configuration with an optional default error code and a per-module error code map, plus
 * a shared empty instance.
 */
package localtest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class LocalTestingConfig {
    public static final LocalTestingConfig empty;

    static {
        Map map = Collections.unmodifiableMap(new HashMap());
        if (map == null) {
            throw new NullPointerException("Null splitInstallErrorCodeByModule");
        }
        // Empty here means a null default code and an unmodifiable empty map.
        empty = new LocalTestingConfigValue(null, map);
    }

    public abstract Integer getDefaultErrorCode();

    public abstract Map getErrorCodesByModule();
}
