// Part of the stand-in backend for tests and local runs.
package stub.server;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Account endpoints: register, SMS codes, password reset, login, user info, daily sign-in, points ledger, feedback. */
final class AccountApi {
    /**
     * Source of the 6-digit SMS codes made in sms.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() { }

    /**
     * Fills the action-name table; each handler turns the request's parameter map into the reply
     * text.
     */
    static void register(Map<String, Server.Handler> h) {
        h.put("RegisterFromAPP", AccountApi::registerUser);
        // A new-account code goes only to an unregistered phone, and a reset code only to a
        // registered one. Both reply "exist" when they refuse. A missing phone becomes "" through
        // trim, is never registered, and so reaches sms, which answers "false".
        h.put("PostSmsCodeApp", p -> Store.users.containsKey(phone(p)) ? "exist" : sms(phone(p)));
        h.put("PostSmsCodeFindPass", p -> Store.users.containsKey(phone(p)) ? sms(phone(p)) : "exist");
        h.put("CheckSmsCodeApp", AccountApi::checkCode);
        h.put("FindBackPassFromAPP", AccountApi::findBackPass);
        h.put("LoginFromApp", AccountApi::login);
        // An account that Store.user does not resolve gets an empty JSON object, not an error
        // word.
        h.put("GetUserInfoFromAPP", p -> {
            Store.User u = Store.user(p);
            return u == null ? "{}" : Store.GSON.toJson(u);
        });
        h.put("AddSignGoldFromApp", AccountApi::sign);
        h.put("GetIntergralDealsFromApp", p -> Store.GSON.toJson(Store.rows(Store.integralDeals, Store.user(p))));
        h.put("SubmitFeedbackFromApp", AccountApi::feedback);
    }

    private static String registerUser(Map<String, String> p) throws WriterException {
        String account = trim(p.get("userAccount")), pass = p.get("userPass"), nick = trim(p.get("userNick"));
        // Account and nick are checked after trimming, but the password only for being non-empty.
        // The duplicate check comes before the remove, so an "exist" reply leaves the phone's
        // verification unspent.
        if (account.isEmpty() || empty(pass) || nick.isEmpty()) return "false";
        if (Store.users.containsKey(account)) return "exist";
        // Removing the phone spends its verification: a second registration needs a new checkCode
        // success.
        if (!Store.verifiedPhones.remove(account)) return "false";
        Store.User u = new Store.User(account);
        u.userName = nick;
        u.userPass = pass;
        // A UUID is 36 characters with four dashes, so the key is 32 hex characters.
        u.userKey = UUID.randomUUID().toString().replace("-", "");
        u.userShareURL = Server.url("/JzlCustomer/invite?from=" + enc(account));
        u.userKeyPath = Server.image("qr-" + u.uuId + ".png", qr(u.userShareURL));
        u.iconPath = Server.placeholderPng("icon-" + u.uuId + ".png", 0x4A90D9);
        Store.users.put(account, u);
        return "true";
    }

    private static String findBackPass(Map<String, String> p) {
        Store.User u = Store.user(p);
        if (u == null) return "notexist";
        // Because of the short-circuit, an empty password answers "false" without spending the
        // verification. An unknown account answers "notexist" before either check.
        if (empty(p.get("userPass")) || !Store.verifiedPhones.remove(u.userAccount)) return "false";
        u.userPass = p.get("userPass");
        return "true";
    }

    private static String login(Map<String, String> p) {
        Store.User u = Store.user(p);
        // The user object is added only for "true", so "false" and "notexist" replies carry the
        // tag alone.
        String tag = u == null ? "notexist" : u.userPass.equals(p.get("userPass")) ? "true" : "false";
        JsonObject o = new JsonObject();
        o.addProperty("tag", tag);
        if (tag.equals("true")) o.add("user", Store.GSON.toJsonTree(u));
        return Store.GSON.toJson(o);
    }

    private static String sign(Map<String, String> p) {
        Store.User u = Store.user(p);
        // signedDays holds ISO dates such as "2024-05-01", and add fails on a repeat. A second
        // sign-in the same day therefore gives "false" and no points. A first one adds 5 to both
        // balances, e.g. currGold 10 becomes 15, and writes a "签到" ledger row.
        if (u == null || !u.signedDays.add(LocalDate.now().toString())) return "false";
        u.currGold += 5;
        u.totalGold += 5;
        Store.deal(Store.integralDeals, u, 5, "签到");
        return "true";
    }

    private static String feedback(Map<String, String> p) {
        // Title and content must be non-empty once trimmed, yet are stored untrimmed. A missing
        // account is stored as "".
        if (empty(trim(p.get("title"))) || empty(trim(p.get("content")))) return "false";
        Map<String, String> f = new LinkedHashMap<>();
        f.put("userAccount", trim(p.get("userAccount")));
        f.put("title", p.get("title"));
        f.put("content", p.get("content"));
        Store.feedback.add(f);
        return "true";
    }

    /** Makes a 6-digit code, keeps it for the phone and "sends" it by printing it; the code is not in the reply. */
    private static String sms(String phone) {
        if (phone.isEmpty()) return "false";
        // Zero-padded, so 4821 becomes "004821". A later request for the same phone replaces the
        // earlier code.
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        Store.smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return "true";
    }

    /** "true" when code is the one last sent to phone, which may then register or reset its password once. */
    private static String checkCode(Map<String, String> p) {
        String phone = phone(p), code = Store.smsCodes.get(phone);
        // The input is trimmed before comparing. A match deletes the code, so it works once, and
        // puts the phone in verifiedPhones for registerUser or findBackPass to spend.
        if (code == null || !code.equals(trim(p.get("code")))) return "false";
        Store.smsCodes.remove(phone);
        Store.verifiedPhones.add(phone);
        return "true";
    }

    /** PNG of a QR code for text. */
    static byte[] qr(String text) throws WriterException {
        // A 240×240 matrix; each set module becomes a black pixel and every other a white one.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++)
            for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
        return Server.png(img);
    }

    private static String phone(Map<String, String> p) {
        return trim(p.get("phone"));
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String enc(String s) {
        try {
            // UTF-8 must exist on every Java platform, so the catch only rethrows unchecked.
            return URLEncoder.encode(s, StandardCharsets.UTF_8.name());
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
