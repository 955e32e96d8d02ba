// Stand-in for the app's backend (the radio API, its config feed and user endpoints), which can't be
// had here. It serves, on localhost, the data files under stubs/server/data in the shape the app's
// parsers read: GET <path>?<query> answers data/<path>/<first query value with a file>.json, else data/<path>.json
// (or data/<path>/index.json); images/* answer one placeholder PNG. The config feed answers the app's
// bundled config. users/token and the register endpoints answer a fresh token; the user (users/me,
// its favourites) and the lists likes and queue keep their state while the server runs (a like with a
// like_id and the liked item's fields, as the app reads it back). As an HTTP
// proxy it answers requests for other hosts by path too and refuses to tunnel (CONNECT), so no
// request leaves this machine.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    public static final int DEFAULT_PORT = 8080;

    private static final Path DATA = Paths.get("stubs/server/data");
    private static final Path CONFIG = Paths.get("src/main/res/raw/bellavex_config_8_3_0.xml");
    private static final Pattern USER_LIST = Pattern.compile("/users/me/(likes|queue)(?:/([\\w-]+))?(?:/([\\w-]+))?/?");
    private static final Pattern FAVOURITE = Pattern.compile("/users/me/favourites/([\\w-]+)/([\\w-]+)/?");
    private static final DateTimeFormatter EXPIRY = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);

    private static BackendServer running;

    private final HttpServer server;
    /** Per list (likes, queue): the JSON objects stored, by "type/id". */
    private final Map<String, Map<String, String>> userLists = new LinkedHashMap<>();
    /** The user last registered (users/me), in the shape of the user feed; null before. */
    private JsonObject user;
    /** The last like_id given. */
    private int likeIds;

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

    /** Forgets the user, the lists and the likes kept so far, so that a new run starts as on a new backend. */
    public synchronized void reset() {
        userLists.clear();
        user = null;
        likeIds = 0;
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
            if (path.matches("/users/(token|store-anonymous)/?|/users/?") && "POST".equals(method)) {
                send(exchange, 200, "application/json", token(path, body));
                return;
            }
            Matcher favourite = FAVOURITE.matcher(path);
            if (path.matches("/users/me/?") || favourite.matches()) {
                send(exchange, 200, "application/json", me(method, body, favourite.matches() ? favourite : null));
                return;
            }
            if (path.startsWith("/images/")) {
                byte[] png = Files.readAllBytes(DATA.resolve("placeholder.png"));
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, png.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(png);
                }
                exchange.close();
                return;
            }
            Path file = dataFile(path, uri.getQuery());
            if (file == null) {
                send(exchange, 404, "application/json", "{\"error\":\"not found\"}");
            } else {
                send(exchange, 200, "application/json", Files.readString(file));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    /**
     * data/<path>/<value of the first query parameter with such a file>.json
     * (stacklists?screen=discover: data/stacklists/discover.json; podcasts?sort=latest&type=listen_back:
     * data/podcasts/listen_back.json), else data/<path>.json, or data/<path>/index.json; null when
     * none exists. A path that ends in .json is looked up without it.
     */
    private static Path dataFile(String path, String query) {
        String clean = path.replaceAll("^/+|/+$|\\.json$", "");
        if (clean.contains("..")) return null;
        Matcher value = Pattern.compile("(?:^|&)[^=&]*=([\\w-]+)").matcher(query == null ? "" : query);
        while (value.find()) {
            Path file = DATA.resolve(clean).resolve(value.group(1) + ".json");
            if (Files.isRegularFile(file)) return file;
        }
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
        if ("likes".equals(list) && body.contains("content_id")) body = likeRecord(body);
        if (type == null) type = field(body, "type");
        if (id == null) id = field(body, "id");
        String key = type + "/" + id;
        switch (method) {
            case "POST":
            case "PUT":
                items.put(key, body.isEmpty() ? "{\"id\":" + id + ",\"type\":\"" + type + "\"}" : body);
                break;
            case "DELETE":
                String likeId = id;
                if (items.remove(key) == null) items.values().removeIf(v -> Objects.equals(likeId, field(v, "like_id")));
                break;
            default:
                break;
        }
        List<String> data = new ArrayList<>(items.values());
        send(exchange, 200, "application/json", "{\"data\":[" + String.join(",", data) + "]}");
    }

    /**
     * A like ({"content_id", "content_type"}) as the likes list gives it back: a like_id of its own
     * (DELETE likes/<like_id> removes it), the item's id and type, and the item's fields from
     * data/<type>s.json.
     */
    private String likeRecord(String body) throws IOException {
        JsonObject like = JsonParser.parseString(body).getAsJsonObject();
        String type = like.get("content_type").getAsString();
        JsonObject record = new JsonObject();
        record.addProperty("like_id", ++likeIds);
        record.add("id", like.get("content_id"));
        record.addProperty("type", type);
        Path file = DATA.resolve(type + "s.json");
        if (Files.isRegularFile(file)) {
            for (JsonElement item : JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonArray("data")) {
                if (item.getAsJsonObject().get("id").getAsString().equals(like.get("content_id").getAsString())) {
                    item.getAsJsonObject().entrySet().forEach(f -> { if (!record.has(f.getKey())) record.add(f.getKey(), f.getValue()); });
                }
            }
        }
        record.addProperty("content_type", type);
        return record.toString();
    }

    /**
     * A fresh token, valid for an hour: {"data": {"token", "expires_at"}}. Registering (POST users
     * or users/store-anonymous) first makes the body the user; a user of another id starts with no
     * favourites.
     */
    private synchronized String token(String path, String body) {
        if (!path.contains("token")) {
            JsonObject fields = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            if (user != null && !Objects.equals(user.get("id"), fields.get("id"))) user = null;
            update(fields);
            user.addProperty("sign_up_complete", !path.contains("anonymous"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", UUID.randomUUID().toString());
        data.addProperty("expires_at", EXPIRY.format(Instant.now().plus(1, ChronoUnit.HOURS)));
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer.toString();
    }

    /**
     * users/me as {"data": user}. PUT/PATCH sets the body's fields, adding its favourites to the
     * user's; DELETE users/me/favourites/<type>/<id> removes one favourite.
     */
    private synchronized String me(String method, String body, Matcher favourite) {
        update(new JsonObject());
        if (favourite != null && "DELETE".equals(method)) {
            user.getAsJsonArray("favourites").asList().removeIf(f -> favourite.group(1).equals(f.getAsJsonObject().get("content_type").getAsString())
                    && favourite.group(2).equals(f.getAsJsonObject().get("content_id").getAsString()));
        } else if (("PUT".equals(method) || "PATCH".equals(method)) && !body.isEmpty()) {
            update(JsonParser.parseString(body).getAsJsonObject());
        }
        JsonObject answer = new JsonObject();
        answer.add("data", user);
        return answer.toString();
    }

    /** Sets the fields on the user (made when there is none), adding favourites it lacks to its own. */
    private void update(JsonObject fields) {
        if (user == null) {
            user = new JsonObject();
            user.add("favourites", new JsonArray());
        }
        JsonArray favourites = user.getAsJsonArray("favourites");
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            if (!"favourites".equals(field.getKey())) {
                user.add(field.getKey(), field.getValue());
                continue;
            }
            for (JsonElement f : field.getValue().getAsJsonArray()) {
                if (!favourites.contains(f)) favourites.add(f);
            }
        }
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
