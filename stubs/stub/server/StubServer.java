/*
 * Stand-in for the app's server (hosts www.audio-host.example and audio.example), which can't be had here.
 * The app keeps its URLs; runs and tests set the JVM's http.proxyHost/http.proxyPort to 127.0.0.1:<port>, so every
 * request arrives here as a proxy request and the host, path and query are read from the absolute request URI.
 * The API (https) is reached through https.proxyHost/https.proxyPort at 127.0.0.1:<tunnelPort()>, which tunnels each
 * CONNECT to a TLS listener with a certificate for the app's hosts made at start by keytool; clients trust it through
 * {@link #tls()}. The API answers only over TLS.
 * It implements the API of the app (users, sessions, codes, programmes and their targets, likes, chats, comments,
 * versions, crash reports, recognition by fingerprint) over an in-memory store, and serves the pictures (generated
 * PNGs), web pages and the update APK the answers link to.
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class StubServer {
    /** Base of everything on the app's host; the API is under {@code client/}. */
    public static final String BASE = "https://www.audio-host.example/audioserver/";
    /** The first rate RecordingThread tries, which it gets under Robolectric. */
    public static final int RATE = 8000;
    /** Tones (Hz, multiples of 50 as the native fingerprint reads them) of each programme's audio. */
    private static final int[][] TONES = {{450, 800, 1250}, {550, 1000, 1650}, {650, 1150, 2100}};
    private static final String APK = "download/Lision-1.0.2.apk";

    private final HttpServer http;
    private final HttpsServer https;
    private final ServerSocket tunnel;
    private final SSLContext tls;
    private final ExecutorService pool;
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<String> crashReports = new ArrayList<>();
    private final List<Programme> programmes = new ArrayList<>();
    /** Generated pictures: name -> {rgb, width, height}. */
    private final Map<String, int[]> pictures = new HashMap<>();
    /** Uploaded icons: name -> JPEG bytes. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();
    private final byte[] apk;
    private long lastTime;
    private int versionCode = 1040;

    private static final class User {
        String uid, account, password, name, email = "", gender = "保密", icon;
    }

    private static final class Comment {
        String cid, content;
        User user;
        long timestamp;
    }

    private static final class Target {
        String name, title, linkTo, icon;
        boolean active, requiresSid;
        int views;
    }

    private static final class Programme {
        int index, recognitions;
        long recognized;
        String name, title, description, picture, fingerprint;
        final Set<User> likes = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
        final List<Target> targets = new ArrayList<>();
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] data;

        Reply(int status, String type, byte[] data) {
            this.status = status;
            this.type = type;
            this.data = data;
        }
    }

    private StubServer(int port) throws IOException {
        seed();
        apk = buildApk();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        tls = selfSigned();
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.setExecutor(pool);
        https.createContext("/", this::handle);
        https.start();
        tunnel = new ServerSocket(0, 50, http.getAddress().getAddress());
        pool.execute(this::tunnel);
    }

    /** A TLS context whose key and trusted certificate are one self-signed certificate for the app's hosts. */
    private static SSLContext selfSigned() throws IOException {
        File store = File.createTempFile("stub-server", ".p12");
        store.delete();
        store.deleteOnExit();
        char[] pass = "stub-server".toCharArray();
        try {
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", new String(pass),
                    "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                    "-dname", "CN=www.audio-host.example", "-ext", "SAN=dns:www.audio-host.example,dns:audio.example")
                    .redirectErrorStream(true).start();
            String out = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (keytool.waitFor() != 0) throw new IOException("keytool: " + out);
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, pass);
            }
            KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            km.init(keys, pass);
            TrustManagerFactory tm = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tm.init(keys);
            SSLContext context = SSLContext.getInstance("TLSv1.2");
            context.init(km.getKeyManagers(), tm.getTrustManagers(), null);
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Answers each CONNECT with 200 and then passes the bytes both ways between the client and the TLS listener. */
    private void tunnel() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                pool.execute(() -> {
                    try (Socket c = client; Socket server = new Socket(https.getAddress().getAddress(), https.getAddress().getPort())) {
                        InputStream in = c.getInputStream();
                        // Only the request head is read, up to the blank line: `last` keeps the
                        // last four bytes, so it equals 0x0d0a0d0a just after CR LF CR LF. Neither
                        // the method nor the requested host and port is checked, and every request
                        // gets 200 and a pipe to the local TLS listener. A standard CONNECT proxy
                        // instead opens a connection to the authority the request names.
                        for (int last = 0, b; last != 0x0d0a0d0a; last = last << 8 | b) {
                            if ((b = in.read()) < 0) return;
                        }
                        c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                        pool.execute(() -> {
                            try {
                                server.getInputStream().transferTo(c.getOutputStream());
                            } catch (IOException ignored) {
                            }
                        });
                        in.transferTo(server.getOutputStream());
                    } catch (IOException ignored) {
                    }
                });
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The port of the proxy that tunnels https requests (CONNECT) to the TLS listener. */
    public int tunnelPort() {
        return tunnel.getLocalPort();
    }

    /** Trusts the server's certificate (and presents it). */
    public SSLContext tls() {
        return tls;
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.port() + " " + server.tunnelPort());
    }

    // ---- read access for tests

    /** The last verification code sent to the account, or null. */
    public synchronized String codeFor(String account) {
        return codes.get(account);
    }

    /** Sets the version code the {@code version} API serves (1040 at start). */
    public synchronized void versionCode(int code) {
        versionCode = code;
    }

    public synchronized List<String> crashReports() {
        return new ArrayList<>(crashReports);
    }

    /** The contents of the programme's comments and chat messages, oldest first. */
    public synchronized List<String> comments(int programme) {
        List<String> list = new ArrayList<>();
        for (Comment c : programmes.get(programme).comments) list.add(c.content);
        return list;
    }

    /** The accounts that like the programme. */
    public synchronized List<String> likes(int programme) {
        List<String> list = new ArrayList<>();
        for (User u : programmes.get(programme).likes) list.add(u.account);
        return list;
    }

    /** The stored user as the API answers it ({account,name,email,gender,icon}), or null. */
    public synchronized Map<String, Object> user(String account) {
        User u = find(account);
        return u == null ? null : userJson(u);
    }

    /** The audio URL (Banner.result) of the programme. */
    public static String audioUrl(int programme) {
        return BASE + "client/audio/" + programme;
    }

    /** The samples RecordingThread puts in one chunk at the given rate. */
    public static int chunkSamples(int rate) {
        int neededDuration = 64 * 288;
        return (int) Math.ceil(neededDuration * rate / 5512.5F);
    }

    /** The programme's audio at {@link #RATE}: 16-bit mono, a steady mix of its tones. */
    public static short[] programmeAudio(int index, int samples) {
        return programmeAudio(index, samples, RATE);
    }

    public static short[] programmeAudio(int index, int samples, int rate) {
        short[] audio = new short[samples];
        for (int n = 0; n < samples; n++) {
            double v = 0;
            for (int f : TONES[index]) v += Math.sin(2 * Math.PI * f * n / rate);
            audio[n] = (short) Math.round(v * 8000);
        }
        return audio;
    }

    /** The fingerprint the server matches for the programme. */
    public synchronized String fingerprint(int programme) {
        return programmes.get(programme).fingerprint;
    }

    // ---- store

    private long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private User addUser(String account, String password, String name, String gender, String email) {
        User u = new User();
        u.uid = "u" + (users.size() + 1);
        u.account = account;
        u.password = password;
        u.name = name;
        u.gender = gender;
        u.email = email;
        u.icon = picture("avatar-" + u.uid + ".png", 0x4080c0 + users.size() * 0x203000, 96, 96);
        users.add(u);
        return u;
    }

    private String picture(String name, int rgb, int width, int height) {
        pictures.put(name, new int[]{rgb & 0xffffff, width, height});
        return BASE + "images/" + name;
    }

    private Comment addComment(Programme p, User u, String content) {
        Comment c = new Comment();
        c.cid = "c" + p.index + "-" + (p.comments.size() + 1);
        c.user = u;
        c.content = content;
        c.timestamp = now();
        p.comments.add(c);
        return c;
    }

    private void seed() {
        User ming = addUser("13800138000", "123456", "小明", "男", "xiaoming@example.com");
        User qing = addUser("13900139000", "654321", "阿青", "女", "aqing@example.com");
        User wang = addUser("13700137000", "111111", "老王", "保密", "");
        String[][] info = {
                {"声动中国", "第12期：城市之声", "一档用声音记录城市的节目，每期走进一座城市，听街巷里的故事。"},
                {"午夜音乐台", "老歌新唱", "深夜陪伴你的音乐节目，经典老歌由新一代歌手重新演绎。"},
                {"体育快讯", "周末赛事回顾", "五分钟看完本周末的重要赛事，比分、进球与幕后故事。"}};
        int[] colours = {0xd04040, 0x3050c0, 0x30a060};
        int[] targetCounts = {13, 5, 2};
        String[] targetNames = {"同款耳机", "主持人签名照", "节目原声", "现场门票", "互动投票"};
        String[] linkTos = {"淘宝", "微博", "官网"};
        long t0 = now();
        for (int i = 0; i < info.length; i++) {
            Programme p = new Programme();
            p.index = i;
            p.name = info[i][0];
            p.title = info[i][1];
            p.description = info[i][2];
            p.picture = picture("programme-" + i + ".png", colours[i], 320, 180);
            p.fingerprint = computeFingerprint(i);
            for (int t = 0; t < targetCounts[i]; t++) {
                Target target = new Target();
                target.name = targetNames[t % targetNames.length] + " " + (t + 1);
                target.title = p.name + "的第" + (t + 1) + "个推荐";
                target.linkTo = linkTos[t % linkTos.length];
                target.icon = picture("target-" + i + "-" + t + ".png", colours[i] ^ (t * 0x151515), 96, 96);
                target.active = i == 0 && t == 0;
                target.requiresSid = t % 3 == 2;
                target.views = (t * 37 + i * 11) % 90 + 1;
                p.targets.add(target);
            }
            programmes.add(p);
        }
        programmes.get(0).recognitions = 3;
        programmes.get(0).recognized = t0;
        programmes.get(1).recognitions = 1;
        programmes.get(1).recognized = Math.max(1, t0 - 3600000L);
        programmes.get(0).likes.add(qing);
        programmes.get(0).likes.add(wang);
        programmes.get(1).likes.add(qing);
        addComment(programmes.get(0), qing, "这期节目真好听");
        addComment(programmes.get(0), wang, "主持人声音很棒");
        addComment(programmes.get(1), wang, "求这首歌的歌名");
        picture("event.png", 0xe0a020, 320, 180);
    }

    /** What the app's native library computes for one chunk of the programme's audio. */
    private static String computeFingerprint(int index) {
        short[] audio = programmeAudio(index, chunkSamples(RATE));
        ByteBuffer buffer = ByteBuffer.allocateDirect(audio.length << 1).order(ByteOrder.nativeOrder());
        for (short s : audio) buffer.putShort(s);
        try {
            Class<?> recognizer = Class.forName("com.belvivia.audio.Recognizer", true,
                    StubServer.class.getClassLoader());
            Method f = recognizer.getDeclaredMethod("f", ByteBuffer.class, float.class);
            f.setAccessible(true);
            return (String) f.invoke(null, buffer, (float) RATE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] buildApk() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.belvivia.lision\" android:versionCode=\"1040\" "
                    + "android:versionName=\"1.0.2\"/>\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private User find(String account) {
        for (User u : users) if (u.account.equals(account)) return u;
        return null;
    }

    // ---- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            }
            Map<String, String> query = new HashMap<>();
            if (uri.getRawQuery() != null) {
                for (String pair : uri.getRawQuery().split("&")) {
                    int eq = pair.indexOf('=');
                    // URLDecoder follows form encoding, so a '+' in a query value becomes a space,
                    // while RFC 3986 leaves '+' literal in a query. A pair without '=' or with an
                    // empty name is dropped, and a repeated name keeps its last value.
                    if (eq > 0) query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            synchronized (this) {
                reply = !(exchange instanceof HttpsExchange) && uri.getPath().startsWith("/audioserver/client/")
                        ? text(403, "text/plain; charset=UTF-8", "HTTPS required") : route(host, uri.getPath(), query, body);
            }
        } catch (RuntimeException e) {
            reply = text(500, "text/plain", String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        // One exchange a connection: the JDK's HTTPS server can stall on a kept-alive TLS connection.
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(reply.status, reply.data.length == 0 ? -1 : reply.data.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(reply.data);
        }
    }

    private Reply route(String host, String path, Map<String, String> query, byte[] body) {
        User user = sessions.get(query.get("sid"));
        if ("audio.example".equals(host)) {
            return "/audioserver/recognize".equals(path) ? recognize(query.get("code")) : notFound();
        }
        if (!"www.audio-host.example".equals(host) || !path.startsWith("/audioserver/")) return notFound();
        String rest = path.substring("/audioserver/".length());
        if (rest.startsWith("images/")) return image(rest.substring("images/".length()));
        if (rest.startsWith("pages/")) return page(rest.substring("pages/".length()), user);
        if (rest.equals(APK)) return new Reply(200, "application/vnd.android.package-archive", apk);
        if (!rest.startsWith("client/")) return notFound();
        Map<String, Object> in;
        try {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            Object v = s.isEmpty() ? new LinkedHashMap<String, Object>() : new Json(s).parse();
            if (!(v instanceof Map)) return error(400, "请求格式错误");
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) v;
            in = m;
        } catch (RuntimeException e) {
            return error(400, "请求格式错误");
        }
        String api = rest.substring("client/".length());
        switch (api) {
            case "home": return home(user);
            case "user": return user(user, in);
            case "version": return json(obj("code", versionCode, "name", "1.0.2",
                    "log", "1. 识别更快更准\n2. 评论支持实时刷新\n3. 修复已知问题", "link", BASE + APK));
            case "login": return login(in);
            case "register": return register(in);
            case "logout": sessions.remove(query.get("sid")); return json(obj());
            case "session": return json(obj("valid", user != null));
            case "report": return report(in);
            default: break;
        }
        String[] parts = api.split("/");
        if (parts.length < 2 || parts.length > 3 || !parts[0].equals("audio")) return notFound();
        Programme p;
        try {
            p = programmes.get(Integer.parseInt(parts[1]));
        } catch (RuntimeException e) {
            return error(404, "节目不存在");
        }
        if (parts.length == 2) return audio(p, user, query);
        switch (parts[2]) {
            case "like": return like(p, user);
            case "chat": return chat(p, user, in);
            case "comment": return comment(p, user, in);
            default: return notFound();
        }
    }

    private Reply home(User user) {
        List<Object> audios = new ArrayList<>();
        for (Programme p : programmes) audios.add(banner(p, user));
        audios.add(obj("name", "听友活动", "picture", BASE + "images/event.png", "link", BASE + "pages/event.html",
                "requiresSid", true));
        List<Programme> heard = new ArrayList<>();
        for (Programme p : programmes) if (p.recognized > 0) heard.add(p);
        heard.sort((a, b) -> Long.compare(b.recognized, a.recognized));
        List<Object> recent = new ArrayList<>();
        for (Programme p : heard) {
            recent.add(obj("name", p.name, "recognitions", p.recognitions, "title", p.title, "likes", p.likes.size(),
                    "targets", p.targets.size(), "recognized", String.valueOf(p.recognized), "picture", p.picture));
        }
        return json(obj("help", BASE + "pages/help.html", "audios", audios, "recent", recent));
    }

    private Reply user(User user, Map<String, Object> in) {
        if (user == null) return error(401, "请先登录");
        String gender = str(in, "gender");
        if (gender != null && !gender.equals("男") && !gender.equals("女") && !gender.equals("保密")) {
            return error(400, "性别不正确");
        }
        String name = str(in, "name");
        if (name != null && name.trim().isEmpty()) return error(400, "昵称不能为空");
        String icon = str(in, "icon");
        if (icon != null) {
            byte[] jpeg;
            try {
                jpeg = Base64.getMimeDecoder().decode(icon);
            } catch (IllegalArgumentException e) {
                return error(400, "头像格式错误");
            }
            if (jpeg.length < 2 || (jpeg[0] & 0xff) != 0xff || (jpeg[1] & 0xff) != 0xd8) return error(400, "头像格式错误");
            String file = "icon-" + user.uid + "-" + (uploads.size() + 1) + ".jpg";
            uploads.put(file, jpeg);
            user.icon = BASE + "images/" + file;
        }
        if (name != null) user.name = name.trim();
        if (gender != null) user.gender = gender;
        if (str(in, "email") != null) user.email = str(in, "email");
        return json(userJson(user));
    }

    private static Map<String, Object> userJson(User u) {
        return obj("account", u.account, "name", u.name, "email", u.email, "gender", u.gender, "icon", u.icon);
    }

    private String newSession(User u) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, u);
        return sid;
    }

    private Reply login(Map<String, Object> in) {
        User u = find(String.valueOf(str(in, "account")));
        if (u == null || !u.password.equals(str(in, "password"))) return error(1001, "账号或密码错误");
        return json(obj("sid", newSession(u)));
    }

    private Reply register(Map<String, Object> in) {
        String account = str(in, "account");
        if (account == null || !account.matches("1\\d{10}")) return error(1003, "请输入正确的手机号");
        String code = str(in, "code");
        if (code == null) {
            codes.put(account, String.format("%06d", random.nextInt(1000000)));
            return json(obj());
        }
        if (!code.equals(codes.get(account))) return error(1002, "验证码错误");
        String password = str(in, "password");
        if (password == null || password.length() < 6) return error(1004, "密码至少6位");
        codes.remove(account);
        User u = find(account);
        if (u == null) {
            u = addUser(account, password, "用户" + account.substring(7), "保密", "");
        } else {
            u.password = password;
        }
        return json(obj("sid", newSession(u)));
    }

    private Reply report(Map<String, Object> in) {
        String content = str(in, "content");
        if (!"Crash".equals(str(in, "type")) || content == null || content.isEmpty()) {
            return error(400, "报告内容不正确");
        }
        crashReports.add(content);
        return json(obj());
    }

    private Map<String, Object> banner(Programme p, User user) {
        String url = audioUrl(p.index);
        return obj("name", p.name, "picture", p.picture, "requiresSid", false, "result", url,
                "subject", "programme-" + p.index, "like", url + "/like", "chat", url + "/chat",
                "comment", url + "/comment", "description", p.description,
                "liked", user != null && p.likes.contains(user), "likes", p.likes.size(),
                "recognitions", p.recognitions);
    }

    private Reply audio(Programme p, User user, Map<String, String> query) {
        int page, size;
        try {
            page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
            size = Math.min(50, Math.max(1, Integer.parseInt(query.getOrDefault("page.size", "10"))));
        } catch (NumberFormatException e) {
            return error(400, "分页参数不正确");
        }
        List<Object> targets = new ArrayList<>();
        for (int t = (page - 1) * size; t < Math.min(p.targets.size(), page * size); t++) {
            Target target = p.targets.get(t);
            targets.add(obj("icon", target.icon, "views", target.views, "name", target.name,
                    "linkTo", target.linkTo, "active", target.active, "title", target.title,
                    "link", BASE + "pages/target-" + p.index + "-" + t + ".html",
                    "requiresSid", target.requiresSid));
        }
        if (query.containsKey("page")) return json(obj("targets", targets));
        return json(obj("audio", banner(p, user), "targets", targets));
    }

    private Reply like(Programme p, User user) {
        if (user == null) return error(401, "请先登录");
        if (!p.likes.remove(user)) p.likes.add(user);
        return json(obj("liked", p.likes.contains(user), "likes", p.likes.size()));
    }

    private static long since(Map<String, Object> in) {
        try {
            return Long.parseLong(String.valueOf(str(in, "timestamp")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Reply chat(Programme p, User user, Map<String, Object> in) {
        String message = str(in, "message");
        if (message != null && !message.trim().isEmpty()) {
            if (user == null) return error(401, "请先登录");
            addComment(p, user, message.trim());
        }
        List<Comment> list = p.comments;
        if (in.containsKey("timestamp")) {
            long since = since(in);
            list = new ArrayList<>();
            for (Comment c : p.comments) if (c.timestamp > since) list.add(c);
        } else if (list.size() > 20) {
            list = list.subList(list.size() - 20, list.size());
        }
        List<Object> chats = new ArrayList<>();
        for (Comment c : list) chats.add(obj("uid", c.user.uid, "user", c.user.name, "message", c.content));
        Set<User> talkers = new HashSet<>();
        for (Comment c : p.comments) talkers.add(c.user);
        long latest = p.comments.isEmpty() ? since(in) : p.comments.get(p.comments.size() - 1).timestamp;
        return json(obj("timestamp", String.valueOf(latest), "users", talkers.size(), "chats", chats));
    }

    private Reply comment(Programme p, User user, Map<String, Object> in) {
        String content = str(in, "content");
        if (content != null) {
            if (user == null) return error(401, "请先登录");
            if (content.trim().isEmpty()) return error(400, "内容不能为空");
            addComment(p, user, content.trim());
        }
        long since = since(in);
        List<Object> comments = new ArrayList<>();
        // Newest first: the app inserts a batch at one index, which puts it back in time order.
        for (int i = p.comments.size() - 1; i >= 0; i--) {
            Comment c = p.comments.get(i);
            if (c.timestamp <= since) break;
            comments.add(obj("cid", c.cid, "uid", c.user.uid, "user", c.user.name, "content", c.content,
                    "timestamp", String.valueOf(c.timestamp), "icon", c.user.icon));
        }
        if (content != null || in.containsKey("timestamp")) return json(obj("comments", comments));
        return json(obj("audio", banner(p, user), "comments", comments));
    }

    private Reply recognize(String code) {
        if (code == null || code.isEmpty()) return error(400, "缺少识别码");
        for (Programme p : programmes) {
            if (code.equals(p.fingerprint)) {
                p.recognitions++;
                p.recognized = now();
                return json(obj("result", audioUrl(p.index)));
            }
        }
        return json(obj());
    }

    private Reply image(String name) {
        byte[] upload = uploads.get(name);
        if (upload != null) return new Reply(200, "image/jpeg", upload);
        int[] spec = pictures.get(name);
        if (spec == null) return notFound();
        BufferedImage image = new BufferedImage(spec[1], spec[2], BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(spec[0]));
        g.fillRect(0, 0, spec[1], spec[2]);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Reply(200, "image/png", png.toByteArray());
    }

    private Reply page(String name, User user) {
        if (name.equals("help.html")) {
            StringBuilder b = new StringBuilder("<ul>");
            for (Programme p : programmes) {
                b.append("<li>").append(esc(p.name)).append("：").append(esc(p.description)).append("</li>");
            }
            return html(200, "频道列表", b.append("</ul>").toString());
        }
        if (name.equals("event.html")) {
            if (user == null) return html(401, "听友活动", "<p>请先登录</p>");
            return html(200, "听友活动", "<p>" + esc(user.name) + "，欢迎参加听友活动！</p>");
        }
        String[] ids = name.replaceFirst("^target-(\\d+)-(\\d+)\\.html$", "$1 $2").split(" ");
        if (ids.length == 2) {
            int i = Integer.parseInt(ids[0]), t = Integer.parseInt(ids[1]);
            if (i < programmes.size() && t < programmes.get(i).targets.size()) {
                Target target = programmes.get(i).targets.get(t);
                if (target.requiresSid && user == null) return html(401, target.name, "<p>请先登录</p>");
                target.views++;
                return html(200, target.name, "<p>" + esc(target.title) + "</p><p>浏览 " + target.views + "</p>");
            }
        }
        return notFound();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Reply html(int status, String title, String content) {
        return text(status, "text/html; charset=UTF-8", "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>"
                + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + content + "</body></html>");
    }

    private static Reply text(int status, String type, String s) {
        return new Reply(status, type, s.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply notFound() {
        return text(404, "text/plain; charset=UTF-8", "Not Found");
    }

    private static Reply error(int code, String message) {
        return json(obj("error", obj("code", code, "message", message)));
    }

    private static Reply json(Map<String, Object> value) {
        StringBuilder b = new StringBuilder();
        write(b, value);
        return text(200, "application/json; charset=UTF-8", b.toString());
    }

    // ---- JSON

    /** An object of the given key/value pairs; null values are left out. */
    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String str(Map<String, Object> in, String key) {
        Object v = in.get(key);
        return v == null ? null : String.valueOf(v);
    }

    private static void write(StringBuilder b, Object v) {
        if (v instanceof Map) {
            b.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                b.append(sep);
                write(b, e.getKey());
                b.append(':');
                write(b, e.getValue());
                sep = ",";
            }
            b.append('}');
        } else if (v instanceof List) {
            b.append('[');
            String sep = "";
            for (Object o : (List<?>) v) {
                b.append(sep);
                write(b, o);
                sep = ",";
            }
            b.append(']');
        } else if (v instanceof String) {
            b.append('"');
            for (char c : ((String) v).toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c == '\n') b.append("\\n");
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        } else {
            b.append(v);
        }
    }

    /** A small JSON reader: objects become LinkedHashMaps, arrays Lists, numbers Longs or Doubles. */
    private static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object parse() {
            Object v = value();
            if (skip() != 0) throw new IllegalArgumentException("trailing text at " + i);
            return v;
        }

        private char skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
            return i < s.length() ? s.charAt(i) : 0;
        }

        private void expect(char c) {
            if (skip() != c) throw new IllegalArgumentException("expected " + c + " at " + i);
            i++;
        }

        private Object value() {
            char c = skip();
            if (c == '{') {
                i++;
                Map<String, Object> m = new LinkedHashMap<>();
                if (skip() == '}') {
                    i++;
                    return m;
                }
                do {
                    skip();
                    String key = string();
                    expect(':');
                    m.put(key, value());
                } while (next(',', '}'));
                return m;
            }
            if (c == '[') {
                i++;
                List<Object> list = new ArrayList<>();
                if (skip() == ']') {
                    i++;
                    return list;
                }
                do {
                    list.add(value());
                } while (next(',', ']'));
                return list;
            }
            if (c == '"') return string();
            for (String word : new String[]{"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String number = s.substring(start, i);
            try {
                return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("bad value at " + start);
            }
        }

        /** Reads the separator or the end; true for the separator. */
        private boolean next(char separator, char end) {
            char c = skip();
            i++;
            if (c == separator) return true;
            if (c == end) return false;
            throw new IllegalArgumentException("expected " + separator + " or " + end + " at " + (i - 1));
        }

        private String string() {
            if (skip() != '"') throw new IllegalArgumentException("expected a string at " + i);
            StringBuilder b = new StringBuilder();
            // Raw control characters inside a string are copied as they are, whereas the JSON
            // grammar requires them to be escaped.
            for (i++; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c == '"') {
                    i++;
                    return b.toString();
                }
                if (c == '\\') {
                    c = s.charAt(++i);
                    switch (c) {
                        case 'n': b.append('\n'); break;
                        case 't': b.append('\t'); break;
                        case 'r': b.append('\r'); break;
                        case 'b': b.append('\b'); break;
                        case 'f': b.append('\f'); break;
                        case 'u': b.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; break;
                        // An escape letter outside this list is taken literally ("\x" gives "x"),
                        // whereas the JSON grammar allows only the listed escapes plus \" \\ and
                        // \/.
                        default: b.append(c);
                    }
                } else {
                    b.append(c);
                }
            }
            throw new IllegalArgumentException("unterminated string");
        }
    }
}
