// Stand-in for Google Play services' PendingResult (com.google.android.gms.common.api): the
// result of a call, worked out when it is awaited or when a callback is set.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A subclass supplies the work (produce) and the result that carries a failure status. A callback
 * always gets its result posted to the main looper; await works on a separate thread and gives up
 * after the timeout.
 */
public abstract class PendingResult<R extends Result> {

    protected abstract R produce() throws Exception;

    protected abstract R createFailedResult(Status status);

    public R await(long time, TimeUnit units) {
        FutureTask<R> task = new FutureTask<>(new Callable<R>() {
            @Override
            public R call() throws Exception {
                return produce();
            }
        });
        new Thread(task, "PendingResult").start();
        try {
            return task.get(time, units);
        } catch (TimeoutException e) {
            task.cancel(true);
            return createFailedResult(Status.RESULT_TIMEOUT);
        } catch (InterruptedException e) {
            task.cancel(true);
            return createFailedResult(Status.RESULT_INTERRUPTED);
        } catch (ExecutionException e) {
            return createFailedResult(new Status(CommonStatusCodes.INTERNAL_ERROR, String.valueOf(e.getCause())));
        }
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                R result;
                try {
                    result = produce();
                } catch (Exception e) {
                    result = createFailedResult(new Status(CommonStatusCodes.INTERNAL_ERROR, e.toString()));
                }
                callback.onResult(result);
            }
        });
    }
}
