/*
 * Builds the OkHttp header set sent with API requests. Every request gets an Authorization value,
 * User-Agent, JSON Content-Type, language and requester type. When the caller passes the
 * authenticated state, a private step adds user, city, category, company, requester and phone
 * headers. It reads these from TokenIdSingleton and app resources.
 */
package com.synerex.marandyguide.communication.helpers;

import android.content.Context;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.communication.api_models.enums.AuthenticationState;
import com.synerex.marandyguide.singleton.TokenIdSingleton;

import okhttp3.Headers;

public class HeadersCustomizeHelper {

    //Header
    public static final String LANG_EN = "en";
    public static final String HEADER_AUTHORIZATION = "Authorization";
    public static final String AUTHORIZATION = "BASIC";
    public static final String USER_AGENT = "User-Agent";
    public static final String HEADER_ANDROID = "Android";
    public static final String HEADER_LANG = "langKey";
    public static final String HEADER_CITY_GUIDE = "CityGuide";

    public static final String CONTENT_TYPE_NAME_HEADER = "Content-Type";
    public static final String CONTENT_TYPE_JSON_VALUE_HEADER = "application/json";
    public static final String AUTHORIZATION_KEY = "YOUR_AUTHORIZATION_KEY";

    // Token
    // user Id
    public static final String TOKEN_HEADER = "userID";
    // City id
    public static final String CITY_ID_HEADER = "cityID";
    // Category id
    public static final String CATEGORY_ID_HEADER = "catID";
    /**
     * These names are sent only with authenticated headers, except RequesterType, which
     * getAppHeaders adds to every request.
     */
    public static final String COMPANY_ID = "companyID";
    public static final String TOKEN_REQUESTER_PHONE = "PhoneNumber";
    public static final String TOKEN_REQUESTER_TYPE = "RequesterType";
    public static final String TOKEN_REQUESTER_ID = "RequesterID";

    public static Headers getAppHeaders(Context context, AuthenticationState authenticationState) {
        Headers.Builder  headerBuilder =new Headers.Builder();
        // Produces "BASIC " followed by AUTHORIZATION_KEY: the scheme word and the key joined by
        // one space.
        headerBuilder.add( HEADER_AUTHORIZATION, String.format("%s %s", AUTHORIZATION, AUTHORIZATION_KEY));
        headerBuilder.add(  USER_AGENT, HEADER_ANDROID);
        headerBuilder.add(CONTENT_TYPE_NAME_HEADER, CONTENT_TYPE_JSON_VALUE_HEADER);
        // set replaces every User-Agent value added so far, so exactly one User-Agent header is
        // sent even though add was called above.
        headerBuilder.set(USER_AGENT, HEADER_ANDROID);
        headerBuilder.add(HEADER_LANG, LANG_EN);
        headerBuilder.add(TOKEN_REQUESTER_TYPE, HEADER_CITY_GUIDE);

        // Comparing from the constant side means a null state is treated as unauthenticated
        // instead of throwing.
        if (AuthenticationState.AUTHENTICATED.equals(authenticationState)) {
            headerBuilder = getAppHeadersWithAuth(context, headerBuilder);
        }

        return headerBuilder.build();
    }

    /**
     * Appends to and returns the same builder it was given, so the caller's reassignment keeps the
     * same object. Because add appends rather than replaces, running this twice on one builder
     * would send each header twice.
     */
    private static Headers.Builder getAppHeadersWithAuth(Context context, Headers.Builder headerBuilder ) {

        String tokenValue = TokenIdSingleton.getInstance().getTokenId(context);
        String cityIdValue = TokenIdSingleton.getInstance().getCityID();
        String categoryIdValue = TokenIdSingleton.getInstance().getCategoryID();
        String companyId = context.getString(R.string.merchant_id);
        String requesterId = TokenIdSingleton.getInstance().getRequesterID(context);
        String tel = TokenIdSingleton.getInstance().getTel(context);

        headerBuilder.add(TOKEN_HEADER, tokenValue);
        headerBuilder.add(CITY_ID_HEADER, cityIdValue);
        headerBuilder.add(CATEGORY_ID_HEADER, categoryIdValue);
        headerBuilder.add(COMPANY_ID, companyId);
        headerBuilder.add(TOKEN_REQUESTER_ID, requesterId);
        headerBuilder.add(TOKEN_REQUESTER_PHONE, tel);

        return headerBuilder;
    }
}
