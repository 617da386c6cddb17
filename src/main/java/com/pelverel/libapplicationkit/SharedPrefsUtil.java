package com.pelverel.libapplicationkit;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the game's settings from the app's default preferences.
 */
public class SharedPrefsUtil {
    public static String getValue(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }
}
