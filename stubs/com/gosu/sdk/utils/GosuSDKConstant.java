package com.gosu.sdk.utils;

/**
 * Stand-in for the channel SDK's shared values: the signed-in account's name (null when nobody is
 * signed in) and the request code of its floating view.
 */
public class GosuSDKConstant {
    public static String username;
    public static final int FLOATING_RQ_CODE = 5001;
}
