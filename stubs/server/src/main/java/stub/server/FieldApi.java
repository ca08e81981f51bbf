// Part of the stand-in backend for tests and local runs.
package stub.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Field sign-ins (out-work records with address, description and the contact told by SMS) and saved money products. */
final class FieldApi {
    /** As entity.OutWork, addTime left out. */
    static final class OutWork {
        int owId;
        String address, describe, userAccount, userName, checkUserIds, displayDate;
    }

    /** As entity.MakeMoney, addTime left out. */
    static final class Product {
        int mmId;
        String mmName;
        double longdays, collectdays, oriYield, oriMoney;
        String disPlayTime, userId, userName;
    }

    static final List<OutWork> outWorks = new ArrayList<>();
    static final List<Product> products = new ArrayList<>();
    private static int nextOwId = 1, nextMmId = 1;

    private FieldApi() { }

    static void register(Map<String, Server.Handler> h) {
        h.put("GetOutWorkFromApp", FieldApi::getOutWork);
        h.put("AddOutWorkFromApp", FieldApi::addOutWork);
        h.put("DeleteOutWorkFromApp", FieldApi::deleteOutWork);
        h.put("GetMakeMoneyProductFromApp", FieldApi::getProducts);
        h.put("AddMakeMoneyProductFromApp", FieldApi::addProduct);
        h.put("DeleMakeMoneyProduct", FieldApi::deleteProduct);
    }

    /** {myOutWork, underOutWork}, newest first; under = records of the other members of the groups this account owns. */
    private static String getOutWork(Map<String, String> p) {
        Store.User u = Store.user(p);
        List<OutWork> mine = new ArrayList<>(), under = new ArrayList<>();
        if (u != null) {
            Set<String> members = new HashSet<>();
            for (Groups.Group g : Groups.groupsOf(u.userAccount)) {
                if (Groups.role(u.userAccount, g.groupId) != 1) continue;
                for (Groups.Member m : Groups.members(g.groupId)) members.add(m.gmUserId);
            }
            for (int i = outWorks.size() - 1; i >= 0; i--) {
                OutWork w = outWorks.get(i);
                w.userName = Store.users.get(w.userAccount).userName;
                if (w.userAccount.equals(u.userAccount)) mine.add(w);
                else if (members.contains(w.userAccount)) under.add(w);
            }
        }
        JsonObject o = new JsonObject();
        o.add("myOutWork", Store.GSON.toJsonTree(mine));
        o.add("underOutWork", Store.GSON.toJsonTree(under));
        return Store.GSON.toJson(o);
    }

    private static String addOutWork(Map<String, String> p) {
        Store.User u = Store.user(p);
        String address = trim(p.get("address")), desc = trim(p.get("desc"));
        if (u == null || address.isEmpty() || desc.isEmpty()) return "false";
        OutWork w = new OutWork();
        w.owId = nextOwId++;
        w.address = address;
        w.describe = desc;
        w.userAccount = u.userAccount;
        w.userName = u.userName;
        w.checkUserIds = p.get("checkUser") == null ? "" : p.get("checkUser");
        w.displayDate = now();
        outWorks.add(w);
        return "true";
    }

    /** The record id arrives as psId; only the account's own records can go. */
    private static String deleteOutWork(Map<String, String> p) {
        Store.User u = Store.user(p);
        Integer id = integer(p.get("psId"));
        if (u == null || id == null) return "false";
        return String.valueOf(outWorks.removeIf(w -> w.owId == id && w.userAccount.equals(u.userAccount)));
    }

    private static String getProducts(Map<String, String> p) {
        Store.User u = Store.user(p);
        List<Product> out = new ArrayList<>();
        for (int i = products.size() - 1; i >= 0; i--) {
            if (u != null && products.get(i).userId.equals(u.userAccount)) out.add(products.get(i));
        }
        return Store.GSON.toJson(out);
    }

    /** name, qixian (days), sybl (yield %), benjin (principal), muji (collection days); any number not numeric → false. */
    private static String addProduct(Map<String, String> p) {
        Store.User u = Store.user(p);
        String name = trim(p.get("name"));
        if (u == null || name.isEmpty()) return "false";
        Product m = new Product();
        try {
            m.longdays = number(p.get("qixian"));
            m.oriYield = number(p.get("sybl"));
            m.oriMoney = number(p.get("benjin"));
            m.collectdays = number(p.get("muji"));
        } catch (NumberFormatException | NullPointerException e) {
            return "false";
        }
        m.mmId = nextMmId++;
        m.mmName = name;
        m.disPlayTime = now();
        m.userId = u.userAccount;
        m.userName = u.userName;
        products.add(m);
        return "true";
    }

    private static String deleteProduct(Map<String, String> p) {
        Store.User u = Store.user(p);
        Integer id = integer(p.get("productId"));
        if (u == null || id == null) return "false";
        return String.valueOf(products.removeIf(m -> m.mmId == id && m.userId.equals(u.userAccount)));
    }

    private static double number(String s) {
        double v = Double.parseDouble(s.trim());
        if (Double.isNaN(v) || Double.isInfinite(v)) throw new NumberFormatException(s);
        return v;
    }

    private static Integer integer(String s) {
        try {
            return Integer.valueOf(trim(s));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }
}
