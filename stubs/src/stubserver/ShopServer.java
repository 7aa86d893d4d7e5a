/*
 * Stand-in for the shop's REST server (not available here): the HTTP side. It listens on
 * 127.0.0.1, routes METHOD + path (with {id} segments) to the handlers of the *Api classes, parses
 * query strings, url-encoded forms, JSON bodies and multipart/form-data, and serves the placeholder
 * images, the uploaded files and the simple web pages the JSON points at. State lives in ShopStore.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class ShopServer {

    /** Every REST path is relative to this, as in the app's Consts.BASE_API_PATH. */
    public static final String API = "api/v3/";
    /** Items per page of every paged list (small, so paging shows with the seed data). */
    public static final int PAGE_SIZE = 5;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final ShopStore store = new ShopStore();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, byte[]> pngCache = new HashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    public ShopServer() {
        new AccountApi(this).register();
        new BuyerApi(this).register();
        new Pages(this).register();
        // Seller endpoints, with POST user/register for buyers and sellers alike.
        new SellerApi(this).register();
    }

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segments.length)
                return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < segments.length; i++) {
                if (segments[i].startsWith("{") && segments[i].endsWith("}"))
                    params.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                else if (!segments[i].equals(path[i]))
                    return null;
            }
            return params;
        }
    }

    /** A route whose pattern is relative to the server root, e.g. "images/{name}". */
    public void route(String method, String pattern, Handler handler) {
        routes.put(method + " " + pattern, new Route(method, pattern, handler));
    }

    /** A route whose pattern is relative to the API base, e.g. "product/{id}". */
    public void api(String method, String pattern, Handler handler) {
        route(method, API + pattern, handler);
    }

    public ShopStore getStore() {
        return store;
    }

    /** The user of the bearer token, or null (public endpoints take an unknown token as a guest). */
    public ShopStore.User viewer(Req r) {
        return store.userByToken(r.bearer());
    }

    /** The user of the bearer token: 401 without a valid one, 402 while the OTP is not verified. */
    public ShopStore.User requireUser(Req r) {
        ShopStore.User user = store.userByToken(r.bearer());
        if (user == null)
            throw new HttpError(401, "Unauthenticated.");
        if (!ShopStore.OTP_VERIFIED.equals(user.otpStatus))
            throw new HttpError(402, "OTP not verified.");
        return user;
    }

    /** The asked language ("language" parameter), else the user's, else English. */
    public static String lang(Req r, ShopStore.User user) {
        String lang = r.nonEmpty("language");
        if (lang == null)
            lang = r.nonEmpty("lang");
        return lang != null ? lang : user != null && user.lang != null ? user.lang : "en";
    }

    //region life cycle

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/"; the app's API base is this + "api/v3/". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Absolute URL of a path relative to the server root (null and absolute URLs pass through). */
    public String url(String relative) {
        if (relative == null || relative.startsWith("http://") || relative.startsWith("https://"))
            return relative;
        return getBaseUrl() + relative;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ShopServer server = new ShopServer();
        server.start(port);
        System.out.println("Shop server: " + server.getBaseUrl() + "  (API base " + server.getBaseUrl() + API + ")");
        System.out.println("Demo buyer:  " + ShopStore.DEMO_BUYER_EMAIL + " / " + ShopStore.DEMO_BUYER_PASSWORD);
        System.out.println("Demo seller: " + ShopStore.DEMO_SELLER_EMAIL + " / " + ShopStore.DEMO_SELLER_PASSWORD);
    }

    //endregion

    //region requests and responses

    /** A reply other than a 200 JSON object: any status, content type and bytes. */
    public static class Res {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Res(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Res json(int status, Object body) {
            return new Res(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        public static Res html(String html) {
            return new Res(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Thrown by a handler to answer with a status other than 200 (401, 402, 404...). */
    public static class HttpError extends RuntimeException {
        public final int status;

        public HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A file part of a multipart body, kept in memory. */
    public static class Upload {
        public final String field;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        public Upload(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One request: path parameters, query, form or multipart fields, uploaded files, JSON body. */
    public static class Req {
        public final String method;
        public final String path;
        public final Headers headers;
        public final Map<String, String> pathParams = new HashMap<>();
        public final Map<String, List<String>> query = new LinkedHashMap<>();
        public final Map<String, List<String>> fields = new LinkedHashMap<>();
        public final Map<String, List<Upload>> files = new LinkedHashMap<>();
        public JsonObject json;

        Req(String method, String path, Headers headers) {
            this.method = method;
            this.path = path;
            this.headers = headers;
        }

        public String pathParam(String name) {
            return pathParams.get(name);
        }

        /** A value from the JSON body, else the form/multipart fields, else the query string. */
        public String param(String name) {
            if (json != null && json.has(name) && !json.get(name).isJsonNull()) {
                JsonElement e = json.get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            if (fields.containsKey(name))
                return fields.get(name).get(0);
            if (query.containsKey(name))
                return query.get(name).get(0);
            return null;
        }

        /** The value, or null when it is missing or blank. */
        public String nonEmpty(String name) {
            String v = param(name);
            return v == null || v.trim().isEmpty() ? null : v.trim();
        }

        public boolean has(String name) {
            return param(name) != null;
        }

        public List<String> queryAll(String name) {
            return query.containsKey(name) ? query.get(name) : Collections.<String>emptyList();
        }

        public Upload file(String field) {
            List<Upload> list = files.get(field);
            return list == null || list.isEmpty() ? null : list.get(0);
        }

        public List<Upload> filesOf(String field) {
            return files.containsKey(field) ? files.get(field) : Collections.<Upload>emptyList();
        }

        public String header(String name) {
            return headers.getFirst(name);
        }

        /** The token of "Authorization: Bearer <token>", or null. */
        public String bearer() {
            for (String value : headers.getOrDefault("Authorization", Collections.<String>emptyList())) {
                if (value.startsWith("Bearer "))
                    return value.substring(7).trim();
            }
            return null;
        }

        /** The page asked for with ?page=N (1 when missing or bad). */
        public int page() {
            try {
                return Math.max(1, Integer.parseInt(query.get("page").get(0)));
            } catch (RuntimeException e) {
                return 1;
            }
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        Res res;
        try {
            String path = ex.getRequestURI().getRawPath();
            while (path.startsWith("/"))
                path = path.substring(1);
            path = URLDecoder.decode(path, "UTF-8");
            String[] segments = path.split("/");
            Req req = new Req(ex.getRequestMethod(), path, ex.getRequestHeaders());
            parseQuery(ex.getRequestURI().getRawQuery(), req.query);

            // A literal segment beats a {param} one; otherwise the route registered last wins.
            Route route = null;
            Map<String, String> routeParams = null;
            for (Route candidate : routes.values()) {
                Map<String, String> params = candidate.match(req.method, segments);
                if (params != null && (routeParams == null || params.size() <= routeParams.size())) {
                    route = candidate;
                    routeParams = params;
                }
            }
            if (route == null) {
                res = Res.json(404, errorBody("Not found: " + req.method + " /" + path));
            } else {
                req.pathParams.putAll(routeParams);
                parseBody(ex, req);
                Object result;
                synchronized (store) {
                    result = route.handler.handle(req);
                }
                res = result instanceof Res ? (Res) result : Res.json(200, result);
            }
        } catch (HttpError e) {
            res = Res.json(e.status, errorBody(e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            res = Res.json(500, errorBody("Server error: " + e));
        }
        ex.getResponseHeaders().add("Content-Type", res.contentType);
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(res.body);
        }
    }

    private static Map<String, Object> errorBody(String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", "error");
        body.put("message", message);
        return body;
    }

    private static void parseQuery(String raw, Map<String, List<String>> into) throws IOException {
        if (raw == null || raw.isEmpty())
            return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty())
                continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private static void parseBody(HttpExchange ex, Req req) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0)
            return;
        // The app's interceptor adds "Content-Type: application/json" even to form and multipart
        // calls; OkHttp then sets the body's own type, so the last value is the real one.
        List<String> types = ex.getRequestHeaders().getOrDefault("Content-Type", Collections.<String>emptyList());
        String type = types.isEmpty() ? "" : types.get(types.size() - 1);
        String lower = type.toLowerCase();
        if (lower.startsWith("multipart/form-data")) {
            parseMultipart(body, boundaryOf(type), req);
        } else if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), req.fields);
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{"))
                req.json = new JsonParser().parse(text).getAsJsonObject();
        }
    }

    private static String boundaryOf(String contentType) {
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) {
                String b = part.substring(9);
                return b.startsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        throw new HttpError(400, "multipart body without boundary");
    }

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-')
                break;                                  // closing delimiter
            start += 2;                                 // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, headerEnd);
            if (headerEnd < 0 || next < 0)
                break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2;                     // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);

            String name = null, fileName = null, partType = "application/octet-stream";
            for (String line : headers.split("\r\n")) {
                String l = line.toLowerCase();
                if (l.startsWith("content-disposition:")) {
                    name = dispositionValue(line, "name");
                    fileName = dispositionValue(line, "filename");
                } else if (l.startsWith("content-type:")) {
                    partType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            if (name != null) {
                if (fileName != null)
                    req.files.computeIfAbsent(name, k -> new ArrayList<>()).add(new Upload(name, fileName, partType, data));
                else
                    req.fields.computeIfAbsent(name, k -> new ArrayList<>()).add(new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String dispositionValue(String header, String key) {
        for (String part : header.split(";")) {
            part = part.trim();
            if (part.startsWith(key + "=")) {
                String v = part.substring(key.length() + 1);
                return v.startsWith("\"") ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        if (from < 0)
            return -1;
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j])
                    continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0)
            out.write(buffer, 0, n);
        return out.toByteArray();
    }

    //endregion

    //region shared JSON helpers

    /**
     * An ordered JSON object from key, value pairs (null values are left out by Gson). Values are
     * maps, ArrayLists (Gson 2.8 on Java 17 can't write Collections.emptyList() and the like),
     * strings, numbers and booleans.
     */
    public static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2)
            map.put((String) keyValues[i], keyValues[i + 1]);
        return map;
    }

    /** {"status":"success", ...more}. */
    public static Map<String, Object> ok(Object... keyValues) {
        Map<String, Object> map = obj("status", "success");
        map.putAll(obj(keyValues));
        return map;
    }

    /** A 200 carrying {"status":"error","errors":{field:[message]}} as BaseResponse reads it. */
    public static Map<String, Object> fail(String field, String message) {
        return obj("status", "error", "message", message,
                "errors", obj(field, list(Collections.singletonList(message), m -> m)));
    }

    public static <T> List<Object> list(List<T> items, Function<T, Object> mapper) {
        List<Object> out = new ArrayList<>();
        for (T item : items)
            out.add(mapper.apply(item));
        return out;
    }

    /**
     * One page of a list with the pagination fields of BasePaginationResponse; the page comes from
     * ?page=N and next/prev page URLs are absolute.
     */
    public <T> Map<String, Object> paged(Req r, List<T> all, Function<T, Object> mapper) {
        int total = all.size();
        int lastPage = Math.max(1, (total + PAGE_SIZE - 1) / PAGE_SIZE);
        int page = Math.min(r.page(), lastPage);
        int from = (page - 1) * PAGE_SIZE;
        int to = Math.min(total, from + PAGE_SIZE);
        String path = url(r.path);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("current_page", page);
        map.put("data", list(all.subList(from, to), mapper));
        map.put("first_page_url", path + "?page=1");
        map.put("from", total == 0 ? null : from + 1);
        map.put("last_page", lastPage);
        map.put("last_page_url", path + "?page=" + lastPage);
        map.put("next_page_url", page < lastPage ? path + "?page=" + (page + 1) : null);
        map.put("path", path);
        map.put("per_page", PAGE_SIZE);
        map.put("prev_page_url", page > 1 ? path + "?page=" + (page - 1) : null);
        map.put("to", total == 0 ? null : to);
        map.put("total", total);
        return map;
    }

    public static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    //endregion

    //region placeholder images

    /** Relative URL of a solid-colour placeholder PNG; the colour follows the key. */
    public static String imagePath(String key) {
        return "images/" + key + ".png";
    }

    /** A 160x160 PNG of one colour picked from the key (the same key gives the same colour). */
    public synchronized byte[] placeholderPng(String key) {
        byte[] cached = pngCache.get(key);
        if (cached != null)
            return cached;
        // Hue from the key, fixed saturation and brightness: distinct keys give distinct colours.
        float h = ((key.hashCode() * 0x9E3779B1) >>> 8) % 360 / 60f;
        float s = 0.55f, v = 0.85f;
        float c = v * s, x = c * (1 - Math.abs(h % 2 - 1)), m = v - c;
        float[][] sextants = {{c, x, 0}, {x, c, 0}, {0, c, x}, {0, x, c}, {x, 0, c}, {c, 0, x}};
        float[] rgb = sextants[Math.min(5, (int) h)];
        byte[] png = solidPng(160, 160, Math.round((rgb[0] + m) * 255), Math.round((rgb[1] + m) * 255),
                Math.round((rgb[2] + m) * 255));
        pngCache.put(key, png);
        return png;
    }

    static byte[] solidPng(int width, int height, int r, int g, int b) {
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0;                               // filter: none
            for (int x = 0; x < width; x++) {
                raw[i++] = (byte) r;
                raw[i++] = (byte) g;
                raw[i++] = (byte) b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished())
            z.write(buffer, 0, deflater.deflate(buffer));
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x89);
        out.write('P');
        out.write('N');
        out.write('G');
        out.write(0x0d);
        out.write(0x0a);
        out.write(0x1a);
        out.write(0x0a);
        byte[] ihdr = new byte[13];
        putInt(ihdr, 0, width);
        putInt(ihdr, 4, height);
        ihdr[8] = 8;                                    // bit depth
        ihdr[9] = 2;                                    // colour type: RGB
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] head = new byte[8];
        putInt(head, 0, data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(typeBytes, 0, head, 4, 4);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        byte[] tail = new byte[4];
        putInt(tail, 0, (int) crc.getValue());
        out.write(head, 0, 8);
        out.write(data, 0, data.length);
        out.write(tail, 0, 4);
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }

    //endregion
}
