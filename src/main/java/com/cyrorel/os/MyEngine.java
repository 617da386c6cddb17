package com.cyrorel.os;

import android.app.Activity;
import android.content.Context;

import com.talrenix.BillingActivity;

/**
 * Holds the context that the framework's resource lookups and pages use.
 */
public class MyEngine {
	private static final MyEngine engine = new MyEngine();

	private Context context;
	private Activity activity;

	public static MyEngine getEngine() {
		return engine;
	}

	/**
	 * An activity set here is also the one that pages are started from.
	 */
	public void setContext(Context context) {
		this.context = context;
		if (context instanceof Activity)
			this.activity = (Activity) context;
	}

	public Context getContext() {
		return context;
	}

	public Activity getActivity() {
		return activity;
	}

	/**
	 * The page activity the manifest registers; it applies the billing locale.
	 */
	public Class<?> getSDKActivityClass() {
		return BillingActivity.class;
	}
}
