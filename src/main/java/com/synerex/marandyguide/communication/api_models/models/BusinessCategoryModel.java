package com.synerex.marandyguide.communication.api_models.models;

/**
 * One entry of the "businessCat" list. type is matched by CategoryTypeModel.ofValue ("Taxi",
 * "Restaurant", "OrderLine", "Charity", ...). The field names are the JSON keys.
 */
public class BusinessCategoryModel {
    private String catID;
    private String name;
    private String imageUrl;
    private String type;

    public BusinessCategoryModel() {
    }

    public String getCatID() {
        return catID;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getType() {
        return type;
    }
}
