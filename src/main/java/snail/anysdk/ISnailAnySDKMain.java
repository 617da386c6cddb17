/*
 * A channel implements all of these, and SnailAnySDKUser forwards part of them, each by one call
 * with values passed by position. Changing a parameter list here therefore means changing its
 * wrapper to match. Every call but callSetDebugMode takes the activity first.
 */
package snail.anysdk;

import android.app.Activity;

import com.tortetro.joinutil.SnailAnySDKListener;

/**
 * The kit's SDK calls, as a channel implements them.
 */
public interface ISnailAnySDKMain {
    /**
     * The only call that takes a SnailAnySDKListener.
     */
    void callInit(Activity activity, SnailAnySDKListener listener, String variableValues);

    void callSetDebugMode(boolean enable);

    void callLogin(Activity activity);

    void callLogout(Activity activity);

    void callEnterUserCenter(Activity activity);

    void callExitGameSDK(Activity activity);

    /**
     * Thirteen values follow the activity, and SnailAnySDKUser passes them in this order.
     */
    void callPay(Activity activity, String serial, String productId, int amount, float price, String productName,
            String desc, String userId, String fontUrl, String backUrl, String token, String channelOrder,
            String signature, String extra);

    /**
     * The only call that returns a value.
     */
    boolean callChannelhasSwitchAccount(Activity activity);

    void callPopPayplatformSelectView(Activity activity);

    void callSwitchAccount(Activity activity);

    void callSubmitLoginInfo(Activity activity, int roleLevel, String roleName, String roleId, int vip,
            String areaId, String areaName, String snailUserId, String extra);

    void callCreateRole(Activity activity, String roleName, String roleId, String areaId, String areaName,
            String extra);

    void callRoleLevelUp(Activity activity, int level, String roleName, String roleId, String areaId,
            String areaName, String extra);

    void callRoleSubmitTask(Activity activity, int taskId, String roleTaskName, String serverId);

    /**
     * Like callRefreshRank and callFriendNum, takes one int with the server id and name.
     */
    void callCostSubmit(Activity activity, int cost, String serverId, String serverName);

    void callRefreshRank(Activity activity, int rank, String serverId, String serverName);

    void callFriendNum(Activity activity, int roleFriendsNum, String serverId, String serverName);

    /**
     * SnailAnySDKUser passes its accountIdfa here as versionInfo.
     */
    void callLaunchSuccess(Activity activity, String versionInfo);

    void callLaunchFail(Activity activity);

    void callShowWebView(Activity activity, String url, int opt, float top, float left);

    void callOpenURL(Activity activity, String url);

    void callFacebookInviteFunction(Activity activity, String listViewTitle, String alertMessage);

    void callFacebookShareFunction(Activity activity, String url, String title, String caption, String subcaption);

    void callActionLaunchInitFunction(Activity activity);

    void callActionEnterForegroundFunction(Activity activity);

    void callActionEnterBackgroundFunction(Activity activity);

    void callActionAdsEventFunction(Activity activity, String trackEvent, String value, int numValue);

    void callReportGoogleAchievement(Activity activity, String achievementId);

    void callShowGoogleAchievements(Activity activity);

    void callCreateOrderNo(Activity activity, String serverId, String accountId, String extra);

    /**
     * request, param11, orderNo, param13 and param14 are plain strings;
     * callCreateOrderNoWithSnailCoin takes the same five plus param15.
     */
    void callCreateOrderNoWithPayPlatform(Activity activity, String request, String param11, String orderNo,
            String param13, String param14);

    void callPopLanguageSelectView(Activity activity);

    void callPopSnailCoinRechargeFunction(Activity activity);

    void callCreateOrderNoWithSnailCoin(Activity activity, String request, String param11, String orderNo,
            String param13, String param14, String param15);

    /**
     * Takes the same arguments as an activity's permission result callback, after the activity.
     */
    void callOnRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void callShowRewardedVideo(Activity activity, String rewardInfo);
}
