/*
 * Sends named ad events through NxCollect.CollectActionAdsEventFunction and checks what the
 * AppsFlyer, Facebook and Adwords event lists received, and checks that NxFacebook.FacebookPraise
 * opens a URL. Some events go to every listed service on each call, some are sent at most once,
 * and role levels send only at certain levels, each once. The activity is set up before reset, so
 * events recorded during its setup are cleared before any test sends.
 */
package com.tortetro.anysdk.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelverel.libapplicationkit.ApplicationActivity;
import com.pelverel.libapplicationkit.KitTestSupport;
import com.tortetro.anysdk.third.NxAppsFlyer;
import com.tortetro.anysdk.third.NxFaceBookCollect;
import com.tortetro.anysdk.third.NxGoogleAdwords;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * NxCollect's collection rules, as the ad stand-ins receive them, and NxFacebook's page opening.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {
    /**
     * The shared NxCollect; the lists below are the live event records that reset clears.
     */
    private final NxCollect collect = NxCollect.getInstance();
    private final List<String> appsFlyer = NxAppsFlyer.events.all();
    private final List<String> facebook = NxFaceBookCollect.events.all();
    private final List<String> adwords = NxGoogleAdwords.events.all();
    private Activity activity;

    @Before
    public void start() throws Exception {
        // Set up before reset, so the setup's own events are not in the lists.
        activity = Robolectric.buildActivity(ApplicationActivity.class).setup().get();
        KitTestSupport.reset();
    }

    @Test
    public void registrationReachesTheAdServices() {
        // Registration reaches all three services; AppsFlyer and Facebook receive the account,
        // Adwords does not.
        collect.CollectActionAdsEventFunction(activity, "Registration", "acc1", 0);

        assertEquals(List.of("onRegistered acc1"), appsFlyer);
        assertEquals(List.of("onRegistered"), adwords);
        assertEquals(List.of("onRegistered acc1"), facebook);
    }

    @Test
    public void onceEventsSendOncePerInstall() {
        collect.CollectActionAdsEventFunction(activity, "Registration", "acc1", 0);
        // A second Registration, for another account, sends nothing more.
        collect.CollectActionAdsEventFunction(activity, "Registration", "acc2", 0);
        // At level 4 the tutorial event is not sent; at 5 it is, and 6 does not repeat it.
        collect.CollectActionAdsEventFunction(activity, "TutorialCompletion", "", 4);
        assertEquals(List.of("onRegistered acc1"), appsFlyer);

        collect.CollectActionAdsEventFunction(activity, "TutorialCompletion", "", 5);
        collect.CollectActionAdsEventFunction(activity, "TutorialCompletion", "", 6);
        assertEquals(List.of("onRegistered acc1", "onFinishTutorial"), appsFlyer);
        assertEquals(List.of("onRegistered", "onFinishTutorial"), adwords);
    }

    @Test
    public void roleLevelFiresEachMilestoneOnce() {
        // Level 25 gives Facebook and Adwords two entries each and AppsFlyer one.
        collect.CollectActionAdsEventFunction(activity, "RoleLevel", "", 25);
        assertEquals(List.of("onRoleLevel 25", "onRoleLevel 25"), facebook);
        assertEquals(List.of("onRoleLevel 25", "onRoleLevel 25"), adwords);
        assertEquals(List.of("onRoleLevel 25"), appsFlyer);

        // Level 29 sends nothing; 45 adds two entries for Facebook and none for AppsFlyer.
        collect.CollectActionAdsEventFunction(activity, "RoleLevel", "", 29);
        collect.CollectActionAdsEventFunction(activity, "RoleLevel", "", 45);
        assertEquals(List.of("onRoleLevel 25", "onRoleLevel 25", "onRoleLevel 45", "onRoleLevel 45"), facebook);
        assertEquals(List.of("onRoleLevel 25"), appsFlyer);
    }

    @Test
    public void everyCallEventsAndRevenue() {
        // Login reaches all three, and each VipLevel call reaches Adwords and Facebook.
        collect.CollectActionAdsEventFunction(activity, "Login", "u1", 0);
        collect.CollectActionAdsEventFunction(activity, "VipLevel", "", 3);
        // Revenue with "product,price" gives onPurchase with price first to AppsFlyer and Facebook
        // and onRevenue to Adwords; without a price nothing is sent.
        collect.CollectActionAdsEventFunction(activity, "Revenue", "gem_100,4.99", 0);
        collect.CollectActionAdsEventFunction(activity, "Revenue", "gem_100", 0);
        // CreateRole, an unlisted name and a null name send nothing to these three services.
        collect.CollectActionAdsEventFunction(activity, "CreateRole", "r1", 0);
        collect.CollectActionAdsEventFunction(activity, "Unlisted", "x", 1);
        collect.CollectActionAdsEventFunction(activity, null, "x", 1);

        assertEquals(List.of("onLogin u1", "onPurchase 4.99 gem_100"), appsFlyer);
        assertEquals(List.of("onLogin", "onRoleVipLevel 3", "onRevenue"), adwords);
        assertEquals(List.of("onLogin u1", "onRoleVipLevel 3", "onPurchase 4.99 gem_100"), facebook);
    }

    @Test
    public void facebookPraiseOpensTheUrl() {
        // An empty URL starts nothing; a URL starts an ACTION_VIEW intent with it as data.
        NxFacebook.getInstance().FacebookPraise(activity, "");
        assertNull(shadowOf(activity).getNextStartedActivity());

        NxFacebook.getInstance().FacebookPraise(activity, "https://example.com/page");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/page", intent.getDataString());
    }
}
