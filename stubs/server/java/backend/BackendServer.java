// Stand-in for the app's backend (the radio API, its config feed and user endpoints), which can't be
// had here. It serves, on localhost, the data files under stubs/server/data in the shape the app's
// parsers read: GET <path>?<query> answers data/<path>.json (or data/<path>/index.json). The config
// feed answers the app's bundled config. The user endpoints (likes, queue, favourites) keep their
// state while the server runs. As an HTTP proxy it answers requests for other hosts by path too and
// refuses to tunnel (CONNECT), so no request leaves this machine.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    public static final int DEFAULT_PORT = 8080;

    private static final Path DATA = Paths.get("stubs/server/data");
    private static final Path CONFIG = Paths.get("src/main/res/raw/bellavex_config_8_3_0.xml");
    private static final Pattern USER_LIST = Pattern.compile("/users/me/(likes|queue|favourites)(?:/([\\w-]+))?(?:/([\\w-]+))?/?");

    private static BackendServer running;

    private final HttpServer server;
    /** Per list (likes, queue, favourites): the JSON objects stored, by "type/id". */
    private final Map<String, Map<String, String>> userLists = new LinkedHashMap<>();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server once for this process, on the port of the "backend.port" setting. */
    public static synchronized BackendServer start() throws IOException {
        if (running == null) {
            running = new BackendServer(Integer.getInteger("backend.port", DEFAULT_PORT));
        }
        return running;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            if ("CONNECT".equals(method)) {
                send(exchange, 403, "text/plain", "no outside hosts here");
                return;
            }
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.endsWith("app_config.xml")) {
                send(exchange, 200, "application/xml", Files.readString(CONFIG));
                return;
            }
            Matcher user = USER_LIST.matcher(path);
            if (user.matches()) {
                userList(exchange, method, user.group(1), user.group(2), user.group(3), body);
                return;
            }
            Path file = dataFile(path);
            if (file == null) {
                send(exchange, 404, "application/json", "{\"error\":\"not found\"}");
            } else {
                send(exchange, 200, "application/json", Files.readString(file));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    /** data/<path>.json, or data/<path>/index.json; null when neither exists. */
    private static Path dataFile(String path) {
        String clean = path.replaceAll("^/+|/+$", "");
        if (clean.contains("..")) return null;
        Path file = DATA.resolve(clean + ".json");
        if (Files.isRegularFile(file)) return file;
        file = DATA.resolve(clean).resolve("index.json");
        return Files.isRegularFile(file) ? file : null;
    }

    /**
     * GET lists the stored items as {"data":[...]}; POST/PUT stores the body under type/id (from
     * the path, or the body's "type" and "id"); DELETE removes type/id.
     */
    private synchronized void userList(HttpExchange exchange, String method, String list, String type,
                                       String id, String body) throws IOException {
        Map<String, String> items = userLists.computeIfAbsent(list, k -> new LinkedHashMap<>());
        if (id == null && type != null && type.matches("\\d+")) {
            id = type;
            type = null;
        }
        if (type == null) type = field(body, "type");
        if (id == null) id = field(body, "id");
        String key = type + "/" + id;
        switch (method) {
            case "POST":
            case "PUT":
                items.put(key, body.isEmpty() ? "{\"id\":" + id + ",\"type\":\"" + type + "\"}" : body);
                break;
            case "DELETE":
                items.remove(key);
                break;
            default:
                break;
        }
        List<String> data = new ArrayList<>(items.values());
        send(exchange, 200, "application/json", "{\"data\":[" + String.join(",", data) + "]}");
    }

    /** The value of a top-level string or number field of a small JSON object, or null. */
    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"?([\\w-]+)").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    private static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }
}
