// Stand-in for the maker's force-update service (reached through the Base64 base_url_update
// setting, http://127.0.0.1:8765/): answers POST ApkVersion (form fields package_name, version)
// from its own data file, update_versions.json (latest version and message per package).
// Also stands for the maker's review server (the Base64 base_url_review_live setting,
// http://127.0.0.1:8765/review/): POST review/Feedback (form fields package_name, feedback, contact)
// appends one JSON line per feedback to the feedback file it is given and answers the stored count.
package com.welridor.standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;

public final class UpdateServer {
    public static final int PORT = 8765;
    public static final Path DEFAULT_DATA = Paths.get("stubs/servers/com/welridor/standin/update_versions.json");
    public static final Path DEFAULT_FEEDBACK = Paths.get("target/review_feedback.jsonl");

    private static HttpServer server;

    private UpdateServer() {}

    /** Starts the server on 127.0.0.1:8765 with the bundled data file. */
    public static void start() throws IOException {
        start(DEFAULT_DATA);
    }

    /** Starts the server on 127.0.0.1:8765, answering from the given data file. */
    public static void start(Path dataFile) throws IOException {
        start(dataFile, DEFAULT_FEEDBACK);
    }

    /** Starts the server on 127.0.0.1:8765 with the given data file, storing feedback in feedbackFile. */
    public static synchronized void start(Path dataFile, Path feedbackFile) throws IOException {
        stop();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/ApkVersion", exchange -> handle(exchange, dataFile));
        server.createContext("/review/Feedback", exchange -> handleFeedback(exchange, feedbackFile));
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange, Path dataFile) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = parseForm(body);
        String packageName = form.get("package_name");
        String version = form.get("version");
        if (!"POST".equals(exchange.getRequestMethod()) || packageName == null || version == null) {
            send(exchange, 400, "{\"status\":false,\"is_need_to_update\":false,\"message\":\"package_name and version are required\"}");
            return;
        }
        JsonObject data = new Gson().fromJson(Files.readString(dataFile), JsonObject.class);
        JsonObject answer = new JsonObject();
        JsonObject entry = data.getAsJsonObject(packageName);
        if (entry == null) {
            answer.addProperty("status", false);
            answer.addProperty("is_need_to_update", false);
            answer.addProperty("message", "Unknown package " + packageName);
        } else {
            String latest = entry.get("latest_version").getAsString();
            boolean needUpdate = compareVersions(version, latest) < 0;
            answer.addProperty("status", true);
            answer.addProperty("is_need_to_update", needUpdate);
            answer.addProperty("message", needUpdate ? entry.get("message").getAsString() : "Version " + version + " is up to date");
        }
        send(exchange, 200, answer.toString());
    }

    private static void handleFeedback(HttpExchange exchange, Path feedbackFile) throws IOException {
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JsonObject entry = new JsonObject();
        for (String field : new String[] {"package_name", "feedback", "contact"}) {
            String value = form.get(field);
            if (!"POST".equals(exchange.getRequestMethod()) || value == null || value.isBlank()) {
                send(exchange, 400, "{\"status\":false,\"count\":0,\"message\":\"package_name, feedback and contact are required\"}");
                return;
            }
            entry.addProperty(field, value);
        }
        Files.writeString(feedbackFile, entry + "\n", StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.addProperty("count", Files.readAllLines(feedbackFile).size());
        answer.addProperty("message", "Feedback stored");
        send(exchange, 200, answer.toString());
    }

    /** Compares dotted versions part by part as numbers ("1.4" < "1.10"). */
    static int compareVersions(String a, String b) {
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long x = i < pa.length ? Long.parseLong(pa[i]) : 0;
            long y = i < pb.length ? Long.parseLong(pb[i]) : 0;
            if (x != y) {
                return Long.compare(x, y);
            }
        }
        return 0;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server until the process ends (optional arguments: another data file, another feedback file). */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Paths.get(args[0]) : DEFAULT_DATA, args.length > 1 ? Paths.get(args[1]) : DEFAULT_FEEDBACK);
        System.out.println("UpdateServer on http://127.0.0.1:" + PORT + "/ApkVersion and /review/Feedback");
    }
}
