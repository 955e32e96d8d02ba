// Stand-in for the app's backend (the radio API, its config feed and user endpoints), which can't be
// had here. It keeps one data set per kind under stubs/server/data (stations, streams, shows,
// series, podcasts with the listen-back episodes, publishers, categories, moods, events, articles,
// banners, alerts, markets, offers, schedules) and answers each request from them: <kind>?<query>
// keeps the items whose fields match the query (station, show, series, publisher, category, type,
// network ids, also through the item an id points at; search in titles; sort; page and size) as a
// page with links and meta; <kind>/<id> answers that item or 404; search answers per type the
// items whose titles hold the term (none found: empty lists); stacklists?screen= fills the
// request's ids into its rows; the named lists of lists.json (content lists, recommendations)
// answer the items they name. Stream and episode URLs (.wav, .mp3, .aac) answer a WAV tone made
// here, as long as the episode's duration (a live stream: a day), with byte ranges. The config
// feed answers the app's bundled config (with any value a test set in it); images/* one placeholder PNG. users/token and the
// register endpoints answer a fresh token for the body's user id; users/me, its favourites, likes,
// queue, notifications and where the user is now (transient) and the telco log-in and plan check answer the user of the request's
// bearer token (one it never gave, as the app's API key: the user last given one, else a guest),
// kept while the server runs; so do users/me/last-played (the items whose audio was fetched since),
// users/me/because-liked (series sharing a category with the user's likes) and users/me/freeplay
// (an allowance of free listens per user, which its PATCHes use up). analytics/events keeps each
// event posted, with its user, and analytics/screens each user's screens viewed. v1/* stands in for
// RevenueCat's REST API (for a test that points the SDK here): customers who own nothing, the
// offerings of the offers data with their packages, the products' entitlements. As an HTTP proxy it answers requests for other hosts by path too and
// ends a tunnel (CONNECT) here, so no request leaves this machine. Its port speaks plain HTTP and
// TLS alike (localhost, the app's *.example hosts and the ad server's (AdServer), with a certificate made at start that the
// JVM's trust store then holds), as the app asks some of them over https.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.conscrypt.Conscrypt;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.security.auth.x500.X500Principal;

public final class BackendServer {

    public static final int DEFAULT_PORT = 8080;

