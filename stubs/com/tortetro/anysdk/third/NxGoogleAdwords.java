package com.tortetro.anysdk.third;

import android.app.Activity;

import standin.Events;

/**
 * Stand-in for the search ad service's conversions that NxCollect reports to: logs and keeps each
 * event with its values.
 */
public class NxGoogleAdwords {
    public static final Events events = new Events("NxGoogleAdwords");
    private static final NxGoogleAdwords instance = new NxGoogleAdwords();

    public static NxGoogleAdwords getInstance() {
        return instance;
    }

    public void onFirstLaunch(Activity activity) {
        events.keep("onFirstLaunch");
    }

    public void onLogin(Activity activity) {
        events.keep("onLogin");
    }

    public void onRegistered(Activity activity) {
        events.keep("onRegistered");
    }

    public void onFinishTutorial(Activity activity) {
        events.keep("onFinishTutorial");
    }

    public void onRoleLevel(Activity activity, int roleLevel) {
        events.keep("onRoleLevel", roleLevel);
    }

    public void onRoleVipLevel(Activity activity, int vipLevel) {
        events.keep("onRoleVipLevel", vipLevel);
    }

    public void onRevenue(Activity activity) {
        events.keep("onRevenue");
    }
}
