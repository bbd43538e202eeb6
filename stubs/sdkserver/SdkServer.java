/*
 * Stand-in for the SDK's server, which is not to be had here: a small HTTP server (JDK
 * com.sun.net.httpserver) at URL_CONNECTION of the demo's config, on this machine, knowing the app
 * id and key of that config. It serves the token check (and new_friend) on user/token.do, order
 * ids, the pay status, and the level-flow and online-time reports, checks a sign where the SDK
 * sends one, and answers from what it got. Started by the tests and the launcher; it logs each
 * request.
 */
package sdkserver;

import com.elvovia.rh.sdk.u.EncryptUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkServer {
    private static final String CONFIG = "src/main/assets/developer_configs_elvovia.properties";
    /** What new_friend sends besides its own key. */
    private static final List<String> DEVICE_PARAMS = Arrays.asList("ip", "appID", "imei", "mac", "model", "udid",
            "channelID", "gameVersionCode", "sign");

    private static HttpServer server;
    private static String appID;
    private static String appKey;
    private static final Map<String, Integer> userIDs = new HashMap<>();
    /** Order id to paid. */
    private static final Map<String, Boolean> orders = Collections.synchronizedMap(new HashMap<String, Boolean>());
    private static final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private static final AtomicLong nextOrder = new AtomicLong(System.currentTimeMillis());

    private SdkServer() {
    }

    /** Starts the server once in this process. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        Properties config = new Properties();
        try (InputStream in = new FileInputStream(CONFIG)) {
            config.load(in);
        }
        appID = config.getProperty("scsys_appid_data");
        appKey = config.getProperty("scsys_appkey_data");
        URI address = URI.create(config.getProperty("URL_CONNECTION"));
        server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        server.createContext("/", SdkServer::handle);
        server.start();
    }

    /** A test's own call: the order is paid from now on. False for an order the server never made. */
    public static boolean markPaid(String orderID) {
        return orders.replace(orderID, true) != null;
    }

    /** The reports kept for a path, such as "/log/levelFlow.html", oldest first. */
    public static List<Map<String, String>> reports(String path) {
        List<Map<String, String>> kept = new ArrayList<>();
        synchronized (reports) {
            for (Map<String, String> report : reports) {
                if (path.equals(report.get("path"))) {
                    kept.add(report);
                }
            }
        }
        return kept;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        // As sent, so that "//pay/status.html" is not read as a host; repeated slashes count as one.
        String path = exchange.getRequestURI().toString().split("\\?")[0].replaceAll("/+", "/");
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream body = exchange.getRequestBody()) {
            parseForm(new String(body.readAllBytes(), StandardCharsets.UTF_8), params);
        }
        String reply;
        int status = 200;
        try {
            switch (path) {
                case "/user/token.do":
                    reply = params.containsKey("extension") ? checkToken(params) : checkFriend(params);
                    break;
                case "/pay/getOrderID.html":
                    reply = makeOrder(params);
                    break;
                case "/pay/status.html":
                    reply = Boolean.TRUE.equals(orders.get(params.get("orderId"))) ? "1" : "0";
                    break;
                case "/log/levelFlow.html":
                    keep(path, params);
                    reply = "success";
                    break;
                case "/game/reportInfo":
                    boolean accepted = !params.containsKey("sign") || isSigned(params);
                    if (accepted) {
                        keep(path, params);
                    }
                    reply = new JSONObject().put("state", accepted ? "0" : "1").toString();
                    break;
                default:
                    status = 404;
                    reply = "not found";
            }
        } catch (JSONException e) {
            status = 400;
            reply = "bad request";
        }
        System.out.println("[server] " + path + " " + params + " -> " + reply);
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void keep(String path, Map<String, String> params) {
        Map<String, String> report = new HashMap<>(params);
        report.put("path", path);
        reports.add(report);
    }

    /** The client sends the extension URL-encoded once more than the form does. */
    private static String checkToken(Map<String, String> params) throws JSONException {
        String extension = URLDecoder.decode(params.get("extension"), StandardCharsets.UTF_8);
        String sign = EncryptUtils.md5("appID=" + appID + "channelID=" + params.get("channelID")
                + "extension=" + extension + appKey);
        if (!appID.equals(params.get("appID")) || !sign.equals(params.get("sign"))) {
            return new JSONObject().put("state", 2).put("msg", "sign error").toString();
        }
        String user = new JSONObject(extension).optString("user_id");
        if (user.isEmpty()) {
            return new JSONObject().put("state", 3).put("msg", "no user").toString();
        }
        int userID;
        synchronized (userIDs) {
            userID = userIDs.computeIfAbsent(user, u -> 1000 + userIDs.size() + 1);
        }
        JSONObject data = new JSONObject()
                .put("userID", userID)
                .put("sdkUserID", user)
                .put("username", "mumu_" + user)
                .put("sdkUserName", "mumu_" + user)
                .put("token", UUID.randomUUID().toString().replace("-", ""))
                .put("extension", extension)
                .put("suid", String.valueOf(userID));
        return new JSONObject().put("state", 1).put("data", data).toString();
    }

    /** new_friend signs "ba=appID ma=channel sb=value" for the one parameter it adds. */
    private static String checkFriend(Map<String, String> params) throws JSONException {
        boolean signed = false;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!DEVICE_PARAMS.contains(entry.getKey())) {
                String sign = EncryptUtils.md5("ba=" + appID + "ma=" + params.get("channelID")
                        + "sb=" + entry.getValue() + appKey + ".to");
                signed = signed || sign.equals(params.get("sign"));
            }
        }
        return new JSONObject().put("state", signed ? 1 : 0).toString();
    }

    private static String makeOrder(Map<String, String> params) throws JSONException {
        if (!isSigned(params)) {
            return new JSONObject().put("state", 0).put("msg", "sign error").toString();
        }
        String orderID = String.valueOf(nextOrder.incrementAndGet());
        orders.put(orderID, false);
        return new JSONObject().put("state", 1).put("data", new JSONObject().put("orderID", orderID)).toString();
    }

    /** The sign of UtilTools.getParamsSign: sorted key=value pairs joined by '&', then the app key. */
    private static boolean isSigned(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (!entry.getKey().equals("sign")) {
                sb.append(sb.length() > 0 ? "&" : "").append(entry.getKey()).append("=").append(entry.getValue());
            }
        }
        return appID.equals(params.get("appID")) && EncryptUtils.md5(sb + appKey).equals(params.get("sign"));
    }
}
