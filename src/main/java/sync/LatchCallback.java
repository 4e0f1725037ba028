/*
 * Adapty error callback that logs the outcome under the AdaptyBilling tag and then counts down the
 * latch, so a thread waiting on it is released.
 */
package sync;

import com.adapty.errors.AdaptyError;
import com.adapty.utils.ErrorCallback;
import com.velveria.carista.util.Log;

import java.util.concurrent.CountDownLatch;

/**
 * Releases a waiting billing call (1: logout, 2: identify) when Adapty answers; an error is only
 * logged.
 */
public final class LatchCallback implements ErrorCallback {
    public final CountDownLatch latch;
    public final int kind;

    public LatchCallback(CountDownLatch latch, int kind) {
        this.latch = latch;
        this.kind = kind;
    }

    @Override
    public void onResult(AdaptyError error) {
        // Any kind other than 1 is logged as identify.
        String call = kind == 1 ? "logout" : "identify";
        if (error == null) {
            Log.info("AdaptyBilling", "Adapty " + call + " finished");
        } else {
            Log.error("AdaptyBilling", "Adapty " + call + " failed: " + error.getAdaptyErrorCode());
        }
        // Runs after either branch, so a failed call still releases the waiter.
        latch.countDown();
    }
}
