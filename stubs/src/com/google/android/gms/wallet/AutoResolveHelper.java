// Stand-in for Google Play services' AutoResolveHelper (com.google.android.gms.wallet): hands the
// outcome of a Google Pay task to the activity's onActivityResult.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {

    public static final int RESULT_ERROR = 1;

    private static final String EXTRA_STATUS = "com.google.android.gms.wallet.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    /**
     * When the task completes, the activity gets onActivityResult(requestCode, ...): RESULT_OK with
     * the PaymentData, or RESULT_ERROR with the failure's Status (read it with
     * getStatusFromIntent).
     */
    public static <TResult> void resolveTask(Task<TResult> task, final Activity activity, final int requestCode) {
        task.addOnCompleteListener(activity, new OnCompleteListener<TResult>() {
            @Override
            public void onComplete(@NonNull Task<TResult> task) {
                Intent data = new Intent();
                int resultCode;
                if (task.isSuccessful()) {
                    resultCode = Activity.RESULT_OK;
                    if (task.getResult() instanceof PaymentData) {
                        ((PaymentData) task.getResult()).putInto(data);
                    }
                } else {
                    resultCode = RESULT_ERROR;
                    Exception e = task.getException();
                    Status status = e instanceof ApiException
                            ? new Status(((ApiException) e).getStatusCode(), ((ApiException) e).getStatusMessage())
                            : new Status(CommonStatusCodes.INTERNAL_ERROR, String.valueOf(e));
                    data.putExtra(EXTRA_STATUS, status);
                }
                PendingIntent result = activity.createPendingResult(requestCode, new Intent(), PendingIntent.FLAG_ONE_SHOT);
                try {
                    result.send(activity, resultCode, data);
                } catch (PendingIntent.CanceledException e) {
                    // The activity is gone; nobody is waiting for the result.
                }
            }
        });
    }

    public static Status getStatusFromIntent(Intent data) {
        return data == null ? null : data.getParcelableExtra(EXTRA_STATUS);
    }
}
