package com.synerex.marandyguide.communication.helpers;

import android.content.Context;

import com.synerex.marandyguide.communication.ApiConsts;
import com.synerex.marandyguide.communication.api_models.enums.AuthenticationState;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the two Retrofit clients. Both add the app headers to every request as it is sent, so
 * values stored after login or a city/category choice are picked up. The auth client adds the
 * user, city and company headers too.
 *
 * The API addresses in ApiConsts are the defaults. The Java system properties
 * "marandyguide.api.url" and "marandyguide.payment.url", when set, replace the
 * CITY_GUIDE_API_URL and PAYMENT_URL prefixes of each request URL (e.g. to reach a local backend).
 */
public class RestClientHelperSingleton {

    public static final String PROPERTY_API_URL = "marandyguide.api.url";
    public static final String PROPERTY_PAYMENT_URL = "marandyguide.payment.url";

    private static RestClientHelperSingleton mInstance = null;

    private Retrofit mAuthClient;
    private Retrofit mNonAuthClient;

    private RestClientHelperSingleton() {
    }

    public static RestClientHelperSingleton getInstance() {
        if (mInstance == null) {
            mInstance = new RestClientHelperSingleton();
        }
        return mInstance;
    }

    public Retrofit getAuthClient(Context context) {
        if (mAuthClient == null) {
            mAuthClient = buildClient(context, AuthenticationState.AUTHENTICATED);
        }
        return mAuthClient;
    }

    public Retrofit getNonAuthClient(Context context) {
        if (mNonAuthClient == null) {
            mNonAuthClient = buildClient(context, AuthenticationState.NON_AUTHENTICATED);
        }
        return mNonAuthClient;
    }

    /**
     * The @POST values in ApiInterface are absolute URLs, so the base URL only has to be valid.
     * On Android, Retrofit delivers the callbacks on the main thread.
     */
    private Retrofit buildClient(Context context, final AuthenticationState state) {
        final Context appContext = context.getApplicationContext();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Headers headers;
                        try {
                            headers = HeadersCustomizeHelper.getAppHeaders(appContext, state);
                        } catch (NullPointerException e) {
                            // A header value not stored yet (e.g. no user before login): the call
                            // fails instead of the app crashing on the network thread.
                            throw new IOException("Missing request header value", e);
                        }
                        Request request = chain.request();
                        return chain.proceed(request.newBuilder()
                                .url(rewriteUrl(request.url().toString()))
                                .headers(headers)
                                .build());
                    }
                })
                .build();

        return new Retrofit.Builder()
                .baseUrl(ApiConsts.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private static String rewriteUrl(String url) {
        url = replacePrefix(url, ApiConsts.CITY_GUIDE_API_URL, System.getProperty(PROPERTY_API_URL));
        return replacePrefix(url, ApiConsts.PAYMENT_URL, System.getProperty(PROPERTY_PAYMENT_URL));
    }

    private static String replacePrefix(String url, String prefix, String replacement) {
        if (replacement == null || replacement.isEmpty() || !url.startsWith(prefix)) {
            return url;
        }
        return replacement + url.substring(prefix.length());
    }
}
