/*
 * Gives one place for user session values. Phone number, email and token id are delegated to
 * TokenIdSingleton with this instance's Context. The logged-in flag and username are kept directly
 * in the shared preferences file through Utils. Because that file is shared, those two values
 * written through one instance are read back by any other.
 */
package com.synerex.marandyguide.utils;

import android.content.Context;

import com.synerex.marandyguide.singleton.TokenIdSingleton;

public class UserUtils {

    private Context context;

    private static final String PREF_IS_LOGIN = "is_logged";
    private static final String PREF_USERNAME = "user_name";


    public UserUtils(Context context){
        this.context = context;
    }

    public void setTelNumber(String tel) {
        TokenIdSingleton.getInstance().setTel(context, tel);
    }

    public String getUserEmail() {
        return TokenIdSingleton.getInstance().getUserEmail(context);
    }
    public void setUserEmail(String value) {
        TokenIdSingleton.getInstance().setUserEmail(context, value);
    }

    public String getTelNumber() {
        return TokenIdSingleton.getInstance().getTel(context);
    }

    /**
     * Reads false when the flag was never set, since getBooleanFromPrefs defaults to false.
     */
    public boolean isLoggedIn(){
        return Utils.getBooleanFromPrefs(context, PREF_IS_LOGIN);
    }

    public void setLoggedIn(boolean value){
        Utils.setBooleanToPrefs(context, PREF_IS_LOGIN, value);
    }

    public String getTokenId() {
        return TokenIdSingleton.getInstance().getTokenId(context);
    }

    public void setTokenId(String tokenId) {
        TokenIdSingleton.getInstance().setTokenId(context, tokenId);
    }

    /**
     * Returns null until setUsername has been called, because getStringFromPrefs defaults to null.
     */
    public String getUsername(){
        return Utils.getStringFromPrefs(context, PREF_USERNAME);
    }
    public void setUsername(String value){
        Utils.setStringToPrefs(context, PREF_USERNAME, value);
    }

}
