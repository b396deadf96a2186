package com.synerex.marandyguide.communication.api_models.models;

/**
 * Describes one sold charity item as an item ID, a charity ID and an amount, all set by the
 * constructor; each setter returns this so changes can be chained.
 */
public class SaleInfoModel {
    private String itemID;
    private String charityID;
    private double amount;

    public SaleInfoModel(String itemID, String charityID, double amount) {
        this.itemID = itemID;
        this.charityID = charityID;
        this.amount = amount;
    }

    public String getItemID() {
        return itemID;
    }

    public SaleInfoModel setItemID(String itemID) {
        this.itemID = itemID;
        return this;
    }

    public String getCharityID() {
        return charityID;
    }

    public SaleInfoModel setCharityID(String charityID) {
        this.charityID = charityID;
        return this;
    }

    public double getAmount() {
        return amount;
    }

    public SaleInfoModel setAmount(double amount) {
        this.amount = amount;
        return this;
    }
}
