package com.gosu.sdk;

/**
 * Stand-in for the channel's sign-in dialog: only its listeners, which Gosu calls back.
 */
public class DialogLoginID {
    public interface OnLoginListener {
        void onLoginSuccessful(String userId, String account, String access_token);

        void onLoginFailed();
    }

    public interface OnLogoutListener {
        void onLogoutSuccessful();

        void onLogoutFailed();
    }
}
