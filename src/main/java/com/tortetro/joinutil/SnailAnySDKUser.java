/*
 * A single shared instance holds one SnailAnySDKMain, created with the class, and each public
 * method hands its call to that object through the ISnailAnySDKMain interface. The methods add no
 * checks, threading or state of their own. Only part of the interface is wrapped: calls such as
 * debug mode, web views, sharing, achievements and rewarded video have no wrapper here, and adding
 * one means forwarding the same way. Arguments are positional, so two swapped String parameters
 * still compile but reach the channel in the wrong slots.
 */
package com.tortetro.joinutil;

import android.app.Activity;

import snail.anysdk.ISnailAnySDKMain;

/**
 * The kit's entry to the channel: each call goes to the matching call of SnailAnySDKMain, with its
 * arguments in order.
 */
public class SnailAnySDKUser {
    /**
     * Built when the class loads, so every caller of getInstance shares the same SDK object.
     */
    private static final SnailAnySDKUser instance = new SnailAnySDKUser();
    /**
     * Typed to the interface, so the channel class can change by changing this one construction.
     */
    private final ISnailAnySDKMain sdkMain = new SnailAnySDKMain();

    public static SnailAnySDKUser getInstance() {
        return instance;
    }

    public void callInitFunction(Activity activity, SnailAnySDKListener listener, String variableValues) {
        sdkMain.callInit(activity, listener, variableValues);
    }

    public boolean callChannelhasSwitchAccountFunction(Activity activity) {
        // The only wrapper that returns a value, and it returns the channel's answer unchanged.
        return sdkMain.callChannelhasSwitchAccount(activity);
    }

    public void callCreateOrderNoFunction(Activity activity, String serverId, String accountId, String extra) {
        sdkMain.callCreateOrderNo(activity, serverId, accountId, extra);
    }

    public void callCreateRoleFunction(Activity activity, String roleName, String roleId, String areaId,
            String areaName, String extra) {
        sdkMain.callCreateRole(activity, roleName, roleId, areaId, areaName, extra);
    }

    public void callEnterUserCenterFunction(Activity activity) {
        sdkMain.callEnterUserCenter(activity);
    }

    public void callExitGameFunction(Activity activity) {
        // Reaches callExitGameSDK, whose name differs from this wrapper's.
        sdkMain.callExitGameSDK(activity);
    }

    public void callFriendNumFunction(Activity activity, int roleFriendsNum, String serverId, String serverName) {
        sdkMain.callFriendNum(activity, roleFriendsNum, serverId, serverName);
    }

    public void callLaunchFailFunction(Activity activity) {
        sdkMain.callLaunchFail(activity);
    }

    public void callLaunchSuccessFunction(Activity activity, String accountIdfa) {
        // accountIdfa becomes the channel's versionInfo parameter.
        sdkMain.callLaunchSuccess(activity, accountIdfa);
    }

    public void callLoginFunction(Activity activity) {
        sdkMain.callLogin(activity);
    }

    public void callLogoutFunction(Activity activity) {
        sdkMain.callLogout(activity);
    }

    public void callPayFunction(Activity activity, String serial, String productId, int amount, float price,
            String productName, String desc, String userId, String fontUrl, String backUrl, String token,
            String channelOrder, String signature, String extra) {
        // Thirteen values follow the activity, in the same order; amount stays an int and price a
        // float.
        sdkMain.callPay(activity, serial, productId, amount, price, productName, desc, userId, fontUrl,
                backUrl, token, channelOrder, signature, extra);
    }

    public void callRoleCostFunction(Activity activity, int cost, String serverId, String serverName) {
        // Reaches callCostSubmit.
        sdkMain.callCostSubmit(activity, cost, serverId, serverName);
    }

    public void callRoleLevelUpFunction(Activity activity, int level, String roleName, String roleId, String areaId,
            String areaName, String extra) {
        sdkMain.callRoleLevelUp(activity, level, roleName, roleId, areaId, areaName, extra);
    }

    public void callRoleRankFunction(Activity activity, int rank, String serverId, String serverName) {
        // Reaches callRefreshRank.
        sdkMain.callRefreshRank(activity, rank, serverId, serverName);
    }

    /**
     * callRoleSubmitTask takes three values: the task id, the task name and the server id go on.
     */
    public void callRoleSubmitTaskFunction(Activity activity, int taskId, String roleTaskName, String serverId,
            String serverName) {
        sdkMain.callRoleSubmitTask(activity, taskId, roleTaskName, serverId);
    }

    public void callSubmitLoginInfoFunction(Activity activity, int roleLevel, String roleName, String roleId, int vip,
            String areaId, String areaName, String snailUserId, String extra) {
        sdkMain.callSubmitLoginInfo(activity, roleLevel, roleName, roleId, vip, areaId, areaName, snailUserId, extra);
    }

    public void callSwitchAccountFunction(Activity activity) {
        sdkMain.callSwitchAccount(activity);
    }
}
