/*
 * Drives the kit's start, login, account switch, payment, role, level, ad, exit and lifecycle
 * paths through SnailAnySDKKit and SnailAnySDKMain, then checks what the game scripts and the
 * recorded Gosu, tracking, Firebase and image events received. Each test starts from reset and a
 * freshly set-up ApplicationActivity. The shared Gosu instance decides the outcomes: putAccount
 * sets the account a login returns, and setPaying decides whether a payment succeeds. Work the kit
 * sends to the GL thread or main looper is flushed with GameEngine.awaitGLThread or waitFor before
 * results are read.
 */
package com.pelverel.libapplicationkit;

import static com.pelverel.libapplicationkit.KitTestSupport.count;
import static com.pelverel.libapplicationkit.KitTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.gosu.gstracking.GTrackingManger;
import com.gosu.sdk.Gosu;
import com.gosu.sdk.utils.GosuSDKConstant;
import com.google.firebase.FirebaseApp;
import com.snail.mobilesdk.helper.SnailUtil;
import com.tortetro.anysdk.handler.NxPlatform;
import com.tortetro.anysdk.handler.ynActivityPlatform;
import com.tortetro.anysdk.third.ImageUtil;
import com.tortetro.joinutil.SnailAnySDKMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import engine.GameEngine;

/**
 * The kit's jobs as the engine drives them through SnailAnySDKKit.
 */
@RunWith(RobolectricTestRunner.class)
public class KitJobsTest {
    /**
     * Shared instance; reset clears its account and sets paying to false before each test.
     */
    private final Gosu gosu = Gosu.getSharedInstance();
    private final List<String> game = GameEngine.scripts.all();
    /**
     * The activity from start, used by the tests that finish it or drive its lifecycle.
     */
    private ActivityController<ApplicationActivity> controller;

    @Before
    public void start() throws Exception {
        KitTestSupport.reset();
        controller = Robolectric.buildActivity(ApplicationActivity.class).setup();
    }

    @Test
    public void startReachesPlatformInit() throws Exception {
        // Saved before a second activity starts, so its setup reads this language: NxPlatform
        // keeps "english" while SnailUtil.selectedLanguage is "vi".
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("languageIndex", "english").commit();
        Robolectric.buildActivity(ApplicationActivity.class).setup();

        assertEquals("84", ynActivityPlatform._gameID);
        assertEquals("7", ynActivityPlatform._channelID);
        assertEquals("english", NxPlatform.getInstance()._language);
        assertEquals("vi", SnailUtil.selectedLanguage);
        assertTrue(Gosu.events.all().contains("initialize YOUR_GOSU_CLIENT_ID"));
        assertTrue(FirebaseApp.events.all().contains("initializeApp com.pelverel.libapplicationkit"));
        assertTrue(GTrackingManger.events.all().contains("startTrial"));
        // The application object is KitApplication, so the manifest's application class ran before
        // the activity.
        assertTrue(RuntimeEnvironment.getApplication() instanceof KitApplication);
        assertTrue(ImageUtil.events.all().contains("init com.pelverel.libapplicationkit"));
    }

    @Test
    public void loginReachesTheGameOnlyWithAnAccount() throws Exception {
        // No account has been put, so login reaches nothing; awaitGLThread flushes queued GL work
        // so the empty check is not read too early.
        SnailAnySDKKit.callLoginFunction();
        GameEngine.awaitGLThread();
        assertTrue(game.isEmpty());

        gosu.putAccount("42", "player", "abc");
        SnailAnySDKKit.callLoginFunction();
        // The success line is id, name, "#gosu_gmid" + token + "," + id, then 1: id 42 with token
        // abc gives "#gosu_gmidabc,42".
        waitFor("login", () -> game.contains("onLoginSuccess 42 player #gosu_gmidabc,42 1"));
        assertEquals("player", GosuSDKConstant.username);
    }

    @Test
    public void switchAccountLogsOutThenSignsInTheNewAccount() throws Exception {
        gosu.putAccount("1", "first", "t1");
        SnailAnySDKKit.callLoginFunction();
        gosu.putAccount("2", "second", "t2");
        SnailAnySDKKit.callSwitchAccountFunction();

        waitFor("second login", () -> game.contains("onLoginSuccess 2 second #gosu_gmidt2,2 1"));
        // The first account's logout is recorded before the second account's login.
        assertTrue(Gosu.events.all().indexOf("logout first") < Gosu.events.all().indexOf("login 2 second"));
    }

