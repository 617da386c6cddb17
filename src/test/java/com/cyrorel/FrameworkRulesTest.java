/*
 * Tests two framework paths: how SnailRoleManager.cyrorelHttpRequest turns each kind of HTTP
 * failure into a JSON error string for its callback, and how BillingActivity pages carry the
 * previous page back on a back press. The first test runs a loopback HttpServer with fixed replies
 * plus a port with nothing listening, sends the requests one at a time and waits for each
 * callback, so the errors line up with request order. The second test builds each page activity
 * from the intent Robolectric recorded for the one before it.
 */
package com.cyrorel;

import static com.pelverel.libapplicationkit.KitTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.cyrorel.net.http.HttpSession;
import com.cyrorel.os.MyEngine;
import com.cyrorel.utils.ResUtil;
import com.pelverel.libapplicationkit.ApplicationActivity;
import com.snail.role.SnailRoleManager;
import com.sun.net.httpserver.HttpServer;
import com.talrenix.BillingActivity;
import com.talrenix.BillingCallback;
import com.talrenix.data.DataCache;
import com.talrenix.data.ImportParams;
import com.talrenix.page.EpsPage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * How request failures reach SnailRoleManager's callers, and the page history of DialogPageActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkRulesTest {
    /**
     * Error strings in callback order; because request waits for each new entry before returning,
     * index i holds the result of the i-th request.
     */
    private final List<String> errors = new ArrayList<String>();

    /**
     * Sends one request and blocks until the callback has added an entry; waitFor runs the loopers
     * meanwhile, and a callback that never fires fails the test when waitFor times out.
     */
    private void request(ApplicationActivity activity, String address) throws Exception {
        HttpSession session = new HttpSession();
        session.setAddress(address);
        // Snapshot of the size, so the wait looks for one more entry than before this call rather
        // than for a fixed count.
        int before = errors.size();
        SnailRoleManager.cyrorelHttpRequest(activity, (success, data, errorMsg) -> errors.add(errorMsg), session);
        waitFor(address, () -> errors.size() > before);
    }

    /**
     * Registers a handler that answers every request on path with the given status and body.
     */
    private static void answer(HttpServer server, String path, int status, String body) {
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer no body follows; 0 would mean a chunked body of
            // unknown length, so an empty body must use -1.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    @Test
    public void failuresMapToTheirMessages() throws Exception {
        ApplicationActivity activity = Robolectric.buildActivity(ApplicationActivity.class).setup().get();
        MyEngine.getEngine().setContext(activity);
        // Port 0 lets the system pick a free loopback port, read back below to build host.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        answer(server, "/message", 500, "{\"code\":\"7\",\"message\":\"busy\"}");
        answer(server, "/passport", 403, "{\"code\":\"-1\",\"message\":\"locked\"}");
        answer(server, "/empty", 503, "");
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        int closedPort;
        // Binds a free port and closes it at once, so the first request goes to a port where
        // nothing listens and its connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        try {
            request(activity, "http://127.0.0.1:" + closedPort + "/none");
            request(activity, host + "/message");
            request(activity, host + "/passport");
            request(activity, host + "/empty");
        } finally {
            server.stop(0);
        }

        // A refused connection maps to code "0" with the connect-error resource text.
        assertError("0", ResUtil.getString("snail_role_http_connect_error"), errors.get(0));
        // When the body carries code and message, both are passed through: the 500 reply gives "7"
        // and "busy".
        assertError("7", "busy", errors.get(1));
        // Code "-1" gets this fixed text in place of the server's own "locked".
        assertError("-1", "通行证状态异常，请联系客服", errors.get(2));
        // With an empty body the code falls back to the status, and the message is the
        // response-error text followed by the status digits, e.g. text + "503".
        assertError("503", ResUtil.getString("snail_role_http_response_error") + 503, errors.get(3));
    }

    /**
     * Parses the callback string as JSON and checks its errorcode and errormsg keys; a non-JSON
     * string fails with JSONException.
     */
    private static void assertError(String code, String message, String error) throws Exception {
        JSONObject json = new JSONObject(error);
        assertEquals(code, json.getString("errorcode"));
        assertEquals(message, json.getString("errormsg"));
    }

    @Test
    public void backwardReopensThePreviousPage() {
        ApplicationActivity activity = Robolectric.buildActivity(ApplicationActivity.class).setup().get();
        MyEngine.getEngine().setContext(activity);
        ImportParams importParams = new ImportParams();
        importParams.billingCallback = new BillingCallback();
        // The billing pages read their callback from DataCache's import params, so these must be
        // set before any page starts.
        DataCache.getInstance().importParams = importParams;
        Bundle first = new Bundle();
        first.putString("username", "first");
        Bundle second = new Bundle();
        second.putString("username", "second");

        // The page intent is recorded on activity, which the next line replays to build the first
        // page.
        BillingActivity.startPage(EpsPage.class, first);
        BillingActivity page = Robolectric.buildActivity(BillingActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // forward starts a new page with the second bundle under "args" and finishes the current
        // page.
        page.forward(EpsPage.class, second);
        Intent forward = shadowOf(page).getNextStartedActivity();
        assertEquals("second", forward.getBundleExtra("args").getString("username"));
        assertTrue(page.isFinishing());

        BillingActivity next = Robolectric.buildActivity(BillingActivity.class, forward).setup().get();
        // A back press on the second page must restart the first page: its class name under
        // "class" and its original bundle under "args".
        next.onBackPressed();
        Intent back = shadowOf(next).getNextStartedActivity();
        assertEquals(EpsPage.class.getName(), back.getStringExtra("class"));
        assertEquals("first", back.getBundleExtra("args").getString("username"));
    }
}
