/*
 * Read-only menu entry: name, description, text price, image link, discount and active flags, and
 * a type string. It also holds nested option groups as MenuOptionsModel and toppings as
 * OptionModel. Only getters exist, and unlike MenuOptionsModel it is not Parcelable.
 */
package com.synerex.marandyguide.communication.api_models.models;

import java.util.ArrayList;

public class MenuModel {
    private String name;
    private String description;
    /**
     * The price is kept as text, so any arithmetic requires the caller to parse it first.
     */
    private String price;
    private String imageURL;
    private boolean discount;
    private boolean active;
    private ArrayList<MenuOptionsModel> options;
    private ArrayList<OptionModel> toppings;
    private String type;

    public MenuModel() {
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getImageURL() {
        return imageURL;
    }

    public boolean isDiscount() {
        return discount;
    }

    public boolean isActive() {
        return active;
    }

    public ArrayList<MenuOptionsModel> getOptions() {
        return options;
    }

    public String getType() {
        return type;
    }

    public ArrayList<OptionModel> getToppings() {
        return toppings;
    }
}
