// Back-end stand-in (stubs/server): the app's back end for tests, a small JDK-only HTTPS server run
// as its own process. It answers every host the app names (the hosts file points them here) by Host
// header and path:
//   api.shop.example, api.service.example  .../*.ashx?action=X -> the action X (see *Actions.java)
//   www.upload.example /api/AppUploadHandler.ashx            -> stores the posted files
//   any host, /Video/GetSignature                            -> a video upload signature, which the
//                                                               upload handler then takes once
//   any host, PUT /key (the OSS PutObject)                   -> stores the object under key
//   any host, GET /key                                       -> serves a stored object, or a
//                                                               placeholder for one the seed names
//   chat hosts, /ChatHub.ashx?user=ID_nonce (WebSocket)      -> relays text frames between users;
//                                                               with roomid=N (a live room) to the room
//   .../*.ashx?action=getosssts                              -> STS credentials for the OSS client
//   /standin/admin?op=...                                    -> test-only calls (setpaid, smscode, and
//                                                               helpbargain: a friend's cut on the shared page)
// State: Store (seeded from seed.json, then what the app sends), held in memory for the run.
// usage (tools/test.sh does this): javac -d build/standin/classes stubs/server/*.java, then
//        java -cp build/standin/classes StandIn IP PORT server.p12 PASSWORD [seed.json]

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

public class StandIn {

    /** One back-end action: returns the reply's data (put into the envelope) or throws Fail. */
    interface Action {
        Object run(Req r) throws Exception;
    }

    /** A refused request: the envelope carries this code and message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(String msg) {
            this(1, msg);
        }

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Actions by lower-case action name; filled by each *Actions.register(). */
    static final Map<String, Action> ACTIONS = new HashMap<>();
    static Store store;

