package com.tortetro.anysdk.third;

import android.app.Activity;
import android.app.Application;

import standin.Events;

/**
 * Stand-in for the social network's ad events that NxCollect reports to: logs and keeps each
 * event with its values.
 */
public class NxFaceBookCollect {
    public static final Events events = new Events("NxFaceBookCollect");
    private static final NxFaceBookCollect instance = new NxFaceBookCollect();

    public static NxFaceBookCollect getInstance() {
        return instance;
    }

    public void onAppCreate(Application application) {
        events.keep("onAppCreate");
    }

    public void onLogin(Activity activity, String userId) {
        events.keep("onLogin", userId);
    }

    public void onRegistered(Activity activity, String account) {
        events.keep("onRegistered", account);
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

    public void onPurchase(Activity activity, String price, String productId) {
        events.keep("onPurchase", price, productId);
    }
}
