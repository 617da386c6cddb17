/*
 * Connects the game to the SnailAnySDKUser SDK in both directions through static state. Calls from
 * the game are posted with runOnUiThread and forwarded to the SDK together with the stored
 * activity. SDK events come back through the one listener registered in init. Each event is handed
 * to runOnGLThread, and from there raises the event of the same name on AndroidJavaBridge with the
 * same arguments in the same order. init must run before any other member, because every path uses
 * _mainActivity. The delete-account calls skip the thread hop: they build a fresh DelAccount and
 * start its request on the calling thread.
 */
package com.pelverel.libapplicationkit;

import android.util.Log;

import com.tortetro.joinutil.SnailAnySDKListener;
import com.tortetro.joinutil.SnailAnySDKUser;

public class SnailAnySDKKit
{
	public static final int WECHAT = 1;
    public static final int FACEBOOK = 2;
	public static final int TWITTER = 3;
	public static final int VK = 4;

    private static boolean m_bWeChatShareInit = false;
	/**
	 * Assigned in init from the activity's main looper and the activity itself.
	 */
	private static SnailAnySDKHandler m_Handler;
    /**
     * Shared by every forwarder and listener method; it is null until init runs, so calling any
     * other member first throws NullPointerException.
     */
    public static ApplicationActivity _mainActivity;
	/**
	 * Throws on any construction, so the class is used only through its static members.
	 */
	public SnailAnySDKKit() { throw new AssertionError(); }

