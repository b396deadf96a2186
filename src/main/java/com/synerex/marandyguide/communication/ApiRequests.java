/*
 * Wraps the app's remote endpoints in static methods, each turning a request model into a Retrofit
 * call and handing that call, with the caller's callback, to ServiceHelper. Every method takes the
 * same three steps. It picks a Retrofit instance from RestClientHelperSingleton, creates the
 * ApiInterface proxy from it, then builds the Call and passes it to createAsynchronousRequest.
 * Only loginUser, registerUser, forgotPin and saveUserProfile use getNonAuthClient; the rest use
 * getAuthClient. The class keeps no state, and the Context is only passed through to the two
 * helpers. Nothing is returned, so results reach callers only through the ServiceCallback they
 * supply.
 */
package com.synerex.marandyguide.communication;

import android.content.Context;

import com.synerex.marandyguide.communication.api_models.request_models.BookTaxiRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.BusinessCategoryRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.BuyCharityRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.CancelJobRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.CarTypeRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.CarsNearMeRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.ChangePinRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.CharityItemsRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.CharityListRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.CharityUploadRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.CitiesRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.CreateCustomerRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.CreatePayCustomerRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.CustomerPaymentRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.FareRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.ForgotPinRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.JobCommentsRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.JobStatusRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.LoginRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.MyCarRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.MyCharityItemsRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.OrderLineBookingRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.OrderLineDetailsRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.OrderLineMenuRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.OrderLineTypesRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.PaymentCardRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.PaymentUpdateDetailRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.RateDriverRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.RegisterRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.RestaurantBookingRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.RestaurantDetailsRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.RestaurantMenuRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.RestaurantTableBookingRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.RestaurantsOrderLineRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.VerifyPinRequestModel;
import com.synerex.marandyguide.communication.api_models.response_models.BookingResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.BusinessCategoryResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.BuyCharityResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.CancelJobResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.CarTypeResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.CarsNearMeResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.CharityItemsResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.CharityListResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.CharityUploadResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.CitiesResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.CreateCustomerResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.DetailsResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.FareResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.JobBookTaxiResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.JobCommentsResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.JobStatusResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.MenuResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.MyCharityItemsResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.OrderLineResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.OrderLineTypesResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.PaymentCardResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.PaymentUpdateDetailResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.RateDriverResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.RestaurantsResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.StatusResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.UserProfileRequestResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;
import com.synerex.marandyguide.communication.helpers.RestClientHelperSingleton;
import com.synerex.marandyguide.communication.helpers.ServiceHelper;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Has only static methods and no fields, so nothing is shared between calls except what the
 * helpers keep behind their getInstance methods. To add an endpoint, declare it in ApiInterface
 * and copy one of these methods. Pick getAuthClient or getNonAuthClient to match the endpoint, and
 * make the ServiceCallback type the same as the Call type so the generic types line up.
 */
public class ApiRequests {


    /**
     * Sends a LoginRequestModel through the non-auth client. StatusResponseModel is also the reply
     * type of registerUser, verifyPin, forgotPin and changePin, so one status-handling callback
     * can serve any of them.
     */
    public static void loginUser(Context context, LoginRequestModel loginRequestModel,
                                 ServiceCallback<StatusResponseModel> serviceCallback) {
        // getNonAuthClient and getAuthClient return Retrofit instances obtained separately. In
        // this class, the choice made on this line is the only thing that separates the non-auth
        // endpoints from the authenticated ones, so changing it changes how this request is sent.
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getNonAuthClient(context);
        // Retrofit.create returns a dynamic proxy implementing ApiInterface. It is created again
        // on every call rather than kept in a field, so each request is bound to whatever client
        // instance the helper returns at that moment.
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        // Calling the proxy method only builds a Call from the annotations on
        // ApiInterface.loginUser and the given model; no network traffic happens yet. A Retrofit
        // Call can be executed or enqueued once only, so retrying needs a fresh call from this
        // method or call.clone().
        Call<StatusResponseModel> call  = apiInterface.loginUser(loginRequestModel);
        // Sending the request and delivering the result both happen inside
        // createAsynchronousRequest. Error handling, threading and how a failed or empty reply
        // reaches serviceCallback are therefore decided there, for every method in this class, not
        // here.
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }

