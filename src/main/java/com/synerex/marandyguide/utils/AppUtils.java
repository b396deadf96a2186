/*
 * Static helpers for display and upload. One builds an international dialling prefix from the
 * network country through libphonenumber. Others format amounts to two decimals with a pound sign,
 * and turn a Bitmap (as PNG) or a file's bytes into Base64 text.
 */
package com.synerex.marandyguide.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class AppUtils
{
    /**
     * A shared DecimalFormat with at least one integer digit and exactly two decimals, e.g. 5
     * gives "5.00" and 0.456 gives "0.46".
     */
    private static NumberFormat formatter = new DecimalFormat("#0.00");

    /**
     * The region code is upper-cased because libphonenumber uses codes such as "GB", which maps to
     * 44 and gives "+44". An unknown region gives 0, which becomes "".
     */
    public static String getSimCardCountryCode(Context context)
    {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        int code = phoneUtil.getCountryCodeForRegion(tm.getNetworkCountryIso().toUpperCase());

        return code==0 ? "" : "+" + phoneUtil.getCountryCodeForRegion(tm.getNetworkCountryIso().toUpperCase());

    }


    /**
     * Double.valueOf throws NumberFormatException on non-numeric text and NullPointerException on
     * null.
     */
    public static String getFormatted(String amount)
    {
        return formatter.format(Double.valueOf(amount));
    }

    public static String getFormatted(double amount)
    {
        return formatter.format(amount);
    }

    /**
     * For example "12.5" gives "£12.50".
     */
    public static String getAmount(String amount)
    {
        return String.format("£%s", getFormatted(amount));
    }

    public static String getAmount(double amount)
    {
        return String.format("£%s", getFormatted(amount));
    }


    /**
     * PNG is lossless, so the quality of 100 is ignored. Base64.DEFAULT inserts line breaks into
     * long output. If anything fails, the error is logged and "" is returned.
     */
    public static String convertImageToByteString(Bitmap ourbitmap)
    {
        String output = "";
        try
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            ourbitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] byteArrayImage = baos.toByteArray();

            output = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
        }
        catch (Exception e)
        {
            Log.e("catch", e.getMessage());
        }
        return output;
    }


    /**
     * Returns null when loadFile throws an IOException.
     */
    public static String convertFileToString(File file)
    {
        String output=null;
        try
        {
            output=Base64.encodeToString(loadFile(file), Base64.DEFAULT);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            Log.e("ConvertFile", e.getMessage());
        }

        Log.e("ConvertFile", output+"dada");

        return output;

    }


    /**
     * Sizes the array from file.length(), then loops because a single read may return fewer bytes
     * than requested. The loop stops at the end of the stream (-1) or when the array is full. A
     * short read throws instead of returning a partly filled array, and the finally block closes
     * the stream on both paths.
     */
    private static byte[] loadFile(File file) throws IOException
    {
        InputStream is = new FileInputStream(file);
        try
        {
            long length = file.length();
            byte[] bytes = new byte[(int) length];

            int offset = 0;
            int numRead = 0;
            while (offset < bytes.length && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0)
            {
                offset += numRead;
            }

            if (offset < bytes.length)
            {
                throw new IOException("Could not completely read file " + file.getName());
            }

            return bytes;
        }
        finally
        {
            is.close();
        }
    }



}
