/*
 * Serves as the game-facing entry point of the SDK: each call logs its own name at debug level,
 * and many pass their arguments unchanged to one shared NxPlatform instance. These include init,
 * debug mode, login, logout, user centre, exit, pay, account switch, role and login reports, ad
 * events and order creation. callInit hands the activity, listener and configuration string to
 * NxPlatform and also keeps the listener in a static field. The remaining calls only log or do
 * nothing, and callChannelhasSwitchAccount answers true without consulting any handler.
 */
package com.tortetro.joinutil;

import android.app.Activity;
import android.os.Bundle;

import com.tortetro.anysdk.handler.NxPlatform;

import snail.anysdk.ISnailAnySDKMain;
import snail.anysdk.utils.log.Logger;
import snail.anysdk.utils.log.LoggerFactory;

public class SnailAnySDKMain implements ISnailAnySDKMain {
    /**
     * Fetched once at class initialisation and shared by every instance; all forwarding methods
     * below go through it.
     */
    private static NxPlatform _nxPlatform = NxPlatform.getInstance();
    private static Logger _logger = LoggerFactory
            .getLogger(SnailAnySDKMain.class);

    /**
     * Static, so the listener from the most recent callInit replaces any earlier one for the whole
     * class; in this class it is only assigned and logged.
     */
    private static SnailAnySDKListener _snailAnySDKListener;

    /**
     * 初始化
     *
     * @param activity
     * @param listener
     * @param variableValues
     */
    @Override
    public void callInit(Activity activity, SnailAnySDKListener listener,
            String variableValues) {
        _logger.debug("=====================callInit");
        // The same listener reference is also passed to platformInit, so this field and NxPlatform
        // point at one listener object.
        _snailAnySDKListener = listener;
        _logger.debug("===========callInit snailAnySDKListener = "
                + _snailAnySDKListener);
        // variableValues is passed through as a single string; nothing here parses or checks it.
        _nxPlatform.platformInit(activity, listener, variableValues);
    }

    /**
     * 设置调试模式
     *
     * @param enable
     */
    @Override
    public void callSetDebugMode(boolean enable) {
        _logger.debug("=====================callSetDebugMode");
        // The flag is forwarded as given; this class keeps no debug state of its own, and its own
        // log calls are not gated by it.
        _nxPlatform.setDebugMode(enable);
    }

    /**
     * 登陆
     *
     * @param activity
     */
    @Override
    public void callLogin(Activity activity) {
        _logger.debug("=====================callLogin");
        _nxPlatform.platformLogin(activity);
    }

    /**
     * 登出
     *
     * @param activity
     */
    @Override
    public void callLogout(Activity activity) {
        _logger.debug("=====================callLogout");
        _nxPlatform.platformLogout(activity);
    }

    /**
     * 进入用户中心
     *
     * @param activity
     */
    @Override
    public void callEnterUserCenter(Activity activity) {
        _logger.debug("=====================callEnterUserCenter");
        _nxPlatform.platformEnterUserCenter(activity);
    }

    @Override
    public void callExitGameSDK(Activity activity) {
        _logger.debug("=====================callExitGameSDK");
        // Exit goes to callExitGame rather than a platform-prefixed method like the other
        // forwards.
        _nxPlatform.callExitGame(activity);
    }

    /**
     * 调用支付
     */
    @Override
    public void callPay(Activity activity, String serial, String productId,
            int amount, float price, String productName, String desc,
            String userId, String fontUrl, String backUrl,
            String token, String channelOrder, String signature, String extra) {
        _logger.debug("=====================callPay");
        // All payment arguments are forwarded in the received order. amount and price are passed
        // side by side, and neither is derived from the other here.
        _nxPlatform.platformCallPay(activity, serial, productId, amount, price,
                productName, desc, userId, fontUrl, backUrl, token,
                channelOrder, signature, extra);
    }

    @Override
    public boolean callChannelhasSwitchAccount(Activity activity) {
        _logger.debug("=====================callChannelhasSwitchAccount");
        // Returns true for any activity, without consulting NxPlatform or any state.
        return true;
    }