    @Test
    public void payIsUnpaidUnlessTheBillingStandInPays() throws Exception {
        gosu.putAccount("42", "player", "abc");
        SnailAnySDKKit.callLoginFunction();
        // With paying false nothing reaches the game and a "Fail !" dialog shows, yet one
        // payment_iap event for player and prod1 is still recorded.
        SnailAnySDKKit.callPayFunction("serial", "prod1", 22, 22.9f, "desc", "Gem", "hero", "", "s1", "", "", "", "");
        GameEngine.awaitGLThread();
        assertEquals(0, count(game, "onPaySuccess"));
        assertEquals("Fail !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals(1, count(Gosu.events.all(), "payment_iap player prod1 "));

        gosu.setPaying(true);
        SnailAnySDKKit.callPayFunction("serial", "prod1", 22, 22.9f, "desc", "Gem", "hero", "", "s1", "", "", "", "");
        // With paying true the game gets onPaySuccess and a "Success !" dialog shows.
        waitFor("payment", () -> game.contains("onPaySuccess paid prod1 22 prod1"));
        assertEquals("Success !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void createRoleThenLoginInfoTracksNewRoleOnceAndEveryEntry() {
        // One role creation and two login reports: the new-role events are recorded once and
        // Enter_game once per report, so twice.
        SnailAnySDKKit.callCreateRoleFunction("hero", "r1", "s1", "Server 1", "");
        SnailAnySDKKit.callSubmitLoginInfoFunction(1, "hero", "r1", 0, "s1", "Server 1", "acc", "");
        SnailAnySDKKit.callSubmitLoginInfoFunction(1, "hero", "r1", 0, "s1", "Server 1", "acc", "");

        List<String> tracking = GTrackingManger.events.all();
        assertEquals(1, count(tracking, "doneNRU s1 r1 hero"));
        assertEquals(1, count(Gosu.events.all(), "firebase Done_NRU"));
        assertEquals(1, count(Gosu.events.all(), "firebase Create_role"));
        assertEquals(2, count(tracking, "Enter_game"));
        assertEquals(2, count(Gosu.events.all(), "firebase Enter_game"));
    }

    @Test
    public void levelAndAdsEventsFollowTheirRules() {
        List<String> tracking = GTrackingManger.events.all();
        // Cleared here because start set up the activity after reset, so events from that setup
        // would otherwise be counted.
        tracking.clear();
        SnailAnySDKKit.callRoleLevelUpFunction(10, "hero", "r1", "s1", "Server 1", "");
        SnailAnySDKKit.callRoleLevelUpFunction(11, "hero", "r1", "s1", "Server 1", "");
        SnailAnySDKKit.callRoleLevelUpFunction(65, "hero", "r1", "s1", "Server 1", "");
        // The three level-ups record exactly two tracking events, in this order.
        assertEquals(List.of("tutorialCompleted", "65"), tracking);

        tracking.clear();
        SnailAnySDKMain sdkMain = new SnailAnySDKMain();
        Activity activity = controller.get();
        sdkMain.callActionAdsEventFunction(activity, "FirstPurchase", "", 0);
        sdkMain.callActionAdsEventFunction(activity, "CheckinDay", "", 3);
        sdkMain.callActionAdsEventFunction(activity, "CheckinDay", "", -1);
        sdkMain.callActionAdsEventFunction(activity, "Revenue", "sales_vn.gosu.cuuam.80vang,22000", 0);
        sdkMain.callActionAdsEventFunction(activity, "Revenue", "unknown.product", 0);
        // Five ad calls give three events: the check-in day of -1 and the unknown product record
        // nothing.
        assertEquals(3, tracking.size());
        assertEquals(1, count(tracking, "First_purchase"));
        assertEquals(1, count(tracking, "user_checkinday_3"));
        assertEquals(1, count(tracking, "goiqua_22k"));
        assertEquals(1, count(Gosu.events.all(), "firebase goiqua_22k"));
    }

    @Test
    public void exitGameFinishesWhetherOrNotLogoutSucceeds() {
        // No account is signed in, yet exit still finishes the activity.
        SnailAnySDKKit.callExitGameFunction();
        assertTrue(controller.get().isFinishing());

        gosu.putAccount("42", "player", "abc");
        // A second activity started after the first finished; login and exit now log out player
        // and finish this one.
        ApplicationActivity second = Robolectric.buildActivity(ApplicationActivity.class).setup().get();
        SnailAnySDKKit.callLoginFunction();
        assertFalse(second.isFinishing());
        SnailAnySDKKit.callExitGameFunction();
        assertTrue(Gosu.events.all().contains("logout player"));
        assertTrue(second.isFinishing());
    }

    @Test
    public void lifecycleReachesTheServiceStandIn() {
        // The floating-view request code is routed to checkResultForFloatingView (RESULT_OK is
        // -1); any other code goes to onActivityResult.
        controller.get().onActivityResult(GosuSDKConstant.FLOATING_RQ_CODE, Activity.RESULT_OK, new Intent());
        controller.get().onActivityResult(7, Activity.RESULT_CANCELED, null);
        // setup already ran one resume, so this sequence totals two onResume, two onPause and one
        // onDestroy.
        controller.pause().resume().pause().stop().destroy();

        List<String> events = Gosu.events.all();
        assertTrue(events.contains("checkResultForFloatingView 5001 -1"));
        assertTrue(events.contains("onActivityResult 7 0"));
        assertEquals(2, count(events, "onPause"));
        assertEquals(2, count(events, "onResume"));
        assertEquals(1, count(events, "onDestroy"));
    }
}
