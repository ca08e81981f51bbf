package stub.server;

/** Test access to the stand-in's group model: the app has no request listing an account's groups by id. */
public final class GroupProbe {
    private GroupProbe() { }

    /** Id of the newest group the account owns. */
    public static int groupOf(String master) {
        synchronized (Store.class) {
            for (int i = Groups.groups.size() - 1; i >= 0; i--) {
                if (master.equals(Groups.groups.get(i).master)) return Groups.groups.get(i).groupId;
            }
        }
        throw new IllegalStateException("no group of " + master);
    }

    /** Takes every member out of the group, so its rankings are empty lists. */
    public static void dropMembers(int groupId) {
        synchronized (Store.class) {
            Groups.members.removeIf(m -> m.gmGroupId == groupId);
        }
    }
}
