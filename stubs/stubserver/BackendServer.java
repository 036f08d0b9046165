/*
 * Stand-in for the app's own backend: the HTTP API that the app reaches at
 * MiChatApplication.HOST / HttpApi.BASE_URL (POST forms, replies {"errno","content","data"}), as
 * read off the app's callers. It also serves the message and group
 * relay used by the Tencent IM stand-in (/im/*.php), the file store used by the UpYun stand-in and
 * the app's own uploads (/file/upload.php, GET /files/<name>) and placeholder images for the
 * operator's pictures (GET /static/<name>).
 *
 * Plain HTTP on 127.0.0.1 only; everything is kept in memory; operator data comes from
 * stubs/stubserver/data.json (or the file named by the system property "stubserver.data").
 * Run: java -cp <classes+gson> stubserver.BackendServer [port]   (default port 8080)
 * In-process: BackendServer.start(0) picks a free loopback port; stop() ends it.
 * SMS codes it issues are printed to stdout and readable with BackendServer.smsCode(mobile).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class BackendServer {
    /** The last SMS code issued for each mobile number (spent by a successful use). */
    static final Map<String, String> SMS_CODES = new ConcurrentHashMap<>();

    /** The SMS code this server last issued for the number and not yet spent, or null. */
    public static String smsCode(String mobile) {
        return SMS_CODES.get(mobile);
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Web.Routes routes = new Web.Routes();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        File dir = Files.createTempDirectory("stubserver-files").toFile();
        store = new Store(base, new File(System.getProperty("stubserver.data", "stubs/stubserver/data.json")), dir);
        new Accounts(store).routes(routes);
        new Content(store).routes(routes);
        http.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /** The operator's review of a user's voice introduction: "2" passed, "3" not passed. */
    public void reviewVoice(String userid, String status) {
        synchronized (store) {
            store.user(userid).p.addProperty("memosound_status", status);
        }
    }

    /** The requests of the given kind that reached the operator (verifications, applications, reports, ...). */
    public java.util.List<com.google.gson.JsonObject> records(String kind) {
        java.util.List<com.google.gson.JsonObject> l = new java.util.ArrayList<>();
        synchronized (store) {
            for (com.google.gson.JsonObject r : store.records) if (kind.equals(Web.str(r, "kind"))) l.add(r.deepCopy());
        }
        return l;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>" */
    public String baseUrl() {
        return store.base;
    }

    /** "127.0.0.1:<port>", the form MiChatApplication.HOST takes (a host without scheme). */
    public String host() {
        return "127.0.0.1:" + port();
    }

    /**
     * The operator publishes a release: the package goes into the file store and the upgrade offer
     * (get_init_param, get_upgrade_info) names it; forced "1" leaves no way to put it off.
     */
    public void release(String versionName, byte[] apk, String forced) throws IOException {
        String name = "michat-" + versionName + ".apk";
        Files.write(new File(store.fileDir, name).toPath(), apk);
        synchronized (store) {
            Web.put(store.data.getAsJsonObject("upgrade"), "versionName", versionName, "title", "新版本" + versionName,
                    "message", "修复了一些问题", "url", store.base + "/files/" + name, "isForced", forced);
        }
    }

    /** Stops serving and deletes the uploaded files. */
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        File[] files = store.fileDir.listFiles();
        if (files != null) for (File f : files) f.delete();
        store.fileDir.delete();
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[stubserver] backend stand-in listening on " + s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Object out;
            String path = ex.getRequestURI().getPath().trim().replaceAll("/+", "/");
            if (path.startsWith("/files/") || path.startsWith("/static/")) {
                out = serveFile(path);
            } else {
                Web.Req q = new Web.Req(ex);
                Object[] route = routes.get(q.path);
                if (route == null) {
                    out = new Web.Fail(404, "接口不存在: " + q.path).reply();
                } else {
                    int auth = (Integer) route[0];
                    synchronized (store) {
                        if (auth != Web.OPEN) q.me = store.auth(q.header("X-API-UNIQUEID"), q.header("X-API-TOKEN"));
                        if (auth == Web.AUTH && q.me == null && q.path.equals("/friend/get_home_list.php")) {
                            out = new Web.Raw(489, "text/plain", "session expired".getBytes(StandardCharsets.UTF_8)); // the app's forced-logout signal
                        } else {
                            try {
                                out = auth == Web.AUTH && q.me == null ? new Web.Fail(489, "登录已失效，请重新登录").reply() : ((Web.H) route[1]).run(q);
                            } catch (Web.Fail f) {
                                out = f.reply();
                            }
                            if (q.me != null) {
                                q.me.active = Store.now();
                                if (!q.path.equals("/user/signout.php") && !q.me.destroyed) q.me.out = false;
                            }
                        }
                    }
                }
            }
            if (out instanceof Web.Raw) {
                Web.Raw raw = (Web.Raw) out;
                send(ex, raw.status, raw.type, raw.body);
            } else {
                send(ex, 200, "application/json; charset=utf-8", Web.GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    Web.GSON.toJson(Web.o("errno", -500, "content", "服务器错误: " + e, "data", Web.o())).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object serveFile(String path) throws IOException {
        String name = path.substring(path.indexOf('/', 1) + 1);
        if (!name.matches("[A-Za-z0-9._-]+") || name.startsWith(".")) return new Web.Raw(404, "text/plain", new byte[0]);
        if (path.startsWith("/static/")) return new Web.Raw(200, "image/png", placeholder(name));
        File f = new File(store.fileDir, name);
        if (!f.isFile()) return new Web.Raw(404, "text/plain", new byte[0]);
        String type = Files.probeContentType(f.toPath());
        return new Web.Raw(200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
    }

    /** A plain square image standing for an operator picture, its colour taken from the name. */
    static byte[] placeholder(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.4f, 0.9f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
