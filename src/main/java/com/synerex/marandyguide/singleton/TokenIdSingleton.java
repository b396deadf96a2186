/*
 * Keeps one process-wide holder of user and session values. Token, phone and email are cached in
 * fields; each is read from preferences through Utils on the first get while its field is null,
 * and a set writes both the field and preferences. City ID, category ID and latest location live
 * only in fields, and their setters return the instance so calls can be chained. Requester ID and
 * IMEI are read from the device through MyDeviceFWK on the first get, and their setters also write
 * preferences. Callers reach it only through getInstance, and the preference-backed methods need a
 * Context.
 */
package com.synerex.marandyguide.singleton;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.synerex.marandyguide.utils.MyDeviceFWK;
import com.synerex.marandyguide.utils.Utils;

import org.apache.commons.lang3.StringUtils;

public class TokenIdSingleton
{

    private static final String PREF_TOKEN_ID = "token_id";
    private static final String PREF_TEL = "phone_number";
    private static final String PREF_EMAIL = "user_email";
    private static final String PREF_REQUESTER_ID = "requester_id";
    private static final String PREF_IMEI = "imei_number";

    /**
     * The single shared instance; getInstance creates it on the first call.
     */
    private static TokenIdSingleton mInstance = null;
    /**
     * A null field means the value has not been loaded yet, so the matching getter will go to
     * preferences.
     */
    private String tokenId = null;

    private String tel = null;

    private String email = null;

    /**
     * Held in memory only; nothing here writes them to preferences.
     */
    private String cityID = null;
    private String categoryID = null;
    private LatLng latestLocation = null;

    private String requesterId = null;

    private String IMEI = null;


    private TokenIdSingleton()
    {

    }


    /**
     * The first call creates the instance, and every later call returns that same object, so all
     * callers share the cached fields.
     */
    public static TokenIdSingleton getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new TokenIdSingleton();

        }
        return mInstance;
    }


    /**
     * Preferences are read only while the field is null. After setTokenId, this returns the set
     * value without reading preferences again.
     */
    public String getTokenId(Context context)
    {
        if (tokenId == null)
        {

            tokenId = Utils.getStringFromPrefs(context, PREF_TOKEN_ID);
        }

        return tokenId;
    }

    /**
     * Sets the field before writing preferences, so this instance's getter no longer needs to load
     * the value.
     */
    public void setTokenId(Context context, String tokenId)
    {
        this.tokenId = tokenId;

        Utils.setStringToPrefs(context, PREF_TOKEN_ID, tokenId);

    }

    public String getTel(Context context)
    {

        if (tel == null)
        {
            tel = Utils.getStringFromPrefs(context, PREF_TEL);

        }

        return tel;
    }

    public void setTel(Context context, String tel)
    {
        this.tel = tel;
        Utils.setStringToPrefs(context, PREF_TEL, tel);
    }


    public String getUserEmail(Context context)
    {
        if (email == null)
        {
            email = Utils.getStringFromPrefs(context, PREF_EMAIL);
        }
        return email;
    }

    public void setUserEmail(Context context, String email)
    {
        this.email = email;
        Utils.setStringToPrefs(context, PREF_EMAIL, email);
    }


    /**
     * Never returns null: a null or empty field gives "".
     */
    public String getCityID()
    {
        return StringUtils.isEmpty(cityID) ? "" : cityID;
    }

    /**
     * Returns this so setters can be chained, e.g. getInstance().setCityID(c).setCategoryID(k).
     */
    public TokenIdSingleton setCityID(String cityID)
    {
        this.cityID = cityID;
        return this;
    }


    public String getCategoryID()
    {
        return StringUtils.isEmpty(categoryID) ? "" : categoryID;
    }

    public TokenIdSingleton setCategoryID(String categoryID)
    {
        this.categoryID = categoryID;
        return this;
    }


    public LatLng getLatestLocation()
    {
        return latestLocation;
    }

    public TokenIdSingleton setLatestLocation(LatLng latestLocation)
    {
        this.latestLocation = latestLocation;
        return this;
    }

    /**
     * On the first call the ID is taken from the device. A null result is stored as "", so the
     * field becomes non-null and the device is not asked again. A device answer of "NA", given
     * when permission is missing, is cached as it is.
     */
    public String getRequesterID(Context context)
    {
        if (requesterId == null)
        {
            requesterId = getUniqueID(context);
            requesterId = (requesterId == null ? "" : requesterId);
        }

        return requesterId;
    }

    public void setRequesterID(Context context, String requesterID)
    {
        this.requesterId = requesterID;
        Utils.setStringToPrefs(context, PREF_REQUESTER_ID, requesterID);
    }


    /**
     * Same lazy pattern as getRequesterID, through getImei. A null device ID is cached as "",
     * while "NA" is kept unchanged.
     */
    public String getIMEI(Context context)
    {
        if (IMEI == null)
        {
            IMEI = getImei(context);
            IMEI = (IMEI == null ? "" : IMEI);
        }

        return IMEI;
    }

    public void setIMEI(Context context, String IMEI)
    {
        this.IMEI = IMEI;
        Utils.setStringToPrefs(context, PREF_IMEI, IMEI);
    }
    
    /**
     * Builds a new MyDeviceFWK on each call and is not cached. Any exception from it yields "".
     */
    public String getPhoneNumber(Context context)
    {
        String phoneNumber = "";
        try
        {
            MyDeviceFWK device = new MyDeviceFWK(context);
            phoneNumber = device.getPhoneNumber();
        }
        catch (Exception e)
        {
        }
        return phoneNumber;
    }


    /**
     * Builds a new MyDeviceFWK on each call, and any exception yields "". getRequesterID calls it
     * only once, then reuses its cached result.
     */
    public String getUniqueID(Context context)
    {
        String uniqueID = "";
        try
        {
            MyDeviceFWK device = new MyDeviceFWK(context);
            uniqueID = device.getUniqueID();
        }
        catch (Exception e)
        {
        }
        return uniqueID;
    }


    /**
     * Protected, so a subclass can override the device lookup that getIMEI uses. Any exception
     * yields "".
     */
    protected String getImei(Context context)
    {
        String imei = "";
        try
        {
            MyDeviceFWK device = new MyDeviceFWK(context);
            imei = device.getIMEI();
        }
        catch (Exception e)
        {
        }
        return imei;
    }

}
