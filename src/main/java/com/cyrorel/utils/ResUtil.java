package com.cyrorel.utils;

import android.content.Context;

import com.cyrorel.os.MyEngine;

/**
 * Looks resources up by name in the package of MyEngine's context. An unknown name has id 0, and
 * getString of one throws.
 */
public class ResUtil {
	private static int getId(String name, String type) {
		Context context = MyEngine.getEngine().getContext();
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static String getString(String name) {
		return MyEngine.getEngine().getContext().getString(getStringId(name));
	}

	public static int getStringId(String name) {
		return getId(name, "string");
	}

	public static int getLayoutId(String name) {
		return getId(name, "layout");
	}

	public static int getViewId(String name) {
		return getId(name, "id");
	}

	public static int getDrawableId(String name) {
		return getId(name, "drawable");
	}
}