    public static void main(String[] a) throws Exception {
        String ip = a[0];
        int port = Integer.parseInt(a[1]);
        char[] pass = a[3].toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(a[2])) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);

        System.setProperty("java.awt.headless", "true");
        String seed = a.length > 4 ? a[4] : "stubs/server/seed.json";
        store = new Store(Json.parse(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8)));
        UserActions.register();
        ShopActions.register();
        SellerActions.register();
        VideoActions.register();
        ShellActions.register();
        PromoActions.register();
        BuyActions.register();
        BrowseActions.register();
        AccountActions.register();
        ChatActions.register();

        SSLServerSocket server = (SSLServerSocket) ctx.getServerSocketFactory()
                .createServerSocket(port, 50, InetAddress.getByName(ip));
        log("listening on " + ip + ":" + port + ", " + ACTIONS.size() + " actions");
        while (true) {
            Socket s = server.accept();
            new Thread(() -> serve(s)).start();
        }
    }

    static synchronized void log(String line) {
        System.out.println(new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + " " + line);
        System.out.flush();
    }

    /** Answers requests on one connection until the client closes it (HTTP/1.1 keep-alive). */
    private static void serve(Socket s) {
        // Only a "Connection: close" header ends the loop; the request's HTTP version is never
        // read, so an HTTP/1.0 client without that header is kept open, unlike HTTP/1.0, where
        // closing is the default.
        try (Socket sock = s) {
            InputStream in = new BufferedInputStream(sock.getInputStream());
            OutputStream out = new BufferedOutputStream(sock.getOutputStream());
            while (true) {
                Req r = Req.read(in);
                if (r == null) return;
                if ("websocket".equalsIgnoreCase(r.header("upgrade"))) {
                    Chat.open(r, in, out);
                    return;
                }
                Res res;
                try {
                    res = route(r);
                } catch (Exception e) {
                    log("ERROR " + r.method + " " + r.host + r.target + ": " + e);
                    e.printStackTrace(System.out);
                    res = new Res(500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
                }
                log(r.method + " " + r.host + r.target + " -> " + res.status + " " + res.logLine());
                res.write(out);
                if ("close".equalsIgnoreCase(r.header("connection"))) return;
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    private static Res route(Req r) throws Exception {
        if (r.path.equals("/standin/admin")) return envelope(() -> admin(r));
        // Any PUT is stored without checking the Authorization header, unlike OSS, which verifies
        // the request signature (unless the bucket allows public writes).
        if (r.method.equals("PUT")) {
            // OSS PutObject: virtual-host or path style, the key is the path (bucket host dropped).
            String key = r.path.substring(1);
            synchronized (store) {
                store.files.put(key, r.body);
            }
            Res res = new Res(200, "text/plain", new byte[0]);
            res.headers.put("ETag", "\"" + hex(MessageDigest.getInstance("MD5").digest(r.body)).toUpperCase() + "\"");
            res.headers.put("x-oss-request-id", Long.toHexString(System.nanoTime()));
            res.headers.put("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(r.body)));
            return res;
        }
        if (r.host.equals("www.upload.example")) return envelope(() -> upload(r));
        if (r.path.equalsIgnoreCase("/Video/GetSignature")) return envelope(() -> signature());
        if (r.path.toLowerCase().endsWith(".ashx")) {
            String action = r.query.getOrDefault("action", "").trim();
            if (action.equalsIgnoreCase("getosssts")) return ossSts();
            Action act = ACTIONS.get(action.toLowerCase());
            if (act == null) {
                Map<String, Object> m = reply(404, "stand-in has no action " + action, null);
                return new Res(404, "application/json; charset=utf-8", Json.write(m).getBytes(StandardCharsets.UTF_8));
            }
            return envelope(() -> act.run(r));
        }
        byte[] file;
        synchronized (store) {
            file = store.file(r.path.substring(1));
        }
        // A missing key gives a plain-text 404 here, unlike OSS, which answers with an XML error
        // body whose code is NoSuchKey.
        if (file == null) return new Res(404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        return new Res(200, contentType(r.path), file);
    }

    private interface Body {
        Object get() throws Exception;
    }

    /** Runs an action under the store's lock and wraps its result: {code, errmsg, msg, data}. */
    private static Res envelope(Body b) throws Exception {
        Map<String, Object> m;
        try {
            Object data;
            synchronized (store) {
                data = b.get();
            }
            m = reply(0, "成功", data);
        } catch (Fail f) {
            m = reply(f.code, f.getMessage(), null);
        }
        return new Res(200, "application/json; charset=utf-8", Json.write(m).getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("errmsg", msg);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    /** The OSS client's STS answer (not in the envelope); this server does not check the signature. */
    private static Res ossSts() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("StatusCode", 200);
        m.put("AccessKeyId", "STS.standin");
        m.put("AccessKeySecret", Long.toHexString(System.nanoTime()));
        m.put("SecurityToken", Long.toHexString(System.nanoTime()));
        m.put("Expiration", f.format(new Date(System.currentTimeMillis() + 3600 * 1000L)));
        return new Res(200, "application/json; charset=utf-8", Json.write(m).getBytes(StandardCharsets.UTF_8));
    }

    /** Test-only calls: setpaid (ordersn) marks an order or a shop fee order paid; smscode (mobile) tells the last code. */
    private static Object admin(Req r) {
        String op = r.p("op");
        synchronized (store) {
            Map<String, Object> fee = store.find("serviceorders", "ordersn", r.p("ordersn"));
            if (op.equals("setpaid") && fee != null) return SellerActions.setServicePaid(fee);
            if (op.equals("setpaid")) return ShopActions.setPaid(r.p("ordersn", "id"));
            if (op.equals("smscode")) return store.smsCodes.get(r.p("mobile"));
            if (op.equals("helpbargain")) return BuyActions.helpBargain(r.p("bpid"), r.p("userid"));
        }
        throw new Fail("unknown op " + op);
    }

    /** A fresh video upload signature, good for one upload. */
    private static Object signature() {
        String sig = Long.toHexString(new java.security.SecureRandom().nextLong()) + Long.toHexString(System.nanoTime());
        store.signatures.add(sig);
        return sig;
    }

    /**
     * AppUploadHandler: stores every posted file; data is the URL of the file (a list for several).
     * A signature field, when sent, must be one that GetSignature issued and not yet used.
     */
    private static Object upload(Req r) {
        List<Object> urls = new ArrayList<>();
        synchronized (store) {
            if (r.params.containsKey("signature") && !store.signatures.remove(r.p("signature"))) throw new Fail("签名无效");
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
                String key = "upload/" + store.nextId("upload") + "_" + r.fileNames.get(f.getKey());
                store.files.put(key, f.getValue());
                urls.add("https://img-cdn.example/" + key);
            }
        }
        if (urls.isEmpty()) throw new Fail("没有文件");
        return urls.size() == 1 ? urls.get(0) : urls;
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".mp4")) return "video/mp4";
        if (p.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** CRC-64/ECMA-182 as OSS reports it (reflected, all ones in and out). */
    static long crc64(byte[] b) {
        long crc = -1L;
        for (byte x : b) {
            crc ^= (x & 0xff);
            for (int k = 0; k < 8; k++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
        }
        return ~crc;
    }

    /** One HTTP request: line, headers, body (Content-Length or chunked), and its parameters. */
    static class Req {
        String method, target, path, host;
        final Map<String, String> headers = new HashMap<>();
        final Map<String, String> query = new LinkedHashMap<>();
        /** query, form and multipart text fields together (later ones win) */
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        byte[] body = new byte[0];

        String header(String name) {
            return headers.get(name);
        }

        /** The first non-empty parameter among the names, or "". */
        String p(String... names) {
            for (String n : names) {
                String v = params.get(n);
                if (v != null && !v.isEmpty()) return v;
            }
            return "";
        }

        int i(String name, int dflt) {
            String v = p(name);
            try {
                return v.isEmpty() ? dflt : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        /** The caller's user id: a userid field, or the one in the sys query/header; "" if none. */
        String uid() {
            String u = p("userid", "user_id", "uid", "userId");
            if (u.isEmpty() || u.equals("0")) {
                String sys = query.containsKey("sys") ? query.get("sys") : header("sys");
                if (sys != null) {
                    try {
                        Object o = ((Map<?, ?>) Json.parse(sys)).get("userid");
                        u = o == null ? "" : o.toString();
                    } catch (RuntimeException e) {
                        u = "";
                    }
                }
            }
            return u.equals("0") ? "" : u;
        }

        static Req read(InputStream in) throws IOException {
            String line = line(in);
            while (line != null && line.isEmpty()) line = line(in);
            if (line == null) return null;
            Req r = new Req();
            String[] parts = line.split(" ");
            r.method = parts[0];
            r.target = parts[1];
            for (String h = line(in); h != null && !h.isEmpty(); h = line(in)) {
                int c = h.indexOf(':');
                if (c > 0) r.headers.put(h.substring(0, c).trim().toLowerCase(), h.substring(c + 1).trim());
            }
            String host = r.headers.getOrDefault("host", "");
            r.host = host.contains(":") ? host.substring(0, host.indexOf(':')) : host;
            if ("chunked".equalsIgnoreCase(r.header("transfer-encoding"))) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                while (true) {
                    String size = line(in);
                    int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                    if (n == 0) {
                        while (!line(in).isEmpty()) { /* trailers */ }
                        break;
                    }
                    b.write(readN(in, n));
                    line(in);
                }
                r.body = b.toByteArray();
            } else if (r.header("content-length") != null) {
                r.body = readN(in, Integer.parseInt(r.header("content-length")));
            }
            int q = r.target.indexOf('?');
            r.path = q < 0 ? r.target : r.target.substring(0, q);
            if (q >= 0) form(r.target.substring(q + 1), r.query);
            r.params.putAll(r.query);
            String type = r.headers.getOrDefault("content-type", "");
            if (type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(r.body, StandardCharsets.UTF_8), r.params);
            } else if (type.startsWith("multipart/")) {
                multipart(r, type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim());
            }
            return r;
        }

        private static void form(String s, Map<String, String> into) {
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int e = kv.indexOf('=');
                String k = e < 0 ? kv : kv.substring(0, e);
                String v = e < 0 ? "" : kv.substring(e + 1);
                into.put(decode(k), decode(v));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        private static void multipart(Req r, String boundary) {
            byte[] b = r.body;
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(b, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
                start += 2; // CRLF after the delimiter
                int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(b, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headEnd);
                if (headEnd < 0 || next < 0) break;
                String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(b, headEnd + 4, next);
                String name = attr(head, "name");
                String fileName = attr(head, "filename");
                if (name != null) {
                    if (fileName != null) {
                        r.files.put(name, content);
                        r.fileNames.put(name, fileName.replaceAll("[^A-Za-z0-9._-]", "_"));
                    } else {
                        r.params.put(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
                pos = next + 2;
            }
        }

        private static String attr(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] b, byte[] x, int from) {
            outer:
            for (int k = Math.max(from, 0); k <= b.length - x.length; k++) {
                for (int j = 0; j < x.length; j++) if (b[k + j] != x[j]) continue outer;
                return k;
            }
            return -1;
        }

        static String line(InputStream in) throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) >= 0) {
                if (c == '\n') break;
                if (c != '\r') b.write(c);
            }
            if (c < 0 && b.size() == 0) return null;
            return new String(b.toByteArray(), StandardCharsets.ISO_8859_1);
        }

        static byte[] readN(InputStream in, int n) throws IOException {
            byte[] b = new byte[n];
            int off = 0;
            while (off < n) {
                int k = in.read(b, off, n - off);
                if (k < 0) throw new IOException("short body");
                off += k;
            }
            return b;
        }
    }

    /** One HTTP response, always with Content-Length. */
    static class Res {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        String logLine() {
            if (!type.startsWith("application/json")) return body.length + " bytes";
            String s = new String(body, StandardCharsets.UTF_8);
            return s.length() > 300 ? s.substring(0, 300) + "..." : s;
        }

        void write(OutputStream out) throws IOException {
            // Every status but 200 gets the reason phrase "Error" (404 and 500 alike), not the
            // standard phrases such as "Not Found"; HTTP clients rely on the status code, so the
            // phrase only shows up in logs.
            StringBuilder h = new StringBuilder("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\n");
            h.append("Content-Type: ").append(type).append("\r\n");
            h.append("Content-Length: ").append(body.length).append("\r\n");
            for (Map.Entry<String, String> e : headers.entrySet()) h.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
            h.append("\r\n");
            out.write(h.toString().getBytes(StandardCharsets.ISO_8859_1));
            out.write(body);
            out.flush();
        }
    }

    /**
     * The chat WebSocket. Each connection belongs to the user id before "_" in its user query
     * field. A text frame from a user is kept in the history and sent on to every connection of
     * the user it names (its to-user id key, at any depth); pings are answered. A connection opened
     * with roomid=N in its query is in that live room: a frame naming no user goes to the room, and
     * after a like the room's new state goes to the whole room, the liker too.
     * ChatActions.frame decides each frame first: read receipts and revokes change the history
     * instead of joining it, and a frame to a user who blacklisted its sender is dropped.
     */
    static class Chat {
        final String user;
        String room = "";
        final OutputStream out;
        static final List<Chat> OPEN = new CopyOnWriteArrayList<>();

        Chat(String user, OutputStream out) {
            this.user = user;
            this.out = out;
        }

        static void open(Req r, InputStream in, OutputStream out) throws IOException {
            String user = r.query.getOrDefault("user", "");
            if (user.contains("_")) user = user.substring(0, user.indexOf('_'));
            String accept;
            try {
                // The handshake takes any request with an Upgrade header: Sec-WebSocket-Version is
                // not checked, unlike RFC 6455, where a server answers 426 to a version it does
                // not speak.
                accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(
                        (r.header("sec-websocket-key") + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
            } catch (Exception e) {
                throw new IOException(e);
            }
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            Chat c = new Chat(user, out);
            c.room = r.query.getOrDefault("roomid", "");
            OPEN.add(c);
            log("WS open " + r.host + r.target + " user " + user);
            try {
                c.loop(in);
            } finally {
                OPEN.remove(c);
                log("WS closed user " + user);
            }
        }

        private void loop(InputStream in) throws IOException {
            ByteArrayOutputStream msg = new ByteArrayOutputStream();
            int msgOp = 1;
            while (true) {
                int b0 = in.read();
                if (b0 < 0) return;
                int b1 = in.read();
                long len = b1 & 0x7f;
                if (len == 126) len = ((in.read() & 0xff) << 8) | (in.read() & 0xff);
                else if (len == 127) {
                    len = 0;
                    for (int k = 0; k < 8; k++) len = (len << 8) | (in.read() & 0xff);
                }
                // Unmasked client frames are accepted and used as they are, unlike RFC 6455, which
                // requires a server to close the connection when a client frame has no mask.
                byte[] mask = (b1 & 0x80) != 0 ? Req.readN(in, 4) : null;
                // Control frames are not limited to 125 bytes or refused when fragmented, both of
                // which RFC 6455 requires, and the 64-bit length is cast to int without a range
                // check.
                byte[] data = Req.readN(in, (int) len);
                if (mask != null) for (int k = 0; k < data.length; k++) data[k] ^= mask[k % 4];
                int op = b0 & 0x0f;
                if (op == 8) {
                    send(8, data);
                    return;
                }
                if (op == 9) {
                    send(10, data);
                    continue;
                }
                if (op == 10) continue;
                if (op != 0) msgOp = op;
                msg.write(data);
                if ((b0 & 0x80) == 0) continue;
                byte[] whole = msg.toByteArray();
                msg.reset();
                // Only text messages (opcode 1) are relayed; binary messages are put together and
                // then dropped without any reply.
                if (msgOp == 1) relay(new String(whole, StandardCharsets.UTF_8));
            }
        }

        private void relay(String text) throws IOException {
            String to = "";
            try {
                to = findTo(Json.parse(text));
            } catch (RuntimeException e) {
                // not JSON: kept, sent to nobody
            }
            Map<String, Object> m = new LinkedHashMap<>();
            int how;
            String state;
            synchronized (store) {
                how = ChatActions.frame(user, to, text);
                state = ChatActions.roomLike(room, to, text);
                m.put("id", store.nextId("chat"));
                m.put("from", user);
                m.put("to", to);
                m.put("time", System.currentTimeMillis());
                m.put("text", text);
                if (how == ChatActions.KEEP) store.table("chat").add(m);
            }
            log("WS " + user + " -> " + to + ": " + text);
            if (how == ChatActions.DROP) return;
            for (Chat c : OPEN) {
                boolean toRoom = to.isEmpty() && !room.isEmpty() && room.equals(c.room);
                boolean stateTo = state != null && toRoom;
                if ((c.user.equals(to) || toRoom) && (c != this || stateTo)) {
                    try {
                        if (c != this) c.send(1, text.getBytes(StandardCharsets.UTF_8));
                        if (stateTo) c.send(1, state.getBytes(StandardCharsets.UTF_8));
                    } catch (IOException e) {
                        OPEN.remove(c);
                    }
                }
            }
        }

        private static String findTo(Object o) {
            if (o instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    String k = e.getKey().toString().toLowerCase().replace("_", "");
                    if ((k.equals("touserid") || k.equals("touser") || k.equals("to")) && e.getValue() != null
                            && !(e.getValue() instanceof Map)) {
                        String v = e.getValue().toString();
                        return v.endsWith(".0") ? v.substring(0, v.length() - 2) : v;
                    }
                }
                for (Object v : ((Map<?, ?>) o).values()) {
                    if (v instanceof Map) {
                        String t = findTo(v);
                        if (!t.isEmpty()) return t;
                    } else if (v instanceof String && ((String) v).startsWith("{")) {
                        try {
                            String t = findTo(Json.parse((String) v));
                            if (!t.isEmpty()) return t;
                        } catch (RuntimeException e) {
                            // a plain string
                        }
                    }
                }
            }
            return "";
        }

        synchronized void send(int op, byte[] data) throws IOException {
            // Server frames are always sent with FIN set and without a mask, which RFC 6455
            // requires for frames going to the client, so each send is one whole message.
            out.write(0x80 | op);
            if (data.length < 126) {
                out.write(data.length);
            } else if (data.length < 65536) {
                out.write(126);
                out.write(data.length >> 8);
                out.write(data.length & 0xff);
            } else {
                out.write(127);
                for (int k = 7; k >= 0; k--) out.write((int) ((long) data.length >> (8 * k)) & 0xff);
            }
            out.write(data);
            out.flush();
        }
    }
}
