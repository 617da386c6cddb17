/*
 * An activity that hosts dialog pages chosen by class name, and keeps its resources in the locale
 * cached in DataCache. The cached locale is applied before creation, on resume and on
 * configuration change, each time before the superclass runs. startPage is the entry point: it
 * launches this activity from the engine's current activity.
 */
package com.talrenix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.talrenix.data.DataCache;
import com.cyrorel.os.DialogPageActivity;
import com.cyrorel.os.MyEngine;

public class BillingActivity extends DialogPageActivity {
	public static final String TAG = "@CyroRel.";
	public static final String VERSION = "version: 2017.04.10";

	private static Class<?> pageClass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The locale has to be set before super.onCreate so the page built there resolves its
		// strings in the cached locale.
		refreshLocal(this);
		try {
			super.onCreate(savedInstanceState);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	protected void onResume() {
		refreshLocal(this);
		super.onResume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		refreshLocal(this);
		super.onConfigurationChanged(newConfig);
	}

	public static void startPage(Class<?> clazz) {
		// Overload with no page arguments: the args extra is stored as null.
		startPage(clazz, null);
	}

	public static void startPage(Class<?> clazz, Bundle args) {
		// The launch uses the engine's activity, not a caller-supplied context.
		Activity activity = MyEngine.getEngine().getActivity();

		// The page class travels by name under TAG_CLASS, and its arguments under TAG_ARGS.
		Intent intent = new Intent(activity, BillingActivity.class);
		intent.putExtra(TAG_CLASS, clazz.getName());
		intent.putExtra(TAG_ARGS, args);
		activity.startActivity(intent);
	}

	public static void refreshLocal(Context context) {
		// Does nothing when no locale is cached. Otherwise it overwrites the locale in the shared
		// resources' configuration, which affects every later lookup through those resources.
		if (DataCache.getInstance().locale != null) {
			Resources resources = context.getResources();
			Configuration configuration = resources.getConfiguration();
			DisplayMetrics dm = resources.getDisplayMetrics();
			configuration.locale = DataCache.getInstance().locale;
			resources.updateConfiguration(configuration, dm);
		}
	}
}
