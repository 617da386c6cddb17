package snail.anysdk;

import android.app.Activity;

import com.tortetro.joinutil.SnailAnySDKListener;

/**
 * The kit's SDK calls, as a channel implements them.
 */
public interface ISnailAnySDKMain {
    void callInit(Activity activity, SnailAnySDKListener listener, String variableValues);

    void callSetDebugMode(boolean enable);

    void callLogin(Activity activity);

    void callLogout(Activity activity);

    void callEnterUserCenter(Activity activity);

    void callExitGameSDK(Activity activity);

    void callPay(Activity activity, String serverId, String roleId, int iMoney, float amount, String appName,
            String rate, String currencyUnit, String callbackInfo, String tierName, String extra1, String extra2,
            String extra3, String extra4);

    boolean callChannelhasSwitchAccount(Activity activity);

    void callPopPayplatformSelectView(Activity activity);

    void callSwitchAccount(Activity activity);

    void callSubmitLoginInfo(Activity activity, int serverId, String serverName, String roleId, int roleLevel,
            String roleName, String vipLevel, String balance, String partyId);

    void callCreateRole(Activity activity, String serverId, String serverName, String roleId, String roleName,
            String gameRank);

    void callRoleLevelUp(Activity activity, int serverId, String serverName, String roleId, String roleName,
            String gameRank, String extra);

    void callRoleSubmitTask(Activity activity, int serverId, String serverName, String roleId);

    void callCostSubmit(Activity activity, int resavild, String froms, String tos);

    void callRefreshRank(Activity activity, int param11, String param12, String param13);

    void callFriendNum(Activity activity, int param11, String param12, String param13);

    void callLaunchSuccess(Activity activity, String versionInfo);

    void callLaunchFail(Activity activity);

    void callShowWebView(Activity activity, String url, int opt, float top, float left);

    void callOpenURL(Activity activity, String url);

    void callFacebookInviteFunction(Activity activity, String listViewTitle, String alertMessage);

    void callFacebookShareFunction(Activity activity, String url, String title, String caption, String subcaption);

    void callActionLaunchInitFunction(Activity activity);

    void callActionEnterForegroundFunction(Activity activity);

    void callActionEnterBackgroundFunction(Activity activity);

    void callActionAdsEventFunction(Activity activity, String param1, String param2, int param3);

    void callReportGoogleAchievement(Activity activity, String achievementId);

    void callShowGoogleAchievements(Activity activity);

    void callCreateOrderNo(Activity activity, String param1, String param2, String param3);

    void callCreateOrderNoWithPayPlatform(Activity activity, String request, String param11, String orderNo,
            String param13, String param14);

    void callPopLanguageSelectView(Activity activity);

    void callPopSnailCoinRechargeFunction(Activity activity);

    void callCreateOrderNoWithSnailCoin(Activity activity, String request, String param11, String orderNo,
            String param13, String param14, String param15);

    void callOnRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void callShowRewardedVideo(Activity activity, String rewardInfo);
}
