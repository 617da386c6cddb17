/*
 * Drives BillingService and SnailAnySDKKit through order numbers, EPS binding pages, imprest
 * orders and stored billing settings, with GameServer running and an ApplicationActivity set up
 * after reset. Each BillingCallback built here records its code and result into results, and the
 * tests wait on that list or on the game scripts before asserting. EPS pages are built from the
 * intent that queryEPS recorded on the activity, then filled and clicked through their
 * resource-named views.
 */
package com.talrenix;

import static com.pelverel.libapplicationkit.KitTestSupport.count;
import static com.pelverel.libapplicationkit.KitTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.cyrorel.utils.ResUtil;
import com.pelverel.libapplicationkit.ApplicationActivity;
import com.pelverel.libapplicationkit.KitTestSupport;
import com.pelverel.libapplicationkit.SnailAnySDKKit;
import com.talrenix.data.DataCache;
import com.talrenix.util.BillingConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import engine.GameEngine;

/**
 * Order numbers, EPS binding, imprest orders and billing settings, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingJobsTest {
    /**
     * A copy-on-write list tolerates a callback appending from another thread while waitFor reads
     * it.
     */
    private final List<String> results = new CopyOnWriteArrayList<String>();
    private ApplicationActivity activity;

    @Before
    public void start() throws Exception {
        KitTestSupport.reset();
        KitTestSupport.startServer();
        activity = Robolectric.buildActivity(ApplicationActivity.class).setup().get();
    }

    /**
     * Records each result as code, a space, then the values joined by commas, or "null": code 1
     * with ["123"] becomes "1 123".
     */
    private BillingCallback callback(String action) {
        BillingCallback callback = new BillingCallback();
        callback.addAction(action, (code, name, result) ->
                results.add(code + " " + (result == null ? null : String.join(",", result))));
        return callback;
    }

    @Test
    public void createOrderNumberReachesTheGame() throws Exception {
        List<String> game = GameEngine.scripts.all();
        SnailAnySDKKit.callCreateOrderNoFunction("s1", "acc1", "x,prod1,99,Gem");
        waitFor("order number", () -> count(game, "onPaymentCreateOrderNo") == 1);
        // The game line ends in a space after the digits of the order number.
        assertTrue(game.get(0).matches("onPaymentCreateOrderNo \\d+ "));

        BillingService.createThirdOrder(activity, "acc1", "7", "s1", "99", null, callback(BillingCallback.ACTION_CREATE_ORDER));
        waitFor("order with money", () -> results.size() == 1);
        assertTrue(results.get(0).matches("1 \\d+"));
        // A second order made with an amount gets a number that differs from the first one.
        assertNotEquals(game.get(0), "onPaymentCreateOrderNo " + results.get(0).substring(2) + " ");
    }

    @Test
    public void emptyAccountAlertsWithoutRequest() {
        // With an empty account id the alert shows at once and no request is made, so the
        // assertion needs no wait.
        BillingService.createThirdOrder(activity, "", "7", "s1", null, callback(BillingCallback.ACTION_CREATE_ORDER));
        // A request would show its progress dialog after the alert.
        assertEquals("accountId param is null", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    private Intent openEpsPage(String user) throws Exception {
        // queryEPS for a user not yet bound starts the EPS page from activity; the wait polls
        // until that intent is recorded, then takes it.
        BillingService.queryEPS(activity, user, callback(BillingCallback.ACTION_BIND_EPS));
        waitFor("EPS page", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Fills the name and identity fields, found by resource name, and clicks the submit button.
     */
    private static void fill(BillingActivity page, String realName, String identity) {
        ((EditText) page.findViewById(ResUtil.getViewId("cyrorel_eps_input_real_name"))).setText(realName);
        ((EditText) page.findViewById(ResUtil.getViewId("cyrorel_eps_input_identity"))).setText(identity);
        page.findViewById(ResUtil.getViewId("cyrorel_eps_button")).performClick();
    }

    @Test
    public void epsBindingBindsTheUser() throws Exception {
        BillingActivity page = Robolectric.buildActivity(BillingActivity.class, openEpsPage("玩家一")).setup().get();
        fill(page, "张三", "11010519491231002X");
        // A binding reports "1 null" and finishes the page; a second query for the same user then
        // reports code 2.
        waitFor("binding", () -> results.contains("1 null"));
        assertTrue(page.isFinishing());

        BillingService.queryEPS(activity, "玩家一", callback(BillingCallback.ACTION_BIND_EPS));
        waitFor("bound user", () -> results.contains("2 EPS already bound"));
    }

    @Test
    public void epsPageBranches() throws Exception {
        Intent intent = openEpsPage("玩家二");
        BillingActivity page = Robolectric.buildActivity(BillingActivity.class, intent).setup().get();
        // A name not in Chinese is refused by a local alert before any request.
        fill(page, "Zhang", "11010519491231002X");
        assertEquals("真实姓名须为中文", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // This identity number differs from the one that binds only in its last character, and is
        // refused for its check digit.
        fill(page, "张三", "110105194912310021");
        assertEquals("身份证号码的校验码不正确", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // The back button cancels with code 0 and finishes the page.
        page.findViewById(ResUtil.getViewId("cyrorel_title_button_back")).performClick();
        waitFor("back", () -> results.contains("0 已取消实名认证"));
        assertTrue(page.isFinishing());

        // A fresh page from the same intent; its close button also reports a result, making two,
        // and finishes.
        page = Robolectric.buildActivity(BillingActivity.class, intent).setup().get();
        page.findViewById(ResUtil.getViewId("cyrorel_title_button_close")).performClick();
        waitFor("close", () -> results.size() == 2);
        assertTrue(page.isFinishing());
    }

    @Test
    public void imprestOrderNeedsItsServer() throws Exception {
        // createOrder takes its server from DataCache.serverId; with it null the result is "0
        // null" and a toast shows.
        DataCache.getInstance().serverId = "s1";
        BillingService.createOrder(activity, null, callback(BillingCallback.ACTION_CREATE_ORDER));
        waitFor("imprest order", () -> results.size() == 1);
        assertTrue(results.get(0).matches("1 \\d+"));

        DataCache.getInstance().serverId = null;
        BillingService.createOrder(activity, null, callback(BillingCallback.ACTION_CREATE_ORDER));
        waitFor("refusal", () -> results.size() == 2);
        assertEquals("0 null", results.get(1));
        assertEquals("serverid is required", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void billingSettingsAreKept() {
        // Settings go to the named shared preferences file, so a new instance reads back what the
        // first wrote: setFloatPlace(3, 4) gives a Y of 4.
        BillingConfiguration configuration = new BillingConfiguration(activity);
        configuration.setAccount("acc1");
        configuration.setFloatPlace(3, 4);
        configuration.setFloatHide(true);

        BillingConfiguration again = new BillingConfiguration(activity);
        assertEquals("acc1", again.getAccount());
        assertEquals(4, again.getFloatY());
        assertTrue(again.getFloatHide());
        assertEquals("acc1", activity.getSharedPreferences("com.pelverel.libapplicationkit.Billing", Context.MODE_PRIVATE)
                .getString("account", null));
    }
}
