// Part of the stand-in backend for tests and local runs.
package stub.server;

import java.util.Map;

/** Gold (学习币) endpoints: buying gold through the billing stand-in, and the gold ledger. */
final class GoldApi {
    private GoldApi() { }

    static void register(Map<String, Server.Handler> h) {
        h.put("BuyGoldFromApp", GoldApi::buyGold);
        h.put("GetGoldDealsFromApp", p -> Store.GSON.toJson(Store.rows(Store.goldDeals, Store.user(p))));
    }

    /** A money purchase, one unit per coin: credited only when billing answers paid. */
    private static String buyGold(Map<String, String> p) {
        Store.User u = Store.user(p);
        String goldNum = p.get("goldNum");
        double num;
        try {
            num = goldNum == null ? 0 : Double.parseDouble(goldNum.trim());
        } catch (NumberFormatException e) {
            return "false";
        }
        if (u == null || !(num > 0) || !Billing.charge(u, num)) return "false";
        u.realGold += num;
        u.totalGold += num;
        Store.deal(Store.goldDeals, u, num, "购买学习币");
        return "true";
    }
}