    /**
     * Created once when the class loads and registered with the SDK in init. Every override has
     * final parameters so its Runnable can capture them and deliver them unchanged on the GL
     * thread.
     */
    private static SnailAnySDKListener snailAnySDKListener = new SnailAnySDKListener()
    {
        @Override
        public void onLoginSuccess(final String uin, final String sessionid, final String logintype, final int loginType)
        {
            // Four values go out in order: uin, sessionid, the logintype string and the loginType
            // int. A receiver tells the two similarly named values apart only by position and
            // type.
            _mainActivity.runOnGLThread(new Runnable()
            {
                @Override
                public void run()
                {
                    AndroidJavaBridge.getInstance().invoke("onLoginSuccess", uin, sessionid, logintype, loginType);
                }
            });
        }

        @Override
        public void onLoginFail(final String msg)
        {
            // Failure and cancel are separate events from success, each carrying a single message
            // string.
            _mainActivity.runOnGLThread(new Runnable()
            {
                @Override
                public void run()
                {
                    AndroidJavaBridge.getInstance().invoke("onLoginFail", msg);
                }
            });
        }

        @Override
        public void onLoginCancel(final String msg)
        {
            _mainActivity.runOnGLThread(new Runnable()
            {
                @Override
                public void run()
                {
                    AndroidJavaBridge.getInstance().invoke("onLoginCancel", msg);
                }
            });
        }

        // The thread the SDK calls this on only queues the Runnable. The bridge call happens
        // later, when the GL thread runs it.
        @Override
        public void onLogoutSuccess(final String msg)
        {
            _mainActivity.runOnGLThread(new Runnable()
            {
                @Override
                public void run()
                {
                    AndroidJavaBridge.getInstance().invoke("onLogoutSuccess", msg);
                }
            });
        }

        @Override
        public void onLogoutFail(final String msg)
        {

            _mainActivity.runOnGLThread(new Runnable()
            {
                @Override
                public void run()
                {
                    AndroidJavaBridge.getInstance().invoke("onLogoutFail", msg);
                }
            });
        }

        // Two strings are forwarded, the order number first and then the extra info.
        @Override
        public void onPaymentCreateOrderNo(final String orderNo, final String extrainfo)
        {
            _mainActivity.runOnGLThread(new Runnable()
            {
                @Override
                public void run()
                {
                    AndroidJavaBridge.getInstance().invoke("onPaymentCreateOrderNo", orderNo, extrainfo);
                }
            });
        }

        // The order on the bridge is message first, then productId, matching the parameters.
        @Override
        public void onPaySuccess(final String message, final String productId)
        {
            _mainActivity.runOnGLThread(new Runnable()
            {
                @Override
                public void run()
                {
                    AndroidJavaBridge.getInstance().invoke("onPaySuccess", message, productId);
                }
            });
        }

        @Override
        public void onPayFail(final String reason)
        {
            _mainActivity.runOnGLThread(new Runnable()
            {
                @Override
                public void run()
                {
                    AndroidJavaBridge.getInstance().invoke("onPayFail",  reason);
                }
            });
        }

        // Cancel is reported apart from onPayFail, so a payment outcome can arrive under either
        // name.
        @Override
        public void onPayCancel(final String msg)
        {
            _mainActivity.runOnGLThread(new Runnable()
            {
                @Override
                public void run()
                {
                    AndroidJavaBridge.getInstance().invoke("onPayCancel",  msg);
                }
            });
        }

        // Switch account, bind account, bind email and bind mobile each report success and failure
        // as separate events carrying one string.
        @Override
        public void onSwitchAccountFail(final String reason)
        {
            _mainActivity.runOnGLThread(new Runnable()
            {
                @Override
                public void run()
                {
                    AndroidJavaBridge.getInstance().invoke("onSwitchAccountFail", reason);
                }
            });
        }

        @Override
        public void onSwitchAccountSuccess(final String reason)
        {
            _mainActivity.runOnGLThread(new Runnable()
            {
                @Override
                public void run()
                {
                    AndroidJavaBridge.getInstance().invoke("onSwitchAccountSuccess", reason);
                }
            });
        }

        @Override
        public void onBindAccountFail(final String reason)
        {
            _mainActivity.runOnGLThread(new Runnable()
            {
                @Override
                public void run()
                {
                    AndroidJavaBridge.getInstance().invoke("onBindAccountFail", reason);
                }
            });
        }

        @Override
        public void onBindAccountSuccess(final String reason)
        {
            _mainActivity.runOnGLThread(new Runnable()
            {
                @Override
                public void run()
                {
                    AndroidJavaBridge.getInstance().invoke("onBindAccountSuccess", reason);
                }
            });
        }

        @Override
        public void onBindEmailFail(final String reason)
        {
            _mainActivity.runOnGLThread(new Runnable()
            {
                @Override
                public void run()
                {
                    AndroidJavaBridge.getInstance().invoke("onBindEmailFail", reason);
                }
            });
        }

        @Override
        public void onBindEmailSuccess(final String reason)
        {
            _mainActivity.runOnGLThread(new Runnable()
            {
                @Override
                public void run()
                {
                    AndroidJavaBridge.getInstance().invoke("onBindEmailSuccess", reason);
                }
            });
        }

        @Override
        public void onBindMobileFail(final String reason)
        {
            _mainActivity.runOnGLThread(new Runnable()
            {
                @Override
                public void run()
                {
                    AndroidJavaBridge.getInstance().invoke("onBindMobileFail", reason);
                }
            });
        }

        @Override
        public void onBindMobileSuccess(final String reason)
        {
            _mainActivity.runOnGLThread(new Runnable()
            {
                @Override
                public void run()
                {
                    AndroidJavaBridge.getInstance().invoke("onBindMobileSuccess", reason);
                }
            });
        }

        // The int reward is autoboxed into the bridge arguments, with placementname after it.
        @Override
        public void OnRewardedVideoAdRewarded(final int reward, final String placementname)
        {
            _mainActivity.runOnGLThread(new Runnable()
            {
                @Override
                public void run()
                {
                    AndroidJavaBridge.getInstance().invoke("OnRewardedVideoAdRewarded", reward, placementname);
                }
            });
        }

        // The int ch is forwarded as it is; no mapping to a language is done here.
        @Override
        public void OnLanguageSelectValue(final int ch)
        {
            _mainActivity.runOnGLThread(new Runnable()
            {
                @Override
                public void run()
                {
                    AndroidJavaBridge.getInstance().invoke("OnLanguageSelectValue", ch);
                }
            });
        }

        // md5 comes before path in both the SDK callback and the event.
        @Override
        public void OnDownloadIconResult(final String md5,final String path)
        {
            _mainActivity.runOnGLThread(new Runnable()
            {
                @Override
                public void run()
                {
                    AndroidJavaBridge.getInstance().invoke("OnDownloadIconResult", md5,path);
                }
            });
        }

        @Override
        public void OnGetInstalledFriendsResult(final String friends)
        {
            _mainActivity.runOnGLThread(new Runnable()
            {
                @Override
                public void run()
                {
                    AndroidJavaBridge.getInstance().invoke("OnGetInstalledFriendsResult", friends);
                }
            });
        }

        // Forwards only the int result, boxed, with no string.
        @Override
        public void OnKakaoLogoutResult(final int result)
        {
            _mainActivity.runOnGLThread(new Runnable()
            {
                @Override
                public void run()
                {
                    AndroidJavaBridge.getInstance().invoke("OnKakaoLogoutResult", result);
                }
            });
        }

        // Three values in order: the int ErrorCode, then token, then sender_uuid.
        @Override
        public void OnKakaoInviteResult(final int ErrorCode,final String token,final String sender_uuid)
        {
            _mainActivity.runOnGLThread(new Runnable()
            {
                @Override
                public void run()
                {
                    AndroidJavaBridge.getInstance().invoke("OnKakaoInviteResult", ErrorCode,token,sender_uuid);
                }
            });
        }

        @Override
        public void OnGetKakaoInvitablefriendsResult(final String friends)
        {
            _mainActivity.runOnGLThread(new Runnable()
            {
                @Override
                public void run()
                {
                    AndroidJavaBridge.getInstance().invoke("OnGetKakaoInvitablefriendsResult", friends);
                }
            });
        }

        // The pay-type string goes through unchanged; this class keeps no copy of it.
        @Override
        public void OnPlatformPayTypeSwitch(final String platformPayType)
        {
            _mainActivity.runOnGLThread(new Runnable()
            {
                @Override
                public void run()
                {
                    AndroidJavaBridge.getInstance().invoke("OnPlatformPayTypeSwitch", platformPayType);
                }
            });
        }

        @Override
        public void OnFacebookInviteResult(final int ErrorCode)
        {
            _mainActivity.runOnGLThread(new Runnable()
            {
                @Override
                public void run()
                {
                    AndroidJavaBridge.getInstance().invoke("OnFacebookInviteResult", ErrorCode);
                }
            });
        }

		// Like OnFacebookInviteResult, it forwards only an int code.
		@Override
		public void OnFacebookShareResult(final int ErrorCode)
		{
			_mainActivity.runOnGLThread(new Runnable()
            {
                @Override
                public void run()
                {
                    AndroidJavaBridge.getInstance().invoke("OnFacebookShareResult", ErrorCode);
                }
            });
		}
    };

