// Part of the stand-in backend for tests and local runs.
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/** HTTP front: parses form params and dispatches /JzlCustomer/<Name> and /Magazine/<Name> to HANDLERS. */
public final class Server {
    /** One endpoint: form params in, reply body out. */
    public interface Handler {
        String handle(Map<String, String> p) throws Exception;
    }

    static final Map<String, Handler> HANDLERS = new HashMap<>();
    private static final Map<String, byte[]> IMAGES = new ConcurrentHashMap<>();
    private static HttpServer http;

    static {
        AccountApi.register(HANDLERS);
        CourseApi.register(HANDLERS);
        MagazineApi.register(HANDLERS);
        GoldApi.register(HANDLERS);
        FieldApi.register(HANDLERS);
        PersonalApi.register(HANDLERS);
        GroupApi.register(HANDLERS);
        CrmApi.register(HANDLERS);
    }

    private Server() { }

    static String host() {
        return System.getProperty("jzl.host", "127.0.0.1");
    }

    /** Starts the server once; if port 8080 on the host is taken, another instance is assumed to be serving. */
    public static synchronized void start() {
        if (http != null) return;
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(host(), 8080), 0);
            s.createContext("/JzlCustomer/", Server::serve);
            s.createContext("/Magazine/", Server::serve);
            s.setExecutor(Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            http = s;
        } catch (BindException e) {
            // address in use: another instance is running
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        if (http == null) {
            System.out.println("another server already answers on http://" + host() + ":8080");
            return;
        }
        System.out.println("stand-in server on http://" + host() + ":8080");
        Thread.currentThread().join();
    }

    /** Absolute URL of a path on this server. */
    public static String url(String path) {
        return "http://" + host() + ":8080" + path;
    }

    /** Keeps PNG bytes under key and returns the absolute URL serving them. */
    public static String image(String key, byte[] png) {
        IMAGES.put(key, png);
        return url("/JzlCustomer/image/" + key);
    }

    /** A 48x48 solid-colour PNG registered under key; returns its URL. */
    public static String placeholderPng(String key, int rgb) {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++) img.setRGB(x, y, rgb);
        return image(key, png(img));
    }

    static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String ctx = ex.getHttpContext().getPath();
            String name = ex.getRequestURI().getPath().substring(ctx.length());
            if (ctx.equals("/JzlCustomer/") && name.startsWith("image/")) {
                byte[] png = IMAGES.get(name.substring("image/".length()));
                if (png == null) reply(ex, 404, "text/plain; charset=utf-8", ("no image " + name).getBytes(StandardCharsets.UTF_8));
                else reply(ex, 200, "image/png", png);
                return;
            }
            Handler h = HANDLERS.get(name);
            if (h == null) {
                reply(ex, 404, "text/plain; charset=utf-8", ("unknown endpoint " + name).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> p = new LinkedHashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            parse(readBody(ex.getRequestBody()), p);
            int code = 200;
            String body;
            try {
                synchronized (Store.class) {
                    body = h.handle(p);
                }
                if (body == null) throw new IllegalStateException(name + " returned null");
            } catch (Exception e) {
                e.printStackTrace();
                code = 500;
                body = String.valueOf(e.getMessage());
            }
            reply(ex, code, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
