package com.synerex.marandyguide.singleton;

import com.synerex.marandyguide.enums.CategoryType;
import com.synerex.marandyguide.models.OrderDetailsModel;
import com.synerex.marandyguide.models.OrderRestaurantModel;

import java.util.ArrayList;

public class OrderRestaurantSingleton {

    /**
     * Restaurants singleton
     */
    private static OrderRestaurantSingleton mInstance = null;

    /**
     * Holds order details
     */
    private OrderDetailsModel mOrderDetails;

    /**
     * Holds the orders
     */
    private ArrayList<OrderRestaurantModel> mOrders;

    /**
     * Null until setType is called, and null again after clear().
     */
    private CategoryType type;

    /**
     * Private constructor of singleton
     */
    private OrderRestaurantSingleton() {

        mOrders = new ArrayList<>();

        mOrderDetails = new OrderDetailsModel();

        type = null;
    }

    /**
     * Create an instance of singleton
     *
     * @return current instance of singleton
     */
    public static OrderRestaurantSingleton getInstance() {

        if (mInstance == null)
            mInstance = new OrderRestaurantSingleton();

        return mInstance;
    }

    /**
     * Get the current order list
     *
     * @return {@link #mOrders}
     */
    public ArrayList<OrderRestaurantModel> getOrders() {
        return mOrders;
    }

    /**
     * Clear the current order list and reset order details
     */
    public void clear() {
        // Replaces the list and details with new objects. References obtained earlier still point
        // at the old order.
        mOrders = new ArrayList<>();
        mOrderDetails = new OrderDetailsModel();
        type = null;
    }


    //
    // ordered items section

    /**
     * Add order to list
     *
     * @param orderModel {@link OrderRestaurantModel}
     */
    public void add(OrderRestaurantModel orderModel) {
        mOrders.add(orderModel);
    }


    /**
     * Total shopping price
     * @return {@link String} formatted total price
     */
    public String getTotalPrice() {

        double totalPrice = 0;
        // Each item's price String is parsed and multiplied by its quantity, e.g. "4.50" × 2 adds
        // 9.00. A null or non-numeric price throws while summing.
        for (OrderRestaurantModel orderModel : mOrders)
            totalPrice += ((Double.valueOf(orderModel.getTotalPrice())) * orderModel.getQuantity());

        return String.format("£%.2f", totalPrice);
    }

    /**
     * Get Total shopping price
     * @return {@link Double} total price
     */
    public double getTotalPriceDouble() {

        double totalPrice = 0;
        // Must sum the same way as getTotalPrice so the formatted and numeric totals agree.
        for (OrderRestaurantModel orderModel : mOrders)
            totalPrice += ((Double.valueOf(orderModel.getTotalPrice())) * orderModel.getQuantity());

        return totalPrice;
    }

    /**
     * Get the order details
     *
     * @return {@link #mOrderDetails}
     */
    public OrderDetailsModel getOrderDetails() {
        return mOrderDetails;
    }

    public CategoryType getType() {
        return type;
    }

    public OrderRestaurantSingleton setType(CategoryType type) {
        this.type = type;
        return this;
    }
}
