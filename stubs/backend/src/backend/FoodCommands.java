/*
 * Part of the backend stand-in (see BackendServer): the food commands. Restaurants, order lines,
 * their details (opening hours Monday first), menus and the order-line types come from the "food"
 * section of seed.json, for the city asked. Table bookings and food orders are stored here and
 * answered with an order number; a card order must carry a card token made by the Stripe stand-in
 * ("tok_..."), and a table's pre-order is attached to the table booking whose orderID it names.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.BackendServer.string;

public class FoodCommands implements BackendServer.Area {

    /** The fields of a restaurant or order line that the lists answer. */
    private static final List<String> LIST_FIELDS = Arrays.asList("id", "name", "address", "postcode", "logo",
            "rating", "priority", "active", "media", "type", "coordinate", "cityID");
    /** The fields of a restaurant or order line that its details answer. */
    private static final List<String> DETAIL_FIELDS = Arrays.asList("id", "name", "description", "opening",
            "address", "postcode", "tel", "email", "web", "active", "comments", "promotions", "cityID", "coordinate");
    private static final List<String> BOOKING_TYPES = Arrays.asList("delivery", "collection", "dine-in");

    private final BackendServer mServer;
    /** Every table booking and food order, by its order number. */
    private final Map<String, JsonObject> mBookings = new LinkedHashMap<>();
    private int mNextOrderNumber = 1001;

    FoodCommands(BackendServer server) {
        mServer = server;
    }

    @Override
    public JsonObject answer(String command, JsonObject request, Headers headers) {
        switch (command) {
            case "restaurants":
                return BackendServer.list("restaurants", ofCity("restaurants", string(request, "cityID")));
            case "restaurantDetail":
                return details("restaurantDetail", place("restaurants", request, "restaurantID"));
            case "restaurantMenu":
                return BackendServer.list("restaurantMenu", place("restaurants", request, "restaurantID").getAsJsonArray("menu"));
            case "restaurantTableBooking":
                return tableBooking(request, headers);
            case "restaurantBooking":
                return order(request, headers, "restaurants", "restaurantID");
            case "orderLineList":
                return BackendServer.list("orderLine", ofCity("orderLines", string(request, "cityID")));
            case "orderLineType":
                return BackendServer.list("orderLineType", food().getAsJsonArray("orderLineTypes"));
            case "orderLineDetail":
                return details("orderLineDetail", place("orderLines", request, "orderLineID"));
            case "orderLineMenu":
                return BackendServer.list("orderLineMenu", place("orderLines", request, "orderLineID").getAsJsonArray("menu"));
            case "orderLineBooking":
                return order(request, headers, "orderLines", "orderLineID");
            default:
                return null;
        }
    }

    /** The stored bookings and orders of a user, oldest first (copies). */
    public List<JsonObject> bookingsOf(String userID) {
        synchronized (mServer) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject booking : mBookings.values()) {
                if (string(booking, "userID").equals(userID)) {
                    found.add(booking.deepCopy());
                }
            }
            return found;
        }
    }

    private JsonObject food() {
        return mServer.seed().getAsJsonObject("food");
    }

    /** The list fields of the places of a kind ("restaurants" or "orderLines") in the city. */
    private JsonArray ofCity(String kind, String cityID) {
        JsonArray found = new JsonArray();
        for (JsonElement element : food().getAsJsonArray(kind)) {
            JsonObject place = element.getAsJsonObject();
            if (string(place, "cityID").equals(cityID)) {
                found.add(pick(place, LIST_FIELDS));
            }
        }
        return found;
    }

    /** The place of a kind that the request names by idKey, in the request's city. */
    private JsonObject place(String kind, JsonObject request, String idKey) {
        String id = string(request, idKey);
        String cityID = string(request, "cityID");
        for (JsonElement element : food().getAsJsonArray(kind)) {
            JsonObject place = element.getAsJsonObject();
            if (string(place, "id").equals(id) && string(place, "cityID").equals(cityID)) {
                return place;
            }
        }
        throw new BackendServer.Failure(404, "No such place in this city");
    }

    private static JsonObject details(String key, JsonObject place) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCount", 1);
        answer.add(key, pick(place, DETAIL_FIELDS));
        return answer;
    }

    private static JsonObject pick(JsonObject place, List<String> fields) {
        JsonObject picked = new JsonObject();
        for (String field : fields) {
            if (place.has(field)) {
                picked.add(field, place.get(field).deepCopy());
            }
        }
        return picked;
    }

    private JsonObject tableBooking(JsonObject request, Headers headers) {
        BackendServer.User user = mServer.userOf(headers);
        place("restaurants", request, "restaurantID");
        Date when;
        try {
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US);
            format.setLenient(false);
            when = format.parse(string(request, "date") + " " + string(request, "time"));
        } catch (ParseException e) {
            throw new BackendServer.Failure(400, "Choose a date and time for the table");
        }
        if (when.before(new Date())) {
            throw new BackendServer.Failure(400, "That time has passed");
        }
        int guests;
        try {
            guests = Integer.parseInt(string(request, "tableGuest"));
        } catch (NumberFormatException e) {
            guests = 0;
        }
        if (guests < 1) {
            throw new BackendServer.Failure(400, "Say how many guests are coming");
        }
        return store(request, user, "table");
    }

    /**
     * A food order (restaurantBooking, orderLineBooking). A card order needs a card token; a
     * delivery needs an address; a dine-in order is a pre-order for the user's table booking at the
     * same restaurant, named by orderID, and is attached to it; other orders need a time.
     */
    private JsonObject order(JsonObject request, Headers headers, String kind, String idKey) {
        BackendServer.User user = mServer.userOf(headers);
        place(kind, request, idKey);
        JsonArray items = request.getAsJsonArray("order");
        if (items == null || items.size() == 0) {
            throw new BackendServer.Failure(400, "The basket is empty");
        }
        String bookingType = string(request, "bookingType");
        if (!BOOKING_TYPES.contains(bookingType)) {
            throw new BackendServer.Failure(400, "Choose delivery or collection");
        }
        switch (string(request, "paymentType")) {
            case "Cash":
                break;
            case "Card":
                if (!string(request, "tokenID").startsWith("tok_")) {
                    throw new BackendServer.Failure(402, "A card payment needs a card token");
                }
                break;
            default:
                throw new BackendServer.Failure(400, "Choose how to pay");
        }
        JsonObject table = null;
        if (bookingType.equals("dine-in")) {
            table = mBookings.get(string(request, "orderID"));
            if (table == null || !string(table, "kind").equals("table") || !string(table, "userID").equals(user.userID)
                    || !string(table, "restaurantID").equals(string(request, idKey))) {
                throw new BackendServer.Failure(404, "No table booking " + string(request, "orderID"));
            }
        } else if (string(request, "time").isEmpty()) {
            throw new BackendServer.Failure(400, "Choose a time");
        }
        if (bookingType.equals("delivery")
                && (string(request, "deliveryLatitude").isEmpty() || string(request, "deliveryLongitude").isEmpty())) {
            throw new BackendServer.Failure(400, "A delivery needs an address");
        }
        JsonObject answer = store(request, user, kind.equals("restaurants") ? "restaurant" : "orderLine");
        if (table != null) {
            if (!table.has("preOrders")) {
                table.add("preOrders", new JsonArray());
            }
            table.getAsJsonArray("preOrders").add(string(answer, "orderID"));
        }
        return answer;
    }

    /** Keeps the request as a booking of the user under a new order number, and answers the number. */
    private JsonObject store(JsonObject request, BackendServer.User user, String kind) {
        String orderID = String.valueOf(mNextOrderNumber++);
        JsonObject booking = request.deepCopy();
        booking.remove("command");
        booking.addProperty("kind", kind);
        booking.addProperty("userID", user.userID);
        if (request.has("orderID")) {
            // A pre-order names its table booking.
            booking.addProperty("tableOrderID", string(request, "orderID"));
        }
        booking.addProperty("orderID", orderID);
        mBookings.put(orderID, booking);
        JsonObject answer = new JsonObject();
        answer.addProperty("orderID", orderID);
        return answer;
    }
}
