// Stub server: an in-process HTTP server on 127.0.0.1 that stands in for the app's own backend and
// for the documents behind Firestore / Remote Config. It works from the seed data in seed.json;
// all state lives in one State per server instance. Each area registers its routes from one
// XxxRoutes class listed in AREAS.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Consumer;

public final class StubServer {
    /** Areas of the backend; each later area is one XxxRoutes class plus one entry here. */
    private static final List<Consumer<StubServer>> AREAS = List.of(
            AuthRoutes::register,
            EliteRoutes::register,
            DirectoryRoutes::register,
            PurchaseRoutes::register,
            TopupRoutes::register,
            BillRoutes::register,
            StartupRoutes::register,
            GiftRoutes::register,
            PlanRoutes::register,
            AddonRoutes::register,
            HomeRoutes::register);

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public interface Handler { void handle(Request q, Response r) throws Exception; }

    private record Route(String method, String[] parts, int literals, Handler handler) {}

    private final List<Route> routes = new ArrayList<>();
    private final State state;
    private final HttpServer http;

    private StubServer(int port) throws IOException {
        state = State.load();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::dispatch);
        AREAS.forEach(area -> area.accept(this));
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static StubServer start(int port) {
        try { return new StubServer(port); } catch (IOException e) { throw new RuntimeException(e); }
    }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    public void stop() { http.stop(0); }
    public State state() { return state; }
    /** The last one-time code issued for a number (as printed in the log), or null. */
    public String lastOtp(String number) { return state.lastOtp(number); }

    /** Registers a route; pattern segments like {name} become path params. */
    public void route(String method, String pattern, Handler handler) {
        String[] parts = split(pattern);
        int literals = (int) Arrays.stream(parts).filter(p -> !p.startsWith("{")).count();
        routes.add(new Route(method, parts, literals, handler));
    }

    /** The customer bound to the request's bearer token, or null after answering 401. */
    public JsonObject customer(Request q, Response r) {
        JsonObject c = state.customerByToken(q.bearer());
        if (c == null) r.json(401, message("unauthorized"));
        return c;
    }

    /** The caller's own service with that number, or null after answering 401 or 404. */
    public JsonObject ownService(Request q, Response r, String number) {
        JsonObject c = customer(q, r);
        if (c == null) return null;
        JsonObject svc = state.service(number);
        if (svc != null && state.customerByService(number) == c) return svc;
        r.json(404, message("not found"));
        return null;
    }

    private static String[] split(String path) {
        return Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        String[] parts = split(ex.getRequestURI().getRawPath());
        Route best = null;
        Map<String, String> params = null;
        for (Route rt : routes) {
            if (!rt.method.equals(ex.getRequestMethod()) || rt.parts.length != parts.length) continue;
            if (best != null && rt.literals <= best.literals) continue;
            Map<String, String> p = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                String seg = decode(parts[i].replace("+", "%2B"));   // "+" is literal in a path
                if (rt.parts[i].startsWith("{")) p.put(rt.parts[i].substring(1, rt.parts[i].length() - 1), seg);
                else ok = rt.parts[i].equals(seg);
            }
            if (ok) { best = rt; params = p; }
        }
        Response r = new Response();
        try {
            Request q = new Request(ex, params);
            if (best == null) r.json(404, message("not found"));
            else best.handler.handle(q, r);
        } catch (Exception e) {
            e.printStackTrace();
            r.json(500, message(String.valueOf(e)));
        }
        System.out.println("[stub] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + r.status);
        r.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        if (r.body.length > 0) ex.getResponseBody().write(r.body);
        ex.close();
    }

    static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            m.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
        }
        return m;
    }

    // JSON helpers for route classes.
    public static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    /** {"message":..., "transactionStatus":ok}, the app's usual status answer. */
    public static JsonObject result(boolean ok, String text) {
        JsonObject o = message(text);
        o.addProperty("transactionStatus", ok);
        return o;
    }

    /** A string member, or "" when absent or null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A new object with those members of o that are present. */
    public static JsonObject pick(JsonObject o, String... keys) {
        JsonObject n = new JsonObject();
        for (String k : keys) if (o.has(k)) n.add(k, o.get(k));
        return n;
    }

    public static final class Request {
        public final String method, path, body;
        public final Map<String, String> params, query, form;
        private final HttpExchange ex;

        Request(HttpExchange ex, Map<String, String> params) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            this.params = params == null ? Map.of() : params;
            query = parseQuery(ex.getRequestURI().getRawQuery());
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = String.valueOf(header("Content-Type"));
            form = type.startsWith("application/x-www-form-urlencoded") ? parseQuery(body) : Map.of();
        }

        public String param(String name) { return params.get(name); }
        public String header(String name) { return ex.getRequestHeaders().getFirst(name); }
        /** The token of an "Authorization: Bearer ..." header, or null. */
        public String bearer() {
            String h = header("Authorization");
            return h != null && h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : null;
        }
        /** The body as a JSON object (empty object for an empty body). */
        public JsonObject json() {
            JsonElement e = body.isBlank() ? null : JsonParser.parseString(body);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
        public <T> T json(Class<T> type) { return GSON.fromJson(body, type); }
    }

    public static final class Response {
        int status = 200;
        byte[] body = new byte[0];
        final Map<String, String> headers = new LinkedHashMap<>();

        public void json(Object value) { json(200, value); }
        public void json(int status, Object value) {
            send(status, "application/json; charset=utf-8", GSON.toJson(value));
        }
        public void send(int status, String contentType, String text) {
            this.status = status;
            headers.put("Content-Type", contentType);
            body = text.getBytes(StandardCharsets.UTF_8);
        }
        public void header(String name, String value) { headers.put(name, value); }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server running at " + s.baseUrl());
        Thread.currentThread().join();
    }
}
