// Part of the stand-in backend for tests and local runs.
package stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The team groups shared by the group and CRM endpoints: groups, their stations and members (JSON as the app's entities). */
public final class Groups {
    /** As entity.CustomerGroup. */
    public static final class Group {
        int groupId;
        String groupName;
        int peopleCount;
        String groupCity;
        String groupBank;
        String master;
        String cdkey;
        String freeTime;
    }

    /** As entity.GroupStation; gsRoot 1 owner, 2 manager, 3 everyone else. */
    public static final class Station {
        int gsId;
        String gsName;
        String gsNick;
        int gsRoot;
        int gsgroupId;
    }

    /** As entity.GroupMember; gmUserId is the member's account. */
    public static final class Member {
        int gmId;
        String gmUserId;
        String gmUserName;
        int gmGroupId;
        int gmGstaionId;
        String stationName;
    }

    static final List<Group> groups = new ArrayList<>();
    static final List<Station> stations = new ArrayList<>();
    static final List<Member> members = new ArrayList<>();
    private static int nextId = 1;

    static int nextId() {
        return nextId++;
    }

    static Group group(int groupId) {
        return groups.stream().filter(g -> g.groupId == groupId).findFirst().orElse(null);
    }

    static Station station(int gsId) {
        return stations.stream().filter(s -> s.gsId == gsId).findFirst().orElse(null);
    }

    static List<Station> stations(int groupId) {
        return stations.stream().filter(s -> s.gsgroupId == groupId).collect(Collectors.toList());
    }

    static List<Member> members(int groupId) {
        return members.stream().filter(m -> m.gmGroupId == groupId).collect(Collectors.toList());
    }

    static Member member(String account, int groupId) {
        return members.stream().filter(m -> m.gmGroupId == groupId && m.gmUserId.equals(account)).findFirst().orElse(null);
    }

    /** The gsRoot of the account's station in the group; 3 for everyone else and non-members. */
    static int role(String account, int groupId) {
        Member m = member(account, groupId);
        Station s = m == null ? null : station(m.gmGstaionId);
        return s == null ? 3 : s.gsRoot;
    }

    /** The groups the account belongs to. */
    static List<Group> groupsOf(String account) {
        return groups.stream().filter(g -> member(account, g.groupId) != null).collect(Collectors.toList());
    }
}
