// Part of the stand-in backend for tests and local runs.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Course endpoints: the category pages, top videos, visits and history, buying videos, privilege videos. */
final class CourseApi {
    /** A video as the app's entity/Video (no addTime); isCharge is filled per account when replying. */
    static final class Video {
        int videoId;
        String videoTitle, imagePath, videoPath;
        double videoMoney, videoIntegral;
        int vistCount;
        String belongUser, belongName;
        int videoType, isTop;
        String displayDate;
        int isCharge;
        String videoDesc;
        /** unlocked for accounts carrying the store's privilege flag; read from the data file, left out of replies */
        boolean teQuan;
    }

    /** All videos from videos.json, in file order. */
    static final List<Video> videos = new ArrayList<>();
    /** key = userAccount: ids of the videos bought */
    static final Map<String, Set<Integer>> bought = new HashMap<>();
    /** key = userAccount: ids of the videos opened, newest first */
    static final Map<String, LinkedList<Integer>> history = new HashMap<>();

    private static final int[] COLOURS = {0x2F80C0, 0xE0A030, 0x40A060, 0xC05050, 0x8060B0};

    static {
        try (Reader r = new InputStreamReader(CourseApi.class.getResourceAsStream("/videos.json"), StandardCharsets.UTF_8)) {
            List<Video> list = Store.GSON.fromJson(r, new TypeToken<List<Video>>() { }.getType());
            for (Video v : list) {
                v.imagePath = Server.placeholderPng("video-" + v.videoId + ".png", COLOURS[v.videoId % COLOURS.length]);
                v.videoPath = Server.url("/JzlCustomer/video/" + v.videoId + ".mp4");
                videos.add(v);
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private CourseApi() { }

    static void register(Map<String, Server.Handler> h) {
        h.put("GetTopVideoFromApp", p -> Store.GSON.toJson(top(p)));
        h.put("GetGangWeiVideoFromApp", p -> page(p, "wdfzrVideo", 1, "lcjlVideo", 2, "dgywVideo", 3, "dtjlVideo", 4, "gyVideo", 5, "gdVideo", 23));
        h.put("GetWangDianVideoFromApp", p -> page(p, "hwxjVideo", 6, "wdxnVideo", 7, "wdbzhVideo", 8, "rjjhVideo", 9, "szhVideo", 10, "dgcntsVideo", 11));
        h.put("GetChanpinVideoFromApp", p -> page(p, "jjVideo", 12, "hjVideo", 13, "bxVideo", 14, "gjsVideo", 15, "ckVideo", 24, "xykVideo", 25));
        h.put("GetGongJuVideoFromApp", p -> page(p, "wordVideo", 16, "excelVideo", 17, "pptVideo", 18, "cntsgjVideo", 22));
        h.put("GetQiTaVideoFromApp", p -> page(p, "zhsyVideo", 19, "ygxtVideo", 20, "qtVideo", 21));
        // the older scheme of the first page: 1 管理, 2 营销, 3 服务, 4 素养, 5 其他
        h.put("GetFirstPageVideoFromApp", p -> {
            JsonObject o = Store.GSON.fromJson(page(p, "glVideo", 1, "yxVideo", 2, "fwVideo", 3, "syVideo", 4, "qtVideo", 5), JsonObject.class);
            o.add("topVideo", top(p));
            return Store.GSON.toJson(o);
        });
        h.put("GetTypeVideoFromApp", p -> Store.GSON.toJson(json(ofType(Integer.parseInt(p.get("videoType").trim()), Integer.MAX_VALUE), Store.user(p))));
        h.put("AddVideoVistCountFromApp", CourseApi::visit);
        h.put("GetVideoVistRecordFromApp", p -> {
            Store.User u = Store.user(p);
            List<Video> seen = new ArrayList<>();
            if (u != null && history.containsKey(u.userAccount)) for (int id : history.get(u.userAccount)) seen.add(video(id));
            return Store.GSON.toJson(json(seen, u));
        });
        h.put("BuyVideoFromApp", CourseApi::buy);
        h.put("GetTeQuanVideoList", p -> {
            Store.User u = Store.user(p);
            List<Video> list = new ArrayList<>();
            if (u != null && u.crm) for (Video v : videos) if (v.teQuan) list.add(v);
            return Store.GSON.toJson(json(list, u));
        });
        // privilege codes are a licence check: the stand-in accepts none
        h.put("GetTeQuanVideoFromApp", p -> "false");
    }

    private static JsonArray top(Map<String, String> p) {
        List<Video> top = new ArrayList<>();
        for (Video v : videos) if (v.isTop == 1) top.add(v);
        return json(top, Store.user(p));
    }

    /** A page object: pairs of (list name, video type), four videos of each type. */
    private static String page(Map<String, String> p, Object... keysAndTypes) {
        Store.User u = Store.user(p);
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndTypes.length; i += 2)
            o.add((String) keysAndTypes[i], json(ofType((Integer) keysAndTypes[i + 1], 4), u));
        return Store.GSON.toJson(o);
    }

    private static List<Video> ofType(int type, int max) {
        List<Video> out = new ArrayList<>();
        for (Video v : videos) if (v.videoType == type && out.size() < max) out.add(v);
        return out;
    }

    private static Video video(int id) {
        for (Video v : videos) if (v.videoId == id) return v;
        return null;
    }

    /** 2 free, 1 bought or unlocked by the privilege flag, 0 not bought. */
    private static int isCharge(Video v, Store.User u) {
        if (v.videoMoney == 0 && v.videoIntegral == 0) return 2;
        if (u == null) return 0;
        if (u.crm && v.teQuan) return 1;
        Set<Integer> mine = bought.get(u.userAccount);
        return mine != null && mine.contains(v.videoId) ? 1 : 0;
    }

    private static JsonArray json(List<Video> list, Store.User u) {
        JsonArray a = new JsonArray();
        for (Video v : list) {
            JsonObject o = Store.GSON.toJsonTree(v).getAsJsonObject();
            o.remove("teQuan");
            o.addProperty("isCharge", isCharge(v, u));
            a.add(o);
        }
        return a;
    }

    private static String visit(Map<String, String> p) {
        Video v = video(Integer.parseInt(p.get("videoId").trim()));
        if (v == null) return "false";
        v.vistCount++;
        Store.User u = Store.user(p);
        if (u != null) {
            LinkedList<Integer> mine = history.computeIfAbsent(u.userAccount, k -> new LinkedList<>());
            mine.remove((Integer) v.videoId);
            mine.addFirst(v.videoId);
        }
        return "true";
    }

    /** PayType gold spends realGold, integ spends currGold, at the video's own price; not enough → false. */
    private static String buy(Map<String, String> p) {
        Store.User u = Store.user(p);
        Video v = video(Integer.parseInt(p.get("videoId").trim()));
        if (u == null || v == null) return "false";
        if (isCharge(v, u) != 0) return "true";
        String reason = "购买视频《" + v.videoTitle + "》";
        if ("gold".equals(p.get("PayType"))) {
            if (u.realGold < v.videoMoney) return "false";
            u.realGold -= v.videoMoney;
            Store.deal(Store.goldDeals, u, -v.videoMoney, reason);
        } else if ("integ".equals(p.get("PayType"))) {
            if (u.currGold < v.videoIntegral) return "false";
            u.currGold -= v.videoIntegral;
            Store.deal(Store.integralDeals, u, -v.videoIntegral, reason);
        } else {
            return "false";
        }
        bought.computeIfAbsent(u.userAccount, k -> new HashSet<>()).add(v.videoId);
        return "true";
    }
}
