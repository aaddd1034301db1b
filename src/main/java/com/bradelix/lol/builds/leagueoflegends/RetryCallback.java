/*
 * Retrofit callback that re-sends a failed call after growing delays and passes the last error to
 * onRetriesExhausted once the limit is passed. Subclasses handle onResponse, where HTTP error
 * responses arrive without a retry.
 */
package com.bradelix.lol.builds.leagueoflegends;

import android.os.Handler;

import retrofit2.Call;
import retrofit2.Callback;

public abstract class RetryCallback<T> implements Callback<T> {

    /**
     * Counts failures for this one instance, so each request needs its own RetryCallback.
     */
    private int retryCount = 0;

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Up to 15 retries with exponential backoff starting at 100 ms.
        if (++retryCount <= 15) {
            // Example: the first failure waits 100 ms, the third waits 400 ms, and the fifteenth
            // waits 100 × 2^14 = 1,638,400 ms.
            int delay = (int) (100L * Math.pow(2.0, Math.max(0, retryCount-1)));
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            retry(call);
                        }
                    }, delay);
        } else {
            onRetriesExhausted(t);
        }
    }

    private void retry(Call<T> call) {
        // A Retrofit call can run only once, so a clone is enqueued with this same callback, which
        // keeps the failure count.
        call.clone().enqueue(this);
    }

    public abstract void onRetriesExhausted(Throwable throwable);

}
