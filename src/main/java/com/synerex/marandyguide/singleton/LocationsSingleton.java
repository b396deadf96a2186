package com.synerex.marandyguide.singleton;

import android.content.Context;

import com.synerex.marandyguide.models.AddressModel;
import com.synerex.marandyguide.utils.StoreWorkHomeLocationsUtils;

import java.util.ArrayList;

/**
 * Keeps home, work and recent address lists in memory. After each add or remove, the changed list
 * is written back to storage.
 */
public class LocationsSingleton {

    /**
     * Instance locations singleton
     */
    private static LocationsSingleton mInstance = null;

    /**
     * Holds the home location
     */
    private ArrayList<AddressModel> mHomeLocations;

    /**
     * Holds the Work location
     */
    private ArrayList<AddressModel> mWorkLocations;

    /**
     * Holds recent locations
     */
    private ArrayList<AddressModel> mRecentLocations;



    /**
     * Private constructor of singleton
     */
    private LocationsSingleton(Context context) {

        //read the stored home, work & recent locations
        StoreWorkHomeLocationsUtils storeWorkHomeLocationsUtils = new StoreWorkHomeLocationsUtils(context);
        // All three lists are read once, on the first getInstance call. Context arguments to later
        // calls are ignored.
        mHomeLocations = storeWorkHomeLocationsUtils.readHomeLocations();
        mWorkLocations = storeWorkHomeLocationsUtils.readWorkLocations();
        mRecentLocations = storeWorkHomeLocationsUtils.readRecentLocations();
    }

    /**
     * Create an instance of singleton
     *
     * @return current instance of singleton
     */
    public static LocationsSingleton getInstance(Context context) {

        if (mInstance == null)
            mInstance = new LocationsSingleton(context);

        return mInstance;
    }

    /**
     * Get the home locations list
     *
     * @return list of home locations
     */
    public ArrayList<AddressModel> getHomeLocations() {
        // Returns the live list. Edits made through it are not persisted until an add or remove
        // call saves that list.
        return mHomeLocations;
    }

    /**
     * Get the work locations list
     *
     * @return list of work locations
     */
    public ArrayList<AddressModel> getWorkLocations() {
        return mWorkLocations;
    }

    /**
     * Get recent locations list
     * @return list of recent locations
     */
    public ArrayList<AddressModel> getRecentLocations() {
        return mRecentLocations;
    }

    //
    // save all locations

    /**
     * Save updated home locations
     *
     * @param homeLocations list of updated home locations
     */
    private void setHomeLocations(Context context, ArrayList<AddressModel> homeLocations) {
        StoreWorkHomeLocationsUtils storeWorkHomeLocationsUtils = new StoreWorkHomeLocationsUtils(context);
        storeWorkHomeLocationsUtils.storeHomeLocations(homeLocations);
    }

    /**
     * Save updated work locations
     *
     * @param workLocations list of updated work locations
     */
    private void setWorkLocations(Context context, ArrayList<AddressModel> workLocations) {
        StoreWorkHomeLocationsUtils storeWorkHomeLocationsUtils = new StoreWorkHomeLocationsUtils(context);
        storeWorkHomeLocationsUtils.storeWorkLocations(workLocations);
    }

    private void setRecentLocations(Context context, ArrayList<AddressModel> locations) {
        StoreWorkHomeLocationsUtils storeWorkHomeLocationsUtils = new StoreWorkHomeLocationsUtils(context);
        storeWorkHomeLocationsUtils.storeRecentLocations(locations);
    }

    /**
     * Add new home location
     *
     * @param addressModel the new home model
     */
    public void addHomeLocation(Context context, AddressModel addressModel) {
        // Home and work lists accept duplicates; only recent locations are de-duplicated.
        mHomeLocations.add(addressModel);

        //save new home locations
        this.setHomeLocations(context, mHomeLocations);
    }

    /**
     * Add new work location
     *
     * @param addressModel the new work model
     */
    public void addWorkLocation(Context context, AddressModel addressModel) {
        mWorkLocations.add(addressModel);

        //save new work locations
        this.setWorkLocations(context, mWorkLocations);
    }

    public void addRecentLocation(Context context, AddressModel addressModel) {

        //exist or not
        for (AddressModel recent : mRecentLocations) {
            // Duplicates are detected with AddressModel.equals. When a match exists the method
            // returns before anything is added or saved.
            if (addressModel.equals(recent))
                return;
        }

        mRecentLocations.add(addressModel);

        //save new recent locations
        this.setRecentLocations(context, mRecentLocations);
    }

    //
    // Remove locations method


    public void removeHomeLocation(Context context, AddressModel addressModel) {
        // List.remove drops only the first element equal to addressModel. The list is saved
        // whether or not one was found.
        mHomeLocations.remove(addressModel);

        //save new home locations
        this.setHomeLocations(context, mHomeLocations);
    }

    public void removeWorkLocation(Context context, AddressModel addressModel) {
        mWorkLocations.remove(addressModel);

        //save new work locations
        this.setWorkLocations(context, mWorkLocations);
    }

    public void removeRecentLocation(Context context, AddressModel addressModel) {
        mRecentLocations.remove(addressModel);

        //save new recent locations
        this.setRecentLocations(context, mRecentLocations);
    }

    // get the last updated locations

    public AddressModel lastHomeLocation() {
        // New entries are appended, so the last element is the latest one. Returns null when the
        // list is empty.
        if (mHomeLocations.size() > 0)
            return mHomeLocations.get(mHomeLocations.size() - 1);

        return null;
    }

    public AddressModel lastWorkLocation() {
        if (mWorkLocations.size() > 0)
            return mWorkLocations.get(mWorkLocations.size() - 1);

        return null;
    }

    public AddressModel lastRecentLocation() {
        if (mRecentLocations.size() > 0)
            return mRecentLocations.get(mRecentLocations.size() - 1);

        return null;
    }
}
