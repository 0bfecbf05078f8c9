// Stand-in for the app's backend, which can't be had here. A small HTTP server on this machine that
// answers the calls RetrofitClient sends (POST Json/App/Invoke.aspx?JsonRequest=<URL-encoded request>)
// by computing them from the data in data.json, kept in memory and changed as requests come. It also
// serves the images its data names (img/...) as plain solid placeholder PNGs.
// By hand: java -cp target/classes:<gson jar> server.StandInServer [port, default 8075] [data file]
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

import javax.imageio.ImageIO;

public class StandInServer {
    private final HttpServer http;
    private final JsonObject data;

    private StandInServer(int port, String dataFile) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(dataFile), "UTF-8")) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/Json/App/Invoke.aspx", this::invoke);
        http.createContext("/img/", this::image);
        http.start();
    }

    public static StandInServer start(int port, String dataFile) throws IOException {
        return new StandInServer(port, dataFile);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8075,
                args.length > 1 ? args[1] : "stubs/server/data.json");
        System.out.println("stand-in backend on http://127.0.0.1:" + server.http.getAddress().getPort() + "/");
    }

    public void stop() {
        http.stop(0);
    }

    private void invoke(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String request = null;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("JsonRequest=")) {
                request = URLDecoder.decode(pair.substring("JsonRequest=".length()), "UTF-8");
            }
        }
        JsonObject answer;
        try {
            JsonObject call = new JsonParser().parse(request).getAsJsonObject();
            JsonObject params = call.getAsJsonArray("params").get(0).getAsJsonObject();
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            synchronized (data) {
                answer = answer(call.get("method").getAsString(), params, base);
            }
        } catch (RuntimeException e) {
            answer = null;
        }
        if (answer == null) {
            send(ex, 400, "text/plain", "bad request".getBytes("UTF-8"));
            return;
        }
        JsonObject body = new JsonObject();
        body.add("result", answer);
        send(ex, 200, "application/json; charset=utf-8", body.toString().getBytes("UTF-8"));
    }

    private JsonObject answer(String method, JsonObject params, String base) {
        switch (method) {
            case "getLoginNurse": {
                JsonObject nurse = find("nurses", "account", text(params, "account"));
                if (nurse == null) return status(false, 1);
                if (!nurse.get("password").getAsString().equals(text(params, "password"))) return status(false, 2);
                JsonObject shown = copy(nurse);
                shown.remove("password");
                shown.addProperty("avatar", base + nurse.get("avatar").getAsString());
                JsonObject result = status(true, 0);
                result.add("nurse", shown);
                return result;
            }
            case "getUserBanner": {
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("banners")) {
                    JsonObject banner = copy(e.getAsJsonObject());
                    if (banner.get("mark").getAsInt() == params.get("mark").getAsInt()) {
                        banner.addProperty("imagepath", base + banner.get("imagepath").getAsString());
                        list.add(banner);
                    }
                }
                return page(list, 0, list.size());
            }
            case "getArticelDetail": {
                JsonObject article = find("articles", "id", text(params, "id"));
                if (article == null) return status(false, 1);
                JsonObject result = status(true, 0);
                result.add("article", copy(article));
                return result;
            }
            case "getNurseOrderList": {
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("orders")) {
                    JsonObject order = e.getAsJsonObject();
                    if (order.get("nid").getAsString().equals(text(params, "nid"))
                            && order.get("order_state").getAsInt() == params.get("order_state").getAsInt()
                            && order.get("nurse_state").getAsInt() == params.get("nurse_state").getAsInt()) {
                        list.add(copy(order));
                    }
                }
                return page(list, params.get("PageIndex").getAsInt(), params.get("PageSize").getAsInt());
            }
            case "recieveOrder":
                return moveOrder(params, 0, 1);
            case "updateOrder":
                return moveOrder(params, 1, 2);
            default:
                return null;
        }
    }

    /** Moves the nurse's order from one nurse_state to the next; errorcode 1: no such order of hers, 2: not in that state. */
    private JsonObject moveOrder(JsonObject params, int from, int to) {
        JsonObject order = find("orders", "oid", text(params, "oid"));
        if (order == null || !order.get("nid").getAsString().equals(text(params, "nid"))) return status(false, 1);
        if (order.get("nurse_state").getAsInt() != from) return status(false, 2);
        order.addProperty("nurse_state", to);
        return status(true, 0);
    }

    private JsonObject page(JsonArray all, int index, int size) {
        JsonArray list = new JsonArray();
        for (int i = index * size; i < Math.min(all.size(), (index + 1) * size); i++) {
            list.add(all.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("totalcount", all.size());
        return result;
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(table)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject status(boolean type, int errorcode) {
        JsonObject result = new JsonObject();
        result.addProperty("type", type);
        result.addProperty("errorcode", errorcode);
        return result;
    }

    private static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    /** A request value, with the HTML entities that the app's escapeJson writes turned back. */
    private static String text(JsonObject params, String key) {
        return params.get(key).getAsString().replace("&gt;", ">").replace("&lt;", "<")
                .replace("&quot;", "\"").replace("&#39;", "'");
    }

    private void image(HttpExchange ex) throws IOException {
        BufferedImage image = new BufferedImage(90, 40, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(ex.getRequestURI().getPath().hashCode() | 0x808080);
        for (int x = 0; x < 90; x++) {
            for (int y = 0; y < 40; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(ex, 200, "image/png", png.toByteArray());
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
