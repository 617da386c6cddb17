package com.snail.role.utils;

import android.content.Context;
import android.content.res.Resources;

import com.cyrorel.os.MyEngine;

/**
 * The official access of the role and billing requests, read from the string array
 * snail_role_security that the app ships.
 */
public class GameLoader {
    /**
     * The n-th value: 0 id, 1 type, 2 password, 3 seed.
     */
    public static String access(int n) {
        Context context = MyEngine.getEngine().getContext();
        Resources resources = context.getResources();
        return resources.getStringArray(resources.getIdentifier("snail_role_security", "array", context.getPackageName()))[n];
    }
}
