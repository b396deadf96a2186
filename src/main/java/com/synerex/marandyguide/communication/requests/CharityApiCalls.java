/*
 * Thin wrappers around the charity endpoints in ApiRequests. Each method either builds its request
 * model from the city id (plus a CharityTypeModel for getMyCharityItems) or passes a caller-built
 * model through. It then hands ApiRequests an anonymous callback. That callback logs the raw
 * response at debug level, or the error name at error level, under a method-specific tag and
 * forwards both outcomes unchanged. Nothing is cached or stored here; every call is delegated to
 * ApiRequests.
 */
package com.synerex.marandyguide.communication.requests;

import android.content.Context;
import android.util.Log;

import com.synerex.marandyguide.communication.ApiRequests;
import com.synerex.marandyguide.communication.api_models.enums.CharityTypeModel;
import com.synerex.marandyguide.communication.api_models.request_models.BuyCharityRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.CharityItemsRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.CharityListRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.CharityUploadRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.MyCharityItemsRequestModel;
import com.synerex.marandyguide.communication.api_models.response_models.BuyCharityResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.CharityItemsResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.CharityListResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.CharityUploadResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.MyCharityItemsResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;

public class CharityApiCalls {
    /**
     * Builds a CharityItemsRequestModel from cityId alone; the response model and raw text reach
     * the caller exactly as ApiRequests delivered them.
     */
    public void getCharityItems(Context context,
                                String cityId,
                                ServiceCallback<CharityItemsResponseModel> responseCallback){
        ApiRequests.getCharityItems(context,
                new CharityItemsRequestModel(cityId),
                new ServiceCallback<CharityItemsResponseModel>() {
                    // Logging happens before forwarding, so the raw response is in the debug log
                    // even if the caller's handler throws.
                    @Override
                    public void success(CharityItemsResponseModel responseModel, String rawResult) {
                        Log.d("CharityItems success", rawResult);
                        responseCallback.success(responseModel,rawResult);
                    }

                    @Override
                    public void failure(String errorName) {
                        Log.e("CharityItems error", errorName);
                        responseCallback.failure(errorName);
                    }
                });
    }

    /**
     * Same shape as getCharityItems but for the charity list endpoint, with a
     * CharityListRequestModel built from cityId.
     */
    public void getCharityList(Context context,
                               String cityId,
                                ServiceCallback<CharityListResponseModel> responseCallback){
        ApiRequests.getCharityList(context,
                new CharityListRequestModel(cityId),
                new ServiceCallback<CharityListResponseModel>() {
                    @Override
                    public void success(CharityListResponseModel responseModel, String rawResult) {
                        Log.d("CharityList success", rawResult);
                        responseCallback.success(responseModel,rawResult);
                    }

                    // Failures are not translated: the caller receives the same error name string
                    // that ApiRequests reported.
                    @Override
                    public void failure(String errorName) {
                        Log.e("CharityList error", errorName);
                        responseCallback.failure(errorName);
                    }
                });
    }

    /**
     * The caller builds and fills the upload model; this method sends it as is and adds only
     * logging.
     */
    public void charityUpload(Context context,
                              CharityUploadRequestModel charityUploadRequestModel,
                                ServiceCallback<CharityUploadResponseModel> responseCallback){
        ApiRequests.charityUpload(context,
                charityUploadRequestModel,
                new ServiceCallback<CharityUploadResponseModel>() {
                    @Override
                    public void success(CharityUploadResponseModel responseModel, String rawResult) {
                        Log.d("CharityUpload success", rawResult);
                        responseCallback.success(responseModel,rawResult);
                    }

                    @Override
                    public void failure(String errorName) {
                        Log.e("CharityUpload error", errorName);
                        responseCallback.failure(errorName);
                    }
                });
    }

    /**
     * Unlike the other list calls, the request model receives both cityId and type, in that order,
     * so the caller chooses the type per call.
     */
    public void getMyCharityItems(Context context,
                                  String cityId,
                                  CharityTypeModel type,
                                ServiceCallback<MyCharityItemsResponseModel> responseCallback){
        ApiRequests.getMyCharityItems(context,
                new MyCharityItemsRequestModel(cityId,type),
                new ServiceCallback<MyCharityItemsResponseModel>() {
                    // Logs under the MyCharityItems tag, so its output can be told apart from
                    // getCharityItems in logcat.
                    @Override
                    public void success(MyCharityItemsResponseModel responseModel, String rawResult) {
                        Log.d("MyCharityItems success", rawResult);
                        responseCallback.success(responseModel,rawResult);
                    }

                    @Override
                    public void failure(String errorName) {
                        Log.e("MyCharityItems error", errorName);
                        responseCallback.failure(errorName);
                    }
                });
    }

    /**
     * The purchase details arrive fully built in buyCharityRequestModel; the
     * BuyCharityResponseModel is passed through untouched.
     */
    public void buyCharities(Context context,
                             BuyCharityRequestModel buyCharityRequestModel,
                                ServiceCallback<BuyCharityResponseModel> responseCallback){
        ApiRequests.buyCharities(context,
                buyCharityRequestModel,
                new ServiceCallback<BuyCharityResponseModel>() {
                    @Override
                    public void success(BuyCharityResponseModel responseModel, String rawResult) {
                        Log.d("BuyCharity success", rawResult);
                        responseCallback.success(responseModel,rawResult);
                    }

                    // No retry or rollback happens here; a failed purchase is only logged and
                    // reported through responseCallback.failure.
                    @Override
                    public void failure(String errorName) {
                        Log.e("BuyCharity error", errorName);
                        responseCallback.failure(errorName);
                    }
                });
    }



}
