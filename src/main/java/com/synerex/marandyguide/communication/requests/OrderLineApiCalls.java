/*
 * Delegates the order-line requests to ApiRequests: listing types, listing entries for a city,
 * fetching details and a menu, and booking. Each method builds its request model from plain string
 * arguments, or takes a prepared booking model. It wraps the caller's callback in one that logs
 * the raw response or error name under its own tag before forwarding it. Types are fetched with no
 * parameters; the other lookups are keyed by a city id plus a type or merchant id.
 */
package com.synerex.marandyguide.communication.requests;

import android.content.Context;
import android.util.Log;

import com.synerex.marandyguide.communication.ApiRequests;
import com.synerex.marandyguide.communication.api_models.request_models.OrderLineBookingRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.OrderLineDetailsRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.OrderLineMenuRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.OrderLineTypesRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.RestaurantsOrderLineRequestModel;
import com.synerex.marandyguide.communication.api_models.response_models.BookingResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.DetailsResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.MenuResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.OrderLineResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.OrderLineTypesResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;

public class OrderLineApiCalls {
    /**
     * The request model is built with no arguments, so this call depends on no city or id chosen
     * by the caller.
     */
    public void getOrderLineTypes(Context context,
                                 ServiceCallback<OrderLineTypesResponseModel> responseCallback){
        ApiRequests.orderLineTypes(context,
                new OrderLineTypesRequestModel(),
                new ServiceCallback<OrderLineTypesResponseModel>() {
                    @Override
                    public void success(OrderLineTypesResponseModel responseModel, String rawResult) {
                        Log.d("OrderLineTypes success", rawResult);
                        responseCallback.success(responseModel,rawResult);
                    }

                    @Override
                    public void failure(String errorName) {
                        Log.e("OrderLineTypes error", errorName);
                        responseCallback.failure(errorName);
                    }
                });
    }
    /**
     * The second RestaurantsOrderLineRequestModel argument is always false here; callers cannot
     * change it through this method.
     */
    public void getOrderLine(Context context,
                                 String cityId,
                                 ServiceCallback<OrderLineResponseModel> responseCallback){
        ApiRequests.orderLineList(context,
                new RestaurantsOrderLineRequestModel(cityId,false),
                new ServiceCallback<OrderLineResponseModel>() {
                    @Override
                    public void success(OrderLineResponseModel responseModel, String rawResult) {
                        Log.d("OrderLineList success", rawResult);
                        responseCallback.success(responseModel,rawResult);
                    }

                    // The error name is forwarded unchanged, so the caller's messages come
                    // straight from ApiRequests.
                    @Override
                    public void failure(String errorName) {
                        Log.e("OrderLineList error", errorName);
                        responseCallback.failure(errorName);
                    }
                });
    }

    /**
     * cityId and typeId go to OrderLineDetailsRequestModel in that order; both are Strings, so
     * swapping them would still compile.
     */
    public void orderLineDetails(Context context,
                                 String cityId,
                                 String typeId,
                                 ServiceCallback<DetailsResponseModel> responseCallback){
        ApiRequests.orderLineDetails(context,
                new OrderLineDetailsRequestModel(cityId, typeId),
                new ServiceCallback<DetailsResponseModel>() {
                    // Log tags here are shortened to OrderLineD; search for that tag, not the
                    // method name, when reading logs.
                    @Override
                    public void success(DetailsResponseModel responseModel, String rawResult) {
                        Log.d("OrderLineD success", rawResult);
                        responseCallback.success(responseModel,rawResult);
                    }

                    @Override
                    public void failure(String errorName) {
                        Log.e("OrderLineD error", errorName);
                        responseCallback.failure(errorName);
                    }
                });
    }

    /**
     * Fetches the menu keyed by cityId and merchantId, passed positionally to
     * OrderLineMenuRequestModel in that order.
     */
    public void orderLineMenu(Context context,
                              String cityId,
                              String merchantId,
                                 ServiceCallback<MenuResponseModel> responseCallback){
        ApiRequests.orderLineMenu(context,
                new OrderLineMenuRequestModel(cityId, merchantId),
                new ServiceCallback<MenuResponseModel>() {
                    @Override
                    public void success(MenuResponseModel responseModel, String rawResult) {
                        Log.d("OrderLineMenu success", rawResult);
                        responseCallback.success(responseModel,rawResult);
                    }

                    @Override
                    public void failure(String errorName) {
                        Log.e("OrderLineMenu error", errorName);
                        responseCallback.failure(errorName);
                    }
                });
    }

    /**
     * Booking takes a prepared OrderLineBookingRequestModel; the caller fills it, and this method
     * adds only logging.
     */
    public void orderLineBooking(Context context,
                              OrderLineBookingRequestModel orderLineBookingRequestModel,
                              ServiceCallback<BookingResponseModel> responseCallback){
        ApiRequests.orderLineBooking(context,
                orderLineBookingRequestModel,
                new ServiceCallback<BookingResponseModel>() {
                    // Logging runs before forwarding, so a booking response is recorded under the
                    // OrderLBooking tag even if the caller's handler throws.
                    @Override
                    public void success(BookingResponseModel responseModel, String rawResult) {
                        Log.d("OrderLBooking success", rawResult);
                        responseCallback.success(responseModel,rawResult);
                    }

                    @Override
                    public void failure(String errorName) {
                        Log.e("OrderLBooking error", errorName);
                        responseCallback.failure(errorName);
                    }
                });
    }
}
