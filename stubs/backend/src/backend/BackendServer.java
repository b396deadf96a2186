/*
 * Stand-in for the app's backend: the city-guide API (taxiapp/api/v1/, the "command" field names the
 * call) and the payment centre (paymentcentre/api/v1/). One small HTTP server on 127.0.0.1 built on
 * the JDK's HTTP server and Gson; its state lives in memory, its data comes from seed.json beside it
 * and from the requests it gets. The SMS gateway is stood in for by printing the PIN it would send.
 * Failures come back as non-2xx with {"message": ...}.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BackendServer {

    /** The app's setting that points its two API addresses at this server (see RestClientHelperSingleton). */
    public static final String API_URL_PROPERTY = "marandyguide.api.url";
    public static final String PAYMENT_URL_PROPERTY = "marandyguide.payment.url";

    /** The commands of one area: answers null for a command that isn't its own. */
    interface Area {
        JsonObject answer(String command, JsonObject request, Headers headers);
    }

    private final HttpServer mServer;
    private final JsonObject mSeed;
    private final List<Area> mAreas = Arrays.asList(new PaymentCommands(), new TaxiCommands(this),
            new FoodCommands(this), new CharityCommands(this));
    private final Gson mGson = new Gson();
    private final Random mRandom = new Random();
    private final Map<String, User> mUsersByTel = new LinkedHashMap<>();
    private final Map<String, String> mSentPins = new LinkedHashMap<>();
    private final Map<String, byte[]> mImages = new LinkedHashMap<>();
    private int mNextUserId = 1;

    /** A failed call: answered with the HTTP code and a readable message. */
    static class Failure extends RuntimeException {
        final int mCode;

        Failure(int code, String message) {
            super(message);
            mCode = code;
        }
    }

    public static class User {
        public String userID;
        public String username;
        public String tel;
        public String pin;
    }

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/seed.json")) {
            mSeed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/taxiapp/api/v1/", this::handle);
        mServer.createContext("/paymentcentre/api/v1/", this::handle);
        mServer.createContext("/images/", this::image);
        mServer.start();
    }

    /** Starts the server on a free port of 127.0.0.1 and points the app's API addresses at it. */
    public static BackendServer start() throws IOException {
        BackendServer server = new BackendServer(0);
        server.pointTheAppHere();
        return server;
    }

    /** Sets the app's setting (system properties) for its two API addresses to this server. */
    public void pointTheAppHere() {
        System.setProperty(API_URL_PROPERTY, getBaseUrl() + "taxiapp/api/v1/");
        System.setProperty(PAYMENT_URL_PROPERTY, getBaseUrl() + "paymentcentre/api/v1/");
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    /** The last PIN the SMS gateway would have sent to this number. */
    public String getSentPin(String tel) {
        return mSentPins.get(tel);
    }

    /** The commands of one area (e.g. FoodCommands), for a look at what it stored. */
    public <T> T area(Class<T> type) {
        for (Area area : mAreas) {
            if (type.isInstance(area)) {
                return type.cast(area);
            }
        }
        throw new IllegalArgumentException("No area " + type.getSimpleName());
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonObject answer;
        try {
            JsonObject request = new JsonParser().parse(readBody(exchange)).getAsJsonObject();
            synchronized (this) {
                answer = answer(request, exchange.getRequestHeaders());
            }
            answer.addProperty("command", string(request, "command"));
            answer.addProperty("status", 1);
        } catch (Failure failure) {
            code = failure.mCode;
            answer = new JsonObject();
            answer.addProperty("message", failure.getMessage());
        } catch (RuntimeException e) {
            code = 400;
            answer = new JsonObject();
            answer.addProperty("message", "Bad request: " + e);
        }
        byte[] bytes = mGson.toJson(answer).replace("\"images/", "\"" + getBaseUrl() + "images/")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(JsonObject request, Headers headers) {
        String command = string(request, "command");
        switch (command) {
            case "login":
                return login(request);
            case "register":
                return register(request);
            case "verify":
                return verify(request);
            case "forgotpin":
                return forgotPin(request);
            case "pin":
                return changePin(request, headers);
            case "city":
                return list("city", mSeed.getAsJsonArray("cities"));
            case "businessCat":
                return list("businessCat", seedOfCity("categories", string(request, "cityID")));
            default:
                for (Area area : mAreas) {
                    JsonObject answer = area.answer(command, request, headers);
                    if (answer != null) {
                        return answer;
                    }
                }
                throw new Failure(404, "Unknown command " + command);
        }
    }

    // ---- account ----

    private JsonObject login(JsonObject request) {
        User user = userByTel(string(request, "tel"));
        if (!user.pin.equals(string(request, "pin"))) {
            throw new Failure(401, "Wrong PIN");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("userID", user.userID);
        answer.addProperty("username", user.username);
        return answer;
    }

    private JsonObject register(JsonObject request) {
        String tel = string(request, "tel");
        if (mUsersByTel.containsKey(tel)) {
            throw new Failure(409, "This mobile number is already registered");
        }
        User user = addUser(string(request, "username"), tel);
        sendPin(user);
        JsonObject answer = new JsonObject();
        answer.addProperty("userID", user.userID);
        return answer;
    }

    private JsonObject verify(JsonObject request) {
        User user = userByTel(string(request, "tel"));
        if (!user.pin.equals(string(request, "pin"))) {
            throw new Failure(401, "Wrong PIN");
        }
        return new JsonObject();
    }

    private JsonObject forgotPin(JsonObject request) {
        sendPin(userByTel(string(request, "tel")));
        return new JsonObject();
    }

    private JsonObject changePin(JsonObject request, Headers headers) {
        User user = userOf(headers);
        if (!user.pin.equals(string(request, "oldpin"))) {
            throw new Failure(401, "Wrong old PIN");
        }
        if (!string(request, "newpin").equals(string(request, "confirmpin"))) {
            throw new Failure(400, "The new PINs don't match");
        }
        user.pin = string(request, "newpin");
        return new JsonObject();
    }

    /** A new account; register makes one, and so may a test that starts logged in. */
    public synchronized User addUser(String username, String tel) {
        User user = new User();
        user.userID = String.valueOf(mNextUserId++);
        user.username = username;
        user.tel = tel;
        mUsersByTel.put(tel, user);
        return user;
    }

    private void sendPin(User user) {
        user.pin = String.format("%04d", mRandom.nextInt(10000));
        mSentPins.put(user.tel, user.pin);
        System.out.println("SMS to " + user.tel + ": your PIN is " + user.pin);
    }

    private User userByTel(String tel) {
        User user = mUsersByTel.get(tel);
        if (user == null) {
            throw new Failure(404, "No account for " + tel);
        }
        return user;
    }

    /** The user of an authenticated call, from its userID or PhoneNumber header. */
    User userOf(Headers headers) {
        for (User user : mUsersByTel.values()) {
            if (user.userID.equals(headers.getFirst("userID")) || user.tel.equals(headers.getFirst("PhoneNumber"))) {
                return user;
            }
        }
        throw new Failure(401, "Not logged in");
    }

    // ---- helpers ----

    JsonObject seed() {
        return mSeed;
    }

    /** The seed's entries under key whose cityID is the given one. */
    JsonArray seedOfCity(String key, String cityID) {
        JsonArray found = new JsonArray();
        for (JsonElement element : mSeed.getAsJsonArray(key)) {
            if (string(element.getAsJsonObject(), "cityID").equals(cityID)) {
                found.add(element);
            }
        }
        return found;
    }

    /** An answer holding the list under key and its resultCount. */
    static JsonObject list(String key, JsonArray items) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCount", items.size());
        answer.add(key, items);
        return answer;
    }

    /** Images named in the seed ("images/...") and uploaded ones; every name shows the placeholder. */
    private void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/images/".length());
        byte[] bytes = mImages.get(name);
        if (bytes == null) {
            try (InputStream in = BackendServer.class.getResourceAsStream("/placeholder.png")) {
                bytes = readAll(in);
            }
        }
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Keeps an uploaded image and answers its address. */
    String putImage(String name, byte[] bytes) {
        mImages.put(name, bytes);
        return getBaseUrl() + "images/" + name;
    }

    static String string(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
