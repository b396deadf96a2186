/*
 * Declares the app's server calls for Retrofit. Each method is a POST whose single @Body model is
 * serialized by the converter the Retrofit instance was built with, and whose reply is parsed into
 * the Call's type argument. Every method targets one of just two absolute URLs, the city guide API
 * or the payment API, so neither path nor HTTP method tells operations apart; only the body does.
 * A returned Call sends nothing until execute or enqueue runs, and a Call runs only once, so a
 * retry needs clone().
 */
package com.synerex.marandyguide.communication;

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

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Interface defining all API method descriptions
 */
public interface ApiInterface {

    @POST(ApiConsts.CITY_GUIDE_API_URL)
    Call<StatusResponseModel> loginUser(@Body LoginRequestModel loginRequestModel);

    @POST(ApiConsts.CITY_GUIDE_API_URL)
    Call<StatusResponseModel> verifyPin(@Body VerifyPinRequestModel verifyPinRequestModel);

    /**
     * The request differs from loginUser only in its body, since both post to the same URL.
     */
    @POST(ApiConsts.CITY_GUIDE_API_URL)
    Call<StatusResponseModel> registerUser(@Body RegisterRequestModel registerRequestModel);

    @POST(ApiConsts.CITY_GUIDE_API_URL)
    Call<StatusResponseModel> forgotPin(@Body ForgotPinRequestModel forgotPinRequestModel);

    @POST(ApiConsts.CITY_GUIDE_API_URL)
    Call<StatusResponseModel> changePin(@Body ChangePinRequestModel changePinRequestModel);

    /**
     * Like every call here, the Call is typed by its reply model. If the server's reply does not
     * match this type, the failure shows at run time as a conversion error, which enqueue reports
     * through onFailure, not at compile time.
     */
    @POST(ApiConsts.CITY_GUIDE_API_URL)
    Call<BusinessCategoryResponseModel> businessCategory(@Body BusinessCategoryRequestModel businessCategoryRequestModel);

    /**
     * restaurants and orderLineList take the same RestaurantsOrderLineRequestModel but return
     * different reply types, so the method chosen, not the body class, decides how the reply is
     * parsed.
     */
    @POST(ApiConsts.CITY_GUIDE_API_URL)
    Call<RestaurantsResponseModel> restaurants(@Body RestaurantsOrderLineRequestModel restaurantsRequestModel);

    /**
     * Shares MenuResponseModel with orderLineMenu, so both menu replies are parsed the same way.
     */
    @POST(ApiConsts.CITY_GUIDE_API_URL)
    Call<MenuResponseModel> restaurantMenu(@Body RestaurantMenuRequestModel restaurantMenuRequestModel);

    /**
     * The three booking calls (this one, orderLineBooking and restaurantTableBooking) each take
     * their own request model but all parse into BookingResponseModel, so one reply handler can
     * serve all three.
     */
    @POST(ApiConsts.CITY_GUIDE_API_URL)
    Call<BookingResponseModel> restaurantBooking(@Body RestaurantBookingRequestModel restaurantBookingRequestModel);

    @POST(ApiConsts.CITY_GUIDE_API_URL)
    Call<BookingResponseModel> orderLineBooking(@Body OrderLineBookingRequestModel orderLineBookingRequestModel);

    @POST(ApiConsts.CITY_GUIDE_API_URL)
    Call<BookingResponseModel> restaurantTableBooking(@Body RestaurantTableBookingRequestModel restaurantTableBookingRequestModel);

    /**
     * orderLineDetails and restaurantDetails both parse into DetailsResponseModel despite separate
     * request models.
     */
    @POST(ApiConsts.CITY_GUIDE_API_URL)
    Call<DetailsResponseModel> orderLineDetails(@Body OrderLineDetailsRequestModel orderLineDetailsRequestModel);

    @POST(ApiConsts.CITY_GUIDE_API_URL)
    Call<DetailsResponseModel> restaurantDetails(@Body RestaurantDetailsRequestModel restaurantDetailsRequestModel);

    @POST(ApiConsts.CITY_GUIDE_API_URL)
    Call<OrderLineResponseModel> orderLineList(@Body RestaurantsOrderLineRequestModel orderLineRequestModel);

    /**
     * Uses its own request and reply models, unlike the order line calls that borrow restaurant
     * types.
     */
    @POST(ApiConsts.CITY_GUIDE_API_URL)
    Call<OrderLineTypesResponseModel> orderLineTypes(@Body OrderLineTypesRequestModel orderLineTypesRequestModel);

    @POST(ApiConsts.CITY_GUIDE_API_URL)
    Call<MenuResponseModel> orderLineMenu(@Body OrderLineMenuRequestModel orderLineMenuRequestModel);

    /**
     * Car types have their own reply model, separate from the car lists returned by carsNearMe and
     * myCar.
     */
    @POST(ApiConsts.CITY_GUIDE_API_URL)
    Call<CarTypeResponseModel> carType(@Body CarTypeRequestModel carTypeRequestModel);

