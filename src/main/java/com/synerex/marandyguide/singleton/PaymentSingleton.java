package com.synerex.marandyguide.singleton;

import android.content.Context;
import android.support.annotation.Nullable;

import com.synerex.marandyguide.models.StripeCustomerModel;
import com.synerex.marandyguide.utils.StorePaymentUtils;
import com.stripe.android.model.Card;

import java.util.Map;

/**
 * Payment singleton
 */
public class PaymentSingleton {
    /**
     * Instance of payment singleton
     */
    private static PaymentSingleton mInstance = null;

    /**
     * Read once in the constructor. Every stored customer lookup and write in this class uses this
     * key, even if the phone number changes later.
     */
    private String defaultCustomerTel;

    /**
     * Current customer
     */
    private StripeCustomerModel defaultCustomer;


    /**
     * Customers mapped by phone
     */
    private Map<String, StripeCustomerModel> customers;


    /**
     * Private constructor of singleton
     */
    private PaymentSingleton(Context context) {
        defaultCustomer = null;
        customers = null;

        StorePaymentUtils storePayment = new StorePaymentUtils(context);
        customers = storePayment.readCustomers();

        defaultCustomerTel = TokenIdSingleton.getInstance().getTel(context);

        // Null when no customer is stored for this phone. In that case getCard and getCustomer
        // return null.
        defaultCustomer = customers.get(defaultCustomerTel);

    }

    /**
     * Create an instance of singleton
     *
     * @return current instance of singleton
     */
    public static PaymentSingleton getInstance(Context context) {

        if (mInstance == null)
            mInstance = new PaymentSingleton(context);

        return mInstance;
    }

    /**
     * Get the user's card.
     *
     * @return current card
     */
    @Nullable
    public Card getCard() {

        return defaultCustomer != null ? defaultCustomer.getDefaultCard() : null;
    }

    /**
     * Get the current customer.
     *
     * @return current customer
     */
    @Nullable
    public StripeCustomerModel getCustomer() {

        return defaultCustomer;
    }

    /**
     * Add a credit card
     *
     * @param context     app context
     * @param customer new customer
     */
    public void addCard(Context context, StripeCustomerModel customer) {
        defaultCustomer = customer;
        // Each addCard overload replaces the entry for the current phone, then writes the whole
        // map back to storage.
        customers.put(defaultCustomerTel, defaultCustomer);

        StorePaymentUtils storePayment = new StorePaymentUtils(context);
        storePayment.storeCustomers(customers);
    }

    /**
     * Add a credit card
     *
     * @param context app context
     * @param card    new card
     */
    public void addCard(Context context, Card card) {
        defaultCustomer = new StripeCustomerModel(defaultCustomerTel, card);
        customers.put(defaultCustomerTel, defaultCustomer);

        StorePaymentUtils storePayment = new StorePaymentUtils(context);
        storePayment.storeCustomers(customers);
    }

    /**
     * Add a credit card
     *
     * @param context    app context
     * @param customerId customer id
     * @param currency   currency
     * @param card       new card
     */
    public void addCard(Context context, String customerId, String currency, Card card) {
        defaultCustomer = new StripeCustomerModel(defaultCustomerTel, customerId, currency, card);
        customers.put(defaultCustomerTel, defaultCustomer);

        StorePaymentUtils storePayment = new StorePaymentUtils(context);
        storePayment.storeCustomers(customers);
    }

    /**
     * Add a google credit card
     *
     * @param context               app context
     * @param googleCustomerId      google customer id
     * @param currency              currency
     * @param googleCardDescription google card description
     */
    public void addCard(Context context, String googleCustomerId, String currency, String googleCardDescription) {
        defaultCustomer = new StripeCustomerModel(defaultCustomerTel, googleCustomerId, currency, googleCardDescription);
        customers.put(defaultCustomerTel, defaultCustomer);

        StorePaymentUtils storePayment = new StorePaymentUtils(context);
        storePayment.storeCustomers(customers);
    }

    public PaymentSingleton deleteCard(Context context) {

        StorePaymentUtils storePayment = new StorePaymentUtils(context);
        // Stored customers are deleted first and the map is then read back. The in-memory map and
        // default customer therefore follow whatever storage returns, rather than being cleared
        // directly.
        storePayment.deleteCustomers();

        //read all customers from storage
        customers = storePayment.readCustomers();

        //customer of the current phone
        defaultCustomer = customers.get(defaultCustomerTel);

        return this;
    }
}
