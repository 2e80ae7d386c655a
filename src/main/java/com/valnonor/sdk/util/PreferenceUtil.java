/*
 * Wraps the private preferences file valnonor_sdk. Each getInstance call makes a new wrapper over
 * that same file, so stored values live in the file and not in any object.
 */
package com.valnonor.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's stored settings (device id). */
public class PreferenceUtil {
    private final SharedPreferences preferences;

    private PreferenceUtil(Context context) {
        preferences = context.getApplicationContext()
                .getSharedPreferences("valnonor_sdk", Context.MODE_PRIVATE);
    }

    public static PreferenceUtil getInstance(Context context) {
        return new PreferenceUtil(context);
    }

    /** The stored value, "" when there is none. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply updates the in-memory copy at once and writes it to disk in the background.
        preferences.edit().putString(key, value).apply();
    }
}
