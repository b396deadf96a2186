/*
 * Builds a charity purchase request with the command "charityBuy" for a city, a payment ID, an
 * amount and a status. The sale list stays null until setSaleInfo turns the bought items into
 * SaleInfoModel entries.
 */
package com.synerex.marandyguide.communication.api_models.request_models;

import com.synerex.marandyguide.communication.api_models.enums.StatusOrderTypeModel;
import com.synerex.marandyguide.communication.api_models.models.SaleInfoModel;
import com.synerex.marandyguide.models.CharityBuyModel;

import java.util.ArrayList;

public class BuyCharityRequestModel {

    private final static String COMMAND_BUY_CHARITY = "charityBuy";

    private String command;
    private String cityID;
    private String paymentID;
    private double paymentAmount;
    private StatusOrderTypeModel paymentStatus;

    private ArrayList<SaleInfoModel> saleInfo;

    public BuyCharityRequestModel(String cityID, String paymentID, double paymentAmount, StatusOrderTypeModel status) {
        this.command = COMMAND_BUY_CHARITY;
        this.cityID = cityID;
        this.paymentID = paymentID;
        this.paymentAmount = paymentAmount;
        this.paymentStatus = status;
    }

    /**
     * Replaces any earlier list with a new one that holds one SaleInfoModel per item, in the same
     * order. An empty input gives an empty list, and a null input throws a NullPointerException.
     */
    public void setSaleInfo(ArrayList<CharityBuyModel> charityBuyList) {
        this.saleInfo = new ArrayList<>();
        for (CharityBuyModel buyItem : charityBuyList) {
            this.saleInfo.add(new SaleInfoModel(buyItem.getItemID(), buyItem.getCharityID(), buyItem.getAmount()));
        }
    }

}
