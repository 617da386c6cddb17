package com.gosu.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.gosu.sdk.utils.GosuSDKConstant;

import standin.Events;

/**
 * Stand-in for the channel's sign-in, billing and tracking SDK. Sign-in signs in the account that
 * a caller has put on the device (putAccount) and fails when there is none; logout signs it out.
 * Billing answers unpaid unless a test's own call to setPaying has turned paying on. Every call is
 * logged and kept in events.
 */
public class Gosu {
    public static final Events events = new Events("Gosu");
    private static final Gosu instance = new Gosu();

    private Activity activity;
    private String userId;
    private String account;
    private String token;
    private boolean paying;

    public interface OnPaymentIAPListener {
        void onPaymentSuccessful(String msg);

        void onPaymentFailed(String msg, int resultCode, String iapToken);
    }

    public static Gosu getSharedInstance() {
        return instance;
    }

    /**
     * The account that the next sign-in signs in; a null account leaves none on the device.
     */
    public void putAccount(String userId, String account, String token) {
        this.userId = userId;
        this.account = account;
        this.token = token;
    }

    public void setPaying(boolean paying) {
        this.paying = paying;
    }

    public void initialize(Activity activity, String clientId) {
        this.activity = activity;
        events.keep("initialize", clientId);
    }

    public void showLogin(DialogLoginID.OnLoginListener listener) {
        if (account == null) {
            events.keep("loginFailed");
            listener.onLoginFailed();
            return;
        }
        GosuSDKConstant.username = account;
        events.keep("login", userId, account);
        listener.onLoginSuccessful(userId, account, token);
    }

    public void logOut(DialogLoginID.OnLogoutListener listener) {
        if (GosuSDKConstant.username == null) {
            events.keep("logoutFailed");
            listener.onLogoutFailed();
            return;
        }
        events.keep("logout", GosuSDKConstant.username);
        GosuSDKConstant.username = null;
        listener.onLogoutSuccessful();
    }

    public void payment_iap(Activity activity, String username, String productId, String serverId, String orderId,
            String productName, String price, String accountId, String extra, OnPaymentIAPListener listener) {
        events.keep("payment_iap", username, productId, serverId, orderId, productName, price, accountId, extra);
        if (paying) {
            listener.onPaymentSuccessful("paid " + productId + " " + price);
        } else {
            listener.onPaymentFailed("unpaid " + productId, 0, null);
        }
    }

    public void showConfirmDialog(String title, String message) {
        events.keep("showConfirmDialog", title, message);
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public void gosuSDKOnPause() {
        events.keep("onPause");
    }

    public void gosuSDKOnResume() {
        events.keep("onResume");
    }

    public void gosuSDKOnDestroy() {
        events.keep("onDestroy");
    }

    public void checkResultForFloatingView(int requestCode, int resultCode, Intent data) {
        events.keep("checkResultForFloatingView", requestCode, resultCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        events.keep("onActivityResult", requestCode, resultCode);
    }

    public static void trackingEventOnFirebase(String event, String json) {
        events.keep("firebase", event, json);
    }
}
