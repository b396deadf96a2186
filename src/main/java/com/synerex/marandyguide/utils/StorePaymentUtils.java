/*
 * Keeps a map of StripeCustomerModel values in the app's shared preferences as one Gson JSON
 * string under a fixed key. The public methods only pick that key and call private versions that
 * take a key. Storing always replaces the whole map, and reading rebuilds it. All access goes
 * through Utils' preference helpers on the app's single preferences file.
 */
package com.synerex.marandyguide.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synerex.marandyguide.models.StripeCustomerModel;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class StorePaymentUtils {

    private static final String PREF_CUSTOMERS = "customers_list";
    private static final String PREF_CARDS = "cards_list";

    private Context context;

    public StorePaymentUtils(Context context){
        this.context = context;
    }

    /**
     * Serializes the whole map and replaces whatever JSON was stored under key;
     * Utils.setStringToPrefs applies the write asynchronously.
     */
    private void storeCustomers(String key, Map<String, StripeCustomerModel> customers) {
        Gson gson = new Gson();
        String json = gson.toJson(customers);
        Utils.setStringToPrefs(context, key, json);
    }

    private Map<String, StripeCustomerModel> readCustomers(String key) {
        Gson gson = new Gson();
        String jsonPreferences = Utils.getStringFromPrefs(context, key);
        // The anonymous TypeToken subclass keeps the generic key and value types, so Gson builds
        // StripeCustomerModel values instead of generic maps.
        Type type = new TypeToken<Map<String, StripeCustomerModel>>() {
        }.getType();
        Map<String, StripeCustomerModel> customers = gson.fromJson(jsonPreferences, type);
        // A key that was never written reads as null, and Gson returns null for null input, so a
        // read before any store yields an empty map rather than null.
        if(customers == null){
            customers = new HashMap<>();
        }
        return customers;
    }

    public void storeCustomers(Map<String, StripeCustomerModel> customers){
        storeCustomers(PREF_CUSTOMERS, customers);
    }

    /**
     * Removes the key entirely, after which readCustomers returns an empty map.
     */
    private void deleteCustomers(String key) {
        Utils.removeStringFromPrefs(context, key);
    }

    public void deleteCustomers(){
        deleteCustomers(PREF_CUSTOMERS);
    }

    public Map<String, StripeCustomerModel> readCustomers(){
        return readCustomers(PREF_CUSTOMERS);
    }

}