	/**
	 * Must run first. It stores the activity, then registers the listener with the SDK, passing
	 * the value SharedPrefsUtil.getValue returns for the key languageIndex, with "chineses" as its
	 * last argument.
	 */
	static void init(ApplicationActivity activity)
	{
		_mainActivity = activity;
		SnailAnySDKUser.getInstance().callInitFunction(_mainActivity,snailAnySDKListener, SharedPrefsUtil.getValue(_mainActivity, "languageIndex", "chineses"));
		// Built after the SDK init call, from the activity's main looper.
		m_Handler = new SnailAnySDKHandler(_mainActivity.getMainLooper(),_mainActivity);
	}

	/**
	 * Package-private, unlike the other forwarders, so only code in this package can request this
	 * SDK call.
	 */
	static void callChannelhasSwitchAccountFunction()
    {
		// runOnUiThread runs the Runnable at once when already on the UI thread and otherwise
		// posts it. Called from the game thread, these methods therefore return before the SDK
		// call is made.
		_mainActivity.runOnUiThread(new Runnable()
        {
			@Override
			public void run()
			{
				SnailAnySDKUser.getInstance().callChannelhasSwitchAccountFunction(_mainActivity);
			}
		});
	}

    /**
     * ServerId, AccountId and extra pass through in that order after the activity.
     */
    public static void callCreateOrderNoFunction(final String ServerId, final String AccountId, final String extra)
    {
		_mainActivity.runOnUiThread(new Runnable()
        {
			@Override
			public void run() {
				SnailAnySDKUser.getInstance().callCreateOrderNoFunction(_mainActivity,ServerId, AccountId, extra);
	        }
        });
	}

    /**
     * Role fields are forwarded in the order RoleName, RoleId, AreaId, AreaName, extra; the SDK
     * reads them by position.
     */
    public static void callCreateRoleFunction(final String RoleName, final String RoleId, final String AreaId, final String AreaName, final String extra)
    {
		_mainActivity.runOnUiThread(new Runnable()
        {
			@Override
			public void run() {
				SnailAnySDKUser.getInstance().callCreateRoleFunction(_mainActivity,RoleName, RoleId, AreaId, AreaName, extra);
	        }
        });
	}

