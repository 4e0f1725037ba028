/*
 * Blocks until the condition holds or the timeout in milliseconds runs out, checking the condition
 * again after each wake-up. Callers must hold this object's monitor, as Object.wait requires.
 */
package app.vehicle;

import com.velveria.carista.util.Log;

public final class TimedWaiter {

    public final void waitUntil(long timeout, Condition condition) {
        long startTime = 0;
        // The loop body never runs for a timeout of zero or less, so the method returns without
        // checking the condition.
        while (startTime < timeout) {
            // Check the condition first
            if (condition.isFulfilled()) {
                return;
            }
            // For example, with timeout 1000 and a notify after 400 ms, the next wait is 600 ms.
            long waitTime = timeout - startTime;
            try {
                long s = System.currentTimeMillis();
                this.wait(waitTime);
                startTime += System.currentTimeMillis() - s;
            }
            catch (InterruptedException e) {
                Log.e("Monitor was interrupted", e);
                break;
            }
        }
    }
}
