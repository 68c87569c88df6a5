/*
 * Cloud stand-in, shared SDK layer: the request signature every signed call carries, and the SDK's own
 * endpoint, the auth login of LumiCoreManager.initAuth (LumiCoreSDKAuthManager).
 * Sign is checked as the LumiDevSDK stand-in computes it: MD5 of "Appid=..&Nonce=..&Time=..[&Token=..]
 * [&body]&appkey", with the app key registered for the request's Appid (registerApp). A wrong Sign gets
 * the error envelope with SIGN_ERROR.
 */
package cloud;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class BaseHandlers implements CloudServer.Area {
    public static final int SIGN_ERROR = 302;
    public static final int AUTH_FAILED = 20503;

    @Override
    public void register(CloudServer s) {
        // Exchanges an account's refresh token for a session token; the session is kept for later calls.
        s.on("POST", "/app/v1.0/lumi/ctgmanager/account/login", r -> {
            if (!signOk(s, r, "")) return CloudServer.Reply.error(SIGN_ERROR, "sign error");
            String account = r.param("iotAccount");
            String refresh = r.param("refreshToken");
            if (account == null || account.isEmpty() || refresh == null || refresh.isEmpty()) {
                return CloudServer.Reply.error(AUTH_FAILED, "account or token missing");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            sessions(s).put(token, account);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("userId", account);
            result.put("token", token);
            return result;
        });
    }

    /** Lets the stand-in check the signatures of an app: its id and key, as the app is configured. */
    public static void registerApp(CloudServer s, String appId, String appKey) {
        appKeys(s).put(appId, appKey);
    }

    /** Whether the request's Sign is the one its headers and body give with the app's registered key. */
    public static boolean signOk(CloudServer s, CloudServer.Request r) {
        String key = appKeys(s).get(nullToEmpty(r.header("Appid")));
        return key != null && signOk(s, r, key);
    }

    private static boolean signOk(CloudServer s, CloudServer.Request r, String appKey) {
        String body = "GET".equals(r.method) ? query(r) : nullToEmpty(r.body);
        StringBuilder sb = new StringBuilder("Appid=").append(nullToEmpty(r.header("Appid")))
                .append("&Nonce=").append(nullToEmpty(r.header("Nonce"))).append("&Time=").append(nullToEmpty(r.header("Time")));
        if (!nullToEmpty(r.header("Token")).isEmpty()) sb.append("&Token=").append(r.header("Token"));
        if (!body.isEmpty()) sb.append('&').append(body);
        sb.append('&').append(appKey);
        return md5(sb.toString()).equals(r.header("Sign"));
    }

    /** The query as the app signs it: name=value pairs with a value, in their order. */
    private static String query(CloudServer.Request r) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : r.query.entrySet()) {
            if (e.getValue() == null || e.getValue().isEmpty()) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    static Map<String, String> appKeys(CloudServer s) {
        return s.stateOf("base.appKeys", ConcurrentHashMap::new);
    }

    /** Session token to user id. */
    public static Map<String, String> sessions(CloudServer s) {
        return s.stateOf("base.sessions", ConcurrentHashMap::new);
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