    /**
     * carsNearMe and myCar share CarsNearMeResponseModel as their reply type while taking
     * different request models.
     */
    @POST(ApiConsts.CITY_GUIDE_API_URL)
    Call<CarsNearMeResponseModel> carsNearMe(@Body CarsNearMeRequestModel carsNearMeRequestModel);

    /**
     * The fare request and reply are standalone models; none of the booking calls below reuses
     * them.
     */
    @POST(ApiConsts.CITY_GUIDE_API_URL)
    Call<FareResponseModel> fare(@Body FareRequestModel fareRequestModel);

    /**
     * Returns JobBookTaxiResponseModel, distinct from the BookingResponseModel used by the
     * restaurant and order line bookings above.
     */
    @POST(ApiConsts.CITY_GUIDE_API_URL)
    Call<JobBookTaxiResponseModel> jobBookTaxi(@Body BookTaxiRequestModel bookTaxiRequestModel);

    @POST(ApiConsts.CITY_GUIDE_API_URL)
    Call<CancelJobResponseModel> cancelJob(@Body CancelJobRequestModel cancelJobRequestModel);

    /**
     * Each status check is a separate Call, and a Call runs only once, so repeated checks need a
     * new call or clone() each time.
     */
    @POST(ApiConsts.CITY_GUIDE_API_URL)
    Call<JobStatusResponseModel> jobStatus(@Body JobStatusRequestModel jobStatusRequestModel);

    /**
     * Like cancelJob and jobComments, this has its own request and reply pair, so no reply type is
     * shared within the job calls.
     */
    @POST(ApiConsts.CITY_GUIDE_API_URL)
    Call<RateDriverResponseModel> rateDriver(@Body RateDriverRequestModel rateDriverRequestModel);

    @POST(ApiConsts.CITY_GUIDE_API_URL)
    Call<JobCommentsResponseModel> jobComments(@Body JobCommentsRequestModel jobCommentsRequestModel);

    @POST(ApiConsts.CITY_GUIDE_API_URL)
    Call<CarsNearMeResponseModel> myCar(@Body MyCarRequestModel myCarRequestModel);

    /**
     * Cities use their own request and reply models.
     */
    @POST(ApiConsts.CITY_GUIDE_API_URL)
    Call<CitiesResponseModel> cities(@Body CitiesRequestModel citiesRequestModel);

    /**
     * The five charity calls (upload, list, items, my items and buy) each use their own request
     * and response classes, so none of their replies can be parsed as another's.
     */
    @POST(ApiConsts.CITY_GUIDE_API_URL)
    Call<CharityUploadResponseModel> charityUpload(@Body CharityUploadRequestModel charityUploadRequestModel);

    @POST(ApiConsts.CITY_GUIDE_API_URL)
    Call<CharityListResponseModel> getCharityList(@Body CharityListRequestModel charityListRequestModel);

    @POST(ApiConsts.CITY_GUIDE_API_URL)
    Call<CharityItemsResponseModel> getCharityItems(@Body CharityItemsRequestModel charityItemsRequestModel);

    @POST(ApiConsts.CITY_GUIDE_API_URL)
    Call<MyCharityItemsResponseModel> getMyCharityItems(@Body MyCharityItemsRequestModel myCharityItemsRequestModel);

    @POST(ApiConsts.CITY_GUIDE_API_URL)
    Call<BuyCharityResponseModel> buyCharities(@Body BuyCharityRequestModel buyCharityRequestModel);

    /**
     * Call<Void> makes Retrofit skip parsing the reply body, so the caller learns the outcome only
     * from the HTTP status in the Response.
     */
    @POST(ApiConsts.CITY_GUIDE_API_URL)
    Call<Void> saveUserProfile(@Body UserProfileRequestResponseModel userProfileRequestModel);

    /**
     * The payment calls post to a different host and port from the city guide calls, but again all
     * share one URL among themselves.
     */
    @POST(ApiConsts.PAYMENT_URL)
    Call<CreateCustomerResponseModel> createCustomer(@Body CreateCustomerRequestModel createCustomerRequestModel);

    /**
     * paymentCard, createPayCustomer and customerPayment all parse into PaymentCardResponseModel,
     * while createCustomer above uses its own CreateCustomerResponseModel.
     */
    @POST(ApiConsts.PAYMENT_URL)
    Call<PaymentCardResponseModel> paymentCard(@Body PaymentCardRequestModel paymentCardRequestModel);

    @POST(ApiConsts.PAYMENT_URL)
    Call<PaymentCardResponseModel> createPayCustomer(@Body CreatePayCustomerRequestModel createPayCustomerRequestModel);

    @POST(ApiConsts.PAYMENT_URL)
    Call<PaymentCardResponseModel> customerPayment(@Body CustomerPaymentRequestModel customerPaymentRequestModel);

    /**
     * The last payment call has its own reply model, PaymentUpdateDetailResponseModel, matching
     * its request model's name.
     */
    @POST(ApiConsts.PAYMENT_URL)
    Call<PaymentUpdateDetailResponseModel> paymentUpdateDetails(@Body PaymentUpdateDetailRequestModel paymentUpdateDetailRequestModel);

}
