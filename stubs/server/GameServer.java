package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the game's servers: the role and business hosts over https and the imprest host
 * over http, on loopback, where the host settings of src/main/res/values/strings.xml point. Each
 * path answers from the request's params (the dataInfo JSON, or the plain params) and from earlier
 * calls: the roles that saveRole keeps are what queryRole counts and what accountInfo looks an
 * account up in, a user bound by updateEps has no EPS left to fill in, and every order gets a new
 * number. A request without a field it needs is refused with a code and a message. Its
 * certificate (localhost.p12 beside this file) is trusted only where trustCertificate is called:
 * by the tests and the start run.
 */
public class GameServer implements HttpHandler {
    public static final int HTTPS_PORT = 18443;
    public static final int HTTP_PORT = 18080;
    private static final String KEYSTORE = "stubs/server/localhost.p12";
    private static final char[] PASSWORD = "standin".toCharArray();
    /** Params that the kit sends URL-encoded in GBK. */
    private static final List<String> GBK_PARAMS = Arrays.asList("role", "account", "realName", "userName", "realname");
    private static boolean started;

    /** The roles saved for each game, account and server. */
    private final Map<String, Set<String>> roles = new ConcurrentHashMap<String, Set<String>>();
    private final Set<String> accounts = ConcurrentHashMap.newKeySet();
    private final Set<String> epsBound = ConcurrentHashMap.newKeySet();
    private final AtomicLong orders = new AtomicLong(System.currentTimeMillis() % 100000000L * 1000);

    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        GameServer handler = new GameServer();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), HTTPS_PORT), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(true)));
        https.createContext("/", handler);
        https.start();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), HTTP_PORT), 0);
        http.createContext("/", handler);
        http.start();
        started = true;
    }

    /**
     * Makes this JVM's https connections trust the server's certificate.
     */
    public static void trustCertificate() throws Exception {
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext(false).getSocketFactory());
    }

    private static SSLContext sslContext(boolean server) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keyStore.load(in, PASSWORD);
        }
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        if (server) {
            KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            keys.init(keyStore, PASSWORD);
            context.init(keys.getKeyManagers(), null, null);
        } else {
            TrustManagerFactory trust = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
            trust.init(keyStore);
            context.init(null, trust.getTrustManagers(), null);
        }
        return context;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String answer;
        try {
            JSONObject reply = answer(exchange.getRequestURI().getPath(), params(body));
            answer = reply == null ? null : reply.toString();
        } catch (JSONException e) {
            answer = null;
        }
        byte[] bytes = (answer == null ? "{\"message\":\"not found\"}" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The form params, with the fields of a dataInfo JSON among them. */
    private static Map<String, String> params(String form) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                        URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        if (params.containsKey("dataInfo")) {
            try {
                JSONObject dataInfo = new JSONObject(params.get("dataInfo"));
                for (Iterator<String> keys = dataInfo.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    params.put(key, dataInfo.getString(key));
                }
            } catch (JSONException e) {
                params.remove("dataInfo");
            }
        }
        for (String name : GBK_PARAMS) {
            if (params.containsKey(name)) {
                params.put(name, URLDecoder.decode(params.get(name), "GBK"));
            }
        }
        return params;
    }

    private JSONObject answer(String path, Map<String, String> p) throws JSONException {
        String missing;
        switch (path) {
            case "/fbi/role/saveRole.do":
                if ((missing = missing(p, "securityInfo", "gameId", "roleType", "role", "account", "serverId")) != null) {
                    return reply("msgcode", 0, missing);
                }
                roles.computeIfAbsent(roleKey(p), key -> ConcurrentHashMap.newKeySet()).add(p.get("role"));
                accounts.add(p.get("account"));
                return reply("msgcode", 1, "saved");
            case "/fbi/role/queryRole.do":
                if ((missing = missing(p, "securityInfo", "gameId", "account", "serverId")) != null) {
                    return reply("msgcode", 0, missing);
                }
                Set<String> saved = roles.get(roleKey(p));
                return reply("msgcode", 1, "ok").put("count", saved == null ? 0 : saved.size());
            case "/fbi/check/accountInfo.do":
                if ((missing = missing(p, "securityInfo", "identity", "account", "realName")) != null) {
                    return reply("msgcode", 0, missing);
                }
                return accounts.contains(p.get("account")) ? reply("msgcode", 1, "ok")
                        : reply("msgcode", 0, "no role saved for account " + p.get("account"));
            case "/passport/login/createImprestOrder.do":
            case "/passport/order/createImprestOrder.do":
                missing = path.contains("/order/") ? missing(p, "sVerifyStr", "aid", "nPartnerId", "gserverId", "money")
                        : missing(p, "sVerifyStr", "aid", "nPartnerId", "gserverId");
                if (missing != null) {
                    return reply("code", 0, missing);
                }
                if (!p.get("nPartnerId").matches("\\d{3}")) {
                    return reply("code", 0, "nPartnerId must have 3 digits");
                }
                return reply("code", 1, "ok").put("orderNo", String.valueOf(orders.incrementAndGet()));
            case "/fbi/passport/queryUserEps.do":
                if ((missing = missing(p, "securityInfo", "userName")) != null) {
                    return reply("code", 0, missing);
                }
                return epsBound.contains(p.get("userName")) ? reply("code", 2, "EPS already bound")
                        : reply("code", 1, "EPS to fill in");
            case "/passport/updateEps.do":
                if ((missing = missing(p, "sVerifyStr", "userName", "realname", "identity")) != null) {
                    return reply("code", 0, missing);
                }
                epsBound.add(p.get("userName"));
                return reply("code", 1, "bound");
            case "/api/payment/orderno/create":
                if ((missing = missing(p, "sign", "platformid", "serverid")) != null) {
                    return reply("code", 0, missing);
                }
                return reply("code", 1, "ok").put("data",
                        new JSONObject().put("orderno", String.valueOf(orders.incrementAndGet())));
            default:
                return null;
        }
    }

    /** Where saveRole keeps a role and queryRole counts them: its game, account and server. */
    private static String roleKey(Map<String, String> p) {
        return p.get("gameId") + "|" + p.get("account") + "|" + p.get("serverId");
    }

    /** The text of the first field that is absent or empty, or null when all are there. */
    private static String missing(Map<String, String> params, String... fields) {
        for (String field : fields) {
            if (params.get(field) == null || params.get(field).isEmpty()) {
                return field + " is required";
            }
        }
        return null;
    }

    private static JSONObject reply(String codeName, int code, String message) throws JSONException {
        return new JSONObject().put(codeName, code).put("message", message);
    }
}
