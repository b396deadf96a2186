package com.synerex.marandyguide.models;

import com.stripe.android.model.Card;

/**
 * The saved payment details of one phone number: a card, and the payment-centre customer
 * references for it (card and Google Pay). Stored by Gson in a map keyed by the phone number, so
 * the field names are the stored keys.
 */
public class StripeCustomerModel {
    private String tel;
    private String customerId;
    private String currency;
    private Card defaultCard;
    private String googleCustomerId;
    private String googleCardDescription;

    public StripeCustomerModel(String tel, Card card) {
        this.tel = tel;
        this.defaultCard = card;
    }

    public StripeCustomerModel(String tel, String customerId, String currency, Card card) {
        this.tel = tel;
        this.customerId = customerId;
        this.currency = currency;
        this.defaultCard = card;
    }

    public StripeCustomerModel(String tel, String googleCustomerId, String currency, String googleCardDescription) {
        this.tel = tel;
        this.googleCustomerId = googleCustomerId;
        this.currency = currency;
        this.googleCardDescription = googleCardDescription;
    }

    public Card getDefaultCard() {
        return defaultCard;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getGoogleCustomerId() {
        return googleCustomerId;
    }

    public void setGoogleCustomerId(String googleCustomerId) {
        this.googleCustomerId = googleCustomerId;
    }

    public String getGoogleCardDescription() {
        return googleCardDescription;
    }

    public void setGoogleCardDescription(String googleCardDescription) {
        this.googleCardDescription = googleCardDescription;
    }
}