    private static final Path DATA = Paths.get("stubs/server/data");
    private static final Path CONFIG = Paths.get("src/main/res/raw/bellavex_config_8_3_0.xml");
    private static final Pattern USER_LIST = Pattern.compile("/users/me/(likes|queue|notifications)(?:/([\\w-]+))?(?:/([\\w-]+))?/?");
    private static final Pattern FAVOURITE = Pattern.compile("/users/me/favourites/([\\w-]+)/([\\w-]+)/?");
    private static final int SAMPLE_RATE = 8000;
    /** The data sets (data/<kind>.json) by path, with the content_type of their items. */
    private static final Map<String, String> KINDS = Map.ofEntries(Map.entry("stations", "station"), Map.entry("streams", "stream"),
            Map.entry("shows", "show"), Map.entry("series", "series"), Map.entry("podcasts", "podcast"), Map.entry("publishers", "publisher"),
            Map.entry("categories", "category"), Map.entry("moods", "mood"), Map.entry("events", "event"), Map.entry("articles", "article"),
            Map.entry("banners", "banner"), Map.entry("alerts", "alert"), Map.entry("markets", "market"), Map.entry("offers", "offer"),
            Map.entry("schedules", "schedule"));
    private static final DateTimeFormatter EXPIRY = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);

    private static BackendServer running;
    /** The HTTPS server's TLS, made once for this process (see tls()). */
    private static SSLContext tls;

    /** The HTTP and HTTPS servers, each on a port of its own that only the front below hands connections to. */
    private final HttpServer server;
    private final HttpsServer secure;
    /** The port the app and the proxy settings name: plain HTTP, TLS or CONNECT, each handed on to one of them. */
    private final ServerSocket front;
    private final ExecutorService threads;
    /** Per user id and list ("<user>/likes", queue, notifications): the records kept, by "type/id". */
    private final Map<String, Map<String, JsonObject>> userLists = new LinkedHashMap<>();
    /** The users registered, by id, in the shape of the user feed. */
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** The user id each token given stands for. */
    private final Map<String, String> tokens = new LinkedHashMap<>();
    /** The user id of the token given last; null before any. */
    private String lastUser;
    /** The last like_id given. */
    private int likeIds;
    /** The analytics events posted (analytics/events), in the order received, each with its user. */
    private final List<JsonObject> events = new ArrayList<>();
    /** The screens viewed (analytics/screens), per user id, in the order received. */
    private final Map<String, List<String>> screens = new LinkedHashMap<>();
    /** RevenueCat's customers (app user ids its SDK asked for), with when each was first seen. */
    private final Map<String, Instant> customers = new LinkedHashMap<>();
    /** Where each user is now (users/me/transient), by user id, kept apart from the user. */
    private final Map<String, JsonObject> whereNow = new LinkedHashMap<>();
    /** Values a test set in the config feed, by "section/key" (its own purchase key, say). */
    private final Map<String, String> config = new LinkedHashMap<>();
    /** The on-demand ad server, whose path this server answers too. */
    public final AdServer ads = new AdServer();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", this::handle);
        // A stream keeps its connection while the player reads it, so each request gets a thread.
        threads = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(threads);
        server.start();
        secure = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(tls));
        secure.createContext("/", this::handle);
        secure.setExecutor(threads);
        secure.start();
        front = new ServerSocket(port, 50, InetAddress.getByName("localhost"));
        threads.execute(() -> {
            while (!front.isClosed()) {
                try {
                    Socket socket = front.accept();
                    threads.execute(() -> serve(socket));
                } catch (IOException e) {
                    // stopped
                }
            }
        });
    }

    /** Starts the server once for this process, on the port of the "backend.port" setting. */
    public static synchronized BackendServer start() throws IOException {
        if (running == null) {
            tls();
            running = new BackendServer(Integer.getInteger("backend.port", DEFAULT_PORT));
        }
        return running;
    }

    /**
     * The TLS side, made at the first start: a key and a certificate for localhost, *.example and the ad server's host,
     * which the JVM's trust store (javax.net.ssl.trustStore, a file made here) then holds, as a
     * test device would trust its backend's certificate. The app's TLS stack (Conscrypt under
     * Robolectric) takes its trusted certificates from that store.
     */
    private static void tls() throws IOException {
        if (tls != null) return;
        try {
            KeyPair key = KeyPairGenerator.getInstance("EC").generateKeyPair();
            X509V3CertificateGenerator generator = new X509V3CertificateGenerator();
            X500Principal name = new X500Principal("CN=localhost");
            generator.setSerialNumber(BigInteger.valueOf(System.currentTimeMillis()));
            generator.setIssuerDN(name);
            generator.setSubjectDN(name);
            generator.setNotBefore(new Date(System.currentTimeMillis() - 86400000L));
            generator.setNotAfter(new Date(System.currentTimeMillis() + 7 * 86400000L));
            generator.setPublicKey(key.getPublic());
            generator.setSignatureAlgorithm("SHA256withECDSA");
            generator.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName[] {
                    new GeneralName(GeneralName.dNSName, "localhost"), new GeneralName(GeneralName.dNSName, "*.example"),
                    new GeneralName(GeneralName.dNSName, AdServer.HOST)}));
            Certificate certificate = CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(generator.generate(key.getPrivate()).getEncoded()));
            char[] password = "backend".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(null, null);
            keys.setKeyEntry("backend", key.getPrivate(), password, new Certificate[] {certificate});
            KeyManagerFactory managers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            managers.init(keys, password);
            // Conscrypt's TLS, as the JDK's fails to start once Robolectric has put Conscrypt first
            tls = SSLContext.getInstance("TLS", Conscrypt.newProvider());
            tls.init(managers.getKeyManagers(), null, null);
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("backend", certificate);
            Path store = Files.createTempFile("backend-trust", ".p12");
            store.toFile().deleteOnExit();
            try (OutputStream out = Files.newOutputStream(store)) {
                trusted.store(out, password);
            }
            System.setProperty("javax.net.ssl.trustStore", store.toString());
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("javax.net.ssl.trustStorePassword", "backend");
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /**
     * One connection to the port: a proxy's CONNECT is answered as a tunnel that ends here, then
     * what the connection carries goes to the HTTPS server if it opens with a TLS handshake
     * record (22), else to the HTTP server, and their answers back.
     */
    private void serve(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            int first = in.read();
            if (first == 'C') {
                // CONNECT <host>:<port> (no other method the app sends starts so), up to its blank line
                StringBuilder head = new StringBuilder().append((char) first);
                while (!head.toString().endsWith("\r\n\r\n")) {
                    int b = in.read();
                    if (b < 0) throw new EOFException();
                    head.append((char) b);
                }
                socket.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                first = in.read();
            }
            if (first < 0) throw new EOFException();
            Socket inner = new Socket(InetAddress.getByName("localhost"), (first == 22 ? secure : server).getAddress().getPort());
            inner.getOutputStream().write(first);
            InputStream answers = inner.getInputStream();
            threads.execute(() -> pipe(answers, inner, socket));
            pipe(in, socket, inner);
        } catch (IOException e) {
            try {
                socket.close();
            } catch (IOException closed) {
                // the app closed it first
            }
        }
    }

    /** Copies what in (from's input) reads to to, until either side ends; then closes both. */
    private static void pipe(InputStream in, Socket from, Socket to) {
        try (from; to) {
            in.transferTo(to.getOutputStream());
        } catch (IOException e) {
            // the other side closed
        }
    }

    /**
     * Stops answering, as for a device with no network: connections to it are refused. The next
     * start() serves again (with nothing kept).
     */
    public static synchronized void stop() {
        if (running != null) {
            try {
                running.front.close();
            } catch (IOException e) {
                // already closed
            }
            running.server.stop(0);
            running.secure.stop(0);
            running = null;
        }
    }

    /** Forgets the user, the lists and the likes kept so far, so that a new run starts as on a new backend. */
    public synchronized void reset() {
        userLists.clear();
        users.clear();
        tokens.clear();
        lastUser = null;
        likeIds = 0;
        events.clear();
        screens.clear();
        customers.clear();
        whereNow.clear();
        config.clear();
        ads.reset();
    }

    /**
     * Sets a value in the config feed this server answers (the bundled config with it, in place of
     * the bundled value of that key), as a backend's console would; reset() brings the bundled one
     * back. A test's own call only: nothing the app or its build ships sets one.
     */
    public synchronized void setConfig(String section, String key, String value) {
        config.put(section + "/" + key, value);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.endsWith("app_config.xml")) {
                send(exchange, 200, "application/xml", configFeed());
                return;
            }
            if (path.equals("/ondemand/ars")) {
                send(exchange, 200, "application/xml", ads.vast(query(uri.getRawQuery())));
                return;
            }
            if (path.startsWith("/v1/")) {
                revenueCat(exchange, method, path.substring(3), body);
                return;
            }
            if (path.matches("/users/(token|store-anonymous)/?|/users/?") && "POST".equals(method)) {
                send(exchange, 200, "application/json", token(path, body));
                return;
            }
            Matcher list = USER_LIST.matcher(path);
            Matcher favourite = FAVOURITE.matcher(path);
            if (list.matches() || favourite.matches() || path.matches("/users/me/?|/users/me/(last-played|because-liked|freeplay|transient)/?|/digicel/(login|update-user)/?")) {
                String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
                // A token it never gave (the app's API key, which the app sends while it has no token
                // of its own; none, as a test looks) stands for the user last given one, else the
                // device's guest ("").
                String me = tokens.getOrDefault(auth.replaceFirst("^Bearer ", ""), lastUser == null ? "" : lastUser);
                if (list.matches()) {
                    userList(exchange, method, me, list.group(1), list.group(2), list.group(3), body);
                } else if (path.startsWith("/digicel/")) {
                    telco(exchange, me, path, body);
                } else if (path.matches("/users/me/(last-played|because-liked)/?")) {
                    send(exchange, 200, "application/json", forUser(me, path, query(uri.getRawQuery())).toString());
                } else if (path.matches("/users/me/freeplay/?")) {
                    send(exchange, 200, "application/json", freeplay(me, method, body));
                } else if (path.matches("/users/me/transient/?")) {
                    send(exchange, 200, "application/json", whereNow(me, method, body));
                } else {
                    send(exchange, 200, "application/json", me(me, method, body, favourite.matches() ? favourite : null));
                }
                return;
            }
            if (path.matches("/analytics/(events|screens)/?") && "POST".equals(method)) {
                String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
                String user = tokens.getOrDefault(auth.replaceFirst("^Bearer ", ""), "");
                send(exchange, 201, "application/json", path.contains("screens") ? screen(user, body) : analytic(user, body));
                return;
            }
            if (path.matches(".*\\.(wav|mp3|aac)") && ("GET".equals(method) || "HEAD".equals(method))) {
                audio(exchange, path);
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
            Map<String, String> query = query(uri.getRawQuery());
            String[] parts = path.replaceAll("^/+|/+$|\\.json$", "").split("/");
            JsonElement answer = null;
            if (KINDS.containsKey(parts[0]) && parts.length == 1) {
                answer = page(select(parts[0], query), query, path);
            } else if (KINDS.containsKey(parts[0]) && parts.length == 2) {
                answer = item(parts[0], parts[1]);
            } else if (path.matches("/search/?")) {
                answer = search(query);
            } else if (path.endsWith("/market_upgrade.json")) {
                // the config host's market redirects: each market of the data set that has an upgrade page
                JsonArray redirects = new JsonArray();
                for (JsonObject market : items("markets")) {
                    if (!market.has("upgrade_url")) continue;
                    JsonObject redirect = new JsonObject();
                    redirect.add("market_id", market.get("id"));
                    redirect.add("url", market.get("upgrade_url"));
                    redirects.add(redirect);
                }
                answer = new JsonObject();
                answer.getAsJsonObject().add("data", redirects);
            } else if (path.matches("/stacklists/?")) {
                answer = stacklist(query);
            } else if (lists().has(String.join("/", parts))) {
                // a list holds items of several kinds, so its type is the content_type
                Map<String, String> kinds = new LinkedHashMap<>(query);
                if (kinds.containsKey("type")) kinds.put("content_type", kinds.remove("type"));
                answer = page(filter(resolve(lists().getAsJsonArray(String.join("/", parts))), kinds), query, path);
            } else {
                Path file = dataFile(path);
                if (file != null) answer = JsonParser.parseString(Files.readString(file));
            }
            if (answer == null) {
                send(exchange, 404, "application/json", "{\"message\":\"No query results for " + path + "\"}");
            } else {
                send(exchange, 200, "application/json", answer.toString());
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    /**
     * The bundled config, with each value a test set in its section: in place of the bundled value
     * of that key, else added to the section (a new section at the end).
     */
    private synchronized String configFeed() throws IOException {
        String xml = Files.readString(CONFIG);
        for (Map.Entry<String, String> entry : config.entrySet()) {
            String[] name = entry.getKey().split("/", 2);
            String element = "<" + name[1] + ">" + entry.getValue() + "</" + name[1] + ">";
            Matcher bundled = Pattern.compile("(<" + name[0] + ">(?:(?!</" + name[0] + ">).)*?)<" + name[1] + ">[^<]*</" + name[1] + ">", Pattern.DOTALL).matcher(xml);
            xml = bundled.find() ? bundled.replaceFirst("$1" + Matcher.quoteReplacement(element))
                    : xml.contains("<" + name[0] + ">")
                    ? xml.replaceFirst("<" + name[0] + ">", Matcher.quoteReplacement("<" + name[0] + ">" + element))
                    : xml.replaceFirst("</config>", Matcher.quoteReplacement("<" + name[0] + ">" + element + "</" + name[0] + "></config>"));
        }
        return xml;
    }

    /**
     * RevenueCat's REST API (v1), which its SDK asks when a test points it here (Purchases.proxyURL):
     * subscribers/<id> the customer's purchases: none, as the store stand-in sells nothing (first
     * seen when first asked); subscribers/identify (log-in) the new user's, 201 for one never seen;
     * subscribers/<id>/offerings the offers of data/offers.json, each with the packages it names
     * (product:base plan); product_entitlement_mapping each of those products with the entitlements
     * of the series and publishers whose offer sells it; subscribers/<id>/attributes keeps nothing.
     */
    private synchronized void revenueCat(HttpExchange exchange, String method, String path, String body) throws IOException {
        Matcher subscriber = Pattern.compile("/subscribers/([^/]+)(/offerings|/attributes)?/?").matcher(path);
        if (path.matches("/subscribers/identify/?") && "POST".equals(method)) {
            String user = field(JsonParser.parseString(body).getAsJsonObject(), "new_app_user_id");
            boolean created = !customers.containsKey(user);
            send(exchange, created ? 201 : 200, "application/json", customer(user).toString());
        } else if (subscriber.matches() && subscriber.group(2) == null && "GET".equals(method)) {
            send(exchange, 200, "application/json", customer(subscriber.group(1)).toString());
        } else if (subscriber.matches() && "/offerings".equals(subscriber.group(2))) {
            JsonArray offerings = new JsonArray();
            for (JsonObject offer : items("offers")) {
                JsonArray packages = new JsonArray();
                for (Map.Entry<String, JsonElement> pack : offer.getAsJsonObject("packages").entrySet()) {
                    String[] product = pack.getValue().getAsString().split(":", 2);
                    JsonObject rcPackage = new JsonObject();
                    rcPackage.addProperty("identifier", pack.getKey());
                    rcPackage.addProperty("platform_product_identifier", product[0]);
                    rcPackage.addProperty("platform_product_plan_identifier", product[1]);
                    packages.add(rcPackage);
                }
                JsonObject offering = new JsonObject();
                offering.addProperty("identifier", field(offer, "external_id"));
                offering.addProperty("description", field(offer, "description"));
                offering.add("packages", packages);
                offerings.add(offering);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("current_offering_id", offerings.isEmpty() ? null : offerings.get(0).getAsJsonObject().get("identifier").getAsString());
            answer.add("offerings", offerings);
            send(exchange, 200, "application/json", answer.toString());
        } else if (subscriber.matches() && "POST".equals(method)) {
            send(exchange, 200, "application/json", "{}");
        } else if (path.matches("/product_entitlement_mapping/?")) {
            // the entitlements each offer (by external id) unlocks: those of the series and publishers it sells
            Map<String, Set<String>> unlocks = new LinkedHashMap<>();
            for (String kind : List.of("series", "publishers")) {
                for (JsonObject item : items(kind)) {
                    String offer = item.has("offer") ? field(item.getAsJsonObject("offer"), "external_id") : field(item, "offer_id");
                    if (!offer.isEmpty() && item.has("entitlement")) {
                        unlocks.computeIfAbsent(offer, k -> new TreeSet<>()).add(field(item.getAsJsonObject("entitlement"), "external_id"));
                    }
                }
            }
            // each product (product:base plan) an offer packs, with what the offers that pack it unlock
            Map<String, Set<String>> products = new LinkedHashMap<>();
            for (JsonObject offer : items("offers")) {
                for (JsonElement product : offer.getAsJsonObject("packages").asMap().values()) {
                    products.computeIfAbsent(product.getAsString(), k -> new TreeSet<>()).addAll(unlocks.getOrDefault(field(offer, "external_id"), Set.of()));
                }
            }
            JsonObject mapping = new JsonObject();
            for (Map.Entry<String, Set<String>> product : products.entrySet()) {
                String[] id = product.getKey().split(":", 2);
                JsonObject entry = new JsonObject();
                entry.addProperty("product_identifier", id[0]);
                entry.addProperty("base_plan_id", id[1]);
                JsonArray names = new JsonArray();
                product.getValue().forEach(names::add);
                entry.add("entitlements", names);
                mapping.add(product.getKey(), entry);
            }
            JsonObject answer = new JsonObject();
            answer.add("product_entitlement_mapping", mapping);
            send(exchange, 200, "application/json", answer.toString());
        } else {
            send(exchange, 404, "application/json", "{\"message\":\"No RevenueCat endpoint " + path + "\"}");
        }
    }

    /** A RevenueCat customer as subscribers/<id> answers it: owning nothing, first seen when first asked. */
    private JsonObject customer(String user) {
        Instant now = Instant.now();
        JsonObject customer = new JsonObject();
        customer.addProperty("original_app_user_id", user);
        customer.addProperty("first_seen", EXPIRY.format(customers.computeIfAbsent(user, k -> now)));
        customer.addProperty("last_seen", EXPIRY.format(now));
        for (String none : List.of("entitlements", "subscriptions", "non_subscriptions", "other_purchases")) {
            customer.add(none, new JsonObject());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("request_date", EXPIRY.format(now));
        answer.addProperty("request_date_ms", now.toEpochMilli());
        answer.add("subscriber", customer);
        return answer;
    }

    /** data/<path>.json (a path that ends in .json is looked up without it); null when none exists. */
    private static Path dataFile(String path) {
        String clean = path.replaceAll("^/+|/+$|\\.json$", "");
        if (clean.contains("..")) return null;
        Path file = DATA.resolve(clean + ".json");
        return Files.isRegularFile(file) ? file : null;
    }

    /** The query's parameters by name, decoded; a name given twice keeps its last value. */
    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            if (!kv[0].isEmpty()) query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return query;
    }

    /** The items of a kind's data set, each tagged with its content_type. */
    private static List<JsonObject> select(String kind, Map<String, String> query) throws IOException {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : items(kind)) {
            if (!item.has("content_type")) item.addProperty("content_type", KINDS.get(kind));
            items.add(item);
        }
        return filter(items, query);
    }

    /**
     * The items that match the query: each parameter that names a field of the items (x_id also
     * matching a list x_ids, and a field of the item an item's y_id points at, as a podcast's
     * station_id is its show's) keeps those with that value; search keeps titles holding the term;
     * trailers come only with trailer=1; sort orders by latest, oldest or popular. Parameters no
     * item has a field for (station_app, size, page) select nothing.
     */
    private static List<JsonObject> filter(List<JsonObject> items, Map<String, String> query) throws IOException {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject item : items) {
            boolean keep = query.get("search") == null || field(item, "title").toLowerCase().contains(query.get("search").toLowerCase());
            if (!"1".equals(query.get("trailer")) && item.has("trailer") && item.get("trailer").getAsBoolean()) keep = false;
            for (Map.Entry<String, String> p : query.entrySet()) {
                if (!keep || p.getKey().matches("search|trailer|sort|size|page")) continue;
                boolean known = false;
                for (JsonObject other : items) known |= value(other, p.getKey()) != null;
                String value = value(item, p.getKey());
                if (known && (value == null || !(value.equals(p.getValue()) || value.matches(".*\\b" + Pattern.quote(p.getValue()) + "\\b.*") && value.startsWith("[")))) keep = false;
            }
            if (keep) kept.add(item);
        }
        String sort = String.valueOf(query.get("sort"));
        if (sort.matches("latest|user_latest|oldest")) {
            kept.sort(Comparator.comparing(i -> field(i, "published_at")));
            if (!sort.equals("oldest")) Collections.reverse(kept);
        } else if (sort.equals("popular")) {
            kept.sort(Comparator.comparing(i -> -(i.has("listens") ? i.get("listens").getAsLong() : 0)));
        }
        return kept;
    }

    /**
     * The item's value for a query parameter, as text: its field, the type for "type" (else its
     * content_type), the list x_ids for x_id, else the field of an item its y_id points at, or
     * of one that item's own y_id points at (an episode's network: its series' publisher's).
     */
    private static String value(JsonObject item, String name) throws IOException {
        return value(item, name, 2);
    }

    private static String value(JsonObject item, String name, int hops) throws IOException {
        if (item.has(name)) return item.get(name).toString().replace("\"", "");
        if (name.equals("type")) return field(item, "content_type");
        if (item.has(name + "s")) return item.get(name + "s").toString();
        for (Map.Entry<String, JsonElement> f : item.entrySet()) {
            String kind = f.getKey().endsWith("_id") ? plural(f.getKey().replaceAll("_id$", "")) : null;
            if (hops == 0 || kind == null || f.getKey().equals(name) || !f.getValue().isJsonPrimitive()) continue;
            for (JsonObject other : items(kind)) {
                String value = field(other, "id").equals(f.getValue().getAsString()) ? value(other, name, hops - 1) : null;
                if (value != null) return value;
            }
        }
        return null;
    }

    /** The data set of a content_type (stream: streams), or null for none. */
    private static String plural(String type) {
        for (Map.Entry<String, String> kind : KINDS.entrySet()) {
            if (kind.getValue().equals(type)) return kind.getKey();
        }
        return null;
    }

    /** A page of the items ({"data": [...], "links", "meta"}), by page (from 1) and size (20). */
    private static JsonObject page(List<JsonObject> items, Map<String, String> query, String path) {
        int size = query.containsKey("size") ? Math.max(1, Integer.parseInt(query.get("size"))) : 20;
        int page = query.containsKey("page") ? Math.max(1, Integer.parseInt(query.get("page"))) : 1;
        int last = Math.max(1, (items.size() + size - 1) / size);
        JsonArray data = new JsonArray();
        items.stream().skip((long) (page - 1) * size).limit(size).forEach(data::add);
        JsonObject links = new JsonObject();
        String base = "http://localhost:" + DEFAULT_PORT + path + "?" + query.entrySet().stream().filter(e -> !e.getKey().equals("page"))
                .map(e -> e.getKey() + "=" + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8) + "&").collect(Collectors.joining()) + "page=";
        links.addProperty("first", base + 1);
        links.addProperty("last", base + last);
        links.addProperty("prev", page > 1 ? base + (page - 1) : null);
        links.addProperty("next", page < last ? base + (page + 1) : null);
        JsonObject meta = new JsonObject();
        meta.addProperty("current_page", page);
        meta.addProperty("last_page", last);
        meta.addProperty("per_page", size);
        meta.addProperty("total", items.size());
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        answer.add("links", links);
        answer.add("meta", meta);
        return answer;
    }

    /** {"data": item} for <kind>/<id> (a trailer too), or null (404) when the kind has no item of that id. */
    private static JsonObject item(String kind, String id) throws IOException {
        for (JsonObject item : select(kind, Map.of("trailer", "1"))) {
            if (field(item, "id").equals(id)) {
                JsonObject answer = new JsonObject();
                answer.add("data", item);
                return answer;
            }
        }
        return null;
    }

    /** search?search=<term>&search_types=<a,b>: per type asked, the items whose title holds the term. */
    private static JsonObject search(Map<String, String> query) throws IOException {
        JsonObject found = new JsonObject();
        for (String type : query.getOrDefault("search_types", "series,podcast,stream").split(",")) {
            if (plural(type) == null) continue;
            JsonArray items = new JsonArray();
            select(plural(type), Map.of("search", query.getOrDefault("search", ""), "trailer", "1")).forEach(items::add);
            found.add(type, items);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", found);
        return answer;
    }

    /**
     * stacklists?screen=<screen>: data/stacklists/<screen>.json with the request's other ids
     * (station_id, network_id) set into its rows' contentlist URLs; null for no such screen.
     */
    private static JsonElement stacklist(Map<String, String> query) throws IOException {
        Path file = dataFile("stacklists/" + query.getOrDefault("screen", "").replaceAll("\\W", ""));
        if (file == null) return null;
        String stack = Files.readString(file);
        for (Map.Entry<String, String> p : query.entrySet()) stack = stack.replace("{" + p.getKey() + "}", URLEncoder.encode(p.getValue(), StandardCharsets.UTF_8));
        return JsonParser.parseString(stack);
    }

    /** The named lists of data/lists.json (content lists, recommendations): each of references to items. */
    private static JsonObject lists() throws IOException {
        return JsonParser.parseString(Files.readString(DATA.resolve("lists.json"))).getAsJsonObject().getAsJsonObject("data");
    }

    /** The items that references ({"content_type", "id"}) name, from their kinds' data sets. */
    private static List<JsonObject> resolve(JsonArray refs) throws IOException {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement ref : refs) {
            JsonObject item = item(plural(ref.getAsJsonObject().get("content_type").getAsString()), ref.getAsJsonObject().get("id").getAsString());
            if (item != null) items.add(item.getAsJsonObject("data"));
        }
        return items;
    }

    /**
     * A user's list, as {"data": [...]}. likes: POST {"content_id", "content_type"} adds a like,
     * DELETE likes/<like_id> or likes/<type>/<id> removes one. queue: POST {"payload": "[{order,
     * content_type, content_id}, ...]"} replaces the queue, GET gives its items in order.
     * notifications: PATCH {"content_id", "content_type", "enabled"} sets that choice.
     */
    private synchronized void userList(HttpExchange exchange, String method, String me, String list, String type,
                                       String id, String body) throws IOException {
        Map<String, JsonObject> items = userLists.computeIfAbsent(me + "/" + list, k -> new LinkedHashMap<>());
        if (id == null && type != null && type.matches("\\d+")) {
            id = type;
            type = null;
        }
        JsonObject fields = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        if ("queue".equals(list) && fields.has("payload")) {
            items.clear();
            for (JsonElement entry : JsonParser.parseString(fields.get("payload").getAsString()).getAsJsonArray()) {
                JsonObject ref = entry.getAsJsonObject();
                JsonObject item = item(plural(ref.get("content_type").getAsString()), ref.get("content_id").getAsString());
                if (item != null) items.put(ref.get("content_type").getAsString() + "/" + ref.get("content_id").getAsString(), item.getAsJsonObject("data"));
            }
        } else if (method.matches("POST|PUT|PATCH")) {
            JsonObject record = fields;
            if ("likes".equals(list)) record = likeRecord(fields);
            if (type == null) type = field(record, "content_type").isEmpty() ? field(record, "type") : field(record, "content_type");
            if (id == null) id = field(record, "content_id").isEmpty() ? field(record, "id") : field(record, "content_id");
            items.put(type + "/" + id, record);
        } else if ("DELETE".equals(method)) {
            String likeId = id;
            if (items.remove(type + "/" + id) == null) items.values().removeIf(v -> field(v, "like_id").equals(likeId));
        }
        JsonArray data = new JsonArray();
        items.values().forEach(data::add);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        send(exchange, 200, "application/json", answer.toString());
    }

    /**
     * users/me/last-played: the items the user's player fetched audio of, the latest last (the app
     * readies its player with the last);
     * users/me/because-liked: the series that share a category with what the user liked, less
     * those liked.
     */
    private synchronized JsonObject forUser(String me, String path, Map<String, String> query) throws IOException {
        JsonArray refs = new JsonArray();
        if (path.contains("last-played")) {
            userLists.getOrDefault(me + "/last-played", Map.of()).values().forEach(refs::add);
        } else {
            Map<String, JsonObject> likes = userLists.getOrDefault(me + "/likes", Map.of());
            Set<String> categories = new HashSet<>();
            likes.values().stream().filter(like -> like.has("category_ids")).forEach(like -> like.getAsJsonArray("category_ids").forEach(c -> categories.add(c.getAsString())));
            for (JsonObject series : items("series")) {
                if (likes.containsKey("series/" + field(series, "id"))) continue;
                if (series.getAsJsonArray("category_ids").asList().stream().anyMatch(c -> categories.contains(c.getAsString()))) refs.add(ref("series", field(series, "id")));
            }
        }
        return page(resolve(refs), query, path);
    }

    /**
     * users/me/freeplay: the user's free listens of paywalled episodes, {"data": [{"user_id",
     * "entitlement_id", "current_listens"}]}. Each user starts with the allowance of
     * data/users/me/freeplay.json; a PATCH {"used": n} takes n from the first entitlement.
     */
    private synchronized String freeplay(String me, String method, String body) throws IOException {
        Map<String, JsonObject> listens = userLists.computeIfAbsent(me + "/freeplay", k -> new LinkedHashMap<>());
        if (listens.isEmpty()) {
            for (JsonElement allowance : JsonParser.parseString(Files.readString(DATA.resolve("users/me/freeplay.json"))).getAsJsonObject().getAsJsonArray("data")) {
                allowance.getAsJsonObject().addProperty("user_id", me);
                listens.put(field(allowance.getAsJsonObject(), "entitlement_id"), allowance.getAsJsonObject());
            }
        }
        JsonObject fields = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        if ("PATCH".equals(method) && fields.has("used") && !listens.isEmpty()) {
            JsonObject first = listens.values().iterator().next();
            first.addProperty("current_listens", first.get("current_listens").getAsInt() - fields.get("used").getAsInt());
        }
        JsonArray data = new JsonArray();
        listens.values().forEach(data::add);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer.toString();
    }

    /**
     * users/me/transient: where the token's user is now ({"latitude", "longitude"}), kept apart
     * from the user's own fields, as {"data": {...}}; PUT/PATCH sets the body's fields.
     */
    private synchronized String whereNow(String me, String method, String body) {
        JsonObject now = whereNow.computeIfAbsent(me, k -> new JsonObject());
        if (method.matches("PUT|PATCH") && !body.isBlank()) {
            JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(f -> now.add(f.getKey(), f.getValue()));
        }
        JsonObject answer = new JsonObject();
        answer.add("data", now);
        return answer.toString();
    }

    /** A reference to an item, as data/lists.json holds them. */
    private static JsonObject ref(String type, String id) {
        JsonObject ref = new JsonObject();
        ref.addProperty("content_type", type);
        ref.addProperty("id", id);
        return ref;
    }

    /**
     * Keeps the stream or episode whose audio is at path as the latest the user played: audio
     * requests carry no token, so they count for the user given a token last.
     */
    private synchronized void played(String path) throws IOException {
        JsonObject ref = null;
        for (JsonObject item : items("podcasts")) {
            if (item.has("audio_url") && URI.create(item.get("audio_url").getAsString()).getPath().equals(path)) ref = ref("podcast", field(item, "id"));
        }
        for (JsonObject item : items("streams")) {
            for (JsonElement url : item.getAsJsonObject("stream_urls").getAsJsonObject("android").asMap().values()) {
                if (URI.create(url.getAsString()).getPath().equals(path)) ref = ref("stream", field(item, "id"));
            }
        }
        if (ref == null) return;
        Map<String, JsonObject> played = userLists.computeIfAbsent((lastUser == null ? "" : lastUser) + "/last-played", k -> new LinkedHashMap<>());
        String key = field(ref, "content_type") + "/" + field(ref, "id");
        played.remove(key);
        played.put(key, ref);
    }

    /**
     * An analytics event ({"event", "params"}) kept as received, with the user of its token ("" for
     * one it never gave) and when it came: {"data": record}.
     */
    private synchronized String analytic(String user, String body) {
        JsonObject record = JsonParser.parseString(body).getAsJsonObject();
        record.addProperty("user", user);
        record.addProperty("received_at", EXPIRY.format(Instant.now()));
        events.add(record);
        JsonObject answer = new JsonObject();
        answer.add("data", record);
        return answer.toString();
    }

    /** The analytics events received so far with this event name, oldest first, as JSON text. */
    public synchronized List<String> analytics(String event) {
        return events.stream().filter(e -> field(e, "event").equals(event)).map(JsonObject::toString).collect(Collectors.toList());
    }

    /** A screen viewed ({"screen", "params"}), kept under the user of its token: {"data": {"screen", "user"}}. */
    private synchronized String screen(String user, String body) {
        String screen = field(JsonParser.parseString(body).getAsJsonObject(), "screen");
        screens.computeIfAbsent(user, k -> new ArrayList<>()).add(screen);
        JsonObject record = new JsonObject();
        record.addProperty("screen", screen);
        record.addProperty("user", user);
        JsonObject answer = new JsonObject();
        answer.add("data", record);
        return answer.toString();
    }

    /** The names of the screens this user viewed so far, oldest first. */
    public synchronized List<String> screens(String user) {
        return new ArrayList<>(screens.getOrDefault(user, List.of()));
    }

    /**
     * A like ({"content_id", "content_type"}) as the likes list gives it back: the liked item with
     * its fields and kind from its own data set (a listen-back episode keeps its type), and a
     * like_id of its own (DELETE likes/<like_id> removes it).
     */
    private JsonObject likeRecord(JsonObject like) throws IOException {
        String type = like.get("content_type").getAsString();
        String kind = plural(type);
        JsonObject item = kind == null ? null : item(kind, like.get("content_id").getAsString());
        JsonObject record = item == null ? new JsonObject() : item.getAsJsonObject("data");
        record.addProperty("like_id", ++likeIds);
        record.add("id", like.get("content_id"));
        record.addProperty("content_type", type);
        // the like's type is the kind liked; an episode's own type (podcast, listen_back) says its kind
        if (!"podcast".equals(type)) record.addProperty("type", type);
        return record;
    }

    /**
     * A fresh token, valid for an hour, for the user of the body's id: {"data": {"token",
     * "expires_at"}}. Registering (POST users or users/store-anonymous) first makes the body that
     * user (fields it sends replace the ones it had).
     */
    private synchronized String token(String path, String body) {
        JsonObject fields = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        String id = field(fields, "id");
        JsonObject user = users.computeIfAbsent(id, k -> new JsonObject());
        user.addProperty("id", id);
        // the app sends its sign-in uid as the id and reads it back from users/me as uid
        user.addProperty("uid", id);
        if (!path.contains("token")) {
            update(user, fields);
            user.addProperty("sign_up_complete", !path.contains("anonymous"));
        }
        JsonObject data = new JsonObject();
        String token = UUID.randomUUID().toString();
        tokens.put(token, id);
        lastUser = id;
        data.addProperty("token", token);
        data.addProperty("expires_at", EXPIRY.format(Instant.now().plus(1, ChronoUnit.HOURS)));
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer.toString();
    }

    /**
     * users/me (the token's user) as {"data": user}. PUT/PATCH sets the body's fields, its
     * favourites replacing those of the kinds they hold; POST (a save of favourites) adds the
     * body's favourites to the user's; DELETE users/me/favourites/<type>/<id> removes one
     * favourite.
     */
    private synchronized String me(String me, String method, String body, Matcher favourite) {
        JsonObject user = users.computeIfAbsent(me, k -> new JsonObject());
        update(user, new JsonObject());
        if (favourite != null && "DELETE".equals(method)) {
            user.getAsJsonArray("favourites").asList().removeIf(f -> favourite.group(1).equals(f.getAsJsonObject().get("content_type").getAsString())
                    && favourite.group(2).equals(f.getAsJsonObject().get("content_id").getAsString()));
        } else if (method.matches("PUT|PATCH|POST") && !body.isBlank()) {
            JsonObject fields = JsonParser.parseString(body).getAsJsonObject();
            if (fields.has("favourites")) fields.add("favourites", favourites(user.getAsJsonArray("favourites"), fields.getAsJsonArray("favourites"), "POST".equals(method)));
            update(user, fields);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", user);
        return answer.toString();
    }

    /**
     * The telco account: digicel/login {"code"} links the code the telco's log-in page gave to the
     * token's user, a telco identity with no plan until one is set on the user (users/me
     * "has_valid_plan", as the telco's plans page does), and answers that user ({"data": {"id", ...}});
     * digicel/update-user (the plan check) answers {"data": {"id", "has_valid_plan"}}. A login
     * without a code is refused (422).
     */
    private synchronized void telco(HttpExchange exchange, String me, String path, String body) throws IOException {
        JsonObject user = users.computeIfAbsent(me, k -> new JsonObject());
        JsonObject fields = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        JsonObject data = new JsonObject();
        if (path.contains("login")) {
            if (field(fields, "code").isEmpty()) {
                send(exchange, 422, "application/json", "{\"message\":\"The code field is required.\"}");
                return;
            }
            user.addProperty("digicel_id", field(fields, "code"));
            user.addProperty("digicel_identity_type", "DIGICEL");
            if (!user.has("has_valid_plan")) user.addProperty("has_valid_plan", false);
            data = user;
        } else {
            data.addProperty("id", me);
            data.addProperty("has_valid_plan", user.has("has_valid_plan") && user.get("has_valid_plan").getAsBoolean());
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        send(exchange, 200, "application/json", answer.toString());
    }

    /**
     * The user's favourites after a body's list: a list saved (joined, as the app adds one it
     * saves: a ticked station) joins them, as does a series followed (one at a time); otherwise (the
     * app's whole choice of stations, or of interests) it replaces the favourites of the kinds it
     * holds, the others stay.
     */
    private static JsonArray favourites(JsonArray had, JsonArray sent, boolean joined) {
        Set<String> kinds = new HashSet<>();
        Set<String> sentIds = new HashSet<>();
        for (JsonElement f : sent) {
            String type = field(f.getAsJsonObject(), "content_type");
            if (!joined && !"series".equals(type)) kinds.add(type);
            sentIds.add(type + "/" + field(f.getAsJsonObject(), "content_id"));
        }
        JsonArray kept = new JsonArray();
        for (JsonElement f : had) {
            String type = field(f.getAsJsonObject(), "content_type");
            if (!kinds.contains(type) && !sentIds.contains(type + "/" + field(f.getAsJsonObject(), "content_id"))) kept.add(f);
        }
        kept.addAll(sent);
        return kept;
    }

    /** Sets the fields on the user, starting it with no favourites. */
    private static void update(JsonObject user, JsonObject fields) {
        if (!user.has("favourites")) user.add("favourites", new JsonArray());
        fields.entrySet().forEach(f -> user.add(f.getKey(), f.getValue()));
    }

    /**
     * Audio for a stream or episode URL: a WAV (16-bit mono PCM at 8 kHz) of a tone, made here as
     * it is sent. An episode or an ad lasts its duration_seconds from the data set holding its audio_url; a
     * live stream (/live/...) runs for a day; anything else for a minute. A "Range: bytes=<from>-"
     * request gets the rest from there (206), as a seeking player asks.
     */
    private void audio(HttpExchange exchange, String path) throws IOException {
        long seconds = path.startsWith("/live/") ? 86400 : 60;
        for (JsonObject item : path.startsWith("/ondemand/ads/") ? items("ads") : items("podcasts")) {
            if (item.has("audio_url") && URI.create(item.get("audio_url").getAsString()).getPath().equals(path)) {
                seconds = item.get("duration_seconds").getAsLong();
            }
        }
        long length = 44 + seconds * SAMPLE_RATE * 2;
        played(path);
        Matcher range = Pattern.compile("bytes=(\\d+)-").matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
        long from = range.find() ? Math.min(Long.parseLong(range.group(1)), length) : 0;
        exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (from > 0) exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (length - 1) + "/" + length);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, head ? -1 : length - from);
        double pitch = 220 + Math.floorMod(path.hashCode(), 12) * 40;
        byte[] chunk = new byte[8192];
        try (OutputStream out = exchange.getResponseBody()) {
            for (long at = from; at < length && !head; ) {
                int n = (int) Math.min(chunk.length, length - at);
                for (int i = 0; i < n; i++, at++) chunk[i] = wavByte(at, length, pitch);
                out.write(chunk, 0, n);
            }
        } catch (IOException e) {
            // the player has read enough and closed the connection
        }
        exchange.close();
    }

    /** The byte at offset of a WAV file of the given length holding a sine tone of the pitch (Hz). */
    private static byte wavByte(long offset, long length, double pitch) {
        if (offset < 44) {
            ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt((int) (length - 8)).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                    .putInt(16).putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2)
                    .putShort((short) 2).putShort((short) 16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt((int) (length - 44));
            return header.get((int) offset);
        }
        long sample = (offset - 44) / 2;
        short value = (short) (8000 * Math.sin(2 * Math.PI * pitch * sample / SAMPLE_RATE));
        return (byte) ((offset - 44) % 2 == 0 ? value : value >> 8);
    }

    /** The items of one data set, data/<kind>.json's "data" list. */
    static List<JsonObject> items(String kind) throws IOException {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : JsonParser.parseString(Files.readString(DATA.resolve(kind + ".json"))).getAsJsonObject().getAsJsonArray("data")) {
            items.add(item.getAsJsonObject());
        }
        return items;
    }

    /** The item's field as text, "" when it has none. */
    private static String field(JsonObject item, String name) {
        return item.has(name) && !item.get(name).isJsonNull() ? item.get(name).getAsString() : "";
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
