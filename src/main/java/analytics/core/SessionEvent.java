/*
 * Contract for events consumed by SessionManager2: type, payload, timing, priority, persistence
 * and preparation.
 */
package analytics.core;

import payload.Payload;

public interface SessionEvent {
   byte getPriority();

   ReportType getType();

   boolean isPersistent();

   String prepare();

   Payload getPayload();

   long getTimestamp();

   long getDuration();
}