    /**
     * Registers a user with a RegisterRequestModel over the non-auth client. The reply is a
     * StatusResponseModel, the same type loginUser delivers, so both flows can share a handler.
     */
    public static void registerUser(Context context, RegisterRequestModel registerRequestModel,
                                 ServiceCallback<StatusResponseModel> serviceCallback) {
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getNonAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<StatusResponseModel> call  = apiInterface.registerUser(registerRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }

    /**
     * Unlike registerUser and forgotPin, verifyPin goes through getAuthClient. It therefore relies
     * on whatever getAuthClient needs being in place before it is called, while still replying
     * with a StatusResponseModel.
     */
    public static void verifyPin(Context context, VerifyPinRequestModel verifyPinRequestModel,
                                    ServiceCallback<StatusResponseModel> serviceCallback) {
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<StatusResponseModel> call  = apiInterface.verifyPin(verifyPinRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }



    /**
     * Sends a ForgotPinRequestModel over the non-auth client and reports a StatusResponseModel. It
     * belongs to the same non-auth group as loginUser and registerUser.
     */
    public static void forgotPin(Context context, ForgotPinRequestModel forgotPinRequestModel,
                                 ServiceCallback<StatusResponseModel> serviceCallback) {
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getNonAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<StatusResponseModel> call  = apiInterface.forgotPin(forgotPinRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }

    /**
     * Sends a UserProfileRequestResponseModel over the non-auth client, with a callback typed
     * Void. No reply body is parsed into a model, so the caller learns only about success or
     * failure, in whatever form ServiceHelper reports it.
     */
    public static void saveUserProfile(Context context, UserProfileRequestResponseModel userProfileRequestResponseModel,
                                       ServiceCallback<Void> serviceCallback) {
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getNonAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<Void> call  = apiInterface.saveUserProfile(userProfileRequestResponseModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }


    /**
     * Sends a ChangePinRequestModel over the auth client and reports a StatusResponseModel. The
     * reply type is shared with verifyPin, while forgotPin sends the same kind of reply over the
     * non-auth client instead.
     */
    public static void changePin(Context context, ChangePinRequestModel changePinRequestModel,
                                   ServiceCallback<StatusResponseModel> serviceCallback) {
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<StatusResponseModel> call  = apiInterface.changePin(changePinRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }



    /**
     * Posts a FareRequestModel over the auth client and hands the parsed FareResponseModel to the
     * callback. FareResponseModel is the reply type of no other method here.
     */
    public static void fare(Context context, FareRequestModel fareRequestModel,
                            ServiceCallback<FareResponseModel> serviceCallback) {
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<FareResponseModel> call  = apiInterface.fare(fareRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }

    /**
     * Requests car types with a CarTypeRequestModel over the auth client. The reply arrives as a
     * CarTypeResponseModel through serviceCallback.
     */
    public static void carType(Context context, CarTypeRequestModel carTypeRequestModel,
                               ServiceCallback<CarTypeResponseModel> serviceCallback) {
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<CarTypeResponseModel> call  = apiInterface.carType(carTypeRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }



    /**
     * Asks for nearby cars with a CarsNearMeRequestModel over the auth client. myCar reports the
     * same CarsNearMeResponseModel type, so a callback written for one can also be passed to the
     * other.
     */
    public static void carsNearMe(Context context, CarsNearMeRequestModel carsNearMeRequestModel,
                            ServiceCallback<CarsNearMeResponseModel> serviceCallback) {
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<CarsNearMeResponseModel> call  = apiInterface.carsNearMe(carsNearMeRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }

    /**
     * Sends a MyCarRequestModel but expects a CarsNearMeResponseModel, the reply type carsNearMe
     * also uses. The two methods differ only in the request model and the ApiInterface method they
     * call.
     */
    public static void myCar(Context context, MyCarRequestModel myCarRequestModel,
                                  ServiceCallback<CarsNearMeResponseModel> serviceCallback) {
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<CarsNearMeResponseModel> call  = apiInterface.myCar(myCarRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }


    /**
     * Fetches cities with a CitiesRequestModel over the auth client. The reply is a
     * CitiesResponseModel, a type no other method here uses.
     */
    public static void cities(Context context, CitiesRequestModel citiesRequestModel,
                               ServiceCallback<CitiesResponseModel> serviceCallback) {
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<CitiesResponseModel> call  = apiInterface.cities(citiesRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }

    /**
     * Sends the business-category request, named busCatRequestModel here, to
     * ApiInterface.businessCategory over the auth client. The reply arrives as a
     * BusinessCategoryResponseModel.
     */
    public static void businessCategory(Context context, BusinessCategoryRequestModel busCatRequestModel,
                              ServiceCallback<BusinessCategoryResponseModel> serviceCallback) {
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<BusinessCategoryResponseModel> call  = apiInterface.businessCategory(busCatRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }

    /**
     * Books a taxi job: a BookTaxiRequestModel goes out over the auth client and a
     * JobBookTaxiResponseModel comes back. This response type differs from the
     * BookingResponseModel used by the restaurant and order-line bookings.
     */
    public static void jobBookTaxi(Context context, BookTaxiRequestModel bookTaxiRequestModel,
                                   ServiceCallback<JobBookTaxiResponseModel> serviceCallback) {
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<JobBookTaxiResponseModel> call  = apiInterface.jobBookTaxi(bookTaxiRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }

    /**
     * Queries job status with a JobStatusRequestModel over the auth client. Each call builds a
     * fresh Call, so calling it repeatedly, for example to poll, never reuses a spent Call.
     */
    public static void jobStatus(Context context, JobStatusRequestModel jobStatusRequestModel,
                                   ServiceCallback<JobStatusResponseModel> serviceCallback) {
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<JobStatusResponseModel> call  = apiInterface.jobStatus(jobStatusRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }

    /**
     * Cancels a job by sending a CancelJobRequestModel over the auth client. The result arrives as
     * a CancelJobResponseModel through the callback.
     */
    public static void cancelJob(Context context, CancelJobRequestModel cancelJobRequestModel,
                                    ServiceCallback<CancelJobResponseModel> serviceCallback) {
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<CancelJobResponseModel> call  = apiInterface.cancelJob(cancelJobRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }

    /**
     * Rates a driver with a RateDriverRequestModel over the auth client. The reply is a
     * RateDriverResponseModel, delivered through ServiceHelper like every other method.
     */
    public static void rateDriver(Context context, RateDriverRequestModel rateDriverRequestModel,
                                  ServiceCallback<RateDriverResponseModel> serviceCallback) {
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<RateDriverResponseModel> call  = apiInterface.rateDriver(rateDriverRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }

    /**
     * Sends job comments as a JobCommentsRequestModel over the auth client. The server's answer
     * arrives as a JobCommentsResponseModel.
     */
    public static void jobComments(Context context, JobCommentsRequestModel jobCommentsRequestModel,
                                    ServiceCallback<JobCommentsResponseModel> serviceCallback) {
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<JobCommentsResponseModel> call  = apiInterface.jobComments(jobCommentsRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }

    /**
     * Takes a RestaurantsOrderLineRequestModel, the same request type orderLineList takes, so one
     * built model fits either call. The replies differ: this method yields a
     * RestaurantsResponseModel, while orderLineList yields an OrderLineResponseModel.
     */
    public static void restaurants(Context context, RestaurantsOrderLineRequestModel restaurantsRequestModel,
                                   ServiceCallback<RestaurantsResponseModel> serviceCallback) {
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<RestaurantsResponseModel> call  = apiInterface.restaurants(restaurantsRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }



    /**
     * The public name has an extra "s", but it calls ApiInterface.restaurantDetails. It reports a
     * DetailsResponseModel, the same type orderLineDetails uses, so detail screens can share
     * parsing.
     */
    public static void restaurantsDetails(Context context, RestaurantDetailsRequestModel restaurantDetailsRequestModel,
                                          ServiceCallback<DetailsResponseModel> serviceCallback) {
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<DetailsResponseModel> call  = apiInterface.restaurantDetails(restaurantDetailsRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }


    /**
     * Calls ApiInterface.restaurantMenu, without the "s" of this method's name. It yields a
     * MenuResponseModel, the type orderLineMenu also reports.
     */
    public static void restaurantsMenu(Context context, RestaurantMenuRequestModel restaurantMenuRequestModel,
                                       ServiceCallback<MenuResponseModel> serviceCallback) {
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<MenuResponseModel> call  = apiInterface.restaurantMenu(restaurantMenuRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }

    /**
     * Books through ApiInterface.restaurantBooking with a RestaurantBookingRequestModel.
     * BookingResponseModel is shared with tableBooking and orderLineBooking, so one callback type
     * handles all three bookings.
     */
    public static void restaurantBooking(Context context, RestaurantBookingRequestModel restaurantBookingRequestModel,
                                         ServiceCallback<BookingResponseModel> serviceCallback) {
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<BookingResponseModel> call  = apiInterface.restaurantBooking(restaurantBookingRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }


    /**
     * Exposed as tableBooking, but it calls ApiInterface.restaurantTableBooking with a
     * RestaurantTableBookingRequestModel. Search for that name when changing the endpoint; the
     * reply is the shared BookingResponseModel.
     */
    public static void tableBooking(Context context, RestaurantTableBookingRequestModel restaurantTableBookingRequestModel,
                                         ServiceCallback<BookingResponseModel> serviceCallback) {
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<BookingResponseModel> call  = apiInterface.restaurantTableBooking(restaurantTableBookingRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }


    /**
     * Requests order-line types with an OrderLineTypesRequestModel over the auth client. The reply
     * is an OrderLineTypesResponseModel.
     */
    public static void orderLineTypes(Context context, OrderLineTypesRequestModel orderLineTypesRequestModel,
                                      ServiceCallback<OrderLineTypesResponseModel> serviceCallback) {
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<OrderLineTypesResponseModel> call  = apiInterface.orderLineTypes(orderLineTypesRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }



    /**
     * Reuses RestaurantsOrderLineRequestModel, the request type of restaurants, but calls
     * ApiInterface.orderLineList and reports an OrderLineResponseModel. The result type therefore
     * depends on which of the two methods is called, not on the model.
     */
    public static void orderLineList(Context context, RestaurantsOrderLineRequestModel restaurantsOrderLineRequestModel,
                                     ServiceCallback<OrderLineResponseModel> serviceCallback) {
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<OrderLineResponseModel> call  = apiInterface.orderLineList(restaurantsOrderLineRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }

    /**
     * Fetches order-line details with an OrderLineDetailsRequestModel. The reply arrives as the
     * same DetailsResponseModel type that restaurantsDetails reports.
     */
    public static void orderLineDetails(Context context, OrderLineDetailsRequestModel orderLineDetailsRequestModel,
                                        ServiceCallback<DetailsResponseModel> serviceCallback) {
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<DetailsResponseModel> call  = apiInterface.orderLineDetails(orderLineDetailsRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }


    /**
     * Fetches an order-line menu with an OrderLineMenuRequestModel. The reply is a
     * MenuResponseModel, matching restaurantsMenu.
     */
    public static void orderLineMenu(Context context, OrderLineMenuRequestModel orderLineMenuRequestModel,
                                     ServiceCallback<MenuResponseModel> serviceCallback) {
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<MenuResponseModel> call  = apiInterface.orderLineMenu(orderLineMenuRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }

    /**
     * Books an order line with an OrderLineBookingRequestModel over the auth client. The reply is
     * the BookingResponseModel also used by restaurantBooking and tableBooking.
     */
    public static void orderLineBooking(Context context, OrderLineBookingRequestModel orderLineBookingRequestModel,
                                        ServiceCallback<BookingResponseModel> serviceCallback) {
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<BookingResponseModel> call  = apiInterface.orderLineBooking(orderLineBookingRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }


    /**
     * Sends a PaymentCardRequestModel over the auth client. PaymentCardResponseModel is also the
     * reply type of customerPayment and createPayCustomer, so these payment calls can share a
     * callback.
     */
    public static void paymentCard(Context context, PaymentCardRequestModel paymentCardRequestModel,
                                   ServiceCallback<PaymentCardResponseModel> serviceCallback) {
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<PaymentCardResponseModel> call  = apiInterface.paymentCard(paymentCardRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }

    /**
     * Creates a customer from a CreateCustomerRequestModel. Unlike createPayCustomer, its reply is
     * a CreateCustomerResponseModel, so callbacks for the two are not interchangeable.
     */
    public static void createCustomer(Context context, CreateCustomerRequestModel createCustomerRequestModel,
                                      ServiceCallback<CreateCustomerResponseModel> serviceCallback) {
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<CreateCustomerResponseModel> call  = apiInterface.createCustomer(createCustomerRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }

    /**
     * Sends a CustomerPaymentRequestModel over the auth client. The result arrives as a
     * PaymentCardResponseModel, not a type of its own.
     */
    public static void customerPayment(Context context, CustomerPaymentRequestModel customerPaymentRequestModel,
                                       ServiceCallback<PaymentCardResponseModel> serviceCallback) {
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<PaymentCardResponseModel> call  = apiInterface.customerPayment(customerPaymentRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }

    /**
     * Sends a CreatePayCustomerRequestModel over the auth client. It replies with a
     * PaymentCardResponseModel, the type shared with paymentCard and customerPayment.
     */
    public static void createPayCustomer(Context context, CreatePayCustomerRequestModel createPayCustomerRequestModel,
                                         ServiceCallback<PaymentCardResponseModel> serviceCallback) {
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<PaymentCardResponseModel> call  = apiInterface.createPayCustomer(createPayCustomerRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }

    /**
     * Sends a PaymentUpdateDetailRequestModel over the auth client. The reply is a
     * PaymentUpdateDetailResponseModel, a type no other method here uses.
     */
    public static void paymentUpdateDetails(Context context, PaymentUpdateDetailRequestModel paymentUpdateDetailRequestModel,
                                            ServiceCallback<PaymentUpdateDetailResponseModel> serviceCallback) {
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<PaymentUpdateDetailResponseModel> call  = apiInterface.paymentUpdateDetails(paymentUpdateDetailRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }

    /**
     * Fetches charity items with a CharityItemsRequestModel over the auth client. The result
     * arrives as a CharityItemsResponseModel; getMyCharityItems uses a separate request and reply
     * pair.
     */
    public static void getCharityItems(Context context, CharityItemsRequestModel charityItemsRequestModel,
                                       ServiceCallback<CharityItemsResponseModel> serviceCallback){
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<CharityItemsResponseModel> call  = apiInterface.getCharityItems(charityItemsRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }
    /**
     * Fetches the charity list with a CharityListRequestModel over the auth client. The reply is a
     * CharityListResponseModel.
     */
    public static void getCharityList(Context context, CharityListRequestModel charityListRequestModel,
                                      ServiceCallback<CharityListResponseModel> serviceCallback){
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<CharityListResponseModel> call  = apiInterface.getCharityList(charityListRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }
    /**
     * Sends a CharityUploadRequestModel over the auth client. Whatever the model carries goes
     * through the same Call path as every other request, and the reply is a
     * CharityUploadResponseModel.
     */
    public static void charityUpload(Context context, CharityUploadRequestModel charityUploadRequestModel,
                                     ServiceCallback<CharityUploadResponseModel> serviceCallback){
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<CharityUploadResponseModel> call  = apiInterface.charityUpload(charityUploadRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }

    /**
     * Fetches the user's own charity items with a MyCharityItemsRequestModel. The reply arrives as
     * a MyCharityItemsResponseModel, separate from the type getCharityItems reports.
     */
    public static void getMyCharityItems(Context context, MyCharityItemsRequestModel myCharityItemsRequestModel,
                                         ServiceCallback<MyCharityItemsResponseModel> serviceCallback){
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<MyCharityItemsResponseModel> call  = apiInterface.getMyCharityItems(myCharityItemsRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }

    /**
     * Sends a BuyCharityRequestModel over the auth client to ApiInterface.buyCharities. The result
     * arrives as a BuyCharityResponseModel, and like every method here it returns before any reply
     * exists.
     */
    public static void buyCharities(Context context, BuyCharityRequestModel buyCharityRequestModel,
                                       ServiceCallback<BuyCharityResponseModel> serviceCallback){
        Retrofit retrofit        = RestClientHelperSingleton.getInstance().getAuthClient(context);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<BuyCharityResponseModel> call  = apiInterface.buyCharities(buyCharityRequestModel);
        ServiceHelper.getInstance(context).createAsynchronousRequest(call, serviceCallback);
    }

}
