// Test helper for the CRM tab's tests (not a test itself).
package stub.server;

/**
 * Builds groups in the stand-in's shared group model, as the group area's endpoints would.
 */
public final class CrmFixture {
    private CrmFixture() { }

    /** A group owned by account, with the stations 管理者 (1), 管理员 (2) and 普通员工 (3); returns its id. */
    public static int group(String name, String account) {
        synchronized (Store.class) {
            return create(Groups.nextId(), name, account);
        }
    }

    private static int create(int groupId, String name, String account) {
        synchronized (Store.class) {
            Groups.Group g = new Groups.Group();
            g.groupId = groupId;
            g.groupName = name;
            g.master = account;
            Groups.groups.add(g);
            String[] names = {"管理者", "管理员", "普通员工"};
            for (int root = 1; root <= 3; root++) {
                Groups.Station s = new Groups.Station();
                s.gsId = Groups.nextId();
                s.gsName = names[root - 1];
                s.gsRoot = root;
                s.gsgroupId = g.groupId;
                Groups.stations.add(s);
            }
            member(g.groupId, account, 1);
            return g.groupId;
        }
    }

    /** Adds account (its registered name, else the account) to the group's station with that gsRoot. */
    public static void member(int groupId, String account, int gsRoot) {
        synchronized (Store.class) {
            Groups.Station s = Groups.stations(groupId).stream().filter(x -> x.gsRoot == gsRoot).findFirst().get();
            Store.User u = Store.users.get(account);
            Groups.Member m = new Groups.Member();
            m.gmId = Groups.nextId();
            m.gmUserId = account;
            m.gmUserName = u == null ? account : u.userName;
            m.gmGroupId = groupId;
            m.gmGstaionId = s.gsId;
            m.stationName = s.gsName;
            Groups.members.add(m);
        }
    }
}
