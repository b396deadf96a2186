/*
 * Wraps the authentication requests in ApiRequests, logging each outcome and passing it to the
 * caller's callback. Login and registration also save the phone number from the request, the token
 * id from the response and a username to UserUtils before reporting success. Login and PIN
 * verification set the logged-in flag. Forgot-PIN and change-PIN only log and forward.
 */
package com.synerex.marandyguide.communication.requests;

import android.content.Context;
import android.util.Log;

import com.synerex.marandyguide.communication.ApiRequests;
import com.synerex.marandyguide.communication.api_models.request_models.ChangePinRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.ForgotPinRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.LoginRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.RegisterRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.VerifyPinRequestModel;
import com.synerex.marandyguide.communication.api_models.response_models.StatusResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;
import com.synerex.marandyguide.utils.UserUtils;

public class AuthenticationApiCalls {
    /**
     * User data is written before responseCallback.success is called, so the caller is notified
     * only after every setter has returned.
     */
    public void loginUserApiCall(Context context,
                                 LoginRequestModel loginRequestModel,
                                 ServiceCallback<StatusResponseModel> responseCallback){
        ApiRequests.loginUser(context, loginRequestModel, new ServiceCallback<StatusResponseModel>() {
            @Override
            public void success(StatusResponseModel responseModel, String rawResult) {
                // The try also covers the caller's success handler. An exception from a null
                // response, a setter or the caller itself ends in failure("Login error"), possibly
                // after the caller's success has partly run.
                try {
                    Log.d("Login success", rawResult);
                    UserUtils userUtils = new UserUtils(context);
                    userUtils.setTelNumber(loginRequestModel.getTel());
                    userUtils.setTokenId(responseModel.getID());
                    userUtils.setLoggedIn(true);
                    userUtils.setUsername(responseModel.getUsername());
                    responseCallback.success(responseModel, rawResult);
                }catch (Exception e){
                    responseCallback.failure("Login error");
                }
            }

            @Override
            public void failure(String errorName) {
                // Errors from ApiRequests are logged and forwarded with the same name; no stored
                // user data is cleared on failure.
                Log.e("Login error", errorName);
                responseCallback.failure(errorName);
            }
        });
    }

    /**
     * Saves the same data as login, except that the username comes from the request model rather
     * than the response, and the logged-in flag is not set here.
     */
    public void registerUserApiCall(Context context,
                                    RegisterRequestModel registerRequestModel,
                                    ServiceCallback<StatusResponseModel> responseCallback){
        ApiRequests.registerUser(context, registerRequestModel, new ServiceCallback<StatusResponseModel>() {
            @Override
            public void success(StatusResponseModel responseModel, String rawResult) {
                try {
                    Log.d("Register success", rawResult);
                    UserUtils userUtils = new UserUtils(context);
                    userUtils.setTelNumber(registerRequestModel.getTel());
                    userUtils.setTokenId(responseModel.getID());
                    userUtils.setUsername(registerRequestModel.getUsername());
                    responseCallback.success(responseModel, rawResult);
                }catch (Exception e){
                    // Any exception, including one thrown by the caller's success handler, is
                    // reported as "Register error" and the exception itself is dropped.
                    responseCallback.failure("Register error");
                }
            }

            @Override
            public void failure(String errorName) {
                Log.e("Register error", errorName);
                responseCallback.failure(errorName);
            }
        });
    }

    /**
     * On success only the logged-in flag is set to true; this method stores no token or username.
     */
    public void verifyPinApiCall(Context context,
                                 VerifyPinRequestModel verifyPinRequestModel,
                                 ServiceCallback<StatusResponseModel> responseCallback){
        ApiRequests.verifyPin(context, verifyPinRequestModel, new ServiceCallback<StatusResponseModel>() {
            @Override
            public void success(StatusResponseModel responseModel, String rawResult) {
                Log.d("VerifyPin success", rawResult);
                new UserUtils(context).setLoggedIn(true);
                responseCallback.success(responseModel, rawResult);
            }

            @Override
            public void failure(String errorName) {
                Log.e("VerifyPin error", errorName);
                responseCallback.failure(errorName);
            }
        });
    }

    /**
     * Pure pass-through: the response is logged under the ForgotPass tags and forwarded unchanged,
     * with no local state touched.
     */
    public void forgotPinApiCall(Context context,
                                 ForgotPinRequestModel forgotPinRequestModel,
                                 ServiceCallback<StatusResponseModel> responseCallback){
        ApiRequests.forgotPin(context, forgotPinRequestModel, new ServiceCallback<StatusResponseModel>() {
            @Override
            public void success(StatusResponseModel responseModel, String rawResult) {
                Log.d("ForgotPass success", rawResult);
                responseCallback.success(responseModel, rawResult);
            }

            @Override
            public void failure(String errorName) {
                Log.e("ForgotPass error", errorName);
                responseCallback.failure(errorName);
            }
        });
    }

    /**
     * Same pass-through pattern as forgotPinApiCall; a PIN change leaves the values stored in
     * UserUtils as they are.
     */
    public void changePinApiCall(Context context,
                                 ChangePinRequestModel changePinRequestModel,
                                 ServiceCallback<StatusResponseModel> responseCallback){
        ApiRequests.changePin(context, changePinRequestModel, new ServiceCallback<StatusResponseModel>() {
            @Override
            public void success(StatusResponseModel responseModel, String rawResult) {
                Log.d("ChangePin success", rawResult);
                responseCallback.success(responseModel, rawResult);
            }

            @Override
            public void failure(String errorName) {
                Log.e("ChangePin error", errorName);
                responseCallback.failure(errorName);
            }
        });
    }



}
