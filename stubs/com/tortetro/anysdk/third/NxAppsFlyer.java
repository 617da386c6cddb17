package com.tortetro.anysdk.third;

import android.app.Activity;

import standin.Events;

/**
 * Stand-in for the attribution service that NxCollect reports to: logs and keeps each event with
 * its values.
 */
public class NxAppsFlyer {
    public static final Events events = new Events("NxAppsFlyer");
    private static final NxAppsFlyer instance = new NxAppsFlyer();

    public static NxAppsFlyer getInstance() {
        return instance;
    }

    public void onCreate(Activity activity) {
        events.keep("onCreate");
    }

    public void onLogin(Activity activity, String userId) {
        events.keep("onLogin", userId);
    }

    public void onRegistered(Activity activity, String account) {
        events.keep("onRegistered", account);
    }

    public void onCreateRole(Activity activity, String serverName) {
        events.keep("onCreateRole", serverName);
    }

    public void onFinishTutorial(Activity activity) {
        events.keep("onFinishTutorial");
    }

    public void onRoleLevel(Activity activity, int roleLevel) {
        events.keep("onRoleLevel", roleLevel);
    }

    public void onPurchase(Activity activity, String price, String productId) {
        events.keep("onPurchase", price, productId);
    }
}
