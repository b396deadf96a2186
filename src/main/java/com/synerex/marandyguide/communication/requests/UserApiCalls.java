/*
 * Saves a user profile through ApiRequests and relays each of the three outcomes to the caller's
 * ServiceCodeCallback, logging success JSON and error names on the way. The success type is Void,
 * so the model passed on success can only be null and the data, if any, is in the raw JSON.
 */
package com.synerex.marandyguide.communication.requests;

import android.content.Context;
import android.util.Log;

import com.synerex.marandyguide.communication.ApiRequests;
import com.synerex.marandyguide.communication.api_models.response_models.UserProfileRequestResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCodeCallback;

public class UserApiCalls {

    public void saveUserProfileApiCall(Context context, UserProfileRequestResponseModel userProfileRequestResponseModel, final ServiceCodeCallback<Void> responseCallback) {
        ApiRequests.saveUserProfile(context, userProfileRequestResponseModel, new ServiceCodeCallback<Void>() {

            // failureWithCode carries no arguments and, unlike the other outcomes, is forwarded
            // without logging. Callers must handle it apart from failure.
            @Override
            public void failureWithCode() {
                responseCallback.failureWithCode();
            }

            @Override
            public void success(Void responseModel, String rawJsonResponse) {
                Log.d("ProfileS success:", rawJsonResponse);
                responseCallback.success(responseModel, rawJsonResponse);
            }

            @Override
            public void failure(String errorName) {
                Log.e("ProfileS error:", errorName);
                responseCallback.failure(errorName);
            }
        });
    }
}
