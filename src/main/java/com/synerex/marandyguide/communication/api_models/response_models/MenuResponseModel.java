/*
 * Holds a menu list and a result count, each read through a getter.
 */
package com.synerex.marandyguide.communication.api_models.response_models;

import com.google.gson.annotations.SerializedName;
import com.synerex.marandyguide.communication.api_models.models.MenuModel;

import java.util.ArrayList;

public class MenuResponseModel {


    private int resultCount;
    /**
     * Gson reads the list from the key restaurantMenu, or from orderLineMenu when the input uses
     * that key instead; serializing writes restaurantMenu.
     */
    @SerializedName(value = "restaurantMenu", alternate = {"orderLineMenu"})
    private ArrayList<MenuModel> menu;

    public int getResultCount() {
        return resultCount;
    }

    public ArrayList<MenuModel> getMenu() {
        return menu;
    }
}
