package com.synerex.marandyguide.communication.helpers;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;
import com.synerex.marandyguide.communication.callbacks.ServiceCodeCallback;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a Retrofit call in the background and answers its ServiceCallback on the main thread.
 * Success is an HTTP 2xx: the parsed body and its JSON text (never null; "null" for no body).
 * Anything else is a failure with a non-null message: the error body (plain text, or the
 * "message" or "AuthenticationException" value of a JSON object), else the HTTP code and
 * message, else the exception's message. A ServiceCodeCallback gets failureWithCode() instead
 * for a non-2xx answer.
 */
public class ServiceHelper {

    private static ServiceHelper mInstance = null;

    private ServiceHelper() {
    }

    public static ServiceHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ServiceHelper();
        }
        return mInstance;
    }

    public <T> void createAsynchronousRequest(Call<T> call, final ServiceCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    callback.success(response.body(), new Gson().toJson(response.body()));
                } else if (callback instanceof ServiceCodeCallback) {
                    ((ServiceCodeCallback<T>) callback).failureWithCode();
                } else {
                    callback.failure(getErrorMessage(response));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                String message = t.getMessage();
                callback.failure(message != null ? message : t.getClass().getSimpleName());
            }
        });
    }

    private static String getErrorMessage(Response<?> response) {
        String body = null;
        try {
            if (response.errorBody() != null) {
                body = response.errorBody().string().trim();
            }
        } catch (IOException e) {
            // falls back to the status line below
        }
        if (body == null || body.isEmpty()) {
            return response.code() + " " + response.message();
        }
        try {
            JsonElement json = new JsonParser().parse(body);
            if (json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                for (String key : new String[]{"message", "AuthenticationException"}) {
                    if (object.has(key) && object.get(key).isJsonPrimitive()) {
                        return object.get(key).getAsString();
                    }
                }
            }
        } catch (RuntimeException e) {
            // not JSON: the body is the message
        }
        return body;
    }
}
