/*
 * The constructor calls getSharedPreferences once and keeps the result, so the override runs
 * before the subclass's own fields are set and must not read them. Each getter returns its default
 * when the key is missing.
 */
package com.cyrorel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings over the SharedPreferences a subclass gives. A put with commit true is written before
 * it returns; otherwise it is written in the background.
 */
public abstract class BaseConfiguration {
	private final SharedPreferences preferences;

	public BaseConfiguration(Context context) {
		preferences = getSharedPreferences(context);
	}

	/**
	 * Called only from the constructor.
	 */
	protected abstract SharedPreferences getSharedPreferences(Context context);

	protected String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	protected int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	protected boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	protected void putString(String key, String value, boolean commit) {
		save(preferences.edit().putString(key, value), commit);
	}

	protected void putInt(String key, int value, boolean commit) {
		save(preferences.edit().putInt(key, value), commit);
	}

	protected void putBoolean(String key, boolean value, boolean commit) {
		save(preferences.edit().putBoolean(key, value), commit);
	}

	/**
	 * Each put opens its own editor, so two puts are two separate writes; commit's boolean result
	 * is ignored here.
	 */
	private static void save(SharedPreferences.Editor editor, boolean commit) {
		if (commit)
			editor.commit();
		else
			editor.apply();
	}
}