    @Override
    public void callPopPayplatformSelectView(Activity activity) {
        // Only logs; no pay-platform view is requested from NxPlatform.
        _logger.debug("=====================callPopPayplatformSelectView");

    }

    @Override
    public void callSwitchAccount(Activity activity) {
        _logger.debug("=====================callSwitchAccount");
        _nxPlatform.platformSwitchAccount(activity);

    }

    /**
     * 提交登陆信息
     *
     * @param activity
     * @param roleLevel
     * @param roleName
     * @param roleId
     * @param vip
     * @param areaId
     * @param areaName
     * @param snailUserId
     * @param extra
     */
    @Override
    public void callSubmitLoginInfo(Activity activity, int roleLevel,
            String roleName, String roleId, int vip, String areaId,
            String areaName, String snailUserId, String extra) {
        _logger.debug("=====================callSubmitLoginInfo");
        // The eight values after the activity are forwarded in declared order; roleLevel and vip
        // stay ints and are not range-checked here.
        _nxPlatform.platformSubmitLoginInfo(activity, roleLevel, roleName,
                roleId, vip, areaId, areaName, snailUserId, extra);

    }

    @Override
    public void callCreateRole(Activity activity, String roleName,
            String roleId, String areaId, String areaName, String extra) {
        _logger.debug("=====================callCreateRole");
        // Unlike callRoleLevelUp there is no level argument; role name, role id, area id, area
        // name and extra go through in that order.
        _nxPlatform.platformCreateRole(activity, roleName, roleId, areaId,
                areaName, extra);

    }

    @Override
    public void callRoleLevelUp(Activity activity, int level,
            String roleName, String roleId, String areaId, String areaName,
            String extra) {
        _logger.debug("=====================callRoleLevelUp");
        // level is passed before the role name, matching the parameter order used for
        // platformRoleLevelUp.
        _nxPlatform.platformRoleLevelUp(activity, level, roleName, roleId,
                areaId, areaName, extra);

    }

    @Override
    public void callRoleSubmitTask(Activity activity, int taskId,
            String roleTaskName, String serverId) {
        // The task, cost, rank and friend-count reports below only log; their values and server
        // ids are not sent anywhere.
        _logger.debug("=====================callRoleSubmitTask");

    }

    @Override
    public void callCostSubmit(Activity activity, int cost,
            String serverId, String serverName) {
        _logger.debug("=====================callCostSubmit");

    }

    @Override
    public void callRefreshRank(Activity activity, int rank, String serverId,
            String serverName) {
        _logger.debug("=====================callRefreshRank");

    }

    @Override
    public void callFriendNum(Activity activity, int roleFriendsNum, String serverId,
            String serverName) {
        _logger.debug("=====================callFriendNum");

    }

    @Override
    public void callLaunchSuccess(Activity activity, String versionInfo) {
        // Launch success and failure are only logged; versionInfo is not read.
        _logger.debug("=====================callLaunchSuccess");

    }

    @Override
    public void callLaunchFail(Activity activity) {
        _logger.debug("=====================callLaunchFail");

    }

    @Override
    public void callShowWebView(Activity activity, String url, int opt,
            float top, float left) {
        // The URL, option and position arguments are ignored; no web view is shown by this method.
        _logger.debug("=====================callShowWebView");

    }

    @Override
    public void callOpenURL(Activity activity, String url) {
        _logger.debug("=====================callOpenURL");

    }

    @Override
    public void callFacebookInviteFunction(Activity activity,
            String listViewTitle, String alertMessage) {
        // Facebook invite and share only log; none of their text arguments reach a handler.
        _logger.debug("=====================callFacebookInviteFunction");
    }

    @Override
    public void callFacebookShareFunction(Activity activity, String url,
            String title, String caption, String subcaption) {
        _logger.debug("=====================callFacebookShareFunction");
    }

