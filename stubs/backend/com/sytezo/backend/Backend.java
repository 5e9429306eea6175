/*
 * Stand-in of the app's backend, which can't be had. A plain Java HTTP server (JDK
 * com.sun.net.httpserver + org.json) that answers the app's calls on 127.0.0.1. Its data (settings,
 * gift card catalogue, more-apps list, notifications) are read from stubs/backend/*.json; users live
 * in memory. Every answer is computed from the request and that state.
 *
 * Routes are the path constants of the callers, taken as given (they are never decoded). Values the
 * app passes through SeconGenerate arrive as lower-case hex of AES/CBC/PKCS5Padding ciphertext
 * under the key and IV shared with the app; they are decrypted here.
 */
package com.sytezo.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Backend {

    // Paths, as the callers pass them (Tiamo hands them back unchanged).
    static final String REGISTRATION = "ff48ec8be654ef9d614480c1304396bb2e6da1424a88bde993f4a1f2fbd7ae3208015fce0bba347c574d947d6a5cfc2c";
    static final String TAG_POINT = "618677c8d5e7d17eb3812ff2743e47953194cb8c19a8f2ce34b598dfd4382956";
    static final String SPIN_POINT = "61822f48ea99c1dbc3204f83476ca3931c701ff9bc502a49199d3eb64ef06948";
    static final String VERIFY_CODE = "74b2f2cf0602bb012463eb36314f2dd81dbb07e8776c3457346ce21575a74dfa";
    static final String INSTALL_CLICK = "b792db09288ad5a5b95fc546799145f21e5344d889823b2041612d67f259893d";
    static final String GIFT_CARDS = "766c88d3c7ad0f22f4c62f6ce0977921e18fb78280fed66194eebf575e5e6f4d";
    static final String REDEEM = "redeem";
    static final String HISTORY = "66739e6d51817442e3df05f23fd68439decf1fac99def75b3397a2a3f73163c0";
    static final String PROFILE = "f78e7d185324ff5d4914692276185fd6a3ad512ab6a406b0f03e74eae96d708561930151dfdd516953b47dc5e59bb494";
    static final String MORE_APPS = "fd7930db0fccc280c54b4011fc2674def306b119b335e0d27000b9a5750ba866";
    static final String NOTIFICATIONS = "3eecb6229c551b5ecca03d6d6d7c0885b34680680651d4234ca515924024d0d7";

    // Shared with the app's SeconGenerate.
    static final byte[] KEY = "s7t3z0-shared-k1".getBytes(StandardCharsets.US_ASCII);
    static final byte[] IV = "s7t3z0-shared-iv".getBytes(StandardCharsets.US_ASCII);

    static final String DATA_DIR = "stubs/backend/";

    public final JSONObject tag, advertise, appSetting;
    public final JSONArray giftcards, moreApps, notifications;
    public final Map<String, User> users = new LinkedHashMap<String, User>();
    /** Requests received so far. */
    public int requests;

    private final HttpServer server;
    private final ExecutorService executor;
    private final SecureRandom random = new SecureRandom();
    private int nextUniqueId = 100001;
    private int nextHistoryId = 1;

    public static class User {
        public String deviceId = "", uniqueId = "", token = "", invitationCode = "", parentCode = "";
        public String firstName = "", mailId = "", paytmNo = "", profileUpdate = "0";
        public int total, redeem;
        public int installClick, appInstallVerify, dailyCheckIn, parentCodeVerify, todaysTask, spin,
                parentGotPoint, card1, card2, notification;
        /** The day the daily flags (daily_check_in, spin, card_2, install_click, app_install_verify) belong to. */
        public LocalDate day = LocalDate.now();
        /** Redeem requests, oldest first: the keys of the history answer plus tag_id. */
        public final List<JSONObject> history = new ArrayList<JSONObject>();
    }

    public Backend(int port) {
        try {
            JSONObject settings = new JSONObject(read("settings.json"));
            tag = section(settings, "tag");
            advertise = section(settings, "advertise");
            appSetting = section(settings, "app_setting");
            giftcards = new JSONArray(read("giftcards.json"));
            moreApps = new JSONArray(read("moreapps.json"));
            notifications = new JSONArray(read("notifications.json"));
        } catch (JSONException e) {
            throw new IllegalStateException("Bad data file in " + DATA_DIR + ": " + e.getMessage(), e);
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot bind 127.0.0.1:" + port, e);
        }
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stub");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public Backend start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] a) {
        int port = a.length > 0 ? Integer.parseInt(a[0]) : 18457;
        new Backend(port).start();
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + port + "/");
    }

    // ---------------------------------------------------------------- HTTP

    private static final class Reply {
        final int status;
        final String body;

        Reply(int status, JSONObject body) {
            this.status = status;
            this.body = body.toString();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getRawPath();
            while (path.startsWith("/")) path = path.substring(1);
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            synchronized (this) {
                requests++;
                reply = route(path, ex.getRequestMethod(), body);
            }
        } catch (Exception e) {
            reply = new Reply(500, fail("Server error: " + e));
        }
        byte[] out = reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
        ex.close();
    }

    private Reply route(String path, String method, String body) throws JSONException {
        if (path.equals(MORE_APPS)) {
            if (!method.equals("GET")) return new Reply(405, fail("Use GET"));
            return ok(put(put(new JSONObject(), "response", true), "data", moreApps));
        }
        boolean known = path.equals(REGISTRATION) || path.equals(TAG_POINT) || path.equals(SPIN_POINT)
                || path.equals(VERIFY_CODE) || path.equals(INSTALL_CLICK) || path.equals(GIFT_CARDS)
                || path.equals(REDEEM) || path.equals(HISTORY) || path.equals(PROFILE)
                || path.equals(NOTIFICATIONS);
        if (!known) return new Reply(404, fail("Unknown path"));
        if (!method.equals("POST")) return new Reply(405, fail("Use POST"));

        JSONObject req;
        try {
            req = new JSONObject(body);
        } catch (JSONException e) {
            return new Reply(400, fail("The body is not a JSON object"));
        }
        if (path.equals(REGISTRATION)) return register(req);

        String uniqueId = decrypt(req.optString("uniqueId", null));
        String token = decrypt(req.optString("token", null));
        User u = uniqueId == null ? null : users.get(uniqueId);
        if (u == null) return ok(fail("Unknown user"));
        if (token == null || !token.equals(u.token)) return ok(fail("Invalid token"));
        newDay(u);

        if (path.equals(TAG_POINT) || path.equals(SPIN_POINT)) return taskPoint(u, path, req);
        if (path.equals(VERIFY_CODE)) return verifyCode(u, req);
        if (path.equals(INSTALL_CLICK)) return installClick(u);
        if (path.equals(GIFT_CARDS)) return giftCards(u);
        if (path.equals(REDEEM)) return redeem(u, req);
        if (path.equals(HISTORY)) return history(u);
        if (path.equals(PROFILE)) return profile(u, req);
        return notifications(u);
    }

    // ---------------------------------------------------------------- routes

    private Reply register(JSONObject req) throws JSONException {
        String device = decrypt(req.optString("deviceId", null));
        if (device == null || device.isEmpty()) return new Reply(400, fail("Invalid device id"));

        User u = null;
        for (User x : users.values()) {
            if (device.equals(x.deviceId)) {
                u = x;
                break;
            }
        }
        String message;
        if (u == null) {
            u = new User();
            u.deviceId = device;
            while (users.containsKey(String.valueOf(nextUniqueId))) nextUniqueId++;
            u.uniqueId = String.valueOf(nextUniqueId++);
            u.token = UUID.randomUUID().toString().replace("-", "");
            u.invitationCode = newInvitationCode();
            u.notification = notifications.length();
            users.put(u.uniqueId, u);
            message = "Registration successful";
        } else {
            message = "Welcome back";
        }
        newDay(u);

        JSONObject data = new JSONObject();
        data.put("user", userJson(u));
        data.put("token", put(new JSONObject(), "token", u.token));
        data.put("balance", balance(u));
        data.put("tag", tag);
        data.put("advertise", advertise);
        data.put("app_setting", appSetting);
        data.put("flag", flag(u));
        JSONObject out = answer(true, message);
        out.put("data", data);
        return ok(out);
    }

    /** Tags: 1 daily check-in, 5 card game, 6 spin, 7 app install. */
    private Reply taskPoint(User u, String path, JSONObject req) throws JSONException {
        String tagId = req.optString("tagId").trim();
        Integer point = points(req.opt("point"));
        if (point == null) return refuse(u, "Invalid point value");
        if (path.equals(SPIN_POINT) && !tagId.equals("6")) return refuse(u, "Invalid task");
        String message;
        if (tagId.equals("1")) {
            if (u.dailyCheckIn > 0) return refuse(u, "Your today task finish");
            u.dailyCheckIn = 1;
            message = "Daily check-in done: " + point + " points added";
        } else if (tagId.equals("5")) {
            if (u.card2 > 0) return refuse(u, "Your today task finish");
            u.card2 = 1;
            message = point + " points added";
        } else if (tagId.equals("6")) {
            if (u.spin >= number("spin_limit")) return refuse(u, "Your today task finish.");
            u.spin++;
            message = point + " points added";
        } else if (tagId.equals("7")) {
            if (u.appInstallVerify >= number("install_limit")) return refuse(u, "Your today task finish");
            u.appInstallVerify++;
            message = "App install verified: " + point + " points added";
        } else {
            return refuse(u, "Unknown task");
        }
        u.total += point;
        return ok(withState(answer(true, message), u));
    }

    private Reply verifyCode(User u, JSONObject req) throws JSONException {
        String code = req.optString("parentCode").trim();
        if (u.parentCodeVerify > 0) return refuse(u, "You have already verified an invitation code");
        if (code.isEmpty()) return refuse(u, "Enter an invitation code");
        if (code.equalsIgnoreCase(u.invitationCode)) return refuse(u, "You cannot use your own invitation code");
        User parent = null;
        for (User x : users.values()) {
            if (x != u && code.equalsIgnoreCase(x.invitationCode)) {
                parent = x;
                break;
            }
        }
        if (parent == null) return refuse(u, "Invalid invitation code");
        int value = number("parent_code_point_value");
        u.parentCode = parent.invitationCode;
        u.parentCodeVerify = 1;
        u.total += value;
        return ok(withState(answer(true, "Invitation code verified: " + value + " points added"), u));
    }

    private Reply installClick(User u) throws JSONException {
        u.installClick++;
        JSONObject out = answer(true, "Install click recorded");
        out.put("flag", flag(u));
        return ok(out);
    }

    private Reply giftCards(User u) throws JSONException {
        JSONArray requests = new JSONArray();
        for (JSONObject h : u.history) {
            JSONObject r = new JSONObject();
            r.put("tag_id", h.optString("tag_id"));
            r.put("status", h.optString("status"));
            r.put("Reason", h.optString("Reason"));
            requests.put(r);
        }
        JSONObject out = answer(true, "Gift cards");
        out.put("giftcard", giftcards);
        out.put("giftcard_redeem", requests);
        return ok(out);
    }

    private Reply redeem(User u, JSONObject req) throws JSONException {
        String id = req.optString("giftcardId").trim();
        JSONObject card = null;
        for (int i = 0; i < giftcards.length(); i++) {
            JSONObject c = giftcards.optJSONObject(i);
            if (c != null && !id.isEmpty() && id.equals(c.optString("tag_id"))) {
                card = c;
                break;
            }
        }
        if (card == null) return ok(fail("Gift card not found"));
        for (JSONObject h : u.history) {
            if (id.equals(h.optString("tag_id"))) return ok(fail("You have already requested this gift card"));
        }
        Integer cost = points(card.opt("point"));
        if (cost == null) return ok(fail("Gift card not available"));
        if (u.total - u.redeem < cost) return ok(fail("You don't have enough points for this gift card"));

        String name = u.firstName == null ? "" : u.firstName.trim();
        int space = name.indexOf(' ');
        JSONObject h = new JSONObject();
        h.put("history_id", nextHistoryId++);
        h.put("unique_id", u.uniqueId);
        h.put("first_name", space < 0 ? name : name.substring(0, space));
        h.put("last_name", space < 0 ? "" : name.substring(space + 1).trim());
        h.put("card_type", card.optString("card_type"));
        h.put("paytm", nz(u.paytmNo));
        h.put("paypal", "");
        h.put("price", card.optString("price"));
        h.put("point", String.valueOf(cost));
        h.put("date", LocalDate.now().toString());
        h.put("status", "0");
        h.put("gift_card_name", card.optString("gift_card_name"));
        h.put("Reason", "Your request is in process");
        h.put("tag_id", id);
        u.history.add(h);
        u.redeem += cost;

        JSONObject out = answer(true, "Your gift card request has been placed");
        out.put("balance", balance(u));
        return ok(out);
    }

    private Reply history(User u) throws JSONException {
        JSONArray data = new JSONArray(u.history);
        JSONObject out = answer(true, u.history.isEmpty() ? "No gift card requests" : "Gift card requests");
        out.put("data", data);
        return ok(out);
    }

    private Reply profile(User u, JSONObject req) throws JSONException {
        String name = decrypt(req.optString("firstName", null));
        String mobile = decrypt(req.optString("paytm_no", null));
        if (name == null || name.trim().isEmpty()) return ok(profileFail("Enter your name"));
        if (mobile == null || mobile.trim().isEmpty()) return ok(profileFail("Enter your mobile number"));
        u.firstName = name.trim();
        u.paytmNo = mobile.trim();
        u.profileUpdate = "1";
        JSONObject out = new JSONObject();
        out.put("response", true);
        out.put("messege", "Profile updated");
        out.put("user", userJson(u));
        return ok(out);
    }

    private Reply notifications(User u) throws JSONException {
        u.notification = 0;
        JSONObject out = answer(true, notifications.length() == 0 ? "No notifications" : "Notifications");
        out.put("data", notifications);
        out.put("flag", flag(u));
        return ok(out);
    }

    // ---------------------------------------------------------------- state

    /** Starts the daily flags again when the calendar day is not the user's stored day. */
    private static void newDay(User u) {
        LocalDate today = LocalDate.now();
        if (!today.equals(u.day)) {
            u.dailyCheckIn = 0;
            u.spin = 0;
            u.card2 = 0;
            u.installClick = 0;
            u.appInstallVerify = 0;
            u.day = today;
        }
    }

    private String newInvitationCode() {
        String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(letters.charAt(random.nextInt(letters.length())));
            String code = sb.toString();
            boolean taken = false;
            for (User x : users.values()) taken |= code.equalsIgnoreCase(x.invitationCode);
            if (!taken) return code;
        }
    }

    /** A numeric setting, looked up in app_setting, then tag, then advertise (0 if absent). */
    private int number(String key) {
        JSONObject[] sections = {appSetting, tag, advertise};
        for (JSONObject s : sections) {
            if (s.has(key)) {
                Integer v = points(s.opt(key));
                return v == null ? 0 : v;
            }
        }
        return 0;
    }

    /** A whole, non-negative number given as a number or a string; null otherwise. */
    private static Integer points(Object v) {
        double d;
        if (v instanceof Number) {
            d = ((Number) v).doubleValue();
        } else if (v instanceof String) {
            try {
                d = Double.parseDouble(((String) v).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            return null;
        }
        if (Double.isNaN(d) || d < 0 || d > Integer.MAX_VALUE || d != Math.floor(d)) return null;
        return (int) d;
    }

    private static JSONObject userJson(User u) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("androidId", nz(u.deviceId));
        o.put("deviceId", nz(u.deviceId));
        o.put("firstName", nz(u.firstName));
        o.put("mailId", nz(u.mailId));
        o.put("paytm_no", nz(u.paytmNo));
        o.put("userInvitationCode", nz(u.invitationCode));
        o.put("userParentCode", nz(u.parentCode));
        o.put("unique_id", nz(u.uniqueId));
        o.put("profile_update", nz(u.profileUpdate));
        return o;
    }

    private static JSONObject balance(User u) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("net_balance", u.total - u.redeem);
        o.put("redeem_balance", u.redeem);
        o.put("totalbalance", u.total);
        return o;
    }

    private JSONObject flag(User u) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("install_limit", number("install_limit"));
        o.put("install_click", u.installClick);
        o.put("app_install_verify", u.appInstallVerify);
        o.put("daily_check_in", u.dailyCheckIn);
        o.put("parent_code_verify", u.parentCodeVerify);
        o.put("todays_task", u.todaysTask);
        o.put("spin", u.spin);
        o.put("parent_got_point", u.parentGotPoint);
        o.put("card_1", u.card1);
        o.put("card_2", u.card2);
        o.put("notification", u.notification);
        return o;
    }

    // ---------------------------------------------------------------- answers

    private static Reply ok(JSONObject body) {
        return new Reply(200, body);
    }

    private static JSONObject answer(boolean response, String message) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("response", response);
        o.put("message", message);
        return o;
    }

    private static JSONObject fail(String message) {
        try {
            return answer(false, message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject profileFail(String message) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("response", false);
        o.put("messege", message);
        return o;
    }

    /** A refused task: response false with the reason, and the user's current balance and flags. */
    private Reply refuse(User u, String message) throws JSONException {
        return ok(withState(answer(false, message), u));
    }

    private JSONObject withState(JSONObject o, User u) throws JSONException {
        o.put("balance", balance(u));
        o.put("flag", flag(u));
        return o;
    }

    private static JSONObject put(JSONObject o, String key, Object value) throws JSONException {
        o.put(key, value);
        return o;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    // ---------------------------------------------------------------- crypto and files

    /** Decrypts the hex of AES/CBC/PKCS5Padding ciphertext; null if it is not such a value. */
    static String decrypt(String hex) {
        if (hex == null || hex.isEmpty() || hex.length() % 32 != 0) return null;
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) return null;
            data[i] = (byte) (hi * 16 + lo);
        }
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return new String(c.doFinal(data), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    private static JSONObject section(JSONObject settings, String name) {
        JSONObject s = settings.optJSONObject(name);
        return s != null ? s : new JSONObject();
    }

    private static String read(String name) {
        try {
            return new String(Files.readAllBytes(Paths.get(DATA_DIR + name)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + DATA_DIR + name
                    + " (run from the project root)", e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
