/*
 * Wraps the taxi, city and business-category requests of ApiRequests in a logging relay. Each
 * method either forwards a request model built by the caller or builds one itself from a job id, a
 * list of job ids or nothing at all. It passes the model to the matching static ApiRequests method
 * with an anonymous ServiceCallback. That adapter logs the raw JSON at debug level or the error
 * name at error level, then forwards the same values to the caller's callback. No fields exist, so
 * calls share no state and need no particular order.
 */
package com.synerex.marandyguide.communication.requests;

import android.content.Context;
import android.util.Log;

import com.synerex.marandyguide.communication.ApiRequests;
import com.synerex.marandyguide.communication.api_models.request_models.BookTaxiRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.BusinessCategoryRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.CancelJobRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.CarTypeRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.CarsNearMeRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.CitiesRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.FareRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.JobCommentsRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.JobStatusRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.MyCarRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.RateDriverRequestModel;
import com.synerex.marandyguide.communication.api_models.response_models.BusinessCategoryResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.CancelJobResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.CarTypeResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.CarsNearMeResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.CitiesResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.FareResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.JobBookTaxiResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.JobCommentsResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.JobStatusResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.RateDriverResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;

import java.util.ArrayList;

public class TaxiApiCalls {

    /**
     * The fare request model comes fully formed from the caller and is not checked or changed
     * here; its content is whatever ApiRequests.fare receives.
     */
    public void fareApiCall(Context context, FareRequestModel fareRequestModel, final ServiceCallback<FareResponseModel> responseCallback) {
        ApiRequests.fare(context, fareRequestModel, new ServiceCallback<FareResponseModel>() {
            @Override
            public void success(FareResponseModel responseModel, String rawJsonResponse) {
                // The raw JSON is logged ahead of the forward, so it appears in the log even if
                // the caller's handler fails.
                Log.d("Fare success", rawJsonResponse);
                responseCallback.success(responseModel, rawJsonResponse);
            }

            @Override
            public void failure(String errorName) {
                // Only the error name is available on failure. It is logged and passed on
                // unchanged, and the caller decides whether to retry.
                Log.e("Fare error", errorName);
                responseCallback.failure(errorName);
            }
        });
    }

    /**
     * Forwards the caller's CarTypeRequestModel and relays a CarTypeResponseModel, logging under
     * the CarType tags.
     */
    public void carType(Context context, CarTypeRequestModel carTypeRequestModel, final ServiceCallback<CarTypeResponseModel> responseCallback) {
        ApiRequests.carType(context, carTypeRequestModel, new ServiceCallback<CarTypeResponseModel>() {
            @Override
            public void success(CarTypeResponseModel responseModel, String rawJsonResponse) {
                Log.d("CarType success", rawJsonResponse);
                responseCallback.success(responseModel, rawJsonResponse);
            }

            @Override
            public void failure(String errorName) {
                Log.e("CarType error", errorName);
                responseCallback.failure(errorName);
            }
        });
    }

    /**
     * Relays a CarsNearMeResponseModel for the caller's request model. myCar returns the same
     * response type.
     */
    public void carsNearMe(Context context, CarsNearMeRequestModel carsNearMeRequestModel, final ServiceCallback<CarsNearMeResponseModel> responseCallback) {
        ApiRequests.carsNearMe(context, carsNearMeRequestModel, new ServiceCallback<CarsNearMeResponseModel>() {
            @Override
            public void success(CarsNearMeResponseModel responseModel, String rawJsonResponse) {
                Log.d("CarsNearMe success", rawJsonResponse);
                responseCallback.success(responseModel, rawJsonResponse);
            }

            @Override
            public void failure(String errorName) {
                Log.e("CarsNearMe error", errorName);
                responseCallback.failure(errorName);
            }
        });
    }

    /**
     * Needs only a job id, which is wrapped in a new MyCarRequestModel. The reply is parsed as
     * CarsNearMeResponseModel, the same type carsNearMe yields, so one handler can read both.
     */
    public void myCar(Context context, String jobId, final ServiceCallback<CarsNearMeResponseModel> responseCallback) {
        ApiRequests.myCar(context, new MyCarRequestModel(jobId), new ServiceCallback<CarsNearMeResponseModel>() {
            @Override
            public void success(CarsNearMeResponseModel responseModel, String rawJsonResponse) {
                Log.d("MyCar success", rawJsonResponse);
                responseCallback.success(responseModel, rawJsonResponse);
            }

            @Override
            public void failure(String errorName) {
                Log.e("MyCar error", errorName);
                responseCallback.failure(errorName);
            }
        });
    }

    /**
     * Forwards the caller's CitiesRequestModel and relays the CitiesResponseModel it produces.
     */
    public void cities(Context context, CitiesRequestModel citiesRequestModel, final ServiceCallback<CitiesResponseModel> responseCallback) {
        ApiRequests.cities(context, citiesRequestModel, new ServiceCallback<CitiesResponseModel>() {
            @Override
            public void success(CitiesResponseModel responseModel, String rawJsonResponse) {
                Log.d("Cities success", rawJsonResponse);
                responseCallback.success(responseModel, rawJsonResponse);
            }

            @Override
            public void failure(String errorName) {
                Log.e("Cities error", errorName);
                responseCallback.failure(errorName);
            }
        });
    }

