// Part of the stand-in backend for tests and local runs.
package stub.server;

import java.util.Map;

final class CrmApi { static void register(Map<String, Server.Handler> h) { } }
