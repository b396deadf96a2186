// Stand-in for Stripe's Android client Token (com.stripe.android.model): a token id.
package com.stripe.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Token {

    private final String mId;

    public Token(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }

    /**
     * Reads a token from its JSON form, e.g. {"id": "tok_...", ...}. Null when the text is not
     * JSON or has no id.
     */
    public static Token fromString(String json) {
        try {
            String id = new JSONObject(json).optString("id");
            return id.isEmpty() ? null : new Token(id);
        } catch (JSONException e) {
            return null;
        }
    }
}