	public static void callEnterUserCenterFunction()
    {
		_mainActivity.runOnUiThread(new Runnable()
        {
			@Override
			public void run() {
				SnailAnySDKUser.getInstance().callEnterUserCenterFunction(_mainActivity);
	        }
        });
	}

	/**
	 * Only forwards the request to the SDK; this method itself does not finish the activity.
	 */
	public static void callExitGameFunction()
	{
		_mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
				SnailAnySDKUser.getInstance().callExitGameFunction(_mainActivity);
			}
		});
	}

	/**
	 * Like callRoleCostFunction, callRoleRankFunction and callRoleSubmitTaskFunction, sends an int
	 * stat with the server id and name.
	 */
	public static void callFriendNumFunction(final int roleFriendsNum,final String serverId,final String serverName)
    {
		_mainActivity.runOnUiThread(new Runnable()
        {
			@Override
			public void run() {
				SnailAnySDKUser.getInstance().callFriendNumFunction(_mainActivity, roleFriendsNum, serverId, serverName);
	        }
        });
	}

	/**
	 * Takes no arguments, unlike callLaunchSuccessFunction, which also passes a string.
	 */
	public static void callLaunchFailFunction()
	{
		_mainActivity.runOnUiThread(new Runnable()
		{

			@Override
			public void run()
			{
				SnailAnySDKUser.getInstance().callLaunchFailFunction(_mainActivity);
			}
		});
	}

    /**
     * The single string parameter goes to the SDK right after the activity.
     */
    public static void callLaunchSuccessFunction(final String accountIdfa)
    {

		_mainActivity.runOnUiThread(new Runnable()
		{

			@Override
			public void run()
			{
				SnailAnySDKUser.getInstance().callLaunchSuccessFunction(_mainActivity,accountIdfa);
			}
		});
	}

	public static void callLoginFunction()
	{
		_mainActivity.runOnUiThread(new Runnable()
        {
			@Override
			public void run() {
				SnailAnySDKUser.getInstance().callLoginFunction(_mainActivity);
	        }
        });
	}

	public static void callLogoutFunction()
    {
		_mainActivity.runOnUiThread(new Runnable()
        {
			@Override
			public void run() {
				SnailAnySDKUser.getInstance().callLogoutFunction(_mainActivity);
	        }
        });
	}

	/**
	 * Amount and Price are passed through unchanged. The call returns before payment finishes,
	 * and the listener forwards the result as onPaySuccess, onPayFail or onPayCancel.
	 */
	public static void callPayFunction(final String Serial, final String ProductId, final int Amount, final float Price, final String ProductName, final String Desc, final String UserId, final String FontUrl, final String BackUrl, final String Token, final String ChannelOrder, final String Signature, final String extra)
    {
		_mainActivity.runOnUiThread(new Runnable()
        {
			@Override
			public void run() {
				// Thirteen values follow the activity in the declared parameter order. Reordering
				// them here would send values to the wrong SDK parameters.
				SnailAnySDKUser.getInstance().callPayFunction(_mainActivity,Serial, ProductId, Amount, Price, ProductName, Desc, UserId, FontUrl, BackUrl, Token, ChannelOrder, Signature,extra);
	        }
        });

	}

	public static void callRoleCostFunction(final int cost,final String serverId,final String serverName)
    {
		_mainActivity.runOnUiThread(new Runnable()
        {
			@Override
			public void run()
			{
				SnailAnySDKUser.getInstance().callRoleCostFunction(_mainActivity, cost, serverId, serverName);
	        }
        });
	}

	/**
	 * level comes first, then the same role and area order that callCreateRoleFunction uses.
	 */
	public static void callRoleLevelUpFunction(final int level, final String RoleName, final String RoleId, final String AreaId, final String AreaName, final String extra)
    {
		_mainActivity.runOnUiThread(new Runnable()
        {
			@Override
			public void run()
			{
				SnailAnySDKUser.getInstance().callRoleLevelUpFunction(_mainActivity, level, RoleName, RoleId, AreaId, AreaName, extra);
	        }
        });
	}

	public static void callRoleRankFunction(final int rank,final String serverId,final String serverName)
    {
		_mainActivity.runOnUiThread(new Runnable()
        {
			@Override
			public void run()
			{
				SnailAnySDKUser.getInstance().callRoleRankFunction(_mainActivity, rank, serverId, serverName);
	        }
        });
	}

	public static void callRoleSubmitTaskFunction(final int taskID, final String roleTaskName,final String serverId,final String serverName)
    {
		_mainActivity.runOnUiThread(new Runnable()
        {
			@Override
			public void run() {
				SnailAnySDKUser.getInstance().callRoleSubmitTaskFunction(_mainActivity, taskID, roleTaskName, serverId, serverName);
	        }
        });
	}

	/**
	 * Two ints sit among the strings: roleLevel first, and vip after RoleId. Arguments are
	 * positional, so both must stay in place.
	 */
	public static void callSubmitLoginInfoFunction(final int roleLevel, final String RoleName, final String RoleId, final int vip, final String AreaId, final String AreaName, final String SnailUserId, final String extra)
    {
		_mainActivity.runOnUiThread(new Runnable()
        {
			@Override
			public void run() {
				SnailAnySDKUser.getInstance().callSubmitLoginInfoFunction(_mainActivity, roleLevel, RoleName, RoleId, vip, AreaId, AreaName, SnailUserId, extra);
	        }
        });

	}

	/**
	 * Public counterpart of the package-private callChannelhasSwitchAccountFunction, with the same
	 * single-activity argument.
	 */
	public static void callSwitchAccountFunction()
    {
		_mainActivity.runOnUiThread(new Runnable()
        {
			@Override
			public void run() {
				SnailAnySDKUser.getInstance().callSwitchAccountFunction(_mainActivity);
	        }
        });
	}

    private static void InitWeChatShare(String appId,String appSecret)
    {

    }

    public static void callWeChatShare(String title,String text,String mediaUrl,String filePath,int type,boolean flag)
    {

    }

    /**
     * Runs on the caller's thread with no runOnUiThread hop. The outcome reaches the game as
     * OnSubmitDeleteAccountOrder from DelAccount's callback.
     */
    public static void submitDeleteAccountOrder(String RoleId, String RoleName, String AreaId, String AreaName, String SnailUserId, String extension) {
        Log.v("SnailAnySDKKit", "submitDeleteAccountOrderbegin");
        // DelAccount.submitDeleteAccountOrder takes snailUserId first and RoleId last.
        new DelAccount().submitDeleteAccountOrder(_mainActivity, SnailUserId, RoleName, AreaId, AreaName, RoleId, extension);
        // Marks only that the DelAccount call has returned; the request's outcome is reported
        // separately through the callback.
        Log.v("SnailAnySDKKit", "submitDeleteAccountOrderEnd");
    }

    public static void queryDeleteAccountOrder(String RoleId, String AreaId){
        // RoleId and AreaId are appended with no separator, so "12" and "3" log as
        // queryDeleteAccountOrderBegin123.
        Log.v("SnailAnySDKKit", "queryDeleteAccountOrderBegin" + RoleId + AreaId);
        // The outcome reaches the game as OnQueryDeleteAccountOrder, sent by DelAccount in a
        // single invoke.
        new DelAccount().queryDeleteAccountOrder(_mainActivity, RoleId, AreaId);
        Log.v("SnailAnySDKKit", "queryDeleteAccountOrderEnd");
    }

    public static void checkAccountInfo(String SnailUserId, String RoleName, String AreaId){
        Log.v("SnailAnySDKKit", "checkAccountInfoBegin");
        // A new DelAccount for each call; it holds only the fixed gameId, so no state carries
        // between calls.
        DelAccount delAccount = new DelAccount();
        // Each input is logged on its own line before the request starts.
        Log.v("SnailAnySDKKit", SnailUserId);
        Log.v("SnailAnySDKKit", RoleName);
        Log.v("SnailAnySDKKit", AreaId);
        // The outcome arrives as OnCheckAccountInfo; success also shows a Toast on _mainActivity.
        delAccount.checkAccountInfo(_mainActivity, SnailUserId, RoleName, AreaId);
        Log.v("SnailAnySDKKit", "checkAccountInfoEnd");
    }
}
