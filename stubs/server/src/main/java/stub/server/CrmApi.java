// Part of the stand-in backend for tests and local runs.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** CRM tab endpoints: the access check, group indicators (products), completion reports and the rankings built from them. */
final class CrmApi {
    /** As entity.GroupProduct (addTime left out); proType is 业务指标, KPI, 关键指标, 功能指标 or 过程指标. */
    static final class Product {
        int proId;
        String proName;
        double proTotal;
        String proUnits;
        int proIntegral;
        int groupId;
        String proStart, proEnd, disTime, proType;
        int propeoNum;
    }

    /** One completion report: count done by an account for a product on a date (yyyy-MM-dd). */
    static final class Completion {
        String account;
        int proId;
        double count;
        String date;
    }

    static final List<Product> products = new ArrayList<>();
    static final List<Completion> completions = new ArrayList<>();
    private static int nextProId = 1;

    /** The ranking endpoints' categories, in the order of GetRank1FromApp … GetRank4FromApp. */
    private static final String[][] CATEGORIES = {{"业务指标", "KPI"}, {"关键指标"}, {"功能指标"}, {"过程指标"}};

    private CrmApi() { }

    static void register(Map<String, Server.Handler> h) {
        h.put("GetCRMRoot", p -> String.valueOf(Store.user(p) != null && Store.user(p).crm));
        h.put("GetAllGroupProductListFromApp", CrmApi::productRanks);
        for (int i = 0; i < CATEGORIES.length; i++) {
            final int c = i;
            h.put("GetRank" + (i + 1) + "FromApp", p -> Store.GSON.toJson(rank(p, c)));
        }
        h.put("GetGroupProductRankFromApp", p -> {
            JsonObject o = new JsonObject();
            for (int i = 0; i < CATEGORIES.length; i++) o.add("rank" + (i + 1), rank(p, i));
            return Store.GSON.toJson(o);
        });
        h.put("GetMyGroupListFromApp", p -> {
            String account = user(p).userAccount;
            JsonArray a = new JsonArray();
            for (Groups.Group g : Groups.groupsOf(account)) {
                JsonObject o = new JsonObject();
                o.add("groupInfo", Store.GSON.toJsonTree(g));
                o.addProperty("userRoot", Groups.role(account, g.groupId));
                a.add(o);
            }
            return Store.GSON.toJson(a);
        });
        h.put("AddGroupProductFromApp", CrmApi::addProduct);
        h.put("UpdateProductInfoFromApp", CrmApi::updateProduct);
        h.put("GetGroupProductList", p -> {
            List<Product> all = productsOf(group(p).groupId);
            JsonObject o = new JsonObject();
            o.add("ywList", Store.GSON.toJsonTree(ofType(all, "业务指标", "KPI")));
            o.add("gjList", Store.GSON.toJsonTree(ofType(all, "关键指标")));
            o.add("gniList", Store.GSON.toJsonTree(ofType(all, "功能指标")));
            o.add("gciList", Store.GSON.toJsonTree(ofType(all, "过程指标")));
            return Store.GSON.toJson(o);
        });
        h.put("GetGroupProductListAll", p -> Store.GSON.toJson(productsOf(group(p).groupId)));
        h.put("AddProductCompleteFromApp", CrmApi::addComplete);
    }

    /** The user of the request; an unknown one answers through the app's failure path. */
    private static Store.User user(Map<String, String> p) {
        Store.User u = Store.user(p);
        if (u == null) throw new IllegalArgumentException("unknown user");
        return u;
    }

    private static Groups.Group group(Map<String, String> p) {
        Groups.Group g = Groups.group(intOf(p.get("groupId")));
        if (g == null) throw new IllegalArgumentException("unknown group");
        return g;
    }

