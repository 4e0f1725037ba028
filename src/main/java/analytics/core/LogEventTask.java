/*
 * Builds and dispatches one analytics event frame from a name, type, parameters and timing data.
 * safeRun sanitizes and length-limits the name, numbers the event from the shared EventFrame
 * counter, converts the parameters and hands an EventFrame to the FrameDispatcher. An event with
 * more than ten parameters loses them all and instead carries one extra parameter holding the
 * count supplied.
 */
package analytics.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class LogEventTask extends SafeRunnable {
    public final String eventName;
    public final int eventType;
    /**
     * This is the caller's map, not a copy, so clearing it in safeRun also empties the caller's
     * map.
     */
    public final Map params;
    public final long startTime;
    public final long endTime;
    public final boolean timed;
    public final boolean urgent;
    /**
     * Only ever set to null, because the constructor assigns null and the field is final.
     */
    public final String reportId;

    public LogEventTask(String eventName, int eventType, HashMap params, boolean timed, boolean urgent, long startTime, long endTime) {
        super();
        this.eventName = eventName;
        this.eventType = eventType;
        this.params = params;
        this.timed = timed;
        this.urgent = urgent;
        reportId = null;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void safeRun() {
        // This Class object serves only as the monitor in the branches at the end.
        Class<EventStats> statsLock = EventStats.class;
        String eventName = this.eventName;
        int eventType = this.eventType;
        Map params = this.params;
        boolean timed = this.timed;
        boolean urgent = this.urgent;
        String reportId = this.reportId;
        long startTime = this.startTime;
        long endTime = this.endTime;
        AtomicInteger eventCounter = EventFrame.eventCounter;
        HashMap limitedParams = null;
        // For example, 12 entries give an empty event map plus an extra map holding "12", while
        // exactly 10 entries pass through unchanged.
        if (params.size() > 10) {
            limitedParams = new HashMap();
            limitedParams.put("fl.parameter.limit.exceeded", String.valueOf(params.size()));
            params.clear();
        }
        String sanitizedName = Utils.sanitize(eventName);
        // incrementAndGet gives each event a distinct id in increasing order, shared across all
        // tasks.
        int eventId = EventFrame.eventCounter.incrementAndGet();
        ArrayList tmpParams = new ArrayList();
        String finalName = Utils.limitLength(Utils.sanitize(sanitizedName));
        HashMap eventParams = EventData.buildParams(tmpParams, params);
        HashMap extraParams = limitedParams != null ? EventData.buildParams(tmpParams, limitedParams) : new HashMap<>();
        EventData event = new EventData(
                finalName,
                eventId,
                eventType,
                eventParams,
                extraParams,
                timed, urgent, reportId, startTime, endTime, 0L);
        FrameDispatcher.getInstance().dispatch(new EventFrame(event));
        // each branch only acquires and releases the EventStats monitor
        if (this.params.isEmpty()) {
            if (this.timed) {
                if (this.urgent) {
                    synchronized (statsLock) {}
                } else {
                    synchronized (statsLock) {}
                }
            } else {
                synchronized (statsLock) {}
            }
        } else if (this.timed) {
            if (this.urgent) {
                synchronized (statsLock) {}
            } else {
                synchronized (statsLock) {}
            }
        } else {
            synchronized (statsLock) {}
        }
    }
}
