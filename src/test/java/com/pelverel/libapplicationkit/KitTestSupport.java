package com.pelverel.libapplicationkit;

import static org.junit.Assert.fail;

import com.gosu.gstracking.GTrackingManger;
import com.gosu.sdk.Gosu;
import com.gosu.sdk.utils.GosuSDKConstant;
import com.talrenix.data.DataCache;
import com.tortetro.anysdk.third.NxAppsFlyer;
import com.tortetro.anysdk.third.NxFaceBookCollect;
import com.tortetro.anysdk.third.NxGoogleAdwords;

import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.function.BooleanSupplier;

import engine.GameEngine;
import server.GameServer;

/**
 * What the tests share: the server stand-in, trusted, and a wait that runs the main looper and the
 * GL thread until a condition holds.
 */
public final class KitTestSupport {
    private KitTestSupport() {
    }

    public static void startServer() throws Exception {
        GameServer.start();
        GameServer.trustCertificate();
    }

    /**
     * Clears what the stand-ins kept and signs out, as on a new device.
     */
    public static void reset() throws Exception {
        GameEngine.awaitGLThread();
        GameEngine.scripts.clear();
        Gosu.events.clear();
        GTrackingManger.events.clear();
        NxAppsFlyer.events.clear();
        NxFaceBookCollect.events.clear();
        NxGoogleAdwords.events.clear();
        Gosu.getSharedInstance().putAccount(null, null, null);
        Gosu.getSharedInstance().setPaying(false);
        GosuSDKConstant.username = null;
        DataCache.getInstance().isSandbox = false;
        DataCache.getInstance().serverId = null;
    }

    /**
     * How many kept events start with the prefix.
     */
    public static long count(List<String> events, String prefix) {
        return events.stream().filter(event -> event.startsWith(prefix)).count();
    }

    public static void waitFor(String what, BooleanSupplier condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            GameEngine.awaitGLThread();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }
}
