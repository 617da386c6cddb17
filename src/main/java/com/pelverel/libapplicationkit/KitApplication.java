package com.pelverel.libapplicationkit;

import android.app.Application;

import com.tortetro.joinutil.SnailAnySDKActivityMain;

/**
 * The application: tells the SDK once that the app has started.
 */
public class KitApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new SnailAnySDKActivityMain().onApplicationOnCreate(this);
    }
}
