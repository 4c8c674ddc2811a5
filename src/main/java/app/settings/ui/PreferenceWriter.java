/*
 * Small helpers over the default SharedPreferences of a context. Each write opens an editor, puts
 * one value and calls apply, which updates memory at once and writes to disk in the background.
 * saveInt and save both just call putIntPreference.
 */
package app.settings.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brareno.electricityinverter.heater.Heater;

/**
 * Writes single values to the default shared preferences.
 */
public final class PreferenceWriter {

    public final void putIntPreference(int value, Context context, String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * heater is passed where a Context is expected.
     */
    public final void putStringPreference(Heater heater, String key, String value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(heater);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Returns defaultValue when the key is absent; SharedPreferences throws ClassCastException if
     * the stored value is not an int.
     */
    public final int getIntPreference(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public final void saveInt(int value, Context context, String key) {
        putIntPreference(value, context, key);
    }

    public final void save(int value, Context context, String key) {
        putIntPreference(value, context, key);
    }
}
