// Part of the stand-in backend for tests and local runs.
package stub.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Group management: groups with their stations and members, invites, owner hand-over, leaving, notices. */
final class GroupApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** As entity.GroupGongGao (ggTime left out; displayTime carries the date). */
    static final class Notice {
        int ggId;
        int ggGroupId;
        String ggTitle;
        String ggContent;
        String displayTime;
    }

    static final List<Notice> notices = new ArrayList<>();

    private GroupApi() { }

    static void register(Map<String, Server.Handler> h) {
        h.put("AddGroupInfoFromApp", GroupApi::addGroup);
        h.put("GetGroupInfoFromIos", GroupApi::groupInfo);
        h.put("GetGroupStationFromApp", p -> Store.GSON.toJson(Groups.stations(id(p, "groupId"))));
        h.put("UpdateGroupInfoFromApp", GroupApi::update);
        h.put("GetGroupMemberFromApp", p -> Store.GSON.toJson(Groups.members(id(p, "groupId")).stream()
                .filter(m -> m.gmGstaionId == id(p, "gstaionId")).collect(Collectors.toList())));
        h.put("GetGroupMemberToProduct", p -> Store.GSON.toJson(Groups.members(id(p, "groupId"))));
        h.put("ExitGroupFromApp", GroupApi::exit);
        h.put("ChangeGroupRootFromApp", GroupApi::changeRoot);
        h.put("GetGroupRootFromApp", p -> String.valueOf(Groups.role(trim(p.get("userAccount")), id(p, "groupId"))));
        h.put("GetGroupGongGaoFromApp", p -> Store.GSON.toJson(newestFirst(n -> n.ggGroupId == id(p, "groupId"))));
        h.put("GetAllGroupGongGaoFromApp", p -> {
            List<Groups.Group> mine = Groups.groupsOf(trim(p.get("userAccount")));
            return Store.GSON.toJson(newestFirst(n -> mine.stream().anyMatch(g -> g.groupId == n.ggGroupId)));
        });
        h.put("AddGroupGongGaoFromApp", GroupApi::addNotice);
    }

    /** A group with stations 管理者 (1), 管理员 (2) and one common station (3); the creator sits in the first. */
    private static String addGroup(Map<String, String> p) {
        Store.User u = Store.user(p);
        String name = trim(p.get("groupName")), city = trim(p.get("city")), bank = trim(p.get("bank"));
        int people;
        try {
            people = Integer.parseInt(trim(p.get("groupNum")));
        } catch (NumberFormatException e) {
            return "false";
        }
        if (u == null || name.isEmpty() || city.isEmpty() || bank.isEmpty()) return "false";
        Groups.Group g = new Groups.Group();
        g.groupId = Groups.nextId();
        g.groupName = name;
        g.peopleCount = people;
        g.groupCity = city;
        g.groupBank = bank;
        g.master = u.userAccount;
        g.cdkey = String.format("%06d", RANDOM.nextInt(1000000));
        Groups.groups.add(g);
        Groups.Station owner = station(g.groupId, "管理者", 1);
        station(g.groupId, "管理员", 2);
        station(g.groupId, "普通员工", 3);
        member(g.groupId, owner, u.userAccount, u.userName);
        return "true";
    }

    /** The group and all its stations; an unknown id fails. */
    private static String groupInfo(Map<String, String> p) {
        Groups.Group g = Groups.group(id(p, "groupId"));
        if (g == null) throw new IllegalArgumentException("no group " + p.get("groupId"));
        JsonObject o = new JsonObject();
        o.add("groupInfo", Store.GSON.toJsonTree(g));
        o.add("groupStations", Store.GSON.toJsonTree(Groups.stations(g.groupId)));
        return Store.GSON.toJson(o);
    }

    private static String update(Map<String, String> p) {
        Groups.Group g = Groups.group(id(p, "groupId"));
        if (g == null) return "false";
        Groups.Station s = Groups.station(id(p, "gstaionId"));
        if (s != null && s.gsgroupId != g.groupId) s = null;
        switch (trim(p.get("reqType"))) {
            case "cname": {
                String name = trim(p.get("groupName"));
                if (name.isEmpty()) return "false";
                g.groupName = name;
                return "true";
            }
            case "cstation": {
                String name = trim(p.get("stationName"));
                if (s == null || name.isEmpty()) return "false";
                s.gsName = name;
                for (Groups.Member m : Groups.members(g.groupId)) if (m.gmGstaionId == s.gsId) m.stationName = name;
                return "true";
            }
            case "addstation": {
                String name = trim(p.get("newStation"));
                if (name.isEmpty()) return "false";
                station(g.groupId, name, 3);
                return "true";
            }
            case "delestation": {
                if (s == null || s.gsRoot != 3) return "false";
                Groups.stations.remove(s);
                // its members go to another common station, or leave the group when there is none
                Groups.Station to = firstCommon(g.groupId);
                for (Groups.Member m : Groups.members(g.groupId)) {
                    if (m.gmGstaionId != s.gsId) continue;
                    if (to == null) Groups.members.remove(m); else place(m, to);
                }
                return "true";
            }
            case "addMember":
                return addMembers(g, s, p);
            case "cstationmember": {
                // the owner's station is reached only by handing the group over
                Groups.Member m = Groups.member(trim(p.get("userAccount")), g.groupId);
                if (s == null || m == null || s.gsRoot == 1 || m.gmUserId.equals(g.master)) return "false";
                place(m, s);
                return "true";
            }
            default:
                return "false";
        }
    }

    /** Comma lists of names and phones, paired by index; phones already in the group are skipped. */
    private static String addMembers(Groups.Group g, Groups.Station s, Map<String, String> p) {
        List<String> names = pieces(p.get("name")), phones = pieces(p.get("phone"));
        if (s == null || phones.isEmpty()) return "false";
        for (int i = 0; i < phones.size(); i++) {
            String phone = phones.get(i);
            if (Groups.member(phone, g.groupId) != null) continue;
            String name = i < names.size() ? names.get(i) : "未知";
            Store.User u = Store.users.get(phone);
            if (name.equals("未知") && u != null) name = u.userName;
            member(g.groupId, s, phone, name);
        }
        return "true";
    }

    /** The owner dissolves the group; a member leaves it. */
    private static String exit(Map<String, String> p) {
        Groups.Group g = Groups.group(id(p, "groupId"));
        String account = trim(p.get("userAccount"));
        Groups.Member m = g == null ? null : Groups.member(account, g.groupId);
        if (m == null) return "false";
        if (account.equals(g.master)) {
            Groups.groups.remove(g);
            Groups.stations.removeIf(s -> s.gsgroupId == g.groupId);
            Groups.members.removeIf(x -> x.gmGroupId == g.groupId);
            notices.removeIf(n -> n.ggGroupId == g.groupId);
        } else {
            Groups.members.remove(m);
        }
        return "true";
    }

    /** Only the owner, to another member: the new owner takes the owner's station, the old one a common station. */
    private static String changeRoot(Map<String, String> p) {
        Groups.Group g = Groups.group(id(p, "groupId"));
        String account = trim(p.get("userAccount")), to = trim(p.get("changeAccount"));
        if (g == null || !account.equals(g.master) || to.equals(account)) return "false";
        Groups.Member oldOwner = Groups.member(account, g.groupId), newOwner = Groups.member(to, g.groupId);
        if (oldOwner == null || newOwner == null) return "false";
        Groups.Station ownerStation = Groups.station(oldOwner.gmGstaionId), left = Groups.station(newOwner.gmGstaionId);
        Groups.Station common = firstCommon(g.groupId);
        g.master = to;
        place(newOwner, ownerStation);
        place(oldOwner, common != null ? common : left);
        return "true";
    }

    private static String addNotice(Map<String, String> p) {
        Groups.Group g = Groups.group(id(p, "groupId"));
        String title = trim(p.get("ggTitle")), content = trim(p.get("ggContent"));
        if (g == null || title.isEmpty() || content.isEmpty()) return "false";
        Notice n = new Notice();
        n.ggId = Groups.nextId();
        n.ggGroupId = g.groupId;
        n.ggTitle = title;
        n.ggContent = content;
        n.displayTime = LocalDate.now().toString();
        notices.add(n);
        return "true";
    }

    private static List<Notice> newestFirst(java.util.function.Predicate<Notice> which) {
        List<Notice> out = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) if (which.test(notices.get(i))) out.add(notices.get(i));
        return out;
    }

    private static Groups.Station station(int groupId, String name, int root) {
        Groups.Station s = new Groups.Station();
        s.gsId = Groups.nextId();
        s.gsName = name;
        s.gsRoot = root;
        s.gsgroupId = groupId;
        Groups.stations.add(s);
        return s;
    }

    private static void member(int groupId, Groups.Station s, String account, String name) {
        Groups.Member m = new Groups.Member();
        m.gmId = Groups.nextId();
        m.gmUserId = account;
        m.gmUserName = name;
        m.gmGroupId = groupId;
        place(m, s);
        Groups.members.add(m);
    }

    private static void place(Groups.Member m, Groups.Station s) {
        m.gmGstaionId = s.gsId;
        m.stationName = s.gsName;
    }

    private static Groups.Station firstCommon(int groupId) {
        return Groups.stations(groupId).stream().filter(s -> s.gsRoot == 3).findFirst().orElse(null);
    }

    private static List<String> pieces(String list) {
        List<String> out = new ArrayList<>();
        if (list != null) for (String s : list.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    private static int id(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(trim(p.get(key)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }
}
