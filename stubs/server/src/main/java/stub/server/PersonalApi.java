// Part of the stand-in backend for tests and local runs.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.WriterException;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** Personal tab: avatar and nickname, questionnaires (ProjectSurery), potential contacts. */
final class PersonalApi {
    /** A questionnaire as the app's entity/ProjectSurery; isShow 0 = visible, 1 = hidden (as CourseListActivity uses it). */
    static final class Surery {
        int psId;
        String psTitle, psUrl, codeUrl, psUserId;
        int isShow;
        String disTime;
    }

    static final List<Surery> sureries = new ArrayList<>();
    private static int nextPsId = 1, nextIcon = 1;

    private PersonalApi() { }

    static void register(Map<String, Server.Handler> h) {
        h.put("UpdateUIconFromApp", PersonalApi::updateIcon);
        h.put("UpdateUserInfoFromApp", PersonalApi::updateInfo);
        h.put("GetProjectSureryFromApp", PersonalApi::sureryList);
        h.put("LetProjectHideFromApp", PersonalApi::showOrHide);
        h.put("DeleteProjectFromApp", PersonalApi::delete);
        h.put("AddProjectSureryFromApp", PersonalApi::add);
        h.put("ShuntFriendFromApp", PersonalApi::shunt);
    }

    /** Decodes the Base64 picture (PNG or JPEG), serves it as PNG and makes it the user's icon; replies with its URL, "" on failure. */
    private static String updateIcon(Map<String, String> p) throws IOException {
        Store.User u = Store.user(p);
        if (u == null || p.get("photoString") == null) return "";
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(p.get("photoString"));
        } catch (IllegalArgumentException e) {
            return "";
        }
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
        if (img == null) return "";
        u.iconPath = Server.image("avatar-" + u.uuId + "-" + nextIcon++ + ".png", Server.png(img));
        return u.iconPath;
    }

    /** reqType uname: sets the nickname; "" (the app's failure) for an unknown user, another type or an empty name. */
    private static String updateInfo(Map<String, String> p) {
        Store.User u = Store.user(p);
        String name = p.get("userName") == null ? "" : p.get("userName").trim();
        if (u == null || !"uname".equals(p.get("reqType")) || name.isEmpty()) return "";
        u.userName = name;
        return "true";
    }

    /** inner 1 (CRM flag): the user's own questionnaires, hidden ones too; inner 0: every visible one. Newest first. */
    private static String sureryList(Map<String, String> p) {
        Store.User u = Store.user(p);
        boolean inner = u != null && u.crm;
        List<Surery> list = new ArrayList<>();
        for (int i = sureries.size() - 1; i >= 0; i--) {
            Surery s = sureries.get(i);
            if (inner ? s.psUserId.equals(u.userAccount) : u != null && s.isShow == 0) list.add(s);
        }
        JsonObject o = new JsonObject();
        o.addProperty("inner", inner ? 1 : 0);
        o.add("sureryList", Store.GSON.toJsonTree(list));
        return Store.GSON.toJson(o);
    }

    /** isShow 1 hides, 0 shows; only the owner (with the CRM flag) may. */
    private static String showOrHide(Map<String, String> p) {
        Surery s = own(p);
        String isShow = p.get("isShow");
        if (s == null || !("0".equals(isShow) || "1".equals(isShow))) return "false";
        s.isShow = Integer.parseInt(isShow);
        return "true";
    }

    private static String delete(Map<String, String> p) {
        Surery s = own(p);
        if (s == null) return "false";
        sureries.remove(s);
        return "true";
    }

    /** A CRM user adds a visible questionnaire; codeUrl serves a QR code of its URL. */
    private static String add(Map<String, String> p) throws WriterException {
        Store.User u = Store.user(p);
        String title = p.get("pTitle") == null ? "" : p.get("pTitle").trim();
        String url = p.get("pUrl") == null ? "" : p.get("pUrl").trim();
        if (u == null || !u.crm || title.isEmpty() || !url.matches("(?i)https?://\\S+")) return "false";
        Surery s = new Surery();
        s.psId = nextPsId++;
        s.psTitle = title;
        s.psUrl = url;
        s.psUserId = u.userAccount;
        s.codeUrl = Server.image("survey-qr-" + s.psId + ".png", AccountApi.qr(url));
        s.disTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        sureries.add(s);
        return "true";
    }

    /** The questionnaire named by psId if the requesting user owns it and has the CRM flag. */
    private static Surery own(Map<String, String> p) {
        Store.User u = Store.user(p);
        if (u == null || !u.crm) return null;
        for (Surery s : sureries) {
            if (String.valueOf(s.psId).equals(p.get("psId")) && s.psUserId.equals(u.userAccount)) return s;
        }
        return null;
    }

    /** Splits the posted phone book: numbers of registered accounts → registeredList, the rest → inviteList. */
    private static String shunt(Map<String, String> p) {
        JsonArray invite = new JsonArray(), registered = new JsonArray();
        if (Store.user(p) != null && p.get("userList") != null) {
            for (JsonElement e : JsonParser.parseString(p.get("userList")).getAsJsonArray()) {
                JsonElement n = e.getAsJsonObject().get("number");
                String number = n == null || n.isJsonNull() ? "" : n.getAsString().replaceAll("[\\s-]", "").replaceFirst("^\\+86", "");
                (Store.users.containsKey(number) ? registered : invite).add(e);
            }
        }
        JsonObject o = new JsonObject();
        o.add("inviteList", invite);
        o.add("registeredList", registered);
        return Store.GSON.toJson(o);
    }
}
