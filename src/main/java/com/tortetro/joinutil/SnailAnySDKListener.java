/*
 * Login, logout, payment, account switching and binding each report through separate success, fail
 * or cancel methods. The methods named with a capital On report ads, language, downloads, friends,
 * invites, shares and pay-type results.
 */
package com.tortetro.joinutil;

/**
 * The SDK's results, as the kit hands them back to the game.
 */
public interface SnailAnySDKListener {
    /**
     * The login type arrives twice, once as a string and once as an int.
     */
    void onLoginSuccess(String uin, String sessionid, String logintype, int loginType);

    void onLoginFail(String msg);

    void onLoginCancel(String msg);

    void onLogoutSuccess(String msg);

    void onLogoutFail(String msg);

    /**
     * Reports an order number with its extra info, separate from the pay outcome methods.
     */
    void onPaymentCreateOrderNo(String orderNo, String extrainfo);

    void onPaySuccess(String message, String productId);

    void onPayFail(String reason);

    void onPayCancel(String msg);

    void onSwitchAccountFail(String reason);

    void onSwitchAccountSuccess(String reason);

    void onBindAccountFail(String reason);

    void onBindAccountSuccess(String reason);

    void onBindEmailFail(String reason);

    void onBindEmailSuccess(String reason);

    void onBindMobileFail(String reason);

    void onBindMobileSuccess(String reason);

    void OnRewardedVideoAdRewarded(int reward, String placementname);

    void OnLanguageSelectValue(int ch);

    void OnDownloadIconResult(String md5, String path);

    void OnGetInstalledFriendsResult(String friends);

    void OnKakaoLogoutResult(int result);

    void OnKakaoInviteResult(int ErrorCode, String token, String sender_uuid);

    void OnGetKakaoInvitablefriendsResult(String friends);

    void OnPlatformPayTypeSwitch(String platformPayType);

    void OnFacebookInviteResult(int ErrorCode);

    void OnFacebookShareResult(int ErrorCode);
}
