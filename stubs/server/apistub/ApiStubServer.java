/*
 * Serves the API paths over HTTP on the loopback address, answering each request from data.json,
 * which is read once at construction. A path containing /resource/ gets placeholder.png. Paths
 * under app/8/ are matched segment by segment to look-ups that filter the JSON arrays by id,
 * channel_id or category_id, or that search video names and descriptions case-insensitively. The
 * server is created before the data is read, so with port 0 the bound port is already known when
 * {port} is replaced. A null answer goes out as a 404 with no body.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the video API server, which is not here. A small HTTP server on loopback that
 * computes each answer from data.json beside it, and serves placeholder.png for every image under
 * /resource/ (also in the /crop/450x330/resource/ form). "{port}" in the data becomes its port.
 * An unknown path or id answers 404.
 */
public class ApiStubServer implements HttpHandler {
    private static final Path DIR = Paths.get("stubs", "server", "apistub");

    private final HttpServer server;
    private final JsonObject data;

    /**
     * Starts serving on the given port of the loopback address; port 0 takes a free one.
     */
    public ApiStubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String text = new String(Files.readAllBytes(DIR.resolve("data.json")), StandardCharsets.UTF_8);
        data = JsonParser.parseString(text.replace("{port}", String.valueOf(port()))).getAsJsonObject();
        server.createContext("/", this);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        if (path.contains("/resource/")) {
            body = Files.readAllBytes(DIR.resolve("placeholder.png"));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            JsonElement answer = answer(path.substring(1).split("/"), query(exchange.getRequestURI().getRawQuery()));
            body = answer == null ? null : answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /**
     * The answer to app/8/..., or null where the path or an id in it is unknown.
     */
    private JsonElement answer(String[] path, Map<String, String> query) {
        if (path.length < 3 || !path[0].equals("app") || !path[1].equals("8"))
            return null;
        String tail = String.join("/", Arrays.copyOfRange(path, 2, path.length));
        if (tail.equals("access"))
            return data.get("access");
        if (tail.equals("channels"))
            return data.get("channels");
        if (path.length > 3 && path[2].equals("channels") && find("channels", path[3]) != null) {
            if (path.length == 5 && path[4].equals("catalog"))
                return select("catalogs", "channel_id", path[3]);
            if (path.length == 5 && path[4].equals("guide"))
                return select("guide", "channel_id", path[3]);
            if (path.length == 7 && path[4].equals("catalog") && path[6].equals("video") && find("catalogs", path[5]) != null)
                return select("videos", "category_id", path[5]);
        }
        if (tail.startsWith("video/") && path.length == 4)
            return find("videos", path[3]);
        if (tail.equals("video") && query.containsKey("q"))
            return search(query.get("q").toLowerCase(Locale.ROOT));
        if (tail.equals("video") && query.containsKey("ids")) {
            JsonArray videos = new JsonArray();
            for (String id : query.get("ids").split(",")) {
                JsonObject video = find("videos", id);
                if (video != null)
                    videos.add(video);
            }
            return videos;
        }
        return null;
    }

    private JsonArray search(String word) {
        JsonArray found = new JsonArray();
        for (JsonElement video : data.getAsJsonArray("videos")) {
            String name = video.getAsJsonObject().get("name").getAsString();
            String description = video.getAsJsonObject().get("description").getAsString();
            if (name.toLowerCase(Locale.ROOT).contains(word) || description.toLowerCase(Locale.ROOT).contains(word))
                found.add(video);
        }
        return found;
    }

    private JsonObject find(String list, String id) {
        JsonArray found = select(list, "id", id);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private JsonArray select(String list, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement item : data.getAsJsonArray(list)) {
            JsonElement itemValue = item.getAsJsonObject().get(field);
            if (itemValue != null && itemValue.getAsString().equals(value))
                found.add(item);
        }
        return found;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                List<String> parts = Arrays.asList(pair.split("=", 2));
                query.put(decode(parts.get(0)), parts.size() > 1 ? decode(parts.get(1)) : "");
            }
        }
        return query;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }
}
