/*
 * Builds an item upload request whose command "charityUpload" is fixed at construction. All other
 * fields stay null until their setters are called, and most setters return this so one chain can
 * fill the request. setCharityID returns void, so it has to be a separate statement. The postcode
 * accessors use the name itemPostcode, but the field they read and write is itemPostCode.
 */
package com.synerex.marandyguide.communication.api_models.request_models;

import com.synerex.marandyguide.communication.api_models.models.MediaModel;

import java.util.ArrayList;

public class CharityUploadRequestModel {

    private final static String COMMAND_CHARITY_UPLOAD = "charityUpload";

    private String command;
    private String cityID;
    private String itemName;
    private String itemDescription;
    private String itemCategory;
    private String itemPostCode;
    private ArrayList<MediaModel> itemImages;

    private String charityID;

    public CharityUploadRequestModel() {
        this.command = COMMAND_CHARITY_UPLOAD;
    }

    public String getCityID() {
        return cityID;
    }

    public CharityUploadRequestModel setCityID(String cityID) {
        this.cityID = cityID;
        return this;
    }

    public String getItemName() {
        return itemName;
    }

    public CharityUploadRequestModel setItemName(String itemName) {
        this.itemName = itemName;
        return this;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public CharityUploadRequestModel setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
        return this;
    }

    public String getItemCategory() {
        return itemCategory;
    }

    public CharityUploadRequestModel setItemCategory(String itemCategory) {
        this.itemCategory = itemCategory;
        return this;
    }

    public String getItemPostcode() {
        return itemPostCode;
    }

    /**
     * Writes the field itemPostCode; the name differs from the accessor in the case of the C.
     */
    public CharityUploadRequestModel setItemPostcode(String itemPostcode) {
        this.itemPostCode = itemPostcode;
        return this;
    }

    public String getCharityID() {
        return charityID;
    }

    /**
     * Returns void, so it breaks a setter chain.
     */
    public void setCharityID(String charityID) {
        this.charityID = charityID;
    }

    public ArrayList<MediaModel> getItemImages() {
        return itemImages;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up in this
     * request.
     */
    public CharityUploadRequestModel setItemImages(ArrayList<MediaModel> itemImages) {
        this.itemImages = itemImages;
        return this;
    }
}
