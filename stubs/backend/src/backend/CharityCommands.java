/*
 * Part of the backend stand-in (see BackendServer): the charity commands. The seed's "charity"
 * section gives the charities of each city and the items for sale; charityUpload adds an item of the
 * caller (photos arrive as Base64 and are kept and served as images), charityBuy records a sale for
 * the caller and marks its items sold. The seller and buyer come from the userID header.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.list;
import static backend.BackendServer.string;

class CharityCommands implements BackendServer.Area {

    private static final String UNSOLD = "UNSOLD";
    private static final String SOLD = "SOLD";

    private final BackendServer mServer;
    /** Every item by its id, seeded and uploaded; each keeps its seller under "sellerID". */
    private final Map<String, JsonObject> mItems = new LinkedHashMap<>();
    /** Each sale: id, buyerID, cityID, paymentID, paymentAmount and saleInfo [{itemID, charityID, amount}]. */
    private final List<JsonObject> mSales = new ArrayList<>();
    private int mNextItemId = 1001;

    CharityCommands(BackendServer server) {
        mServer = server;
    }

    @Override
    public JsonObject answer(String command, JsonObject request, Headers headers) {
        switch (command) {
            case "charityItems":
                return items(request);
            case "charityList":
                return charities(request);
            case "charityUpload":
                return upload(request, headers);
            case "myCharityItems":
                return myItems(request, headers);
            case "charityBuy":
                return buy(request, headers);
            default:
                return null;
        }
    }

    private JsonObject section() {
        return mServer.seed().getAsJsonObject("charity");
    }

    /** The items, read from the seed on first use. */
    private Map<String, JsonObject> items() {
        if (mItems.isEmpty()) {
            for (JsonElement element : section().getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject().deepCopy();
                item.addProperty("status", UNSOLD);
                mItems.put(string(item, "id"), item);
            }
        }
        return mItems;
    }

    /** An item as the app sees it: without its seller. */
    private static JsonObject shown(JsonObject item) {
        JsonObject copy = item.deepCopy();
        copy.remove("sellerID");
        return copy;
    }

    private JsonObject items(JsonObject request) {
        JsonArray found = new JsonArray();
        for (JsonObject item : items().values()) {
            if (string(item, "cityID").equals(string(request, "cityID")) && UNSOLD.equals(string(item, "status"))) {
                found.add(shown(item));
            }
        }
        return list("charityItems", found);
    }

    private JsonObject charities(JsonObject request) {
        JsonArray found = new JsonArray();
        for (JsonElement charity : section().getAsJsonArray("charities")) {
            if (string(charity.getAsJsonObject(), "cityID").equals(string(request, "cityID"))) {
                found.add(charity);
            }
        }
        return list("charityList", found);
    }

    private JsonObject upload(JsonObject request, Headers headers) {
        BackendServer.User seller = mServer.userOf(headers);
        for (String key : new String[]{"itemName", "itemDescription", "itemCategory", "itemPostCode", "charityID"}) {
            if (string(request, key).trim().isEmpty()) {
                throw new BackendServer.Failure(400, "The item has no " + key);
            }
        }
        String id = String.valueOf(mNextItemId++);
        JsonArray gallery = new JsonArray();
        JsonArray images = request.getAsJsonArray("itemImages");
        if (images != null) {
            for (JsonElement media : images) {
                JsonArray pictures = media.getAsJsonObject().getAsJsonArray("gallery");
                for (int i = 0; pictures != null && i < pictures.size(); i++) {
                    byte[] bytes = Base64.getMimeDecoder().decode(pictures.get(i).getAsString());
                    gallery.add(mServer.putImage("charity-" + id + "-" + (gallery.size() + 1) + ".jpg", bytes));
                }
            }
        }
        if (gallery.size() == 0) {
            throw new BackendServer.Failure(400, "The item has no photo");
        }
        JsonObject media = new JsonObject();
        media.add("home", gallery.get(0));
        media.add("gallery", gallery);

        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("cityID", string(request, "cityID"));
        item.addProperty("sellerID", seller.userID);
        item.addProperty("charityID", string(request, "charityID"));
        item.addProperty("name", string(request, "itemName"));
        item.addProperty("description", string(request, "itemDescription"));
        item.addProperty("category", string(request, "itemCategory"));
        item.addProperty("postcode", string(request, "itemPostCode"));
        item.add("media", media);
        item.addProperty("status", UNSOLD);
        items().put(id, item);

        JsonObject answer = new JsonObject();
        answer.addProperty("itemID", id);
        return answer;
    }

    private JsonObject buy(JsonObject request, Headers headers) {
        BackendServer.User buyer = mServer.userOf(headers);
        JsonArray lines = request.getAsJsonArray("saleInfo");
        if (lines == null || lines.size() == 0) {
            throw new BackendServer.Failure(400, "Nothing to buy");
        }
        for (JsonElement line : lines) {
            JsonObject item = items().get(string(line.getAsJsonObject(), "itemID"));
            if (item == null || !string(item, "cityID").equals(string(request, "cityID"))) {
                throw new BackendServer.Failure(404, "No such item");
            }
            if (!UNSOLD.equals(string(item, "status"))) {
                throw new BackendServer.Failure(409, string(item, "name") + " has already been sold");
            }
        }
        for (JsonElement line : lines) {
            items().get(string(line.getAsJsonObject(), "itemID")).addProperty("status", SOLD);
        }
        JsonObject sale = new JsonObject();
        sale.addProperty("id", String.valueOf(mSales.size() + 1));
        sale.addProperty("buyerID", buyer.userID);
        sale.addProperty("cityID", string(request, "cityID"));
        sale.addProperty("paymentID", string(request, "paymentID"));
        sale.add("paymentAmount", request.get("paymentAmount"));
        sale.add("saleInfo", lines);
        mSales.add(sale);

        JsonObject answer = new JsonObject();
        answer.addProperty("saleID", string(sale, "id"));
        return answer;
    }

    private JsonObject myItems(JsonObject request, Headers headers) {
        BackendServer.User user = mServer.userOf(headers);
        String cityID = string(request, "cityID");
        if ("SELL".equals(string(request, "charityType"))) {
            JsonArray selling = new JsonArray();
            for (JsonObject item : items().values()) {
                if (string(item, "sellerID").equals(user.userID) && string(item, "cityID").equals(cityID)) {
                    selling.add(shown(item));
                }
            }
            return list("myCharitySelling", selling);
        }
        JsonArray buying = new JsonArray();
        for (JsonObject sale : mSales) {
            if (string(sale, "buyerID").equals(user.userID) && string(sale, "cityID").equals(cityID)) {
                // Each line of the sale as the whole item, with the amount paid for it.
                JsonArray saleInfo = new JsonArray();
                for (JsonElement line : sale.getAsJsonArray("saleInfo")) {
                    JsonObject item = shown(items().get(string(line.getAsJsonObject(), "itemID")));
                    item.add("amount", line.getAsJsonObject().get("amount"));
                    saleInfo.add(item);
                }
                JsonObject bought = new JsonObject();
                bought.addProperty("id", string(sale, "id"));
                bought.addProperty("paymentID", string(sale, "paymentID"));
                bought.add("paymentAmount", sale.get("paymentAmount"));
                bought.add("saleInfo", saleInfo);
                buying.add(bought);
            }
        }
        return list("myCharityBuying", buying);
    }
}
