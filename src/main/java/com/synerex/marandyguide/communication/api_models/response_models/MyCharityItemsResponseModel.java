/*
 * Holds two lists, CharityItemModel entries for selling and MyBuyingCharityModel entries for
 * buying, plus a result count; userID has no getter.
 */
package com.synerex.marandyguide.communication.api_models.response_models;

import com.synerex.marandyguide.communication.api_models.models.CharityItemModel;
import com.synerex.marandyguide.communication.api_models.models.MyBuyingCharityModel;

import java.util.ArrayList;

public class MyCharityItemsResponseModel {

    private int resultCount;
    private String userID;
    private ArrayList<CharityItemModel> myCharitySelling;
    private ArrayList<MyBuyingCharityModel> myCharityBuying;

    public int getResultCount() {
        return resultCount;
    }

    /**
     * Getter names differ from the fields: getCharityItemsSelling reads myCharitySelling, and
     * getCharityItemsBuying reads myCharityBuying. Both return the stored lists themselves.
     */
    public ArrayList<CharityItemModel> getCharityItemsSelling() {
        return myCharitySelling;
    }

    public ArrayList<MyBuyingCharityModel> getCharityItemsBuying() {
        return myCharityBuying;
    }
}
