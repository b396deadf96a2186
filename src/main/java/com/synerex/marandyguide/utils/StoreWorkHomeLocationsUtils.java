/*
 * Persists three separate lists of AddressModel (work, home and recent) as Gson JSON strings in
 * shared preferences, each under its own key. One private pair of helpers serves all three, and
 * the public methods only choose the key. Each store replaces the full list for its key, with no
 * merging or trimming. A caller adding one address must therefore read the list, change it and
 * store the whole list back.
 */
package com.synerex.marandyguide.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synerex.marandyguide.models.AddressModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class StoreWorkHomeLocationsUtils {
    private static final String PREF_WORK_LOCATIONS = "work_locations";
    private static final String PREF_HOME_LOCATIONS = "home_locations";
    private static final String PREF_RECENT_LOCATIONS = "recent_locations";

    private Context context;

    public StoreWorkHomeLocationsUtils(Context context){
        this.context = context;
    }

    /**
     * Overwrites the stored JSON for key. An empty list is written as "[]", and a null list as the
     * JSON literal null, which readLocations later turns back into an empty list.
     */
    private void storeLocations(String key, ArrayList<AddressModel> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        Utils.setStringToPrefs(context, key, json);
    }

    private ArrayList<AddressModel> readLocations(String key) {
        Gson gson = new Gson();
        ArrayList<AddressModel> list = new ArrayList<>();
        String jsonPreferences = Utils.getStringFromPrefs(context, key);
        // The TypeToken keeps the element type, so the parsed list holds AddressModel objects
        // rather than generic maps.
        Type type = new TypeToken<ArrayList<AddressModel>>() {
        }.getType();
        list = gson.fromJson(jsonPreferences, type);
        // A missing key gives null from getStringFromPrefs and then null from fromJson, so callers
        // get an empty list instead of null.
        if(list == null){
            list = new ArrayList<>();
        }
        return list;
    }

    public void storeWorkLocations(ArrayList<AddressModel> list){
        storeLocations(PREF_WORK_LOCATIONS, list);
    }

    public void storeHomeLocations(ArrayList<AddressModel> list){
        storeLocations(PREF_HOME_LOCATIONS, list);
    }

    public void storeRecentLocations(ArrayList<AddressModel> list){
        storeLocations(PREF_RECENT_LOCATIONS, list);
    }

    public ArrayList<AddressModel> readWorkLocations(){
        return readLocations(PREF_WORK_LOCATIONS);
    }

    public ArrayList<AddressModel> readHomeLocations(){
        return readLocations(PREF_HOME_LOCATIONS);
    }

    public ArrayList<AddressModel> readRecentLocations(){
        return readLocations(PREF_RECENT_LOCATIONS);
    }


}
