package com.synerex.marandyguide.singleton;

import com.synerex.marandyguide.communication.api_models.models.CarTypeModel;
import com.synerex.marandyguide.models.OrderTaxiModel;

import java.util.ArrayList;

public class OrderTaxiSingleton {

    /**
     * Order singleton
     */
    private static OrderTaxiSingleton mInstance = null;

    /**
     * Holds order details
     */
    private OrderTaxiModel mOrderTaxiModel;

    /**
     * Holds various car types
     */
    private ArrayList<CarTypeModel> mCarTypesModel;

    /**
     * Private constructor of singleton
     */
    private OrderTaxiSingleton() {

        mOrderTaxiModel = new OrderTaxiModel();
    }

    /**
     * Create an instance of singleton
     *
     * @return current instance of singleton
     */
    public static OrderTaxiSingleton getInstance() {

        if (mInstance == null)
            mInstance = new OrderTaxiSingleton();

        return mInstance;
    }

    /**
     * Get the order taxi
     */
    public OrderTaxiModel getOrderTaxiModel() {
        return mOrderTaxiModel;
    }

    /**
     * Set the order and build a new model that will hold partial data from the previous model
     */
    public OrderTaxiSingleton setOrderTaxiModelSummary(OrderTaxiModel orderTaxiModel) {
        // Starts from the constructor defaults and carries over only the two addresses. These are
        // the same AddressModel objects, so edits to them show in both orders.
        mOrderTaxiModel = new OrderTaxiModel();
        this.getOrderTaxiModel().setPick_address(orderTaxiModel.getPick_address()); //hold the pick location
        this.getOrderTaxiModel().setDest_address(orderTaxiModel.getDest_address()); //hold the dest location
        return this;
    }

    //
    // delete method

    /**
     * Clear the current order
     */
    public void clear() {
        // Car types are kept across clear().
        mOrderTaxiModel = new OrderTaxiModel();
    }


    //
    // Car types

    /**
     * Get the possible car type list
     *
     * @return list possible car types
     */
    public ArrayList<CarTypeModel> getCarTypes() {
        // Null until setCarTypes is called; check with checkCarTypeNullEmpty before iterating.
        return mCarTypesModel;
    }


    /**
     * Set the car types
     *
     * @param carTypes list of car types
     */
    public OrderTaxiSingleton setCarTypes(ArrayList<CarTypeModel> carTypes) {
        mCarTypesModel = carTypes;
        return this;
    }

    /**
     * Check empty list
     */
    public boolean checkCarTypeNullEmpty() {
        // True for both a null list and an empty one.
        return ((mCarTypesModel == null) || mCarTypesModel.size() == 0) ? true : false;
    }

}