    @Override
    public void callActionLaunchInitFunction(Activity activity) {
        // The launch, foreground and background actions below are logged only; pause and resume
        // forwarding is done in SnailAnySDKActivityMain.
        _logger.debug("=====================callActionLaunchInitFunction");

    }

    @Override
    public void callActionEnterForegroundFunction(Activity activity) {
        _logger.debug("=====================callActionEnterForegroundFunction");

    }

    @Override
    public void callActionEnterBackgroundFunction(Activity activity) {
        _logger.debug("=====================callActionEnterBackgroundFunction");

    }

    @Override
    public void callActionAdsEventFunction(Activity activity, String trackEvent,
            String value, int numValue) {
        _logger.debug("=====================callActionAdsEventFunction");
        // trackEvent, value and numValue go to NxPlatform's collect method together with the
        // activity, in the order received.
        _nxPlatform.platformCollectActionAdsEventFunction(activity, trackEvent,
                value, numValue);

    }

    public void callPlatformParameter(Bundle data) {
        // The Bundle is not read; the call is only logged.
        _logger.debug("=====================callPlatformParameter");
    }

    @Override
    public void callReportGoogleAchievement(Activity activity,
            String achievementId) {
        _logger.debug("=====================callReportGoogleAchievement");
    }

    @Override
    public void callShowGoogleAchievements(Activity activity) {
        _logger.debug("=====================callShowGoogleAchievements");
    }

    @Override
    public void callCreateOrderNo(Activity activity, String serverId,
            String accountId, String extra) {
        _logger.debug("=====================callCreateOrderNo");
        // Returns nothing, so any order number platformCreateOrderNo produces cannot come back
        // through this method's return value.
        _nxPlatform.platformCreateOrderNo(activity, serverId, accountId, extra);

    }

    @Override
    public void callCreateOrderNoWithPayPlatform(Activity activity,
            String request, String param11, String orderNo, String param13,
            String param14) {
        // Only logs; the request, orderNo and numbered params are dropped, and
        // callCreateOrderNoWithSnailCoin below behaves the same way.
        _logger.debug("=====================callCreateOrderNoWithPayPlatform");
    }

    public void callKakaoGetInvitableFriends(Activity activity) {
        _logger.debug("=====================callKakaoGetInvitableFriends");
    }

    public void callKakaoInviteFriend(Activity activity, String title,
            String caption, String targetId) {
        _logger.debug("=====================callKakaoInviteFriend");
    }

    public void callKakaoLogout(Activity activity) {
        _logger.debug("=====================callKakaoLogout");
        // Kakao logout uses the same platformLogout call as callLogout, so both reach NxPlatform
        // through one method.
        _nxPlatform.platformLogout(activity);
    }

    public void callKakaoLogoffAccount(Activity activity) {
        // The other Kakao calls and callDownloadIcon only log.
        _logger.debug("=====================callKakaoLogoffAccount");
    }

    public void callKakaoGetInstalledFriends(Activity activity) {
        _logger.debug("=====================callKakaoGetInstalledFriends");
    }

    public void callDownloadIcon(Activity activity, String url, String path) {
        _logger.debug("=====================callDownloadIcon");
    }

    @Override
    public void callPopLanguageSelectView(Activity activity) {
        _logger.debug("=====================callPopLanguageSelectView");
    }

    @Override
    public void callPopSnailCoinRechargeFunction(Activity activity) {
        // Neither the language view nor the coin recharge view is opened here; both methods only
        // log.
        _logger.debug("=====================callPopSnailCoinRechargeFunction");
    }

    @Override
    public void callCreateOrderNoWithSnailCoin(Activity activity,
            String request, String param11, String orderNo, String param13,
            String param14, String param15) {
        _logger.debug("=====================callCreateOrderNoWithSnailCoin");
    }


    /**
     * Empty body: unlike the other methods it does not even log, and permission results are not
     * forwarded to NxPlatform.
     */
    @Override
    public void callOnRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * Also empty: rewardInfo is not read and nothing is logged.
     */
    @Override
    public void callShowRewardedVideo(Activity activity,String rewardInfo) {

    }
}
