/*
 * Saves and loads the whole list of OrderTaxiModel jobs as one Gson JSON string under a single
 * preference key. Each store replaces the previous list.
 */
package com.synerex.marandyguide.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synerex.marandyguide.models.OrderTaxiModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class StoreJobsUtils
{

    private static final String PREF_JOBS = "jobs_list";


    private Context context;


    public StoreJobsUtils(Context context)
    {
        this.context = context;
    }


    private void storeJobs(String key, ArrayList<OrderTaxiModel> list)
    {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        Utils.setStringToPrefs(context, key, json);
    }

    private ArrayList<OrderTaxiModel> readJobs(String key)
    {
        Gson gson = new Gson();
        ArrayList<OrderTaxiModel> jobList = new ArrayList<>();
        String jsonPreferences = Utils.getStringFromPrefs(context, key);
        // An anonymous TypeToken subclass keeps the ArrayList<OrderTaxiModel> generic type at
        // runtime, so Gson builds OrderTaxiModel elements rather than generic maps.
        Type type = new TypeToken<ArrayList<OrderTaxiModel>>()
        {
        }.getType();
        jobList = gson.fromJson(jsonPreferences, type);

        // Gson returns null for null or empty JSON, so a missing list reads as an empty one.
        if (jobList == null)
        {
            jobList = new ArrayList<>();
        }

        return jobList;
    }

    public void storeJobs(ArrayList<OrderTaxiModel> list)
    {
        storeJobs(PREF_JOBS, list);
    }

    public ArrayList<OrderTaxiModel> readJobs()
    {
        return readJobs(PREF_JOBS);
    }
}
