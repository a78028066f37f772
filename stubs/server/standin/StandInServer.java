// Stand-in for the company's own server (not to be had): answers the app's API from the files in data/
// and keeps in memory what the app writes. Started by the tests and by LaunchApp on 127.0.0.1.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {
    public static final Gson GSON = new Gson();

    /** One request as the handlers see it. */
    public static class Req {
        public String method, path, body;
        /** The body's bytes (e.g. a multipart upload). */
        public byte[] raw;
        public Matcher match;
        public final Map<String, String> query = new HashMap<>(), form = new HashMap<>();
        /** The JSON the app sent: the body, or the form field "params" that the Retrofit services use. */
        public JsonObject json = new JsonObject();
        public String contentType = "", cookie = "";
        /** Headers to send back with the answer (e.g. Set-Cookie). */
        public final Map<String, String> reply = new HashMap<>();

        public JsonObject header() { return json.has("header") && json.get("header").isJsonObject() ? json.getAsJsonObject("header") : new JsonObject(); }
        public JsonObject params() { return json.has("body") && json.get("body").isJsonObject() ? json.getAsJsonObject("body") : json; }
        public String param(String name) {
            JsonObject p = params();
            if (p.has(name) && !p.get(name).isJsonNull()) return p.get(name).getAsString();
            return form.containsKey(name) ? form.get(name) : query.get(name);
        }
    }

    public interface Handler { Object handle(Req r) throws Exception; }

    private static class Route {
        final String method; final Pattern pattern; final Handler handler;
        boolean open;
        Route(String method, String regex, Handler handler) { this.method = method; this.pattern = Pattern.compile(regex); this.handler = handler; }
    }

    public final JsonObject data;
    /** Token -> user id of each signed-in session. */
    public final Map<String, String> sessions = new HashMap<>();
    /** What the app sent, newest last ("METHOD path"), for a look at what happened. */
    public final List<String> log = new java.util.concurrent.CopyOnWriteArrayList<>(); // read by tests while handlers append
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;

    /** [dataDir] holds one JSON file per part of the API; their top-level entries make up the data. */
    public StandInServer(Path dataDir, int port) throws IOException {
        data = new JsonObject();
        try (var files = Files.list(dataDir)) {
            for (Path f : (Iterable<Path>) files.sorted()::iterator) {
                if (!f.toString().endsWith(".json")) continue;
                JsonParser.parseString(Files.readString(f)).getAsJsonObject().entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        LoginApi.register(this);
        GroupApi.register(this);
        MediaApi.register(this);
        WebApi.register(this);
        HomeApi.register(this);
        FaceApi.register(this);
        OrgApi.register(this);
        MainApi.register(this);
        ImApi.register(this);
        FriendApi.register(this);
        FavApi.register(this);
        http.start();
    }

    /** Starts a server on a free port with the project's data file. */
    public static StandInServer start() throws IOException {
        return new StandInServer(Path.of(System.getProperty("standin.data", "stubs/server/data")), 0);
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public void route(String method, String regex, Handler handler) { routes.add(new Route(method, regex, handler)); }

    /** A route that needs no sign-in (the login screen's): a stale token in the request does not matter. */
    public void openRoute(String method, String regex, Handler handler) { route(method, regex, handler); routes.get(routes.size() - 1).open = true; }

    /** A request with no token, or with the token of a live session. */
    private boolean tokenValid(Req r) {
        String token = r.header().has("token") ? r.header().get("token").getAsString() : null;
        return token == null || token.isEmpty() || sessions.containsKey(token);
    }

    // ---- answers in the shapes the app parses ----

    /** The legacy envelope: {header{code:"0000",msg},body}. */
    public static JsonObject ok(Object body) { return envelope("0000", "success", body); }

    public static JsonObject envelope(String code, String msg, Object body) {
        JsonObject root = new JsonObject(), header = new JsonObject();
        header.addProperty("code", code);
        header.addProperty("msg", msg);
        root.add("header", header);
        root.add("body", body instanceof JsonElement ? (JsonElement) body : GSON.toJsonTree(body));
        return root;
    }

    // ---- data ----

    public JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The first object of list [name] whose [key] equals [value], or null. */
    public JsonObject find(String name, String key, String value) {
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && o.has(key) && value.equals(o.get(key).getAsString())) return o;
        }
        return null;
    }

    /** A new session for the user: the token is the user's id, '@', then a random part. */
    public String signIn(JsonObject user) {
        String token = user.get("id").getAsString() + "@" + UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.get("id").getAsString());
        return token;
    }

    /** The signed-in user of the request (token in the JSON header, the form or a query), or null. */
    public JsonObject user(Req r) {
        String token = r.header().has("token") ? r.header().get("token").getAsString() : r.param("token");
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : find("users", "id", id);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        r.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        r.cookie = String.valueOf(ex.getRequestHeaders().getFirst("Cookie"));
        parseForm(ex.getRequestURI().getRawQuery(), r.query);
        byte[] raw = readAll(ex.getRequestBody());
        r.body = new String(raw, StandardCharsets.UTF_8);
        r.raw = raw;
        if (r.contentType.startsWith("application/x-www-form-urlencoded")) parseForm(r.body, r.form);
        String json = r.form.containsKey("params") ? r.form.get("params") : r.body;
        try {
            JsonElement e = JsonParser.parseString(json);
            if (e.isJsonObject()) r.json = e.getAsJsonObject();
        } catch (RuntimeException notJson) { /* multipart or empty */ }
        log.add(r.method + " " + r.path);
        Object answer = null;
        int status = 200;
        try {
            synchronized (this) {
                Route hit = null;
                for (Route route : routes) {
                    Matcher m = route.pattern.matcher(r.path);
                    if ((route.method.equals("*") || route.method.equals(r.method)) && m.matches()) {
                        r.match = m;
                        hit = route;
                        break;
                    }
                }
                // like the real server's sign-in filter: an unknown or expired token gets "0002" before any API
                if ((hit == null || !hit.open) && !tokenValid(r)) answer = envelope("0002", "token invalid", new JsonObject());
                else if (hit != null) answer = hit.handler.handle(r);
            }
            if (answer == null) { status = 404; answer = envelope("404", "no such API: " + r.path, new JsonObject()); }
        } catch (Exception e) {
            status = 500;
            answer = envelope("9999", String.valueOf(e), new JsonObject());
        }
        byte[] out = answer instanceof byte[] ? (byte[]) answer
                : (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        r.reply.forEach(ex.getResponseHeaders()::set);
        ex.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "application/octet-stream" : "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Runs the server alone: java ... standin.StandInServer [port] */
    public static void main(String[] args) throws Exception {
        StandInServer s = new StandInServer(Path.of(System.getProperty("standin.data", "stubs/server/data")), args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server at " + s.url());
    }
}
