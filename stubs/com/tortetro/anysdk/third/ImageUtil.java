package com.tortetro.anysdk.third;

import android.app.Application;

import standin.Events;

/**
 * Stand-in for the image loading library that the kit starts with the app: its start is logged
 * and kept.
 */
public class ImageUtil {
    public static final Events events = new Events("ImageUtil");

    public static void init(Application application) {
        events.keep("init", application.getPackageName());
    }
}
