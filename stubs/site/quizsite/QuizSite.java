// Stand-in for the quiz site that the screens fetch JSON from: a small local HTTP server that
// answers from data.json beside this file, computing each answer from the request's query.
package quizsite;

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
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizSite {
    private static final Path DIR = Paths.get("stubs/site/quizsite");
    private static final String[] ROW_FIELDS = {"id", "title", "txt"};
    private static final String[] QUESTION_FIELDS = {"que", "op1", "op2", "op3", "op4", "ans", "img", "ask", "exp"};

    private final HttpServer server;
    private final JSONObject data;

    public QuizSite() throws IOException, JSONException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        data = new JSONObject(new String(Files.readAllBytes(DIR.resolve("data.json")), StandardCharsets.UTF_8)
                .replace("{site}", url()));
        server.createContext("/exam/json/", this::answer);
        server.createContext("/img/", this::image);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
        }
        String path = exchange.getRequestURI().getPath();
        try {
            JSONArray categories = data.getJSONArray(query.get("cid"));
            JSONObject out = new JSONObject();
            if (path.endsWith("/subcategory.php")) {
                out.put("cid", query.get("cid"));
                columns(categories, ROW_FIELDS, out);
            } else if (path.endsWith("/subsubcategory.php")) {
                out.put("cid", query.get("cid"));
                out.put("sid", query.get("sid"));
                columns(find(categories, query.get("sid")).getJSONArray("rows"), ROW_FIELDS, out);
            } else if (path.endsWith("/sindex.php")) {
                JSONObject pages = find(find(categories, query.get("sid")).getJSONArray("rows"), query.get("ssid")).getJSONObject("pages");
                JSONArray ids = new JSONArray();
                for (Iterator<String> keys = pages.keys(); keys.hasNext(); ) {
                    ids.put(Integer.parseInt(keys.next()));
                }
                out.put("id", ids);
            } else if (path.endsWith("/play.php")) {
                JSONObject pages = find(find(categories, query.get("sid")).getJSONArray("rows"), query.get("ssid")).getJSONObject("pages");
                columns(pages.getJSONArray(query.get("id")), QUESTION_FIELDS, out);
            } else {
                send(exchange, 404, new byte[0], "text/plain");
                return;
            }
            send(exchange, 200, out.toString().getBytes(StandardCharsets.UTF_8), "application/json");
        } catch (JSONException | NullPointerException e) {
            send(exchange, 404, new byte[0], "text/plain");
        }
    }

    private void image(HttpExchange exchange) throws IOException {
        Path file = DIR.resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        if (Files.isRegularFile(file)) {
            send(exchange, 200, Files.readAllBytes(file), "image/png");
        } else {
            send(exchange, 404, new byte[0], "text/plain");
        }
    }

    private static JSONObject find(JSONArray rows, String id) throws JSONException {
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString("id").equals(id)) {
                return rows.getJSONObject(i);
            }
        }
        throw new JSONException("no row " + id);
    }

    // Turns a list of objects into one array per field, as the site answers.
    private static void columns(JSONArray rows, String[] fields, JSONObject out) throws JSONException {
        for (String field : fields) {
            JSONArray column = new JSONArray();
            for (int i = 0; i < rows.length(); i++) {
                column.put(rows.getJSONObject(i).getString(field));
            }
            out.put(field, column);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
