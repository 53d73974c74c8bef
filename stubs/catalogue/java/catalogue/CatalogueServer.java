/*
 * Stand-in for the app's catalogue server, which can't be had: a small working server on the JDK's
 * built-in HTTP server, answering what RetrofitApi and the app call. Its data lies beside it in
 * stubs/catalogue/data: catalogue.json (newest first), images/ and files/.
 */
package catalogue;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CatalogueServer {
    public static final int PAGE_SIZE = 5;
    private static final Gson GSON = new Gson();

    private final File data;
    private final List<JsonObject> mods = new ArrayList<>();
    private final HttpServer server;

    /**
     * Starts on a free loopback port.
     */
    public CatalogueServer(File data) throws IOException {
        this.data = data;
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(data, "catalogue.json").toPath()), StandardCharsets.UTF_8)) {
            for (JsonElement mod : GSON.fromJson(reader, JsonArray.class)) mods.add(mod.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/search", this::search);
        server.createContext("/page", this::page);
        server.createContext("/redirect", this::redirect);
        server.createContext("/images/", exchange -> file(exchange, "images", "image/png"));
        server.createContext("/files/", exchange -> file(exchange, "files", "application/octet-stream"));
        server.start();
    }

    /** The server's address, with the trailing slash the app's setting takes. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * GET /search?s=&page=&offset=&sort=&cat=: the mods whose title holds s (any case), of the
     * category cat unless it is "all", in the order of sort, page by page (1-based).
     */
    private void search(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String text = query.getOrDefault("s", "").toLowerCase(Locale.ROOT);
        String cat = query.getOrDefault("cat", "all");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject mod : mods) {
            if (mod.get("title").getAsString().toLowerCase(Locale.ROOT).contains(text)
                    && (cat.equals("all") || mod.get("category").getAsString().equalsIgnoreCase(cat))) {
                found.add(mod);
            }
        }
        String sort = query.getOrDefault("sort", "date");
        if (sort.equals("views") || sort.equals("rates")) {
            // Highest first; "date" and "latest" keep the catalogue's newest-first order.
            found.sort(Comparator.comparingDouble((JsonObject mod) -> mod.get(sort).getAsDouble()).reversed());
        }
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        JsonArray answer = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            JsonObject mod = new JsonObject();
            for (String key : new String[]{"title", "category", "rates", "views", "support"}) mod.add(key, found.get(i).get(key));
            mod.addProperty("image", base(exchange) + "images/" + found.get(i).get("image").getAsString());
            answer.add(mod);
        }
        send(exchange, 200, "application/json", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * POST /page with a Mod as JSON: that mod whole, found by its title.
     */
    private void page(HttpExchange exchange) throws IOException {
        JsonObject asked;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            asked = GSON.fromJson(reader, JsonObject.class);
        }
        String base = base(exchange);
        for (JsonObject mod : mods) {
            if (asked != null && asked.has("title") && mod.get("title").equals(asked.get("title"))) {
                JsonObject answer = mod.deepCopy();
                answer.addProperty("image", base + "images/" + mod.get("image").getAsString());
                JsonArray images = new JsonArray();
                for (JsonElement name : mod.getAsJsonArray("images")) {
                    JsonObject image = new JsonObject();
                    image.addProperty("url", base + "images/" + name.getAsString());
                    images.add(image);
                }
                answer.add("images", images);
                JsonArray downloads = new JsonArray();
                for (JsonElement entry : mod.getAsJsonArray("downloads")) {
                    String file = entry.getAsJsonObject().get("file").getAsString();
                    JsonObject download = new JsonObject();
                    download.add("title", entry.getAsJsonObject().get("title"));
                    download.addProperty("fileName", file);
                    download.addProperty("url", base + "files/" + file);
                    downloads.add(download);
                }
                answer.add("downloads", downloads);
                send(exchange, 200, "application/json", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        send(exchange, 404, "text/plain", "no such mod".getBytes(StandardCharsets.UTF_8));
    }

    /**
     * GET /redirect: 302 to the target in the system property "catalogue.redirect"; without it the
     * answer has no Location.
     */
    private void redirect(HttpExchange exchange) throws IOException {
        String target = System.getProperty("catalogue.redirect");
        if (target != null) exchange.getResponseHeaders().add("Location", target);
        send(exchange, 302, "text/plain", new byte[0]);
    }

    private void file(HttpExchange exchange, String folder, String type) throws IOException {
        String name = new File(exchange.getRequestURI().getPath()).getName();
        File file = new File(new File(data, folder), name);
        if (file.isFile()) {
            send(exchange, 200, type, Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The address the request came to, so that no answer fixes one. */
    private static String base(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }
}
