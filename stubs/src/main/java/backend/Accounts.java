/*
 * Part of the back-end stand-in (see BackendServer): accounts and the account calls under
 * /api/user/. Accounts are keyed by e-mail and keep the password as the app sends it (an MD5
 * digest). Signed-in calls carry the header "token" (401 without a valid one). Social sign-in
 * reads the account from the sign-in stand-in's token, "google:<id>:<email>" or
 * "facebook:<id>:<email>" (the e-mail may be empty).
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

class Accounts {

    static final String REGISTER = "REGISTER";
    static final String FORGET_PASSWORD = "FORGET_PASSWORD";
    static final String CLOSE_ACCOUNT = "CLOSE_ACCOUNT";

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final String MADE_PASSWORD_CHARS = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    static class Account {
        String email;
        String password;
        String nickName;
        String avatar = "";
        String registerType;
        /** consent to the privacy policy as it stands */
        boolean privacyFlag;
        /** consent was given once (then withdrawn if privacyFlag is false) */
        boolean privacyEverGiven;
        boolean discoverDeviceFlag = true;
        boolean pushMessageFlag = true;
        boolean deviceMessageFlag;
        boolean promotionMessageFlag;
        /** the app language the account set (a LANGUAGES code of UserCenter), null until set */
        String language;
    }

    private final BackendServer server;
    /** lower-case e-mail -> account */
    private final Map<String, Account> accounts = new HashMap<>();
    /** token -> lower-case e-mail */
    private final Map<String, String> tokens = new HashMap<>();
    /** "google:<id>" / "facebook:<id>" -> lower-case e-mail */
    private final Map<String, String> socialLinks = new HashMap<>();
    /** resultKey of a 608 answer -> the social account waiting for an e-mail */
    private final Map<String, String> pendingBinds = new HashMap<>();

    Accounts(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("POST", "user/sendCode", this::sendCode);
        server.route("POST", "user/register", this::register);
        server.route("POST", "user/login", this::login);
        server.route("POST", "user/thirdLogin", this::thirdLogin);
        server.route("POST", "user/bindEmail", this::bindEmail);
        server.route("POST", "user/changePrivacy", this::changePrivacy);
        server.route("GET", "user/info", this::info);
        server.route("POST", "user/logout", this::logout);
        server.route("POST", "user/updateNickName", this::updateNickName);
        server.route("POST", "user/uploadAvatar", this::uploadAvatar);
        server.route("POST", "user/resetPassword", this::resetPassword);
        server.route("POST", "user/authEmail", this::authEmail);
        server.route("POST", "user/close", this::close);
    }

    /** The account with this e-mail, or null (UserCenter: a device's account). */
    Account get(String email) {
        return accounts.get(key(email));
    }

    /** Every account (UserCenter.publish). */
    java.util.Collection<Account> all() {
        return accounts.values();
    }

    /** The account a signed-in call's token names (401 otherwise). */
    Account signedIn(BackendServer.Call call) throws BackendServer.Fail {
        String token = call.header("token");
        String email = token == null ? null : tokens.get(token);
        Account account = email == null ? null : accounts.get(email);
        if (account == null) {
            throw new BackendServer.Fail(401, "Please sign in again");
        }
        return account;
    }

    // ---- calls without a token ----

    /** {email, bizType}: mails a code for REGISTER (new e-mail) or FORGET_PASSWORD (known e-mail). */
    private Object sendCode(BackendServer.Call call) throws BackendServer.Fail {
        String email = validEmail(call.str("email"));
        String bizType = call.str("bizType");
        boolean known = accounts.containsKey(key(email));
        if (REGISTER.equals(bizType)) {
            if (known) {
                throw new BackendServer.Fail(600, "This e-mail is already registered");
            }
        } else if (FORGET_PASSWORD.equals(bizType)) {
            if (!known) {
                throw new BackendServer.Fail(600, "This e-mail is not registered");
            }
        } else {
            throw new BackendServer.Fail(400, "Unknown bizType");
        }
        if (FORGET_PASSWORD.equals(bizType)) {
            server.outbox.sendLink(key(email), bizType, "http://127.0.0.1:" + BackendServer.port()
                    + "/h5/password?email=" + URLEncoder.encode(key(email), StandardCharsets.UTF_8) + "&key=");
        } else {
            server.outbox.sendCode(key(email), bizType);
        }
        return null;
    }

    /**
     * The FORGET_PASSWORD link's page, /h5/password: GET {email, key} shows a form for the new
     * password, POST {email, key, password} stores its MD5 digest (as the app sends passwords) and
     * uses the link up.
     */
    void passwordPage(HttpExchange exchange) throws IOException {
        boolean post = "POST".equals(exchange.getRequestMethod());
        Map<String, String> form = post ? BackendServer.fields(new String(
                BackendServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)) : BackendServer.query(exchange);
        String email = key(form.getOrDefault("email", ""));
        String code = form.getOrDefault("key", "");
        String password = form.getOrDefault("password", "");
        String body;
        synchronized (server) {
            if (!accounts.containsKey(email) || !server.outbox.validCode(email, FORGET_PASSWORD, code)) {
                body = "<p>This link has expired. Ask the app for a new e-mail.</p>\n";
            } else if (post && !password.isEmpty()) {
                server.outbox.useCode(email, FORGET_PASSWORD, code);
                accounts.get(email).password = md5(password);
                body = "<p>Your password has been changed. Sign in with it in the app.</p>\n";
            } else {
                body = "<form method=\"post\" action=\"/h5/password\">\n"
                        + "<input type=\"hidden\" name=\"email\" value=\"" + email + "\">\n"
                        + "<input type=\"hidden\" name=\"key\" value=\"" + code + "\">\n"
                        + "<p>New password for " + email + ": <input type=\"password\" name=\"password\"></p>\n"
                        + "<p><button type=\"submit\">Save</button></p>\n</form>\n";
            }
        }
        H5Pages.page(exchange, "Reset password", body);
    }

    /** {email, bizType, resultVerifyCode, password, privacyFlag}: creates an e-mail account. */
    private Object register(BackendServer.Call call) throws BackendServer.Fail {
        String email = validEmail(call.str("email"));
        if (accounts.containsKey(key(email))) {
            throw new BackendServer.Fail(600, "This e-mail is already registered");
        }
        String password = call.str("password");
        if (password.isEmpty()) {
            throw new BackendServer.Fail(400, "Please enter a password");
        }
        if (!server.outbox.useCode(key(email), REGISTER, call.str("resultVerifyCode"))) {
            throw new BackendServer.Fail(409, "The code is wrong or has expired");
        }
        Account account = create(email, password, "EMAIL");
        account.privacyFlag = call.bool("privacyFlag");
        account.privacyEverGiven = account.privacyFlag;
        return account.email;
    }

    /** {email, password, privacyFlag, phone…}: 600 unknown, 601 wrong password, 605/606 without consent. */
    private Object login(BackendServer.Call call) throws BackendServer.Fail {
        String email = call.str("email").trim();
        Account account = accounts.get(key(email));
        if (account == null) {
            throw new BackendServer.Fail(600, "This e-mail is not registered");
        }
        if (!account.password.equalsIgnoreCase(call.str("password"))) {
            throw new BackendServer.Fail(601, "Wrong password");
        }
        if (call.bool("privacyFlag")) {
            account.privacyFlag = true;
            account.privacyEverGiven = true;
        }
        return signIn(account, "");
    }

    /** {accessToken, loginType, phone…}: sign-in with a Google or Facebook account. */
    private Object thirdLogin(BackendServer.Call call) throws BackendServer.Fail {
        String loginType = call.str("loginType").toLowerCase(Locale.ROOT);
        String[] parts = call.str("accessToken").split(":", 3);
        if (parts.length != 3 || !parts[0].equals(loginType) || parts[1].isEmpty()) {
            throw new BackendServer.Fail(602, "Sign-in failed, please try again");
        }
        String social = parts[0] + ":" + parts[1];
        String email = parts[2];
        String linked = socialLinks.get(social);
        if (linked != null && accounts.containsKey(linked)) {
            return signIn(accounts.get(linked), "");
        }
        if (email.isEmpty()) {
            // no e-mail: the app asks for one and sends it back with this key (bindEmail)
            String resultKey = UUID.randomUUID().toString().replace("-", "");
            pendingBinds.put(resultKey, social);
            throw new BackendServer.Fail(608, "Please bind an e-mail", new JsonPrimitive(resultKey));
        }
        return link(social, email);
    }

    /** {email, resultKey, phone…}: gives the social account of a 608 answer its e-mail. */
    private Object bindEmail(BackendServer.Call call) throws BackendServer.Fail {
        String social = pendingBinds.get(call.str("resultKey"));
        if (social == null) {
            throw new BackendServer.Fail(400, "The sign-in has expired, please sign in again");
        }
        String email = validEmail(call.str("email").trim());
        pendingBinds.remove(call.str("resultKey"));
        return link(social, email);
    }

    /** Links the social account to the e-mail's account, made with a password when new, and signs in. */
    private Object link(String social, String email) throws BackendServer.Fail {
        Account account = accounts.get(key(email));
        String madePassword = "";
        if (account == null) {
            madePassword = makePassword();
            account = create(email, md5(madePassword), social.substring(0, social.indexOf(':')).toUpperCase(Locale.ROOT));
        }
        socialLinks.put(social, key(email));
        return signIn(account, madePassword);
    }

    /** A new token; the account as data, or in result with 605 (never consented) / 606 (consent withdrawn). */
    private Object signIn(Account account, String madePassword) throws BackendServer.Fail {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, key(account.email));
        JsonObject json = accountJson(account, token, madePassword);
        if (!account.privacyFlag) {
            throw new BackendServer.Fail(account.privacyEverGiven ? 606 : 605,
                    "Please agree to the privacy policy", json);
        }
        return json;
    }

    // ---- signed-in calls ----

    /** {privacyFlag} */
    private Object changePrivacy(BackendServer.Call call) throws BackendServer.Fail {
        Account account = signedIn(call);
        account.privacyFlag = call.bool("privacyFlag");
        if (account.privacyFlag) {
            account.privacyEverGiven = true;
        }
        return "";
    }

    private Object info(BackendServer.Call call) throws BackendServer.Fail {
        Account account = signedIn(call);
        JsonObject json = accountJson(account, null, null);
        json.addProperty("promotionMessageFlag", account.promotionMessageFlag);
        return json;
    }

    /** Drops the token the call carries. */
    private Object logout(BackendServer.Call call) throws BackendServer.Fail {
        signedIn(call);
        tokens.remove(call.header("token"));
        return "";
    }

    /** {nickName} */
    private Object updateNickName(BackendServer.Call call) throws BackendServer.Fail {
        Account account = signedIn(call);
        String nickName = call.str("nickName").trim();
        if (nickName.isEmpty()) {
            throw new BackendServer.Fail(400, "Please enter a nickname");
        }
        if (nickName.length() > 128) {
            throw new BackendServer.Fail(400, "The nickname is too long");
        }
        account.nickName = nickName;
        return nickName;
    }

    /** multipart part "file": stores the image, which becomes the avatar; answers its URL. */
    private Object uploadAvatar(BackendServer.Call call) throws BackendServer.Fail {
        Account account = signedIn(call);
        byte[] image = call.part("file");
        if (image == null || image.length == 0) {
            throw new BackendServer.Fail(400, "No image received");
        }
        String name = server.files.store("avatar", "jpg", "image/jpeg", image);
        account.avatar = call.origin() + "/files/" + name;
        return account.avatar;
    }

    /** {oldPassword, newPassword}, both as the app sends them. */
    private Object resetPassword(BackendServer.Call call) throws BackendServer.Fail {
        Account account = signedIn(call);
        if (!account.password.equalsIgnoreCase(call.str("oldPassword"))) {
            throw new BackendServer.Fail(601, "Wrong password");
        }
        String newPassword = call.str("newPassword");
        if (newPassword.isEmpty()) {
            throw new BackendServer.Fail(400, "Please enter a new password");
        }
        account.password = newPassword;
        return "";
    }

    /** {bizType}: mails a CLOSE_ACCOUNT code to the signed-in account's e-mail. */
    private Object authEmail(BackendServer.Call call) throws BackendServer.Fail {
        Account account = signedIn(call);
        if (!CLOSE_ACCOUNT.equals(call.str("bizType"))) {
            throw new BackendServer.Fail(400, "Unknown bizType");
        }
        server.outbox.sendCode(key(account.email), CLOSE_ACCOUNT);
        return null;
    }

    /** {code}: closes the signed-in account with its CLOSE_ACCOUNT code; its tokens and links go too. */
    private Object close(BackendServer.Call call) throws BackendServer.Fail {
        Account account = signedIn(call);
        String email = key(account.email);
        if (!server.outbox.useCode(email, CLOSE_ACCOUNT, call.str("code").trim())) {
            throw new BackendServer.Fail(409, "The code is wrong or has expired");
        }
        accounts.remove(email);
        tokens.values().removeIf(email::equals);
        socialLinks.values().removeIf(email::equals);
        return "";
    }

    // ---- helpers ----

    private Account create(String email, String password, String registerType) {
        Account account = new Account();
        account.email = email;
        account.password = password;
        account.nickName = email.substring(0, email.indexOf('@'));
        account.registerType = registerType;
        accounts.put(key(email), account);
        return account;
    }

    /** The account as the app reads it (UserInfoDao / UserBean fields). */
    private static JsonObject accountJson(Account account, String token, String password) {
        JsonObject json = new JsonObject();
        json.addProperty("username", account.email);
        json.addProperty("account", account.email);
        json.addProperty("nickName", account.nickName);
        json.addProperty("avatar", account.avatar);
        if (token != null) {
            json.addProperty("token", token);
        }
        json.addProperty("registerType", account.registerType);
        json.addProperty("privacyFlag", account.privacyFlag);
        json.addProperty("discoverDeviceFlag", account.discoverDeviceFlag);
        json.addProperty("pushMessageFlag", account.pushMessageFlag);
        json.addProperty("deviceMessageFlag", account.deviceMessageFlag);
        if (password != null) {
            json.addProperty("password", password);
        }
        return json;
    }

    private static String validEmail(String email) throws BackendServer.Fail {
        if (!EMAIL.matcher(email).matches()) {
            throw new BackendServer.Fail(600, "Please enter a valid e-mail address");
        }
        return email;
    }

    static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static String makePassword() {
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            password.append(MADE_PASSWORD_CHARS.charAt(RANDOM.nextInt(MADE_PASSWORD_CHARS.length())));
        }
        return password.toString();
    }

    /** Lower-case hex MD5 of the UTF-8 text, as the app sends a password. */
    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
