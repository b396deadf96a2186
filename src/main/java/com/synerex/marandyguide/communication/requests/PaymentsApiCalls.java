/*
 * Wraps the payment endpoints in ApiRequests: a card charge, customer creation, a customer
 * payment, a create-and-pay customer call, and a payment-detail update. Each method packs its
 * String arguments positionally into a request model and passes it with an anonymous callback.
 * That callback logs and forwards the result or error name unchanged. Three of the five methods
 * parse their response as PaymentCardResponseModel, so callers of the card, customer-payment and
 * create-and-pay requests handle the same response type.
 */
package com.synerex.marandyguide.communication.requests;

import android.content.Context;
import android.util.Log;

import com.synerex.marandyguide.communication.ApiRequests;
import com.synerex.marandyguide.communication.api_models.request_models.CreateCustomerRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.CreatePayCustomerRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.CustomerPaymentRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.PaymentCardRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.PaymentUpdateDetailRequestModel;
import com.synerex.marandyguide.communication.api_models.response_models.CreateCustomerResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.PaymentCardResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.PaymentUpdateDetailResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;

public class PaymentsApiCalls {
    /**
     * The request model is built from cmpName, processor, reqType, token, currency and amount, in
     * that order. Every parameter is a String, so the compiler cannot catch arguments passed in
     * the wrong order.
     */
    public void paymentCardRequest(Context context,
                                String cmpName,
                                String processor,
                                String reqType,
                                String token,
                                String currency,
                                String amount,
                                String desc,
                                ServiceCallback<PaymentCardResponseModel> responseCallback){
        ApiRequests.paymentCard(context,
                new PaymentCardRequestModel(cmpName, processor, reqType, token, currency, amount),
                new ServiceCallback<PaymentCardResponseModel>() {
                    @Override
                    public void success(PaymentCardResponseModel responseModel, String rawResult) {
                        Log.d("CardPay success", rawResult);
                        responseCallback.success(responseModel,rawResult);
                    }

                    // A failed charge is only logged and forwarded; nothing is retried or undone
                    // here.
                    @Override
                    public void failure(String errorName) {
                        Log.e("CardPay error", errorName);
                        responseCallback.failure(errorName);
                    }
                });
                    }


    /**
     * All ten values, desc included, go to CreateCustomerRequestModel in parameter order, so the
     * two lists must stay aligned when either changes.
     */
    public void createCustomerRequest(Context context,
                                      String cmpName,
                                      String processor,
                                      String reqType,
                                      String userName,
                                      String userMobile,
                                      String userEmail,
                                      String token,
                                      String currency,
                                      String amount,
                                      String desc,
                                ServiceCallback<CreateCustomerResponseModel> responseCallback){
        ApiRequests.createCustomer(context,
                new CreateCustomerRequestModel(cmpName, processor, reqType, userName, userMobile, userEmail, token,currency,amount,desc),
                new ServiceCallback<CreateCustomerResponseModel>() {
                    // Success delivers a CreateCustomerResponseModel, unlike the other customer
                    // calls here, which parse a PaymentCardResponseModel.
                    @Override
                    public void success(CreateCustomerResponseModel responseModel, String rawResult) {
                        Log.d("CreateCustomer success", rawResult);
                        responseCallback.success(responseModel,rawResult);
                    }

                    @Override
                    public void failure(String errorName) {
                        Log.e("CreateCustomer error", errorName);
                        responseCallback.failure(errorName);
                    }
                });
    }

    /**
     * Takes the widest argument list here: company and employee ids and a job id on top of the
     * customer and charge fields. All thirteen go to CustomerPaymentRequestModel positionally, in
     * parameter order.
     */
    public void customerPaymentRequest(Context context,
                                       String companyId,
                                       String cmpName,
                                       String processor,
                                       String reqType,
                                       String employeeId,
                                       String userName,
                                       String userMobile,
                                       String userEmail,
                                       String token,
                                       String currency,
                                       String amount,
                                       String jobId,
                                       String desc,
                                ServiceCallback<PaymentCardResponseModel> responseCallback){
        ApiRequests.customerPayment(context,
                new CustomerPaymentRequestModel(companyId, cmpName, processor, reqType, employeeId, userName, userMobile, userEmail, token,currency,amount,jobId,desc),
                new ServiceCallback<PaymentCardResponseModel>() {
                    // The response reuses PaymentCardResponseModel, so the caller can handle it
                    // with the same code as a card charge.
                    @Override
                    public void success(PaymentCardResponseModel responseModel, String rawResult) {
                        Log.d("CustomerPayment success", rawResult);
                        responseCallback.success(responseModel,rawResult);
                    }

                    @Override
                    public void failure(String errorName) {
                        Log.e("CustomerPayment error", errorName);
                        responseCallback.failure(errorName);
                    }
                });
    }

    /**
     * Same ten fields in the same order as createCustomerRequest, but sent to the
     * createPayCustomer endpoint and answered with a PaymentCardResponseModel.
     */
    public void createPayCustomerRequest(Context context,
                                      String cmpName,
                                      String processor,
                                      String reqType,
                                      String userName,
                                      String userMobile,
                                      String userEmail,
                                      String token,
                                      String currency,
                                      String amount,
                                      String desc,
                                ServiceCallback<PaymentCardResponseModel> responseCallback){
        ApiRequests.createPayCustomer(context
                ,new CreatePayCustomerRequestModel(cmpName, processor, reqType, userName, userMobile, userEmail, token,currency,amount,desc),
                new ServiceCallback<PaymentCardResponseModel>() {
                    @Override
                    public void success(PaymentCardResponseModel responseModel, String rawResult) {
                        Log.d("CreatePCustomer success", rawResult);
                        responseCallback.success(responseModel,rawResult);
                    }

                    // Logged under the shortened CreatePCustomer tag, distinct from
                    // CreateCustomer, before the error name is forwarded.
                    @Override
                    public void failure(String errorName) {
                        Log.e("CreatePCustomer error", errorName);
                        responseCallback.failure(errorName);
                    }
                });
    }
    /**
     * Sends recordId, transactionId, companyName and jobId to PaymentUpdateDetailRequestModel in
     * that order; the PaymentUpdateDetailResponseModel is passed through unchanged.
     */
    public void paymentDetailRequest(Context context,
                                       String recordId,
                                       String transactionId,
                                       String companyName,
                                       String jobId,
                                ServiceCallback<PaymentUpdateDetailResponseModel> responseCallback){
        ApiRequests.paymentUpdateDetails(context
                ,new PaymentUpdateDetailRequestModel(recordId, transactionId, companyName, jobId),
                new ServiceCallback<PaymentUpdateDetailResponseModel>() {
                    // Logging uses the PayDetails tag, keeping this output separate from the
                    // CardPay and customer tags above.
                    @Override
                    public void success(PaymentUpdateDetailResponseModel responseModel, String rawResult) {
                        Log.d("PayDetails success", rawResult);
                        responseCallback.success(responseModel,rawResult);
                    }

                    // As elsewhere, the error string is not interpreted; the caller decides how to
                    // report it.
                    @Override
                    public void failure(String errorName) {
                        Log.e("PayDetails error", errorName);
                        responseCallback.failure(errorName);
                    }
                });
    }

}
