// Part of the stand-in backend for tests and local runs.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** In-memory state shared by all areas. Handlers run while holding the lock on Store.class. */
public final class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** key = userAccount */
    public static final Map<String, User> users = new LinkedHashMap<>();
    static final List<Deal> integralDeals = new ArrayList<>();
    static final List<Deal> goldDeals = new ArrayList<>();
    public static final List<Map<String, String>> feedback = new ArrayList<>();
    /** the SMS code last sent to each phone, until it is checked */
    static final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** phones whose code was checked: each may register or reset its password once */
    public static final Set<String> verifiedPhones = new HashSet<>();
    private static int nextUserId = 1, nextTradeId = 1;

    private Store() { }

    /** Fields as the app's entity/UserInfo; transient ones stay out of the JSON. */
    public static final class User {
        int uuId;
        String userAccount, userName, userPass, userKey, userKeyPath, userShareURL;
        double totalGold, currGold, realGold;
        String iconPath;
        /** CRM access / privilege videos; nothing in the app or the stand-in sets it, tests do. */
        public transient boolean crm;
        /** dates (yyyy-MM-dd) the user signed in on */
        transient final Set<String> signedDays = new HashSet<>();

        User(String account) {
            uuId = nextUserId++;
            userAccount = account;
        }
    }

    /** A ledger row, as the app's IntegralDeals / GoldDeals; exactly one of integral/gold is set (null is not serialised). */
    static final class Deal {
        int tradeId;
        String userId;
        Double integral, gold;
        String tradeNum, tradeReason, tradeDisTime;
    }

    /** The user named by p's userAccount (trimmed), or null. */
    public static User user(Map<String, String> p) {
        String a = p.get("userAccount");
        return a == null ? null : users.get(a.trim());
    }

    /** Adds a row for a change of amount; call after updating the balance, which the row records (currGold or realGold). */
    static void deal(List<Deal> ledger, User u, double amount, String reason) {
        Deal d = new Deal();
        d.tradeId = nextTradeId++;
        d.userId = u.userAccount;
        if (ledger == goldDeals) d.gold = u.realGold; else d.integral = u.currGold;
        d.tradeNum = (amount >= 0 ? "+" : "-") + num(Math.abs(amount));
        d.tradeReason = reason;
        d.tradeDisTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        ledger.add(d);
    }

    /** The user's rows of a ledger, newest first. */
    static List<Deal> rows(List<Deal> ledger, User u) {
        List<Deal> out = new ArrayList<>();
        for (int i = ledger.size() - 1; i >= 0; i--) if (u != null && ledger.get(i).userId.equals(u.userAccount)) out.add(ledger.get(i));
        return out;
    }

    /** 5.0 → "5", 2.5 → "2.5" */
    static String num(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }
}
