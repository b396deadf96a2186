package com.synerex.marandyguide.singleton;

import android.content.Context;

import com.synerex.marandyguide.communication.api_models.models.JobStatusModel;
import com.synerex.marandyguide.enums.JobOptionType;
import com.synerex.marandyguide.enums.JobStatusType;
import com.synerex.marandyguide.models.OrderTaxiModel;
import com.synerex.marandyguide.utils.StoreJobsUtils;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * JobsTaxiSingleton has 2 responsibilities:
 * 1.    store All Taxi jobs
 * 2.    update the jobs status.
 */

public class JobsTaxiSingleton {

    /**
     * Instance taxi singleton
     */
    private static JobsTaxiSingleton mInstance = null;

    /**
     * Holds all the saved jobs
     */
    private ArrayList<OrderTaxiModel> mJobs;

    /**
     * Private constructor of singleton
     */
    private JobsTaxiSingleton(Context context) {

        //read the stored jobs
        StoreJobsUtils storeJobsUtils = new StoreJobsUtils(context);
        // Stored jobs are read once, on the first getInstance call. The Context passed to later
        // getInstance calls is ignored.
        mJobs = storeJobsUtils.readJobs();
    }

    /**
     * Create an instance of singleton
     *
     * @return current instance of singleton
     */
    public static JobsTaxiSingleton getInstance(Context context) {

        if (mInstance == null)
            mInstance = new JobsTaxiSingleton(context);

        return mInstance;
    }

    /**
     * Get all jobs list
     *
     * @return list of jobs
     */
    public ArrayList<OrderTaxiModel> getJobs() {
        // Returns the live list. Changes made through it are not saved until a method below calls
        // setJobs.
        return mJobs;
    }

    public ArrayList<OrderTaxiModel> getActiveJobs() {

        ArrayList<OrderTaxiModel> activeTaxiJobs = new ArrayList<>();

        for (OrderTaxiModel orderTaxiModel : mJobs) {
            if (orderTaxiModel.getJobStatus() == JobStatusType.ACTIVE) {
                activeTaxiJobs.add(orderTaxiModel);
            }
        }

        return activeTaxiJobs;
    }

    /**
     * Writes the whole list every time; every mutating method below ends here.
     */
    private void setJobs(Context context, ArrayList<OrderTaxiModel> jobs) {
        StoreJobsUtils storeJobsUtils = new StoreJobsUtils(context);
        storeJobsUtils.storeJobs(jobs);
    }

    /**
     * Add new job
     *
     * @param orderTaxiModel {@link OrderTaxiModel} the new taxi model
     */
    public void addJob(Context context, OrderTaxiModel orderTaxiModel) {
        // There is no duplicate check, so adding a job whose id is already stored keeps both
        // entries.
        mJobs.add(orderTaxiModel);

        this.setJobs(context, mJobs);
    }

    /**
     * Receiving a packet of all jobs statuses of the taxi "jobStatusModel" and update them all in the singleton
     * 1. jobId - for find the match job
     * 2. job status - the new job status of job
     */
    public void updateJobStatus(Context context, ArrayList<JobStatusModel> jobStatuses) {

        // Job ids match case-insensitively, and StringUtils.equalsIgnoreCase also treats two null
        // ids as equal. Only the first matching job takes each status, and statuses with no
        // matching job are ignored. The list is saved even when nothing matched.
        for (int i = 0; i < jobStatuses.size(); i++) {

            for (int j = 0; j < mJobs.size(); j++) {

                if (StringUtils.equalsIgnoreCase(jobStatuses.get(i).getJob_id(), mJobs.get(j).getJob_id())) {

                    //set the status
                    mJobs.get(j).setJobStatus(jobStatuses.get(i).getStatus());
                    mJobs.get(j).setJobOption(jobStatuses.get(i).getOption());
                    break;
                }
            }
        }

        //update all jobs
        this.setJobs(context, mJobs);
    }

    /**
     * When user cancels an active job - changes the job status to "CANCELLED" and
     * the option to "BOOK"
     */
    public void updateCancelledJob(Context context, String jobId) {
        // Only the first job with this id changes. The list is saved even when no job matches.
        for (int i = 0; i < mJobs.size(); i++) {
            if (StringUtils.equalsIgnoreCase(mJobs.get(i).getJob_id(), jobId)) {
                mJobs.get(i).setJobStatus(JobStatusType.CANCELLED);
                mJobs.get(i).setJobOption(JobOptionType.BOOK.name());
                break;
            }
        }

        //update all jobs
        this.setJobs(context, mJobs);
    }

    /**
     * Returns the ids of ACTIVE jobs, not their statuses, in stored order.
     */
    public ArrayList<String> getActiveJobIds() {
        ArrayList<String> activeJobList = new ArrayList<>();

        for (OrderTaxiModel orderTaxiModel : mJobs) {
            if (orderTaxiModel.getJobStatus() == JobStatusType.ACTIVE) {
                activeJobList.add(orderTaxiModel.getJob_id());
            }
        }

        return activeJobList;
    }

    /**
     * Same as getActiveJobIds, but also includes ADVANCE jobs.
     */
    public ArrayList<String> getActiveAdvancedJobIds() {
        ArrayList<String> activeAdvancedJobList = new ArrayList<>();

        for (OrderTaxiModel orderTaxiModel : mJobs) {
            if (orderTaxiModel.getJobStatus() == JobStatusType.ACTIVE || orderTaxiModel.getJobStatus() == JobStatusType.ADVANCE) {
                activeAdvancedJobList.add(orderTaxiModel.getJob_id());
            }
        }

        return activeAdvancedJobList;
    }

    public void updateRatedJob(Context context, String jobId) {
        for (int i = 0; i < mJobs.size(); i++) {
            if (StringUtils.equalsIgnoreCase(mJobs.get(i).getJob_id(), jobId)) {
                mJobs.get(i).setRated(true);
                break;
            }
        }

        //update all jobs
        this.setJobs(context, mJobs);
    }
}
