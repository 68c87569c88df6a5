/*
 * Cloud stand-in, login area: accounts, passwords, verification codes, tokens, terms of use and
 * privacy, for UserApi (/app/v1.0/lumi/user/...), LifeAuthApi and LifeOtpApi (/open/api/v1/...) and
 * TermsApi. Accounts live in memory: a user who signs up can then log in, a wrong password is refused
 * with the error envelope. Passwords arrive as RSA(MD5 hex) under the certificate that the
 * LumiDevSDK stand-in hands out; the private key below is this stand-in's own. Each verification
 * code is random and printed to the log ("[cloud] verification code for ACCOUNT: CODE"). An account
 * protected by a digital token (protectWithDigitalToken) is asked for the token's code after its
 * password (854); the token's code is made per request and printed the same way.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

public final class LoginHandlers implements CloudServer.Area {
    /** The code's own error numbers (LoginWithViewPagerFragment, CheckCodeFragment, ForgetPwdFragment). */
    public static final int NOT_REGISTERED = 801;
    public static final int WRONG_PASSWORD = 805;
    public static final int ACCOUNT_EXISTS = 807;
    public static final int WRONG_CODE = 811;
    public static final int NOT_LOGGED_IN = 108;
    public static final int BAD_REQUEST = 302;
    public static final int DIGITAL_TOKEN_REQUIRED = 854;

    private static final String LUMI = "/app/v1.0/lumi/";
    private static final String OPEN = "/open/api/v1/";
    private static final String PRIVATE_KEY = ""
            + "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQDBMPT+6uZ2/B1osECDKp+fW1R430X1QY9VE2zEHKup+sPH1PiZ"
            + "ci2e19r2Hi9eCK6N+wqdNY5aPQmUrSD0pUWtqFnvB0f009sG+68MvfQnD4HxVytdmRBpWn47NA8U6Y4eN6CKvTsSf75fddeP9Ulb"
            + "TuRclzeTzAlFidWUqK7JlGvIug8eGBdrZ3FKOlECqsEgLMFtZcI4zQDQA8E1Cx80UJDfmK49+BKTwa6tJYmNFuGwkI8r3e7A+JrH"
            + "jWvoYAY371Nsm9C4YxmYT8RfwHwVT6UM7stfHQm48EGE7quCylqVVpBSkGzWb2xNeQF6t9xaUjE8OwW85qIEZD6VEZUDAgMBAAEC"
            + "ggEAIab9hko0yxUvqkTJeA+8rm2iUUvTS92XsiIoGCFGZd2grPaUN2aEO98t7SFk7uRkQ6cvOiNSILXxLUzbKMKBWLays8h46FTf"
            + "GmBNJdMQ7Jzu7bNZgnxfN3rj8jwnRGVKtEjMVl6QI7DM4KQOYK1Bkf40GUzeCYjJNKvF4JdhmwtJl0TCFNuV+ys+1BgtrI/bUEmr"
            + "rlaeycO4wPTZj5e1luIoJQ93LsufYzgzK3l1Xj0Mgl0L3gf9j2c+PapfiDpd5gTWj9aCDIbG1V1HkKTC97tGdz20yjCnv4HNZrd3"
            + "0rD1CrxobdP/9B1hwDQoCCV6By75WfMJgyRFffKHprUOAQKBgQD6LGec5AOR5E/O87Vo2rpgwkHERRv6oKWnUiIsUPKFViYvbzY8"
            + "5SsOvxlruModEvL5xuAxEHV5JQUa0sd+S846z3VjIgzH1vpWMGEIwbXjwG3nwkHwPA/1yyhgPOqSDlUcJOMFrJAiPioFyhJOolcK"
            + "kGMGsZQF/XdFdNBUfgj4IwKBgQDFsM90s8OMu0T6E/wqmyrc3Yl8tWwb5whB4sGXqWeZXHeLE6UVWuQEwO7NAhEiZI7xyvoju+HU"
            + "tA/lvmbpEX52L4vGkPK8v3wQGF4HMLD+qqxRxrmAuRWlPK5LpvzG4jtN9smU0u441PeXATSkN7Gtzgm0ejqQvd7Ay1ENlTlNoQKB"
            + "gQDzSINqOwKNua0y4CUmVq6wsbgrGdnfnKH7WRAKcJ2ntONldY0VIvcAXC5oZ0eFhovrAs+6ZvsWWD3im9+MnkNrRZwuT0qGfDTt"
            + "5BY44cf0N4mpu2tMJ9yNdodJL3QdnPp/aA+t0OZJppJPFvc+qPhkOY1TURVVzetTDAocYIRwaQKBgAdbcC0Qr5tiMMv5yG2xfqPf"
            + "nslEWzSioX0KOlgxlshvV4eWgJNN4aSHpZt9kzOreGJpQmvoBxyKYvkS3/OWkhVF6bbHGDGMEsrqjT1JQ50GrwkQE0FGIhcXLglk"
            + "uo2QR9K7936RZwo4asp04gemhvdH7raHwfw3BL46EtclkY9hAoGAcrixCNq32l4iDIzSeIlet+n+hVNgMnXDh3wdSZx2BIN6tqgZ"
            + "pTV7zAX85KOEtztuG4qENXHomVxux8g7sgV7Y0U+uQzFHf4GK0mH3SDC2eiFsAEqcEIh85aRpGIB5BJQ2tPVRq8ocfiYGftCCgbx"
            + "kPoU9IZloB0t4oYUnWvWre8=";

    /** One account: its id, the MD5 hex of its password, its nick name. */
    static final class Account {
        final String userId;
        final String account;
        volatile String passwordMd5;

        Account(String userId, String account, String passwordMd5) {
            this.userId = userId;
            this.account = account;
            this.passwordMd5 = passwordMd5;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private CloudServer server;

    @Override
    public void register(CloudServer s) {
        server = s;
        s.on("POST", LUMI + "user/check/isreg", r -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("isreg", accounts().containsKey(nullToEmpty(r.param("account"))) ? 1 : 0);
            return out;
        });
        s.on("POST", LUMI + "user/get/authcode", r -> sendCode(nullToEmpty(r.param("account"))));
        s.on("POST", LUMI + "user/verify/authcode", r -> {
            String account = nullToEmpty(r.param("account"));
            if (!codeMatches(account, r.param("authCode"), "true".equals(r.param("isClearRedis")))) {
                return CloudServer.Reply.error(WRONG_CODE, "incorrect verification code");
            }
            return "";
        });
        s.on("POST", LUMI + "app/send/message/latest/status", r -> "1");
        s.on("POST", LUMI + "user/register", r -> {
            String account = nullToEmpty(r.param("account"));
            if (account.isEmpty()) return CloudServer.Reply.error(BAD_REQUEST, "account is empty");
            if (accounts().containsKey(account)) return CloudServer.Reply.error(ACCOUNT_EXISTS, "account already registered");
            if (!codeMatches(account, r.param("authCode"), true)) {
                return CloudServer.Reply.error(WRONG_CODE, "incorrect verification code");
            }
            String md5 = decryptPassword(r.param("password"));
            if (md5 == null) return CloudServer.Reply.error(BAD_REQUEST, "password cannot be read");
            Account a = new Account(String.valueOf(100000 + accounts().size() + 1), account, md5);
            accounts().put(account, a);
            return signIn(a, true);
        });
        s.on("POST", LUMI + "user/guard-code/login", r -> passwordLogin(r, false));
        s.on("POST", LUMI + "user/authcode/login", r -> {
            String account = nullToEmpty(r.param("account"));
            Account a = accounts().get(account);
            if (a == null) return CloudServer.Reply.error(NOT_REGISTERED, "account not registered");
            if (!codeMatches(account, r.param("authCode"), true)) {
                return CloudServer.Reply.error(WRONG_CODE, "incorrect verification code");
            }
            return signIn(a, false);
        });
        s.on("POST", LUMI + "user/password/new", r -> {
            String account = nullToEmpty(r.param("account"));
            Account a = accounts().get(account);
            if (a == null) return CloudServer.Reply.error(NOT_REGISTERED, "account not registered");
            if (!codeMatches(account, r.param("authCode"), true)) {
                return CloudServer.Reply.error(WRONG_CODE, "incorrect verification code");
            }
            String md5 = decryptPassword(r.param("password"));
            if (md5 == null) return CloudServer.Reply.error(BAD_REQUEST, "password cannot be read");
            a.passwordMd5 = md5;
            tokens().values().removeIf(id -> id.equals(a.userId));
            return "";
        });
        s.on("POST", LUMI + "user/password/reset", r -> {
            Account a = loggedIn(r);
            if (a == null) return notLoggedIn();
            if (!a.passwordMd5.equalsIgnoreCase(nullToEmpty(r.param("password")))) {
                return CloudServer.Reply.error(WRONG_PASSWORD, "incorrect password");
            }
            a.passwordMd5 = nullToEmpty(r.param("newPassword")).toLowerCase();
            return "";
        });
        s.on("GET", LUMI + "user/desensitize/info", r -> {
            Account a = loggedIn(r);
            return a == null ? notLoggedIn() : userInfo(a);
        });
        s.on("POST", LUMI + "user/logout", r -> logout(r));
        s.on("POST", LUMI + "user/mobile/offline", r -> loggedIn(r) == null ? notLoggedIn() : "");
        s.on("POST", LUMI + "user/close", r -> {
            Account a = loggedIn(r);
            if (a == null) return notLoggedIn();
            if (!codeMatches(a.account, r.param("authCode"), true)) {
                return CloudServer.Reply.error(WRONG_CODE, "incorrect verification code");
            }
            accounts().remove(a.account);
            tokens().values().removeIf(id -> id.equals(a.userId));
            return "";
        });
        s.on("POST", LUMI + "user/thirdpart/login", r -> CloudServer.Reply.error(808, "third-party account not bound"));
        s.on("GET", LUMI + "app/additional/config/get", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            String v = settings().get(settingKey(r, r.param("key"), r.param("type")));
            if (v != null) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("key", r.param("key"));
                m.put("value", v);
                m.put("type", r.param("type"));
                out.add(m);
            }
            return out;
        });
        s.on("POST", LUMI + "app/additional/config/set", r -> {
            settings().put(settingKey(r, r.param("key"), r.param("type")), nullToEmpty(r.param("value")));
            return "";
        });

        // Terms of use and privacy: the catalogue, the answers per user (or per device before login).
        s.on("GET", LUMI + "app/terms/query/unlogged", r -> terms(r, termsOwner(r)));
        s.on("GET", LUMI + "app/terms/query", r -> loggedIn(r) == null ? notLoggedIn() : terms(r, termsOwner(r)));
        s.on("POST", LUMI + "app/terms/confirm", r -> {
            String token = r.header("Token");
            if (token != null && !token.isEmpty() && loggedIn(r) == null) return notLoggedIn();
            Map<String, Integer> answers = agreements().computeIfAbsent(termsOwner(r), k -> new ConcurrentHashMap<>());
            for (com.google.gson.JsonElement e : JsonParser.parseString(r.body).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                answers.put(o.get("termId").getAsString(), o.get("isAgree").getAsInt());
            }
            return "";
        });
        s.on("GET", "/docs/{name}", r -> CloudServer.Reply.raw(200,
                "<html><head><title>" + r.pathParams.get("name") + "</title></head><body><h1>"
                        + r.pathParams.get("name") + "</h1></body></html>", "text/html"));

        // Life Open API: password and ticket login, OTP send and verify, logout.
        s.on("POST", OPEN + "auth/login/password", r -> passwordLogin(r, true));
        s.on("POST", OPEN + "verification-codes/otp", r -> {
            String account = nullToEmpty(r.param("account"));
            if (account.isEmpty()) return CloudServer.Reply.error(BAD_REQUEST, "account is empty");
            sendCode(account);
            return new JsonObject();
        });
        s.on("POST", OPEN + "verification-codes/otp/verify", r -> {
            String account = nullToEmpty(r.param("account"));
            if (!codeMatches(account, r.param("verificationCode"), true)) {
                return CloudServer.Reply.error(WRONG_CODE, "incorrect verification code");
            }
            String ticket = UUID.randomUUID().toString();
            tickets().put(ticket, account);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("ticket", ticket);
            out.put("expiresIn", 300);
            return out;
        });
        s.on("POST", OPEN + "auth/login/verification-code", r -> {
            String account = tickets().remove(nullToEmpty(r.param("ticket")));
            if (account == null) return CloudServer.Reply.error(WRONG_CODE, "ticket not valid");
            Account a = accounts().get(account);
            if (a == null) return CloudServer.Reply.error(NOT_REGISTERED, "account not registered");
            return lifeLogin(a);
        });
        s.on("POST", OPEN + "auth/logout", r -> logout(r));
    }

    // ---- state

    Map<String, Account> accounts() {
        return accounts(server);
    }

    /** account -> its record: the accounts signed up, which other areas look up (a home's invitee). */
    static Map<String, Account> accounts(CloudServer server) {
        return server.stateOf("login.accounts", ConcurrentHashMap::new);
    }

    /** token -> user id */
    Map<String, String> tokens() {
        return server.stateOf("login.tokens", ConcurrentHashMap::new);
    }

    /** account -> the last verification code sent to it */
    public Map<String, String> codes() {
        return server.stateOf("login.codes", ConcurrentHashMap::new);
    }

    Map<String, String> tickets() {
        return server.stateOf("login.tickets", ConcurrentHashMap::new);
    }

    Map<String, String> settings() {
        return server.stateOf("login.settings", ConcurrentHashMap::new);
    }

    /** owner (user id, or "device:" + PhoneId before login) -> term id -> isAgree */
    Map<String, Map<String, Integer>> agreements() {
        return server.stateOf("login.agreements", ConcurrentHashMap::new);
    }

    // ---- rules

    private Object sendCode(String account) {
        if (account.isEmpty()) return CloudServer.Reply.error(BAD_REQUEST, "account is empty");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes().put(account, code);
        System.out.println("[cloud] verification code for " + account + ": " + code);
        return "";
    }

    private boolean codeMatches(String account, String code, boolean consume) {
        String sent = codes().get(account);
        boolean ok = sent != null && sent.equals(code);
        if (ok && consume) codes().remove(account);
        return ok;
    }

    /** An account signed up on another phone (a home's guest, say). */
    public static void addAccount(CloudServer server, String account) {
        Map<String, Account> accounts = accounts(server);
        accounts.putIfAbsent(account, new Account(String.valueOf(100000 + accounts.size() + 1), account, ""));
    }

    /** The account is protected by a digital token from now on: its password alone no longer logs in. */
    public static void protectWithDigitalToken(CloudServer server, String account) {
        server.<Map<String, String>>stateOf("login.digitalTokens", ConcurrentHashMap::new).put(account, "");
    }

    /** account (protected by a digital token) -> the token's code last made for it ("" before the first) */
    public Map<String, String> digitalTokens() {
        return server.stateOf("login.digitalTokens", ConcurrentHashMap::new);
    }

    private Object passwordLogin(CloudServer.Request r, boolean life) {
        Account a = accounts().get(nullToEmpty(r.param("account")));
        if (a == null) return CloudServer.Reply.error(NOT_REGISTERED, "account not registered");
        String md5 = decryptPassword(r.param("password"));
        if (md5 == null || !md5.equalsIgnoreCase(a.passwordMd5)) {
            return CloudServer.Reply.error(WRONG_PASSWORD, "incorrect account or password");
        }
        String tokenCode = digitalTokens().get(a.account);
        if (tokenCode != null) {
            String guard = nullToEmpty(r.param("guardCode"));
            if (guard.isEmpty()) {
                String code = String.format("%06d", random.nextInt(1_000_000));
                digitalTokens().put(a.account, code);
                System.out.println("[cloud] digital token code for " + a.account + ": " + code);
                return CloudServer.Reply.error(DIGITAL_TOKEN_REQUIRED, "digital token verification required");
            }
            if (tokenCode.isEmpty() || !guard.equals(tokenCode)) {
                return CloudServer.Reply.error(WRONG_CODE, "incorrect digital token code");
            }
            digitalTokens().put(a.account, "");
        }
        return life ? lifeLogin(a) : signIn(a, false);
    }

    private String issueToken(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens().put(token, a.userId);
        return token;
    }

    /** SignInResult: token, userId, userInfo, isreg. */
    private Object signIn(Account a, boolean justRegistered) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("token", issueToken(a));
        out.put("userId", a.userId);
        out.put("userInfo", userInfo(a));
        out.put("isreg", 1);
        out.put("bindPhone", a.account.contains("@") ? 0 : 1);
        return out;
    }

    /** LifeLoginData: user, token, refreshToken, expiresIn, clientId. */
    private Object lifeLogin(Account a) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("user", userInfo(a));
        out.put("token", issueToken(a));
        out.put("refreshToken", UUID.randomUUID().toString());
        out.put("expiresIn", 7 * 24 * 3600);
        out.put("clientId", "client-" + a.userId);
        return out;
    }

    private Map<String, Object> userInfo(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", a.userId);
        m.put("userName", a.account);
        m.put("nickName", a.account.contains("@") ? a.account.substring(0, a.account.indexOf('@')) : a.account);
        m.put("email", a.account.contains("@") ? a.account : "");
        m.put("phoneNum", a.account.contains("@") ? "" : a.account);
        m.put("avatarUrl", "");
        m.put("category", 0);
        return m;
    }

    /** The account the request's Token and UserId headers name, or null. */
    private Account loggedIn(CloudServer.Request r) {
        String userId = tokens().get(nullToEmpty(r.header("Token")));
        if (userId == null) return null;
        String claimed = r.header("UserId");
        if (claimed != null && !claimed.isEmpty() && !claimed.equals(userId)) return null;
        for (Account a : accounts().values()) if (a.userId.equals(userId)) return a;
        return null;
    }

    private Object logout(CloudServer.Request r) {
        if (loggedIn(r) == null) return notLoggedIn();
        tokens().remove(nullToEmpty(r.header("Token")));
        return "";
    }

    private static CloudServer.Reply notLoggedIn() {
        return CloudServer.Reply.error(NOT_LOGGED_IN, "not logged in");
    }

    private String termsOwner(CloudServer.Request r) {
        Account a = loggedIn(r);
        return a != null ? a.userId : "device:" + nullToEmpty(r.header("PhoneId"));
    }

    private String settingKey(CloudServer.Request r, String key, String type) {
        return termsOwner(r) + "/" + nullToEmpty(key) + "/" + nullToEmpty(type);
    }

    /** The terms of the asked types, each with the owner's answer (0 until agreed). */
    private Object terms(CloudServer.Request r, String owner) {
        JsonArray types;
        try {
            types = JsonParser.parseString(nullToEmpty(r.param("termTypes"))).getAsJsonArray();
        } catch (RuntimeException e) {
            return CloudServer.Reply.error(BAD_REQUEST, "termTypes must be a JSON array");
        }
        Map<String, Integer> answers = agreements().getOrDefault(owner, Map.of());
        List<Map<String, Object>> out = new ArrayList<>();
        for (com.google.gson.JsonElement t : types) {
            String type = t.getAsString();
            String termId = "term-" + type;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("termId", termId);
            m.put("termType", type);
            m.put("title", type);
            m.put("content", server.baseUrl() + "docs/" + type);
            m.put("version", "1");
            m.put("updateMessage", "");
            m.put("essentially", "1");
            m.put("confirmTime", 0);
            m.put("isAgree", answers.getOrDefault(termId, 0));
            out.add(m);
        }
        return out;
    }

    /** RSA/ECB/PKCS1 blocks, Base64 (as external.utils.RSA makes them), back to the plain text. */
    static String decryptPassword(String encrypted) {
        if (encrypted == null || encrypted.isEmpty()) return null;
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
            byte[] all = Base64.getMimeDecoder().decode(encrypted);
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, key);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < all.length; i += 256) {
                sb.append(new String(c.doFinal(all, i, Math.min(256, all.length - i)), StandardCharsets.UTF_8));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
