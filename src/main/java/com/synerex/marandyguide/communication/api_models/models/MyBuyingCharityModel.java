/*
 * Read-only record of one purchase: its id, payment id, payment status and amount, the purchased
 * charity items in saleInfo, and an update time as a DateModel. Only getters exist.
 */
package com.synerex.marandyguide.communication.api_models.models;

import com.synerex.marandyguide.communication.api_models.enums.PayStatusTypeModel;

import java.util.ArrayList;

public class MyBuyingCharityModel {
    private String id;
    private String paymentID;
    /**
     * Stays null unless filled; unlike CharityItemModel.getStatus, no fallback value is applied.
     */
    private PayStatusTypeModel paymentStatus;
    private double paymentAmount;
    private ArrayList<CharityItemModel> saleInfo;
    private DateModel updatedAt;

    public MyBuyingCharityModel() {
    }

    public String getId() {
        return id;
    }

    public String getPaymentID() {
        return paymentID;
    }

    public ArrayList<CharityItemModel> getSaleInfo() {
        return saleInfo;
    }

    public PayStatusTypeModel getPaymentStatus() {
        return paymentStatus;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public DateModel getUpdatedAt() {
        return updatedAt;
    }
}
