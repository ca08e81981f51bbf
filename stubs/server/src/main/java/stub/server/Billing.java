// Part of the stand-in backend for tests and local runs.
package stub.server;

/** The billing stand-in: every charge answers unpaid unless test code sets {@link #paid}. */
public final class Billing {
    public static volatile boolean paid = false;

    private Billing() { }

    static boolean charge(Store.User u, double amount) {
        return paid;
    }
}
