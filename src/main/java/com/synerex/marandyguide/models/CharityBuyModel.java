/*
 * Mutable holder for one charity purchase: name, description, category, item id and charity id as
 * strings, plus a double amount. Each setter stores its value unchecked and returns this, so calls
 * can be chained, as in new CharityBuyModel(...).setAmount(5).setName("x").
 */
package com.synerex.marandyguide.models;

public class CharityBuyModel {

    private String itemID;
    private String charityID;
    private String name;
    private String description;
    private String category;
    private double amount;

    /**
     * The arguments run name, description, category, then itemID and charityID, which is not the
     * field order above. Swapping the two id strings still compiles but stores them in each
     * other's fields.
     */
    public CharityBuyModel(String name, String description, String category, String itemID, String charityID, double amount) {
        this.name = name;
        this.description = description;
        this.category = category;
        this.itemID = itemID;
        this.charityID = charityID;
        this.amount = amount;
    }

    public String getItemID() {
        return itemID;
    }

    /**
     * Null ids are stored as given. No setter checks or converts its argument.
     */
    public CharityBuyModel setItemID(String itemID) {
        this.itemID = itemID;
        return this;
    }

    public String getCharityID() {
        return charityID;
    }

    public CharityBuyModel setCharityID(String charityID) {
        this.charityID = charityID;
        return this;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Amounts of zero or below are stored as given.
     */
    public CharityBuyModel setAmount(double amount) {
        this.amount = amount;
        return this;
    }

    public String getName() {
        return name;
    }

    public CharityBuyModel setName(String name) {
        this.name = name;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public CharityBuyModel setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public CharityBuyModel setCategory(String category) {
        this.category = category;
        return this;
    }
}
