/*
 * Part of the backend stand-in (see BackendServer): the payment centre. A charge takes a card token
 * made by the Stripe stand-in ("tok_...") and records a transaction; ReqPaymentUpdateDetail links a
 * recorded transaction to a taxi job or a charity sale.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import static backend.BackendServer.string;

class PaymentCommands implements BackendServer.Area {

    private final Map<String, JsonObject> mTransactions = new LinkedHashMap<>();

    @Override
    public JsonObject answer(String command, JsonObject request, Headers headers) {
        switch (command) {
            case "ReqPayment":
                return charge(request, headers);
            case "ReqPaymentUpdateDetail":
                return updateDetail(request);
            default:
                return null;
        }
    }

    private JsonObject charge(JsonObject request, Headers headers) {
        if (!string(request, "source").startsWith("tok_")) {
            throw new BackendServer.Failure(402, "The card was declined");
        }
        double amount;
        try {
            amount = Double.parseDouble(string(request, "amount"));
        } catch (NumberFormatException e) {
            throw new BackendServer.Failure(400, "No amount to charge");
        }
        if (amount <= 0) {
            throw new BackendServer.Failure(400, "No amount to charge");
        }
        String number = String.valueOf(mTransactions.size() + 1);
        JsonObject transaction = new JsonObject();
        transaction.addProperty("transactionRecordId", number);
        transaction.addProperty("transactionId", "ch_" + number);
        transaction.addProperty("companyId", headers.getFirst("companyID"));
        transaction.addProperty("companyName", string(request, "description"));
        transaction.addProperty("transactionDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK).format(new Date()));
        transaction.addProperty("processorName", string(request, "processor"));
        transaction.addProperty("responseCode", "1");
        transaction.addProperty("responseMessage", "Approved");
        transaction.addProperty("transactionType", string(request, "type"));
        transaction.addProperty("amount", String.format(Locale.UK, "%.2f", amount));
        transaction.addProperty("currencyCode", string(request, "currency"));
        mTransactions.put(number, transaction);
        return transaction.deepCopy();
    }

    private JsonObject updateDetail(JsonObject request) {
        JsonObject transaction = mTransactions.get(string(request, "transactionRecordId"));
        if (transaction == null || !string(transaction, "transactionId").equals(string(request, "transactionId"))) {
            throw new BackendServer.Failure(404, "No such payment");
        }
        transaction.addProperty("jobId", string(request, "jobId"));
        JsonObject answer = new JsonObject();
        answer.addProperty("transactionRecordId", string(transaction, "transactionRecordId"));
        answer.addProperty("jobId", string(transaction, "jobId"));
        return answer;
    }
}
