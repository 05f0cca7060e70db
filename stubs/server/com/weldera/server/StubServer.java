/*
 * Answers HTTP calls on a loopback port from in-memory tables of JSON rows. The private
 * constructor reads the seed, lets the caller's SeedEdit change it, and loads each top-level array
 * as a table while raising nextId past the largest seed id. handle takes query and body params
 * (URL-encoded, or multipart with file bytes kept apart) into a Req, then, while holding the
 * instance lock, records them in lastParams and runs the route for the path; an unknown path gives
 * 404 and a thrown exception gives 500 with its text in "msg". Tests get at the stored state
 * through the locked rows and lastParams, which hand back copies.
 */
package com.weldera.server;

/*
 * Stand-in for the app's own server, which can't be had here. A small working replacement: it
 * routes by URL path only (the app's URLs sit on several hosts), answers in the shapes the app
 * parses, stores what the app sends and gives it back in later answers. The catalogue and two
 * known users come from the seed file stubs/server/seed.json (path relative to the working
 * directory, or the system property weldera.seed): user 7 with past orders, and user 8 with a
 * referral code (which user 7 has used) and no orders.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** One request: form/query/multipart text params, plus the bytes of file parts. */
    static class Req {
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }
    }

    interface Route {
        Object answer(Req q) throws JSONException;
    }

    static final String[] PRODUCT = {"id", "category_id", "sub_category_id", "product_name", "product_image",
            "product_price", "type", "orginal_price"};
    static final String[] SERVICE = {"id", "service_name", "thumbnail_image"};

    private final HttpServer http;
    private final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> lastParams = new HashMap<>();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private long nextId = 1000;

    /** A change to the seed's rows before the server takes them (a test's own data). */
    public interface SeedEdit {
        void edit(JSONObject seed) throws JSONException;
    }

    public static StubServer start(SeedEdit seedEdit) {
        return start(0, seedEdit);
    }

    public static StubServer start(int port, SeedEdit seedEdit) {
        try {
            StubServer server = new StubServer(port, seedEdit);
            server.http.start();
            return server;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("server stand-in failed to start", e);
        }
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, seed -> { });
        System.out.println(server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Copies of the stored rows of a table (e.g. "users", "orders", "order_details", "chats",
     *  "service_orders", "ratings", "user_referrals", "tokens", "contacts", "messages"). */
    public synchronized List<JSONObject> rows(String table) {
        List<JSONObject> copy = new ArrayList<>();
        for (JSONObject o : table(table)) {
            try {
                copy.add(new JSONObject(o.toString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return copy;
    }

    /** The params of the last request on a path (file parts give their file name), or null. */
    public synchronized Map<String, String> lastParams(String path) {
        Map<String, String> p = lastParams.get(path);
        return p == null ? null : new LinkedHashMap<>(p);
    }

    private StubServer(int port, SeedEdit seedEdit) throws IOException, JSONException {
        String seedPath = System.getProperty("weldera.seed", "stubs/server/seed.json");
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8));
        seedEdit.edit(seed);
        for (Iterator<String> it = seed.keys(); it.hasNext(); ) {
            String name = it.next();
            JSONArray array = seed.getJSONArray(name);
            for (int i = 0; i < array.length(); i++) {
                JSONObject row = array.getJSONObject(i);
                table(name).add(row);
                nextId = Math.max(nextId, row.optLong("id") + 1);
            }
        }
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    private void routes() {
        // sign-in and profile
        routes.put("/admin/App/userSignup", q -> {
            // Truecaller sends no oauth_uid: its account is the phone number. With neither, no
            // account can be found or made.
            if (q.get("oauth_uid").isEmpty() && q.get("mobile").isEmpty()) return msg("0");
            JSONObject u = q.get("oauth_uid").isEmpty() ? find("users", "phone", q.get("mobile"))
                    : find("users", "oauth_uid", q.get("oauth_uid"));
            if (u == null) {
                u = insert("users", q, "oauth_provider", "oauth_uid", "name", "email");
                u.put("phone", q.get("mobile")).put("address", "").put("location", "").put("user_zip", "")
                        .put("user_city", "").put("user_state", "").put("reffral_code", "WEL" + u.getString("id"));
            }
            return new JSONObject().put("msg", "1").put("user_id", u.getString("id"))
                    .put("data", new JSONArray().put(pick(u, "id", "name", "email", "phone", "address")));
        });
        routes.put("/admin/App/updateProfile", q -> {
            JSONObject u = find("users", "id", q.get("user_id"));
            if (u == null) return msg("failed");
            for (String k : new String[]{"name", "email", "phone", "address", "location", "user_zip", "user_city", "user_state"}) {
                if (q.p.containsKey(k)) u.put(k, q.get(k));
            }
            return msg("success");
        });
        routes.put("/admin/App/insertTocken", q -> {
            insert("tokens", q, "user_id", "tocken");
            return msg("success");
        });
        routes.put("/admin/Service_app/sendMsg", q -> {
            insert("messages", q, "phone", "name", "msg");
            return msg("success");
        });
        routes.put("/admin/App/insertContact", q -> {
            insert("contacts", q, "name", "email", "phone", "message");
            return msg("success");
        });

        // referrals
        routes.put("/admin/App/getReffral", q -> {
            JSONObject u = find("users", "id", q.get("user_id"));
            return u == null ? new JSONArray() : new JSONArray().put(pick(u, "reffral_code"));
        });
        routes.put("/admin/App/inserUserReffral", q -> {
            JSONObject owner = find("users", "reffral_code", q.get("reffral_code"));
            if (owner == null || owner.getString("id").equals(q.get("user_id"))
                    || !where("user_referrals", "user_id", q.get("user_id")).isEmpty()) return msg("failed");
            insert("user_referrals", q, "user_id", "reffral_code");
            return msg("success");
        });
        routes.put("/admin/App/getUserReffral", q -> list(where("user_referrals", "user_id", q.get("user_id")), "reffral_code"));

        // service catalogue
        routes.put("/admin/Service_app/getLocation", q -> list(table("locations"), "id", "location_name", "status"));
        routes.put("/admin/Service_app/getServiceDetail", q -> list(servicesAt(q.get("location_id")), SERVICE));
        routes.put("/admin/App/getServiceSearch", q -> list(named(servicesAt(q.get("location_id")), "service_name", q.get("search")), SERVICE));
        routes.put("/admin/Service_app/getHomeSlider", q -> list(table("home_sliders"), "cat_id", "image_title", "image_path", "description"));
        routes.put("/admin/App/getFeature", q -> list(table("features"), "id", "title", "image_link"));
        routes.put("/admin/Service_app/getRateList", q -> list(where("rate_charts", "service_id", q.get("service_id")), "id", "service_id", "images"));
        routes.put("/admin/Service_app/getCarPrice", q -> list(table("car_prices"), "id", "name", "description", "price"));
        routes.put("/admin/App/getMedia", q -> list(table("media"), "id", "title", "image"));
        routes.put("/admin/App/getYoutube", q -> list(table("videos"), "id", "title", "video_id"));
        routes.put("/admin/app/getOffers", q -> list(table("offers"), "id", "title", "image"));

        // grocery catalogue
        routes.put("/admin/App/getCategory", q -> list(table("categories"), "id", "category_name", "images"));
        routes.put("/admin/App/getSlider", q -> list(table("sliders"), "cat_id", "image_title", "image_path", "description"));
        routes.put("/admin/App/getSubCatBycatId", q -> list(where("sub_categories", "category_id", q.get("category_id")), "id", "category_id", "sub_category_name"));
        routes.put("/admin/App/getProdcuByCat", q -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject pr : where("products", "category_id", q.get("category_id"))) {
                if (q.get("sub_category_id").isEmpty() || pr.optString("sub_category_id").equals(q.get("sub_category_id"))) found.add(pr);
            }
            return list(found, PRODUCT);
        });
        routes.put("/admin/App/getProductSuggestion", q -> new JSONObject().put("data", list(named(table("products"), "product_name", q.get("search")), PRODUCT)));
        routes.put("/admin/App/getProductById", q -> list(where("products", "id", q.get("product_id")), "type", "cgst", "sgst"));

        // grocery orders
        Route insertImage = q -> {
            JSONObject chat = insert("chats", q, "user_id", "user_ip", "msg");
            byte[] file = q.files.get("chat_image");
            chat.put("image", q.get("chat_image")).put("image_size", String.valueOf(file == null ? 0 : file.length))
                    .put("created_date", now());
            return new JSONObject().put("msg", "1").put("last_id", chat.getString("id"));
        };
        routes.put("/admin/App/insertImage", insertImage);
        routes.put("/backend/App/insertImage", insertImage);
        routes.put("/admin/App/insertOrder", q -> {
            JSONObject o = insert("orders", q, "user_id", "name", "email", "phone", "address", "order_id", "chat_id", "type");
            o.put("delivery_charge", q.p.containsKey("delivery_charge") ? q.get("delivery_charge") : "0")
                    .put("order_status", "pending").put("payment_status", "0").put("created_date", now());
            return msg("Data Inserted");
        });
        routes.put("/admin/App/insertOrderDetails", q -> {
            insert("order_details", q, "order_id", "product_id", "product_name", "price", "quantity", "type");
            return msg("1");
        });
        routes.put("/admin/App/getOrder", q -> {
            JSONArray out = new JSONArray();
            for (JSONObject o : newestFirst(where("orders", "user_id", q.get("user_id")))) {
                out.put(pick(o, "id", "order_id", "chat_id", "order_status", "created_date", "payment_status", "type", "delivery_charge")
                        .put("payment_amount", amount(o)));
            }
            return out;
        });
        routes.put("/admin/App/getOrderDetails", q -> {
            JSONArray out = new JSONArray();
            for (JSONObject line : where("order_details", "order_id", q.get("order_id"))) {
                JSONObject pr = find("products", "id", line.optString("product_id"));
                out.put(pick(line, "id", "order_id", "price", "quantity", "product_id", "type")
                        .put("name", pr != null ? pr.optString("product_name") : line.optString("product_name"))
                        .put("product_image", pr != null ? pr.optString("product_image") : ""));
            }
            return out;
        });
        routes.put("/admin/App/getOrderBychatId", q -> list(where("chats", "id", q.get("chat_id")), "id", "image", "msg", "user_id", "created_date"));
        routes.put("/admin/App/cancelOrder", q -> cancel("orders", q.get("id"), "Cancelled By User"));

        // service orders
        routes.put("/admin/Service_app/insertOrder", q -> {
            JSONObject o = insert("service_orders", q, "user_id", "name", "email", "phone", "address", "order_id", "order_date",
                    "order_time", "service_id", "describe", "payment_amount", "car_name", "location");
            o.put("order_status", "pending").put("payment_status", "0").put("price", "0").put("price_confirmed", "0")
                    .put("tech_id", "0").put("tech_name", "").put("task_details", "").put("task_price", "0")
                    .put("part_details", "[]").put("part_charge", "[]").put("date_created", now());
            return msg("Data Inserted");
        });
        routes.put("/admin/Service_app/getOrder", q -> {
            JSONArray out = new JSONArray();
            for (JSONObject o : newestFirst(where("service_orders", "user_id", q.get("user_id")))) {
                out.put(withService(pick(o, "id", "order_id", "date_created", "order_status", "service_id", "car_name", "describe",
                        "payment_status", "payment_amount", "price", "tech_id", "tech_name", "task_details", "task_price", "location"))
                        .put("date", o.optString("order_date")).put("time", o.optString("order_time")).put("type", "4"));
            }
            return out;
        });
        routes.put("/admin/Service_app/getOrderDetails", q -> {
            JSONArray out = new JSONArray();
            for (JSONObject o : where("service_orders", "order_id", q.get("order_id"))) {
                out.put(withService(pick(o, "id", "order_id", "service_id", "price", "order_status", "payment_status", "tech_id",
                        "tech_name", "task_details", "task_price", "part_details", "part_charge", "price_confirmed")));
            }
            return out;
        });
        routes.put("/admin/App/confirmPrice", q -> {
            JSONObject o = find("service_orders", "order_id", q.get("order_id"));
            if (o == null) return msg("failed");
            o.put("price_confirmed", "1");
            return msg("success");
        });
        routes.put("/admin/Service_app/cancelOrder", q -> cancel("service_orders", q.get("id"), "cancelled"));

        // ratings
        routes.put("/admin/App/insertRating", q -> {
            List<JSONObject> mine = ratings(q);
            JSONObject r = mine.isEmpty() ? insert("ratings", q, "product_id", "user_id") : mine.get(0);
            r.put("rating", q.get("rating"));
            return msg("success");
        });
        routes.put("/admin/App/getrating", q -> list(ratings(q), "rating"));
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Route route = routes.get(path);
        int code = 200;
        String body;
        try {
            if (route == null) {
                code = 404;
                body = "{\"msg\":\"not found\"}";
            } else {
                Req q = new Req();
                parseForm(ex.getRequestURI().getRawQuery(), q);
                byte[] in = ex.getRequestBody().readAllBytes();
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
                if (type != null && type.startsWith("multipart/form-data") && b.find()) {
                    parseMultipart(in, b.group(1), q);
                } else {
                    parseForm(new String(in, StandardCharsets.UTF_8), q);
                }
                synchronized (this) {
                    lastParams.put(path, q.p);
                    body = route.answer(q).toString();
                }
            }
        } catch (Exception e) {
            code = 500;
            body = "{\"msg\":\"" + e + "\"}";
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static void parseForm(String s, Req q) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static void parseMultipart(byte[] body, String boundary, Req q) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                if (file.find()) {
                    q.p.put(name.group(1), file.group(1));
                    q.files.put(name.group(1), content);
                } else {
                    q.p.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---- store ----

    private List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private List<JSONObject> where(String table, String key, String value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : table(table)) {
            if (o.optString(key).equals(value)) found.add(o);
        }
        return found;
    }

    private JSONObject find(String table, String key, String value) {
        List<JSONObject> found = where(table, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** A new row with a fresh id and the given params copied from the request. */
    private JSONObject insert(String table, Req q, String... keys) throws JSONException {
        JSONObject row = new JSONObject().put("id", String.valueOf(nextId++));
        for (String k : keys) row.put(k, q.get(k));
        table(table).add(row);
        return row;
    }

    /** The rows whose field contains the search text, ignoring case. */
    static List<JSONObject> named(List<JSONObject> rows, String field, String search) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : rows) {
            if (o.optString(field).toLowerCase().contains(search.toLowerCase())) found.add(o);
        }
        return found;
    }

    /** The request user's ratings of the request product: at most one, as insertRating keeps one. */
    private List<JSONObject> ratings(Req q) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : where("ratings", "product_id", q.get("product_id"))) {
            if (o.optString("user_id").equals(q.get("user_id"))) found.add(o);
        }
        return found;
    }

    private Object cancel(String table, String id, String status) throws JSONException {
        JSONObject o = find(table, "id", id);
        if (o == null) return msg("failed");
        o.put("order_status", status);
        return msg("success");
    }

    private List<JSONObject> servicesAt(String locationId) {
        List<JSONObject> found = new ArrayList<>();
        JSONObject location = find("locations", "id", locationId);
        if (location != null) {
            for (String id : location.optString("service_ids").split(",")) {
                JSONObject s = find("services", "id", id.trim());
                if (s != null) found.add(s);
            }
        }
        return found;
    }

    private JSONObject withService(JSONObject o) throws JSONException {
        JSONObject s = find("services", "id", o.optString("service_id"));
        return o.put("service_name", s == null ? "" : s.optString("service_name"))
                .put("thumbnail_image", s == null ? "" : s.optString("thumbnail_image"));
    }

    /** A grocery order's amount: its lines (price x quantity) plus the delivery charge. */
    private String amount(JSONObject order) {
        BigDecimal sum = number(order.optString("delivery_charge"));
        for (JSONObject line : where("order_details", "order_id", order.optString("order_id"))) {
            sum = sum.add(number(line.optString("price")).multiply(number(line.optString("quantity"))));
        }
        return sum.stripTrailingZeros().toPlainString();
    }

    static BigDecimal number(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> Long.compare(number(b.optString("id")).longValue(), number(a.optString("id")).longValue()));
        return sorted;
    }

    static JSONObject pick(JSONObject o, String... keys) throws JSONException {
        JSONObject out = new JSONObject();
        for (String k : keys) out.put(k, o.optString(k));
        return out;
    }

    static JSONArray list(List<JSONObject> rows, String... keys) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject o : rows) out.put(pick(o, keys));
        return out;
    }

    static JSONObject msg(String m) throws JSONException {
        return new JSONObject().put("msg", m);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
