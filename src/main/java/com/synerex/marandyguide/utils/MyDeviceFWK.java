/*
 * Wraps a Context to read telephony identifiers. Each method checks a runtime permission before
 * asking TelephonyManager and catches any exception. When the check fails or an exception occurs,
 * the method returns the value it started with: "NA" for the IDs and "" for the phone number.
 */
package com.synerex.marandyguide.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

public class MyDeviceFWK {

	private final Context myContext;

	public MyDeviceFWK(Context context) {
		myContext=context;
	}

	// Device id, else subscriber id, else ANDROID_ID; "" if all are zero, "NA" without permission.
	public String getUniqueID()
	{
		String result = "NA";
		try {
			TelephonyManager mTelephonyMgr =(TelephonyManager)myContext.getSystemService(Context.TELEPHONY_SERVICE);
			// Both getSubscriberId and getDeviceId need READ_PHONE_STATE; without it the method
			// skips to return "NA".
			if (ActivityCompat.checkSelfPermission(myContext, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
			{
                String imsi,imei,mSecure;
                imsi = mTelephonyMgr.getSubscriberId();
                imei = mTelephonyMgr.getDeviceId();
                mSecure =Settings.Secure.getString(myContext.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                // An identifier that is null or made only of zeros counts as absent and falls
                // through to the next source.
                if((imei == null || imei.replace("0", "").equals(""))) {
                    if((imsi == null || imsi.replace("0", "").equals(""))) {
						if((mSecure == null || mSecure.replace("0", "").equals("")))
                        	result="";
						else
							result = mSecure;
                    }  else result=imsi;
                }   else  result=imei;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

    /**
     * Returns "NA" without READ_PHONE_STATE or on an exception. With the permission it returns
     * getDeviceId as it is, which can be null.
     */
    public String getIMEI()
    {
        String result = "NA";
        try {
            TelephonyManager mTelephonyMgr =(TelephonyManager)myContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission(myContext, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
            {
                result = mTelephonyMgr.getDeviceId();
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Either READ_SMS or READ_PHONE_STATE allows the read. getLine1Number may return null or an
     * empty string when the number is not stored on the SIM.
     */
    public String getPhoneNumber()
    {
        String result ="";
        try {
            TelephonyManager tMgr =(TelephonyManager)myContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission(myContext, android.Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED  ||  ActivityCompat.checkSelfPermission(myContext, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                result =  tMgr.getLine1Number();
            }
        } catch (Exception e) {
        }
        return result;
    }

}
