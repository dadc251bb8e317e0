// Stand-in for the app's server (WebUrls.BASE), which can't be had here: it keeps users' points and history
// entries in memory and serves points_update.php and history_add.php on a loopback port.
package com.altarex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each request body is split into multipart form fields; points_update.php adds amount to the id's
 * running total and returns it, history_add.php appends the fields and returns the entry count,
 * and other pages get 404.
 */
public class AppServer {
    private static final Pattern PART = Pattern.compile("name=\"([^\"]+)\"[^\\r]*\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*?)\\r\\n--", Pattern.DOTALL);

    public final Map<String, Integer> points = new ConcurrentHashMap<>();
    public final List<Map<String, String>> history = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public AppServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/electrowallet/", this::handle);
        server.start();
    }

    /** The base to hand the app as its system property altarex.base. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/electrowallet/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        Matcher part = PART.matcher(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        while (part.find()) {
            form.put(part.group(1), part.group(2));
        }
        String page = exchange.getRequestURI().getPath().replace("/electrowallet/", "");
        String answer;
        int status = 200;
        if (page.equals("points_update.php")) {
            int total = points.merge(form.get("id"), Integer.parseInt(form.get("amount")), Integer::sum);
            answer = "{\"status\":\"success\",\"points\":" + total + "}";
        } else if (page.equals("history_add.php")) {
            history.add(form);
            answer = "{\"status\":\"success\",\"entries\":" + history.size() + "}";
        } else {
            status = 404;
            answer = "{\"status\":\"failure\"}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
