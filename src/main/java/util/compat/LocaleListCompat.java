/*
 * Wraps a LocaleListImpl and passes equals, hashCode and toString through to it. Two wrappers are
 * equal only when their implementations are equal. Api24Impl holds static calls to the platform
 * LocaleList class.
 */
package util.compat;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    public static final int DEFAULT_FLAGS = 0;
    public final LocaleListImpl mImpl;

    public LocaleListCompat(LocaleListImpl locales) {
        this.mImpl = locales;
    }

    public final boolean equals(Object obj) {
        // Returns false for null or for any object that is not a LocaleListCompat.
        return (obj instanceof LocaleListCompat) && this.mImpl.equals(((LocaleListCompat) obj).mImpl);
    }

    public final int hashCode() {
        return this.mImpl.hashCode();
    }

    public final String toString() {
        return this.mImpl.toString();
    }

    public static final class Api24Impl {
        /**
         * These helpers touch android.os.LocaleList, which exists only from API 24, so callers
         * must check the SDK level first.
         */
        public static LocaleList forLocales(Locale... locales) {
            return new LocaleList(locales);
        }

        public static LocaleList getAdjustedDefault() {
            return LocaleList.getAdjustedDefault();
        }

        public static LocaleList getDefault() {
            return LocaleList.getDefault();
        }
    }

    static {

        Locale[] localeArr = new Locale[0];
        // Devices below SDK 24 take the LegacyLocaleList path instead.
        if (Build.VERSION.SDK_INT >= 24) {
            Api24Impl.forLocales(localeArr);
        } else {
            new LegacyLocaleList(localeArr);
        }
    }
}
