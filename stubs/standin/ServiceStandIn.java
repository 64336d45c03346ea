/*
 * Stand-in for the maker's service, which can't be had: a small working replacement on the JDK's
 * HTTP server. It keeps what the app sends in memory and reads what the app only reads, and the
 * feedback records it holds at start, from a JSON data file; every answer is computed from that
 * state.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public final class ServiceStandIn {

    interface Endpoint {
        /** The answer, turned into JSON; a byte[] goes out as it is. */
        Object answer(Map<String, String> params, HttpExchange exchange) throws IOException;
    }

    private static final Gson GSON = new Gson();
    private final HttpServer server;
    private final JsonObject data;
    /** The orders not cancelled, by order number. */
    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    private final AtomicInteger orderCount = new AtomicInteger();
    /** The session tokens given at log-in. */
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    /** The feedback records, each with its uploaded log. */
    private final List<JsonObject> feedbacks = new CopyOnWriteArrayList<>();

    private ServiceStandIn(int port, JsonObject data) throws IOException {
        this.data = data;
        for (JsonElement record : data.getAsJsonArray("feedbacks")) {
            feedbacks.add(record.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        route("/rest/common/getPckName", this::packageNames);
        route("/order/types", this::orderTypes);
        route("/order/create", this::createOrder);
        route("/order/info", this::orderInfo);
        route("/order/cancel", this::cancelOrder);
        route("/feedback/upload", this::uploadLog);
        route("/feedback/records", this::feedbackRecords);
        route("/login", this::login);
        route("/cloud/record/count", this::recordCount);
        route("/cloud/record/list", this::recordList);
        route("/cloud/plate/", this::platePicture);
        server.start();
    }

    /** Serves on the port (0: a free one) with the data of that file. */
    public static ServiceStandIn start(int port, File dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            return new ServiceStandIn(port, GSON.fromJson(reader, JsonObject.class));
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The package names that the data file holds for the device of serial number serialNo. */
    private Object packageNames(Map<String, String> params, HttpExchange exchange) {
        JsonArray names = data.getAsJsonObject("packageNames").getAsJsonArray(params.get("serialNo"));
        if (names == null) {
            return result(404, "no package names for this serial number");
        }
        JsonObject answer = result(0, "");
        answer.add("data", names);
        return answer;
    }

    /** The order types of the data file. */
    private Object orderTypes(Map<String, String> params, HttpExchange exchange) {
        JsonObject answer = result(0, "");
        answer.add("cyOrderTypes", data.getAsJsonArray("orderTypes"));
        return wrap("cyOrderTypeResult", answer);
    }

    /** Stores a new order of a known type for the device of serial number serialNo. */
    private Object createOrder(Map<String, String> params, HttpExchange exchange) {
        String serialNo = params.get("serialNo");
        String typeId = params.get("orderTypeId");
        boolean knownType = false;
        for (JsonElement type : data.getAsJsonArray("orderTypes")) {
            knownType |= type.getAsJsonObject().get("orderTypeId").getAsString().equals(typeId);
        }
        if (serialNo == null || serialNo.isEmpty() || !knownType) {
            return wrap("cyOrderResult", result(400, "a serial number and a known order type are needed"));
        }
        JsonObject order = new JsonObject();
        String launchOrderNo = String.format("LO%08d", orderCount.incrementAndGet());
        order.addProperty("launchOrderNo", launchOrderNo);
        order.addProperty("serialNo", serialNo);
        order.addProperty("orderTypeId", typeId);
        order.addProperty("orderTypePrice", params.get("orderTypePrice"));
        order.addProperty("orderCreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        orders.put(launchOrderNo, order);
        JsonObject answer = order.deepCopy();
        answer.addProperty("code", 0);
        return wrap("cyOrderResult", answer);
    }

    /** The order of number launchOrderNo; none when there is no such order. */
    private Object orderInfo(Map<String, String> params, HttpExchange exchange) {
        JsonObject answer = result(0, "");
        answer.add("cyOrderInfo", orders.get(String.valueOf(params.get("launchOrderNo"))));
        return wrap("cyOrderInfoResult", answer);
    }

    /** Cancels the order of number launchOrderNo; 405 when there is no such order. */
    private Object cancelOrder(Map<String, String> params, HttpExchange exchange) {
        boolean cancelled = orders.remove(String.valueOf(params.get("launchOrderNo"))) != null;
        return wrap("cyResult", cancelled ? result(0, "") : result(405, "no such order"));
    }

    /** Stores an uploaded log as a feedback record of its device; 658 when a needed field is missing. */
    private Object uploadLog(Map<String, String> params, HttpExchange exchange) throws IOException {
        Map<String, byte[]> parts = multipart(exchange);
        JsonObject record = new JsonObject();
        for (String field : new String[] {"serialNo", "softName", "contactInfo", "language", "feedbackType"}) {
            if (parts.containsKey(field)) {
                record.addProperty(field, new String(parts.get(field), StandardCharsets.UTF_8));
            }
        }
        if (!parts.containsKey("file") || !record.has("serialNo") || !record.has("contactInfo")) {
            return result(658, "the serial number, the contact text and the file are needed");
        }
        record.addProperty("fileSize", parts.get("file").length);
        record.addProperty("feedbackTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        feedbacks.add(record);
        return result(0, "");
    }

    /**
     * Logs in: sign-in is not rebuilt, so any non-empty user name and password get a new session
     * token; else 401.
     */
    private Object login(Map<String, String> params, HttpExchange exchange) {
        if (isEmpty(params.get("userName")) || isEmpty(params.get("password"))) {
            return result(401, "a user name and a password are needed");
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        JsonObject answer = result(0, "");
        answer.addProperty("token", token);
        return answer;
    }

    /** Whether the request carries the session token of a log-in. */
    private boolean loggedIn(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("token");
        return token != null && tokens.contains(token);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** The feedback records of the device of serial number serialNo; 401 when not logged in. */
    private Object feedbackRecords(Map<String, String> params, HttpExchange exchange) {
        if (!loggedIn(exchange)) {
            return result(401, "log in first");
        }
        JsonArray records = new JsonArray();
        for (JsonObject record : feedbacks) {
            if (record.get("serialNo").getAsString().equals(params.get("serialNo"))) {
                records.add(record);
            }
        }
        JsonObject answer = result(0, "");
        answer.add("data", records);
        return answer;
    }

    /** The cloud records of the data file whose plate (type 0) or VIN (type 1) is key. */
    private List<JsonObject> cloudRecords(Map<String, String> params) {
        String field = "1".equals(params.get("type")) ? "vin" : "plate_num";
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("cloudRecords")) {
            JsonObject record = element.getAsJsonObject();
            if (record.has(field) && record.get(field).getAsString().equalsIgnoreCase(String.valueOf(params.get("key")))) {
                found.add(record);
            }
        }
        return found;
    }

    /** How many cloud records the plate or VIN has; 401 when not logged in. */
    private Object recordCount(Map<String, String> params, HttpExchange exchange) {
        if (!loggedIn(exchange)) {
            return result(401, "log in first");
        }
        JsonObject answer = result(0, "");
        answer.addProperty("data", cloudRecords(params).size());
        return answer;
    }

    /**
     * A page (the first is 0) of six cloud records of the plate or VIN, their plate pictures' paths
     * made into this service's URLs; 401 when not logged in.
     */
    private Object recordList(Map<String, String> params, HttpExchange exchange) {
        if (!loggedIn(exchange)) {
            return result(401, "log in first");
        }
        List<JsonObject> found = cloudRecords(params);
        int page = Integer.parseInt(params.get("page"));
        JsonArray records = new JsonArray();
        for (int i = page * 6; i < Math.min(found.size(), page * 6 + 6); i++) {
            JsonObject record = found.get(i).deepCopy();
            if (record.has("plate_num_url")) {
                record.addProperty("plate_num_url", "http://localhost:" + getPort() + record.get("plate_num_url").getAsString());
            }
            records.add(record);
        }
        JsonObject answer = result(0, "");
        answer.add("data", records);
        return answer;
    }

    /** The plate picture of the data file named by the path's last part. */
    private Object platePicture(Map<String, String> params, HttpExchange exchange) {
        String name = exchange.getRequestURI().getPath().substring("/cloud/plate/".length());
        JsonElement picture = data.getAsJsonObject("platePictures").get(name);
        return picture == null ? null : Base64.getDecoder().decode(picture.getAsString());
    }

    /** The parts of a multipart/form-data body, by name. */
    private static Map<String, byte[]> multipart(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        // ISO-8859-1 keeps every byte as one char, so the parts can be cut as text.
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        for (String part : body.split(Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            int nameStart = part.indexOf("name=\"");
            if (headersEnd < 0 || nameStart < 0 || nameStart > headersEnd) {
                continue;
            }
            String name = part.substring(nameStart + 6, part.indexOf('"', nameStart + 6));
            String value = part.substring(headersEnd + 4, part.length() - 2);
            parts.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private static JsonObject wrap(String name, JsonObject value) {
        JsonObject answer = new JsonObject();
        answer.add(name, value);
        return answer;
    }

    private static JsonObject result(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    private void route(String path, final Endpoint endpoint) {
        server.createContext(path, exchange -> {
            try {
                Object answer = endpoint.answer(params(exchange), exchange);
                byte[] body = answer instanceof byte[] ? (byte[]) answer
                        : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : body.length);
                if (answer != null) {
                    exchange.getResponseBody().write(body);
                }
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
                exchange.sendResponseHeaders(500, -1);
            } finally {
                exchange.close();
            }
        });
    }

    /** The query parameters, and those of a form body. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parse(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Arguments: the port (8080 when left out) and the data file (the sample when left out). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "stubs/standin/sample-data.json");
        ServiceStandIn service = start(port, data);
        System.out.println("Service stand-in on http://localhost:" + service.getPort() + " with " + data);
    }
}
