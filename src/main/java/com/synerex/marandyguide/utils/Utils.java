/*
 * Static helpers used across the app. They read and write one private shared-preferences file,
 * check network state, show and hide the soft keyboard, and enable or disable whole view trees.
 * They also show Toasty toasts and a payment-failure dialog, and a debug routine logs signing-key
 * hashes. The preference methods are what StorePaymentUtils, StoreWorkHomeLocationsUtils and
 * UserUtils build on; every key lives in the same file, so key names must not collide. Writes use
 * apply, which updates memory at once and queues the disk write without blocking the caller.
 */
package com.synerex.marandyguide.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.synerex.marandyguide.R;

import es.dmoral.toasty.Toasty;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@SuppressWarnings("ALL")
public class Utils {

    /**
     * File name behind every preference getter and setter here; changing it would leave values
     * stored under the old name unread.
     */
    private static final String PREF_NAME = "pref_marandy";

    /**
     * For each signing signature of the named package, digests the signature bytes and logs the
     * Base64 result. If the package is not installed or the digest algorithm is unavailable, the
     * exception is caught and nothing is logged.
     */
    public static void showHashKey(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo( "mk.threep.tiasapp", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md;
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("KeyHash:", new String(Base64.encodeToString(md.digest(), Base64.DEFAULT)));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
        }
    }


    /**
     * True while the active network is connected or still connecting; false when there is no
     * active network at all.
     */
    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;

    }

    public static String getTextFromEditText(EditText editText){
        return editText.getText().toString();
    }

    /**
     * Keys that were never written read as false.
     */
    public static boolean getBooleanFromPrefs(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return pref.getBoolean(key, false);
    }

    public static void setBooleanToPrefs(Context context, String key, boolean value) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        pref.edit().putBoolean(key, value).apply();
    }

    public static void setTextToEditText(EditText editText, String text){
        editText.setText(text);
    }

    /**
     * Only null and the zero-length string count as empty; a whitespace-only string such as " "
     * returns false.
     */
    public static boolean checkNullOrEmpty(String string){

        if(string == null || "".equalsIgnoreCase(string)){
            return true;
        }

        return false;
    }

    /**
     * The focused view supplies the window token the input manager needs; with no focused view the
     * method does nothing.
     */
    public static void hideKeyboard(@NonNull Activity activity) {
        // Check if no view has focus:
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Same as the overload above, but it uses the given view's window token instead of looking up
     * the focused view.
     */
    public static void hideKeyboard(@NonNull Activity activity, @NonNull View view) {

        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context, EditText editText){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Recurses through every descendant, so disabling a layout also disables all nested children,
     * not just the top view.
     */
    public static void enableDisableView(View view, boolean enabled) {
        view.setEnabled(enabled);
        if ( view instanceof ViewGroup ) {
            ViewGroup group = (ViewGroup)view;
            for ( int idx = 0 ; idx < group.getChildCount() ; idx++ ) {
                enableDisableView(group.getChildAt(idx), enabled);
            }
        }
    }

    /**
     * Checks the text after the last slash: ".../images/0" gives "0" and returns false, while
     * ".../images/42" returns true. A url with no slash is checked whole, because lastIndexOf
     * returns -1 and substring then starts at 0.
     */
    public static boolean isNotEmptyImageId(String url) {
        String imageId = url.substring(url.lastIndexOf("/") + 1);
        return !"0".equals(imageId);
    }

    /**
     * Short success toast placed at the top centre, offset 10 pixels down; showNotificationError
     * below differs only in its Toasty style.
     */
    public static void showNotificationSuccess(Context context, String message){
        Toast toast = Toasty.success(context, message, Toast.LENGTH_SHORT, true);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 10);
        toast.show();

    }

    public static void showNotificationError(Context context, String message){
        Toast toast = Toasty.error(context, message, Toast.LENGTH_SHORT, true);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 10);
        toast.show();
    }

    public static void setStringToPrefs(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        pref.edit().putString(key, value).apply();
    }

    @Nullable
    public static String getStringFromPrefs(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // The null default is what lets the readers in the store classes detect a key that was
        // never written.
        return pref.getString(key, null);
    }

    /**
     * Removes the key whatever type of value it holds, so it also clears the boolean flags.
     */
    public static void removeStringFromPrefs(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        pref.edit().remove(key).apply();
    }

    /**
     * Dialog titled with the payment-unsuccessful string and showing the given message; its OK
     * button only dismisses it.
     */
    public static void showAlertDialog(Context context, String errorMessage){
        new AlertDialog.Builder(context)
                .setTitle(R.string.text_payment_unsuccessful)
                .setMessage(errorMessage)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                })
                .show();
    }
}
