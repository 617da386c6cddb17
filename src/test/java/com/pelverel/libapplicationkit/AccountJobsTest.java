/*
 * Drives SnailAnySDKKit's account deletion submit, query and account check, and checks the text
 * each one hands back to the game. Before each test the shared records are cleared, GameServer is
 * started and an ApplicationActivity is set up. Each result is appended to GameEngine.scripts, and
 * await polls until that list reaches a total size, so each assertion reads the results of the
 * calls made so far, in call order.
 */
package com.pelverel.libapplicationkit;

import static com.pelverel.libapplicationkit.KitTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import engine.GameEngine;

/**
 * Account deletion and the account check, as the engine calls them, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * The live list behind GameEngine.scripts; reset clears it before each test, so indexes start
     * at 0.
     */
    private final List<String> game = GameEngine.scripts.all();

    @Before
    public void start() throws Exception {
        // reset first waits for the GL thread, so results still queued from an earlier test land
        // before the list is cleared.
        KitTestSupport.reset();
        KitTestSupport.startServer();
        Robolectric.buildActivity(ApplicationActivity.class).setup();
    }

    /**
     * calls is the running total, not the number of new results: the third call in a test waits
     * for size 3.
     */
    private void await(int calls) throws Exception {
        waitFor(calls + " calls at the game", () -> game.size() == calls);
    }

    @Test
    public void submitDeleteAccountOrderIsSaved() throws Exception {
        SnailAnySDKKit.submitDeleteAccountOrder("r1", "hero", "a1", "Area 1", "u1", "ext");
        await(1);
        assertEquals("OnSubmitDeleteAccountOrder 1 提交成功", game.get(0));
    }

    @Test
    public void queryDeleteAccountOrderCountsSavedRoles() throws Exception {
        // The kit sends RoleName as the saved role's account and AreaName as its server, and the
        // query's RoleId and AreaId as the account and server it counts.
        SnailAnySDKKit.queryDeleteAccountOrder("queried", "Area Q");
        // Before any submit the query for ("queried", "Area Q") counts 0; after one submit with
        // that role and area it counts 1.
        await(1);
        SnailAnySDKKit.submitDeleteAccountOrder("r1", "queried", "a1", "Area Q", "u1", "ext");
        await(2);
        SnailAnySDKKit.queryDeleteAccountOrder("queried", "Area Q");
        await(3);
        assertEquals(List.of("OnQueryDeleteAccountOrder 1 0", "OnSubmitDeleteAccountOrder 1 提交成功",
                "OnQueryDeleteAccountOrder 1 1"), game);
    }

    @Test
    public void checkAccountInfoFindsTheSavedAccount() throws Exception {
        SnailAnySDKKit.submitDeleteAccountOrder("r1", "checked", "a1", "Area 1", "u1", "ext");
        await(1);
        SnailAnySDKKit.checkAccountInfo("u1", "checked", "a1");
        await(2);
        assertEquals("OnCheckAccountInfo 1 check account OK", game.get(1));
    }

    @Test
    public void emptyFieldsAndRefusalsReachTheGame() throws Exception {
        // The user id is sent as the saved role, which the role host requires.
        SnailAnySDKKit.submitDeleteAccountOrder("r1", "hero", "a1", "Area 1", "", "ext");
        // An empty user id is refused, and the kit shows a toast as well as telling the game.
        await(1);
        assertEquals("OnSubmitDeleteAccountOrder 0 请求未成功", game.get(0));
        assertEquals("submitDeleteAccountOrder Failed: 请求未成功", ShadowToast.getTextOfLatestToast());

        SnailAnySDKKit.queryDeleteAccountOrder("r1", "");
        await(2);
        assertEquals("OnQueryDeleteAccountOrder 0 请求未成功", game.get(1));

        // An empty AreaName reaches the server as an empty server id, which the server refuses
        // with its own message.
        SnailAnySDKKit.submitDeleteAccountOrder("r1", "hero", "a1", "", "u1", "ext");
        await(3);
        assertEquals("OnSubmitDeleteAccountOrder 0 serverId is required", game.get(2));

        // No role was ever saved for account "nobody" in this test, so the check reports that.
        SnailAnySDKKit.checkAccountInfo("u1", "nobody", "a1");
        await(4);
        assertEquals("OnCheckAccountInfo 0 no role saved for account nobody", game.get(3));
    }
}
