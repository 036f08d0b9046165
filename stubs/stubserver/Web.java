/*
 * Part of the stand-in for the app's own backend (see BackendServer): the HTTP plumbing it shares
 * across endpoints – request parsing (query, url-encoded and multipart forms, the X-API-* headers),
 * the {errno, content, data} reply envelope, JSON building helpers and the error type.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class Web {
    private Web() {
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A handler: returns a JsonObject (sent as JSON) or a Raw reply. */
    interface H {
        Object run(Req r) throws Exception;
    }

    /** A non-JSON reply (pages, files, the HTTP-status logout signal). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Raw html(String title, String body) {
            String s = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
            return new Raw(200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Thrown by handlers: becomes {"errno":errno,"content":msg,"data":data}. */
    static final class Fail extends RuntimeException {
        final int errno;
        final JsonElement data;

        Fail(int errno, String msg) {
            this(errno, msg, new JsonObject());
        }

        Fail(int errno, String msg, JsonElement data) {
            super(msg);
            this.errno = errno;
            this.data = data;
        }

        JsonObject reply() {
            JsonObject j = o("errno", errno, "content", getMessage());
            if (data != null) j.add("data", data);
            return j;
        }
    }

    static Fail fail(String msg) {
        return new Fail(1, msg);
    }

    /** One uploaded file part. */
    static final class Part {
        final String filename;
        final byte[] bytes;

        Part(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** A parsed request: path, headers, form fields (query + body), file parts and the caller. */
    static final class Req {
        final HttpExchange ex;
        final String path;
        final Map<String, String> form = new LinkedHashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();
        Store.User me;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            // the client's built paths may carry blanks; the URL parser strips them, so do we
            this.path = ex.getRequestURI().getPath().trim().replaceAll("/+", "/");
            parseUrlEncoded(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String ct = header("Content-Type").toLowerCase();
            if (ct.startsWith("multipart/form-data")) parseMultipart(body, header("Content-Type"));
            else if (body.length > 0) parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v.trim();
        }

        /** Field value, "" when absent; with several names the first non-empty one. */
        String s(String... keys) {
            for (String k : keys) {
                String v = form.get(k);
                if (v != null && !v.trim().isEmpty()) return v.trim();
            }
            return "";
        }

        int i(String key, int def) {
            return toInt(s(key), def);
        }

        boolean has(String key) {
            return form.containsKey(key);
        }

        Store.User user() {
            if (me == null) throw new Fail(489, "登录已失效，请重新登录");
            return me;
        }

        private void parseUrlEncoded(String q) throws IOException {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
                form.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            }
        }

        private void parseMultipart(byte[] body, String contentType) {
            int bi = contentType.toLowerCase().indexOf("boundary=");
            if (bi < 0) throw fail("multipart without boundary");
            String b = contentType.substring(bi + 9).split(";")[0].trim();
            if (b.startsWith("\"")) b = b.substring(1, b.length() - 1);
            byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int dataStart = headEnd + 4, dataEnd = next - 2; // CRLF before the next delimiter
                byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
                System.arraycopy(body, dataStart, data, 0, data.length);
                String name = attr(head, "name"), filename = attr(head, "filename");
                if (name != null) {
                    if (filename != null) files.put(name, new Part(filename, data));
                    else form.put(name, new String(data, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String attr(String head, String key) {
            for (String line : head.split("\r\n")) {
                if (!line.toLowerCase().startsWith("content-disposition")) continue;
                for (String p : line.split(";")) {
                    p = p.trim();
                    if (p.startsWith(key + "=")) {
                        String v = p.substring(key.length() + 1);
                        return v.startsWith("\"") && v.endsWith("\"") && v.length() > 1 ? v.substring(1, v.length() - 1) : v;
                    }
                }
            }
            return null;
        }
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    // ---- JSON building ------------------------------------------------------------------------

    /** Converts a value for a reply; null becomes "" (the client must never get JSON null). */
    static JsonElement t(Object v) {
        if (v == null) return new JsonPrimitive("");
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object x : (Iterable<?>) v) a.add(t(x));
            return a;
        }
        JsonElement e = GSON.toJsonTree(v);
        return e == null ? JsonNull.INSTANCE : e;
    }

    static JsonObject o(Object... kv) {
        return put(new JsonObject(), kv);
    }

    static JsonObject put(JsonObject j, Object... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) j.add((String) kv[i], t(kv[i + 1]));
        return j;
    }

    /** Success envelope with data (an empty object when none). */
    static JsonObject ok(Object data) {
        return o("errno", 0, "content", "", "data", data == null ? new JsonObject() : data);
    }

    /** Success envelope with a message for the client's toast. */
    static JsonObject msg(String content) {
        return o("errno", 0, "content", content, "data", new JsonObject());
    }

    /**
     * Success reply whose fields also stand at the top level, for callers that read them off the
     * whole reply or parse it as one flat bean.
     */
    static JsonObject flat(JsonObject fields) {
        JsonObject j = o("errno", 0, "content", "");
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) j.add(e.getKey(), e.getValue());
        if (!j.has("data")) j.add("data", fields);
        return j;
    }

    static String str(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static final int OPEN = 0, OPTIONAL = 1, AUTH = 2;

    /** path -> {auth mode, handler}; OPEN ignores the X-API-* headers, OPTIONAL uses them when valid. */
    static final class Routes extends HashMap<String, Object[]> {
        void on(int auth, H h, String... paths) {
            for (String p : paths) put(p, new Object[]{auth, h});
        }
    }
}
