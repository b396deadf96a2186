/*
 * Wraps the restaurant requests of ApiRequests so that each call logs its outcome before passing
 * it on to the caller's callback. Each method builds or receives a request model and hands it to
 * the matching static ApiRequests method, together with an anonymous ServiceCallback adapter. On
 * success the adapter writes the raw JSON to the debug log; on failure it writes the error name to
 * the error log. In both cases it then forwards the same arguments unchanged to responseCallback.
 * The class has no fields, so instances hold no state and the calls may be made in any order.
 */
package com.synerex.marandyguide.communication.requests;

import android.content.Context;
import android.util.Log;

import com.synerex.marandyguide.communication.ApiRequests;
import com.synerex.marandyguide.communication.api_models.request_models.RestaurantBookingRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.RestaurantDetailsRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.RestaurantMenuRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.RestaurantTableBookingRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.RestaurantsOrderLineRequestModel;
import com.synerex.marandyguide.communication.api_models.response_models.BookingResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.DetailsResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.MenuResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.RestaurantsResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;

public class RestaurantApiCalls {

    /**
     * The outcome reaches the caller only through responseCallback, never as a return value. The
     * request model is built from the city id with a fixed true second argument, so callers choose
     * only the city.
     */
    public void restaurants(Context context, String cityId, final ServiceCallback<RestaurantsResponseModel> responseCallback) {
        ApiRequests.restaurants(context, new RestaurantsOrderLineRequestModel(cityId, true), new ServiceCallback<RestaurantsResponseModel>() {
            @Override
            public void success(RestaurantsResponseModel responseModel, String rawJsonResponse) {
                // The adapter logs before it forwards, so the response is recorded even if the
                // caller's success handler throws.
                Log.d("Restaurant success", rawJsonResponse);
                responseCallback.success(responseModel, rawJsonResponse);
            }

            @Override
            public void failure(String errorName) {
                // A failure carries only an error name string. It is logged and handed on as is,
                // with no retry and no conversion into a response model.
                Log.e("Restaurant error", errorName);
                responseCallback.failure(errorName);
            }
        });
    }

    /**
     * Details and menu take the same city and restaurant ids. They differ only in the request
     * model, the ApiRequests method and the response type.
     */
    public void restaurantDetails(Context context, String cityId, String restaurantId, final ServiceCallback<DetailsResponseModel> responseCallback) {
        ApiRequests.restaurantsDetails(context, new RestaurantDetailsRequestModel(cityId, restaurantId), new ServiceCallback<DetailsResponseModel>() {
            @Override
            public void success(DetailsResponseModel responseModel, String rawJsonResponse) {
                Log.d("RestaurantD success", rawJsonResponse);
                responseCallback.success(responseModel, rawJsonResponse);
            }

            @Override
            public void failure(String errorName) {
                Log.e("RestaurantD error", errorName);
                responseCallback.failure(errorName);
            }
        });
    }

    /**
     * Follows the same pattern as restaurantDetails but parses the reply as MenuResponseModel,
     * under its own log tags.
     */
    public void restaurantMenu(Context context, String cityId, String restaurantId, final ServiceCallback<MenuResponseModel> responseCallback) {
        ApiRequests.restaurantsMenu(context, new RestaurantMenuRequestModel(cityId, restaurantId), new ServiceCallback<MenuResponseModel>() {
            @Override
            public void success(MenuResponseModel responseModel, String rawJsonResponse) {
                Log.d("RestaurantMenu success", rawJsonResponse);
                responseCallback.success(responseModel, rawJsonResponse);
            }

            @Override
            public void failure(String errorName) {
                Log.e("RestaurantMenu error", errorName);
                responseCallback.failure(errorName);
            }
        });
    }

    /**
     * The caller builds the booking request model, and it is passed through untouched. Both this
     * method and tableBooking answer with BookingResponseModel, so one caller handler can serve
     * either kind of booking.
     */
    public void restaurantBooking(Context context, RestaurantBookingRequestModel restaurantBookingRequestModel, final ServiceCallback<BookingResponseModel> responseCallback) {
        ApiRequests.restaurantBooking(context, restaurantBookingRequestModel, new ServiceCallback<BookingResponseModel>() {
            @Override
            public void success(BookingResponseModel responseModel, String rawJsonResponse) {
                Log.d("RestBooking success", rawJsonResponse);
                responseCallback.success(responseModel, rawJsonResponse);
            }

            @Override
            public void failure(String errorName) {
                Log.e("RestBooking error", errorName);
                responseCallback.failure(errorName);
            }
        });
    }

    /**
     * Differs from restaurantBooking only in its request model, its ApiRequests method and its log
     * tags.
     */
    public void tableBooking(Context context, RestaurantTableBookingRequestModel restaurantTableBookingRequestModel, final ServiceCallback<BookingResponseModel> responseCallback) {
        ApiRequests.tableBooking(context, restaurantTableBookingRequestModel, new ServiceCallback<BookingResponseModel>() {
            @Override
            public void success(BookingResponseModel responseModel, String rawJsonResponse) {
                Log.d("TableBooking success", rawJsonResponse);
                responseCallback.success(responseModel, rawJsonResponse);
            }

            @Override
            public void failure(String errorName) {
                Log.e("TableBooking error", errorName);
                responseCallback.failure(errorName);
            }
        });
    }
}
