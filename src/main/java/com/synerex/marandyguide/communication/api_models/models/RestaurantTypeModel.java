/*
 * Carries five independent dietary and service flags for a restaurant; each is false until set,
 * and any number of them may be true together.
 */
package com.synerex.marandyguide.communication.api_models.models;

public class RestaurantTypeModel {
    private boolean restaurant;
    private boolean takeaway;
    private boolean halal;
    private boolean vegetarian;
    private boolean vegan;

    public boolean isRestaurant() {
        return restaurant;
    }

    public boolean isTakeaway() {
        return takeaway;
    }

    public boolean isHalal() {
        return halal;
    }

    public boolean isVegetarian() {
        return vegetarian;
    }

    public boolean isVegan() {
        return vegan;
    }
}
