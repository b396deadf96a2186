/*
 * Tests of JobsTaxiSingleton, checked against what storage holds. Before each test the app is
 * restarted through AppHarness and the singleton fetched anew. job() adds jobs through the
 * singleton. stored() reads them back with a separate StoreJobsUtils, so the assertions prove each
 * update was written, not just held in memory. The tests cover applying server status answers,
 * filtering active and advance jobs, cancelling and rating.
 */
package com.synerex.marandyguide.singleton;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synerex.marandyguide.AppHarness;
import com.synerex.marandyguide.communication.api_models.models.JobStatusModel;
import com.synerex.marandyguide.enums.JobOptionType;
import com.synerex.marandyguide.enums.JobStatusType;
import com.synerex.marandyguide.models.OrderTaxiModel;
import com.synerex.marandyguide.utils.StoreJobsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JobsTaxiSingletonTest {

    private final Context mContext = RuntimeEnvironment.getApplication();
    private JobsTaxiSingleton mJobs;

    @Before
    public void readTheStoredJobsAfresh() {
        // restartApp runs before getInstance, so the instance used here is fetched after that
        // restart.
        AppHarness.restartApp();
        mJobs = JobsTaxiSingleton.getInstance(mContext);
    }

    private OrderTaxiModel job(String id, JobStatusType status) {
        OrderTaxiModel job = new OrderTaxiModel().setJob_id(id).setJobStatus(status);
        mJobs.addJob(mContext, job);
        return job;
    }

    /** The statuses as the app reads them from a jobStatus answer. */
    private static ArrayList<JobStatusModel> answer(String json) {
        // The anonymous TypeToken subclass keeps the generic list type for Gson.
        return new Gson().fromJson(json, new TypeToken<ArrayList<JobStatusModel>>() {
        }.getType());
    }

    private OrderTaxiModel stored(String id) {
        for (OrderTaxiModel job : new StoreJobsUtils(mContext).readJobs()) {
            if (job.getJob_id().equals(id)) {
                return job;
            }
        }
        // A job id that is missing from storage fails the test and names that id.
        throw new AssertionError("No stored job " + id);
    }

    @Test
    public void theServersStatusesReachTheirJobsAndAreStored() {
        job("A1", JobStatusType.ACTIVE);
        job("B2", JobStatusType.ACTIVE);
        job("C3", JobStatusType.ADVANCE);

        // 'a1' is lower case, so ids match ignoring case. X9 matches no job and must not add one,
        // since the count stays 3. C3 moves from ADVANCE to Active and takes the Cancel option.
        mJobs.updateJobStatus(mContext, answer("[{job_id: 'a1', jobStatus: 'Completed', option: 'Book'},"
                + "{job_id: 'C3', jobStatus: 'Active', option: 'Cancel'}, {job_id: 'X9', jobStatus: 'Cancelled', option: 'Book'}]"));

        assertEquals(JobStatusType.COMPLETED, stored("A1").getJobStatus());
        assertEquals(JobOptionType.BOOK, JobOptionType.ofValue(stored("A1").getJobOption()));
        assertEquals(JobStatusType.ACTIVE, stored("B2").getJobStatus());
        // B2 is absent from the answer, so it keeps ACTIVE, and its option reads CALL_OFFICE.
        assertEquals(JobOptionType.CALL_OFFICE, JobOptionType.ofValue(stored("B2").getJobOption()));
        assertEquals(JobStatusType.ACTIVE, stored("C3").getJobStatus());
        assertEquals(JobOptionType.CANCEL, JobOptionType.ofValue(stored("C3").getJobOption()));
        assertEquals(3, mJobs.getJobs().size());
    }

    @Test
    public void activeJobsAreTrackedAndActiveOrAdvanceOnesRefreshed() {
        job("A1", JobStatusType.ACTIVE);
        job("B2", JobStatusType.ADVANCE);
        job("C3", JobStatusType.COMPLETED);
        job("D4", JobStatusType.CANCELLED);
        job("E5", JobStatusType.ACTIVE);

        // Both lists keep the order the jobs were added. The first holds only ACTIVE jobs. The
        // second holds ACTIVE and ADVANCE jobs, so B2 sits between A1 and E5.
        assertEquals(Arrays.asList("A1", "E5"), mJobs.getActiveJobIds());
        assertEquals(Arrays.asList("A1", "B2", "E5"), mJobs.getActiveAdvancedJobIds());
        List<OrderTaxiModel> active = mJobs.getActiveJobs();
        assertEquals(2, active.size());
        assertEquals("E5", active.get(1).getJob_id());
    }

    @Test
    public void aCancelledJobCanBeBookedAgainAndARatedOneStaysRated() {
        job("A1", JobStatusType.COMPLETED);
        job("B2", JobStatusType.ADVANCE);

        // "b2" also finds B2, ignoring case.
        mJobs.updateCancelledJob(mContext, "b2");
        mJobs.updateRatedJob(mContext, "A1");

        assertEquals(JobStatusType.CANCELLED, stored("B2").getJobStatus());
        // A cancelled job takes the BOOK option, so it can be booked again, and it stays unrated.
        assertEquals(JobOptionType.BOOK, JobOptionType.ofValue(stored("B2").getJobOption()));
        assertFalse(stored("B2").isRated());
        assertTrue(stored("A1").isRated());
        // Rating leaves the COMPLETED status as it was.
        assertEquals(JobStatusType.COMPLETED, stored("A1").getJobStatus());
    }
}
