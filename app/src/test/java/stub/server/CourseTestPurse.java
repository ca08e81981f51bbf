// Test-only access to the stand-in's balances and gold ledger, which are package-private in Store.
package stub.server;

import java.util.ArrayList;
import java.util.List;

public final class CourseTestPurse {
    private CourseTestPurse() { }

    /** Sets an account's integral points (currGold) and gold (realGold). */
    public static void set(String account, double currGold, double realGold) {
        synchronized (Store.class) {
            Store.users.get(account).currGold = currGold;
            Store.users.get(account).realGold = realGold;
        }
    }

    /** The account's gold ledger rows, newest first, as "tradeNum tradeReason". */
    public static List<String> goldRows(String account) {
        synchronized (Store.class) {
            List<String> out = new ArrayList<>();
            for (Store.Deal d : Store.rows(Store.goldDeals, Store.users.get(account))) out.add(d.tradeNum + " " + d.tradeReason);
            return out;
        }
    }
}
