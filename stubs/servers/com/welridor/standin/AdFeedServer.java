// Stand-in for the maker's house-ad feed service (the hard-coded hosts adserver.example and
// apps.example, reached through the JVM proxy settings http.proxyHost/http.proxyPort pointing
// here). GET .../AdvertiseNewApplications/<id>/<package> answers the feed JSON (status, data,
// app_center, home, more_apps, native_add) built from its own data file, adfeed_apps.json,
// leaving out the requesting package; GET .../images/<package>_<kind>.<png|jpg> draws that app's
// image in its colour. Image links point back at the host the request named.
package com.welridor.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class AdFeedServer {
    public static final int PORT = 8766;
    public static final Path DEFAULT_DATA = Paths.get("stubs/servers/com/welridor/standin/adfeed_apps.json");

    private static final Pattern FEED = Pattern.compile(".*/AdvertiseNewApplications/([^/]+)/([^/]+)$");
    private static final Pattern IMAGE = Pattern.compile(".*/images/(.+)_(thumb|full|icon|banner|native)\\.(png|jpg)$");

    private static HttpServer server;

    private AdFeedServer() {}

    /** Starts the server on 127.0.0.1:8766 with the bundled data file. */
    public static void start() throws IOException {
        start(PORT, DEFAULT_DATA);
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port); returns the port it listens on. */
    public static synchronized int start(int port, Path dataFile) throws IOException {
        stop();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, dataFile);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : PORT,
                args.length > 1 ? Paths.get(args[1]) : DEFAULT_DATA);
        System.out.println("AdFeedServer on 127.0.0.1:" + port);
    }

    private static void handle(HttpExchange exchange, Path dataFile) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, JsonObject> apps = readApps(dataFile);
        Matcher feed = FEED.matcher(path);
        Matcher image = IMAGE.matcher(path);
        if ("GET".equals(exchange.getRequestMethod()) && feed.matches()) {
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/artwork_apps/images/";
            apps.remove(feed.group(2));
            send(exchange, 200, "application/json", feedJson(apps, base).getBytes(StandardCharsets.UTF_8));
        } else if ("GET".equals(exchange.getRequestMethod()) && image.matches() && apps.containsKey(image.group(1))) {
            send(exchange, 200, "image/" + ("jpg".equals(image.group(3)) ? "jpeg" : "png"),
                    draw(apps.get(image.group(1)), image.group(2), image.group(3)));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, JsonObject> readApps(Path dataFile) throws IOException {
        JsonObject data = new Gson().fromJson(Files.readString(dataFile), JsonObject.class);
        Map<String, JsonObject> apps = new LinkedHashMap<>();
        for (JsonElement app : data.getAsJsonArray("apps")) {
            apps.put(app.getAsJsonObject().get("package_name").getAsString(), app.getAsJsonObject());
        }
        return apps;
    }

    /** The feed for the given apps: status "1" when any app is left to advertise, else "0". */
    static String feedJson(Map<String, JsonObject> apps, String base) {
        JsonObject feed = new JsonObject();
        feed.addProperty("status", apps.isEmpty() ? "0" : "1");
        JsonArray data = new JsonArray();
        Map<String, JsonArray> byCategory = new LinkedHashMap<>();
        JsonArray all = new JsonArray();
        int appId = 0;
        for (Map.Entry<String, JsonObject> entry : apps.entrySet()) {
            String pkg = entry.getKey();
            JsonObject app = entry.getValue();
            String link = "https://play.google.com/store/apps/details?id=" + pkg;
            JsonObject ad = new JsonObject();
            ad.addProperty("package_name", pkg);
            ad.addProperty("name", app.get("name").getAsString());
            ad.addProperty("app_link", link);
            ad.addProperty("thumb_image", base + pkg + "_thumb.png");
            ad.addProperty("full_thumb_image", base + pkg + "_full.jpg");
            data.add(ad);

            appId++;
            String category = app.get("category").getAsString();
            JsonArray members = byCategory.computeIfAbsent(category, c -> new JsonArray());
            JsonObject sub = new JsonObject();
            sub.addProperty("id", String.valueOf(appId));
            sub.addProperty("app_id", String.valueOf(appId));
            sub.addProperty("position", String.valueOf(members.size() + 1));
            sub.addProperty("name", app.get("name").getAsString());
            sub.addProperty("icon", base + pkg + "_icon.png");
            sub.addProperty("star", app.get("star").getAsString());
            sub.addProperty("installed_range", app.get("installed_range").getAsString());
            sub.addProperty("app_link", link);
            sub.addProperty("banner", base + pkg + "_banner.png");
            members.add(sub);
            all.add(sub);
        }
        feed.add("data", data);

        JsonArray categories = new JsonArray();
        int categoryId = 0;
        for (Map.Entry<String, JsonArray> entry : byCategory.entrySet()) {
            categories.add(category(String.valueOf(++categoryId), entry.getKey(), entry.getValue()));
        }
        feed.add("app_center", categories);
        feed.add("home", categories);
        JsonArray moreApps = new JsonArray();
        if (all.size() > 0) {
            moreApps.add(category("0", "More Apps", all));
        }
        feed.add("more_apps", moreApps);

        JsonObject nativeAd = new JsonObject();
        String first = apps.isEmpty() ? null : apps.keySet().iterator().next();
        nativeAd.addProperty("image", first == null ? "" : base + first + "_native.png");
        nativeAd.addProperty("playstore_link", first == null ? "" : "https://play.google.com/store/apps/details?id=" + first);
        feed.add("native_add", nativeAd);
        return feed.toString();
    }

    private static JsonObject category(String id, String name, JsonArray subs) {
        JsonObject category = new JsonObject();
        category.addProperty("id", id);
        category.addProperty("name", name);
        category.addProperty("is_active", "1");
        category.add("sub_category", subs);
        return category;
    }

    /** A picture in the app's colour: square for thumbs and icons, tall for the full-screen ad. */
    private static byte[] draw(JsonObject app, String kind, String format) throws IOException {
        int width = "full".equals(kind) ? 360 : "banner".equals(kind) || "native".equals(kind) ? 320 : 96;
        int height = "full".equals(kind) ? 640 : "banner".equals(kind) || "native".equals(kind) ? 160 : 96;
        BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(new Color(Integer.parseInt(app.get("color").getAsString(), 16)));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, format, out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
