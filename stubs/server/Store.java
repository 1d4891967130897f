// Back-end stand-in (stubs/server): the stand-in server's state. Tables are lists of JSON objects
// (maps) read from seed.json, then changed by what the app sends; plus stored files and the SMS
// codes sent. Callers hold the lock (synchronized on the store) while they use it.

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Keeps the whole database as the parsed seed map, where each table is a list of row maps that
 * table() creates empty on first use. Rows are matched by comparing values as text, so a JSON
 * number 3.0 equals "3". nextId keeps the highest id it has issued for each table, so ids keep
 * rising even after rows are removed. Seed URLs on the image host are gathered recursively at
 * construction, and file() serves a flat-coloured 64×64 PNG for any such image that was never
 * uploaded.
 */
final class Store {

    final Map<String, Object> db;
    final Map<String, byte[]> files = new HashMap<>();
    /** paths (without the leading "/") of the files the seed names; served as placeholders */
    final Set<String> seedFiles = new HashSet<>();
    final Map<String, String> smsCodes = new HashMap<>();
    /** video upload signatures issued and not yet used */
    final Set<String> signatures = new HashSet<>();
    private final Map<String, Long> lastIds = new HashMap<>();

    @SuppressWarnings("unchecked")
    Store(Object seed) {
        db = (Map<String, Object>) seed;
        collectFiles(seed);
    }

    private void collectFiles(Object o) {
        if (o instanceof Map) for (Object v : ((Map<?, ?>) o).values()) collectFiles(v);
        else if (o instanceof List) for (Object v : (List<?>) o) collectFiles(v);
        else if (o instanceof String && ((String) o).startsWith("https://img-cdn.example/")) {
            seedFiles.add(URI.create((String) o).getPath().substring(1));
        }
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> table(String name) {
        return (List<Map<String, Object>>) db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> obj(String name) {
        return (Map<String, Object>) db.get(name);
    }

    /** A new id for the table: one more than the largest "id" seen so far. */
    long nextId(String name) {
        long max = lastIds.getOrDefault(name, 0L);
        Object t = db.get(name);
        if (t instanceof List) for (Object row : (List<?>) t) {
            if (row instanceof Map) max = Math.max(max, l((Map<?, ?>) row, "id"));
        }
        lastIds.put(name, max + 1);
        return max + 1;
    }

    /** The first row whose key matches the value (compared as text), or null. */
    Map<String, Object> find(String table, String key, Object value) {
        for (Map<String, Object> row : table(table)) if (same(row.get(key), value)) return row;
        return null;
    }

    List<Map<String, Object>> where(String table, String key, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) if (same(row.get(key), value)) out.add(row);
        return out;
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && text(a).equals(text(b));
    }

    /** A value as text; whole numbers without ".0". */
    static String text(Object v) {
        if (v == null) return "";
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return Long.toString(((Double) v).longValue());
        return v.toString();
    }

    static String s(Map<?, ?> m, String k) {
        return m == null ? "" : text(m.get(k));
    }

    static long l(Map<?, ?> m, String k) {
        Object v = m == null ? null : m.get(k);
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return v == null ? 0 : (long) Double.parseDouble(v.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double d(Map<?, ?> m, String k) {
        Object v = m == null ? null : m.get(k);
        if (v instanceof Number) return ((Number) v).doubleValue();
        try {
            return v == null ? 0 : Double.parseDouble(v.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean b(Map<?, ?> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v instanceof Boolean ? (Boolean) v : v != null && (v.toString().equals("1") || v.toString().equals("true"));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A stored file, or a placeholder for one the seed names (a PNG for images), or null. */
    byte[] file(String key) {
        byte[] f = files.get(key);
        if (f != null || !seedFiles.contains(key)) return f;
        String k = key.toLowerCase();
        if (!(k.endsWith(".png") || k.endsWith(".jpg") || k.endsWith(".jpeg") || k.endsWith(".gif"))) {
            return ("placeholder " + key + "\n").getBytes();
        }
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(Color.HSBtoRGB((key.hashCode() & 0xff) / 255f, 0.4f, 0.9f));
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