    private static int intOf(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Product product(int proId) {
        return products.stream().filter(x -> x.proId == proId).findFirst().orElse(null);
    }

    private static List<Product> productsOf(int groupId) {
        return products.stream().filter(x -> x.groupId == groupId).collect(Collectors.toList());
    }

    private static List<Product> ofType(List<Product> all, String... types) {
        return all.stream().filter(x -> Arrays.asList(types).contains(x.proType)).collect(Collectors.toList());
    }

    private static double done(Product x, String account, String start, String end) {
        double sum = 0;
        for (Completion c : completions) {
            if (c.proId == x.proId && (account == null || c.account.equals(account))
                    && (start == null || c.date.compareTo(start) >= 0) && (end == null || c.date.compareTo(end) <= 0)) {
                sum += c.count;
            }
        }
        return sum;
    }

    /** [ProductRank]: first "全部群组" with every group of the account, then one entry per product name of those groups. */
    private static String productRanks(Map<String, String> p) {
        List<Groups.Group> groups = Groups.groupsOf(user(p).userAccount);
        JsonArray out = new JsonArray();
        if (groups.isEmpty()) return Store.GSON.toJson(out);
        out.add(productRank("全部群组", groups, null));
        Map<String, List<Groups.Group>> byName = new LinkedHashMap<>();
        for (Groups.Group g : groups) {
            for (Product x : productsOf(g.groupId)) {
                List<Groups.Group> l = byName.computeIfAbsent(x.proName, k -> new ArrayList<>());
                if (!l.contains(g)) l.add(g);
            }
        }
        byName.forEach((name, l) -> out.add(productRank(name, l, name)));
        return Store.GSON.toJson(out);
    }

    /** completeNum = Σ completions of the group's products (of that name, or all); percent = completeNum / Σ proTotal × 100. */
    private static JsonObject productRank(String title, List<Groups.Group> groups, String proName) {
        double allNum = 0, allTotal = 0;
        JsonArray ranks = new JsonArray();
        for (Groups.Group g : groups) {
            double num = 0, total = 0;
            for (Product x : productsOf(g.groupId)) {
                if (proName != null && !proName.equals(x.proName)) continue;
                num += done(x, null, null, null);
                total += x.proTotal;
            }
            JsonObject r = new JsonObject();
            r.add("groupInfo", Store.GSON.toJsonTree(g));
            r.addProperty("completeNum", num);
            r.addProperty("completePercent", percent(num, total));
            ranks.add(r);
            allNum += num;
            allTotal += total;
        }
        JsonObject o = new JsonObject();
        o.addProperty("productName", title);
        o.addProperty("allCompleteNum", allNum);
        o.addProperty("allCompletePercent", percent(allNum, allTotal));
        o.add("groupRank", ranks);
        return o;
    }

    private static double percent(double num, double total) {
        return total <= 0 ? 0 : Math.round(num / total * 10000) / 100.0;
    }

    /** [MemberRank] of one category: every member, the category's products in one order, sorted by totalFen. */
    private static JsonArray rank(Map<String, String> p, int category) {
        user(p);
        Groups.Group g = group(p);
        String start = p.get("start"), end = p.get("end");
        List<Product> list = ofType(productsOf(g.groupId), CATEGORIES[category]);
        List<JsonObject> rows = new ArrayList<>();
        for (Groups.Member m : Groups.members(g.groupId)) {
            double totalFen = 0;
            JsonArray fens = new JsonArray();
            for (Product x : list) {
                double achi = done(x, m.gmUserId, start, end);
                JsonObject f = new JsonObject();
                f.add("product", Store.GSON.toJsonTree(x));
                f.addProperty("productFen", achi * x.proIntegral);
                f.addProperty("productAchi", achi);
                f.addProperty("productTotal", x.proTotal);
                f.addProperty("color", achi >= x.proTotal ? "#00AA00" : "#CC3333");
                fens.add(f);
                totalFen += achi * x.proIntegral;
            }
            JsonObject r = new JsonObject();
            r.addProperty("totalFen", totalFen);
            r.add("userInfo", Store.GSON.toJsonTree(m));
            r.add("productFenList", fens);
            rows.add(r);
        }
        rows.sort(Comparator.comparingDouble((JsonObject r) -> r.get("totalFen").getAsDouble()).reversed());
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    /** Fills name, total, units, integral and dates from the form; false (nothing changed) when a number doesn't parse. */
    private static boolean fill(Product x, Map<String, String> p) {
        try {
            double total = Double.parseDouble(p.get("proTotal").trim());
            int integral = Integer.parseInt(p.get("proIntegal").trim());
            x.proName = p.get("proName");
            x.proTotal = total;
            x.proUnits = p.get("proUnit");
            x.proIntegral = integral;
            x.proStart = p.get("proStart");
            x.proEnd = p.get("proEnd");
            x.disTime = x.proStart + "~" + x.proEnd;
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Only the owner and managers (role 1, 2) add indicators. */
    private static String addProduct(Map<String, String> p) {
        Store.User u = Store.user(p);
        Groups.Group g = Groups.group(intOf(p.get("groupId")));
        if (u == null || g == null || Groups.role(u.userAccount, g.groupId) == 3) return "false";
        Product x = new Product();
        x.groupId = g.groupId;
        x.proType = p.get("porType");
        if (!fill(x, p)) return "false";
        // a KPI's participants come as comma-separated accounts
        if (p.get("proPeople") != null) x.propeoNum = (int) Arrays.stream(p.get("proPeople").split(",")).filter(a -> !a.trim().isEmpty()).count();
        x.proId = nextProId++;
        products.add(x);
        return "true";
    }

    /** reqType pinfo edits, delete removes the product with its completion records; role 3 is refused. */
    private static String updateProduct(Map<String, String> p) {
        Store.User u = Store.user(p);
        Product x = product(intOf(p.get("proId")));
        if (u == null || x == null || Groups.role(u.userAccount, x.groupId) == 3) return "false";
        if ("delete".equals(p.get("reqType"))) {
            products.remove(x);
            completions.removeIf(c -> c.proId == x.proId);
            return "true";
        }
        if (!"pinfo".equals(p.get("reqType"))) return "false";
        return fill(x, p) ? "true" : "false";
    }

    /** A member reports a count (a number) done on a date (yyyy-MM-dd) for a product of the group. */
    private static String addComplete(Map<String, String> p) {
        Store.User u = Store.user(p);
        Product x = product(intOf(p.get("proId")));
        if (u == null || x == null || Groups.member(u.userAccount, x.groupId) == null) return "false";
        Completion c = new Completion();
        try {
            c.count = Double.parseDouble(p.get("proCount").trim());
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            c.date = f.format(f.parse(p.get("proTime").trim()));
        } catch (RuntimeException | ParseException e) {
            return "false";
        }
        c.account = u.userAccount;
        c.proId = x.proId;
        completions.add(c);
        return "true";
    }
}
