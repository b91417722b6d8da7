/*
 * Stand-in for every server the app names (news feeds, market data, the user and forum API,
 * LeanCloud objects, the share info). It is not part of the app: tests and the start command run it
 * on this machine and point the app at it with the system property "api.host".
 * Requests are routed by path, or by path and the "service" parameter; data lives in stubs/data.
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {

    /** One request: method, path, query and form parameters, headers (names in lower case). */
    public static class Req {
        public String method;
        public String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (Exception e) {
                return def;
            }
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    /** Answers a request: a String is sent as it is, a byte[] as a PNG, anything else as JSON. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
    private static final Gson GSON = new Gson();

    static {
        CoreApi.register();
        HomeApi.register();
        NewsApi.register();
        FindApi.register();
        UserApi.register();
    }

    /**
     * Registers a handler for a path ("/api/user/public/login"), a path and service ("/path#App.X.Y"),
     * or a path prefix ending in "/" ("/img/") that answers every path under it.
     */
    public static void route(String key, Handler handler) {
        ROUTES.put(key, handler);
    }

    private static String base = "http://127.0.0.1";

    /** This server's own address, e.g. "http://127.0.0.1:8089". */
    public static String base() {
        return base;
    }

    /** Reads stubs/data/NAME.json; "{host}" in it becomes this server's address, so image URLs point here. */
    public static JsonObject data(String name) {
        try {
            File file = new File(System.getProperty("api.data", "stubs/data"), name + ".json");
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return new JsonParser().parse(text.replace("{host}", base)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The {code, msg, data} envelope most callers read. */
    public static JsonObject envelope(int code, String msg, Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data == null ? "" : data));
        return envelope;
    }

    private final HttpServer server;

    private ApiServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on 127.0.0.1 at the port (0 picks a free one). */
    public static ApiServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ApiServer api = new ApiServer(http);
        http.createContext("/", api::serve);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        return api;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getPath();
        parse(ex.getRequestURI().getRawQuery(), req.params);
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            req.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        String contentType = req.header("Content-Type");
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        if (contentType == null || contentType.contains("x-www-form-urlencoded")) {
            parse(body, req.params);
        }
        Handler handler = req.param("service") != null ? ROUTES.get(req.path + "#" + req.param("service")) : null;
        if (handler == null) {
            handler = ROUTES.get(req.path);
        }
        for (String key : ROUTES.keySet()) {
            if (handler == null && key.endsWith("/") && req.path.startsWith(key)) {
                handler = ROUTES.get(key);
            }
        }
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Object result = handler == null ? null : handler.handle(req);
            if (result == null) {
                status = 404;
                out = "{}".getBytes(StandardCharsets.UTF_8);
            } else if (result instanceof byte[]) {
                out = (byte[]) result;
                type = "image/png";
            } else if (result instanceof String) {
                out = ((String) result).getBytes(StandardCharsets.UTF_8);
                if (((String) result).trim().startsWith("<")) {
                    type = "text/html; charset=utf-8";
                }
            } else {
                out = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }

    /** Runs the stand-in alone: java apistub.ApiServer [port]. */
    public static void main(String[] args) throws IOException {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("API stand-in on " + base + " (port " + api.port() + ")");
    }
}