    /**
     * This adapter logs under the Cities success and Cities error tags, the same ones the cities
     * method uses. Filtering the log by tag therefore shows entries from both calls together.
     */
    public void businessCategory(Context context, BusinessCategoryRequestModel businessCategoryRequestModel, final ServiceCallback<BusinessCategoryResponseModel> responseCallback) {
        ApiRequests.businessCategory(context, businessCategoryRequestModel, new ServiceCallback<BusinessCategoryResponseModel>() {
            @Override
            public void success(BusinessCategoryResponseModel responseModel, String rawJsonResponse) {
                Log.d("Cities success", rawJsonResponse);
                responseCallback.success(responseModel, rawJsonResponse);
            }

            @Override
            public void failure(String errorName) {
                Log.e("Cities error", errorName);
                responseCallback.failure(errorName);
            }
        });
    }

    /**
     * Submits the caller's BookTaxiRequestModel and relays a JobBookTaxiResponseModel. Any job id
     * a later call needs must come from that response, since nothing is kept here.
     */
    public void jobBookTaxi(Context context, BookTaxiRequestModel bookTaxiRequestModel, final ServiceCallback<JobBookTaxiResponseModel> responseCallback) {
        ApiRequests.jobBookTaxi(context, bookTaxiRequestModel, new ServiceCallback<JobBookTaxiResponseModel>() {
            @Override
            public void success(JobBookTaxiResponseModel responseModel, String rawJsonResponse) {
                Log.d("JobBook success", rawJsonResponse);
                responseCallback.success(responseModel, rawJsonResponse);
            }

            @Override
            public void failure(String errorName) {
                Log.e("JobBook error", errorName);
                responseCallback.failure(errorName);
            }
        });
    }

    /**
     * All ids in jobIds are wrapped in one JobStatusRequestModel, so a single request covers
     * several jobs. The list is passed straight into the model constructor without any check for
     * null or empty.
     */
    public void jobStatus(Context context, ArrayList<String> jobIds, final ServiceCallback<JobStatusResponseModel> responseCallback) {
        ApiRequests.jobStatus(context, new JobStatusRequestModel(jobIds), new ServiceCallback<JobStatusResponseModel>() {
            @Override
            public void success(JobStatusResponseModel responseModel, String rawJsonResponse) {
                Log.d("JobStatus success", rawJsonResponse);
                responseCallback.success(responseModel, rawJsonResponse);
            }

            @Override
            public void failure(String errorName) {
                Log.e("JobStatus error", errorName);
                responseCallback.failure(errorName);
            }
        });
    }

    /**
     * Only the job id is needed to cancel. It is wrapped in a new CancelJobRequestModel, and the
     * CancelJobResponseModel is relayed under the CancelJob tags.
     */
    public void cancelJob(Context context, String jobId, final ServiceCallback<CancelJobResponseModel> responseCallback) {
        ApiRequests.cancelJob(context, new CancelJobRequestModel(jobId), new ServiceCallback<CancelJobResponseModel>() {
            @Override
            public void success(CancelJobResponseModel responseModel, String rawJsonResponse) {
                Log.d("CancelJob success", rawJsonResponse);
                responseCallback.success(responseModel, rawJsonResponse);
            }

            @Override
            public void failure(String errorName) {
                Log.e("CancelJob error", errorName);
                responseCallback.failure(errorName);
            }
        });
    }

    /**
     * Forwards the caller's RateDriverRequestModel; its log entries use the RateJob tags rather
     * than the method name.
     */
    public void rateDriver(Context context, RateDriverRequestModel rateDriverRequestModel, final ServiceCallback<RateDriverResponseModel> responseCallback) {
        ApiRequests.rateDriver(context, rateDriverRequestModel, new ServiceCallback<RateDriverResponseModel>() {
            @Override
            public void success(RateDriverResponseModel responseModel, String rawJsonResponse) {
                Log.d("RateJob success", rawJsonResponse);
                responseCallback.success(responseModel, rawJsonResponse);
            }

            @Override
            public void failure(String errorName) {
                Log.e("RateJob error", errorName);
                responseCallback.failure(errorName);
            }
        });
    }

    /**
     * Takes no input beyond the context. A fresh JobCommentsRequestModel is built with its
     * no-argument constructor on every call.
     */
    public void jobComments(Context context, final ServiceCallback<JobCommentsResponseModel> responseCallback) {
        ApiRequests.jobComments(context, new JobCommentsRequestModel(), new ServiceCallback<JobCommentsResponseModel>() {
            @Override
            public void success(JobCommentsResponseModel responseModel, String rawJsonResponse) {
                Log.d("JobComments success", rawJsonResponse);
                responseCallback.success(responseModel, rawJsonResponse);
            }

            @Override
            public void failure(String errorName) {
                Log.e("JobComments error", errorName);
                responseCallback.failure(errorName);
            }
        });
    }
}
