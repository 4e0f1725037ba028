/*
 * Tracks one session at a time from the SessionEvents given to accept and reports its timing
 * through the host callbacks. REPORTING events drive a five-state machine that starts a session,
 * schedules a delayed finalize on a Timer, or ends the session and starts another; the timer task
 * and endSession both post a closing report, EventFactory.create(4) and an inactive status, then
 * reset. The latest event of six required types is also kept, and once all six are present the
 * manager becomes ready. Caller and timer threads share state through the object's monitor.
 */
package analytics.core;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import enums.IntEnums;
import pk.ActivityLauncher;

public final class SessionManager2 implements EventConsumer {
   /**
    * Set once every required type has an event; resetSession clears it, so the ready branch in
    * accept runs again.
    */
   public AtomicBoolean readyFlag;
   /**
    * Long.MIN_VALUE means no session; only positive ids produce session info reports.
    */
   public long sessionId = -9223372036854775808L;
   /**
    * The six required types map to their latest prepared event, or to null until one arrives.
    */
   public Map<ReportType, SessionEvent> requiredEvents;
   public int sessionOrigin = 1;
   public boolean sessionFinalizing = false;
   /**
    * Start and end are SystemClock.elapsedRealtime milliseconds, with Long.MIN_VALUE meaning
    * unset.
    */
   public long sessionStartElapsed = -9223372036854775808L;
   public Timer sessionTimer = null;
   public long sessionEndElapsed = -9223372036854775808L;
   public SessionManager2.SessionFinalizeTask finalizeTask = null;
   /**
    * Reporting state code 1 to 5, named by EnumLabels.stateName; 1 is INACTIVE.
    */
   public int reportingState = 1;
   public SessionHost callbacks;

   public SessionManager2(SessionHost host) {
      this.callbacks = host;
      if(this.requiredEvents == null) {
         this.requiredEvents = new HashMap<>();
      }

      this.requiredEvents.clear();
      this.requiredEvents.put(ReportType.SESSION_INFO, null);
      this.requiredEvents.put(ReportType.APP_STATE, null);
      this.requiredEvents.put(ReportType.APP_INFO, null);
      this.requiredEvents.put(ReportType.REPORTED_ID, null);
      this.requiredEvents.put(ReportType.DEVICE_PROPERTIES, null);
      this.requiredEvents.put(ReportType.SESSION_ID, null);
      this.readyFlag = new AtomicBoolean(false);
   }

   /**
    * Does nothing without callbacks; otherwise prepares the event, then sends it through the host,
    * which must be a SessionHostImpl or the cast throws.
    */
   public final void postEvent(SessionEvent event) {
      if(this.callbacks != null) {
         event.prepare();
         ((SessionHostImpl)this.callbacks).outer.sendEvent(event);
      }

   }

   public final void postReport(Report report) {
      if(this.callbacks != null) {
         report.prepare();
         ((SessionHostImpl)this.callbacks).outer.sendReport(report);
      }

   }

   /**
    * Only the SESSION_ID entry is cleared, so after a reset readiness waits just for a new
    * SESSION_ID event.
    */
   public final void resetSession() {
      this.requiredEvents.put(ReportType.SESSION_ID, null);
      this.readyFlag.set(false);
      this.sessionId = -9223372036854775808L;
      this.sessionStartElapsed = -9223372036854775808L;
      this.sessionEndElapsed = -9223372036854775808L;
      this.reportingState = 1;
      this.sessionFinalizing = false;
   }

   // Builds the session timing parameters; the map is not passed on.
   public static void buildTimingParams(long start, long end, String message) {
      HashMap params = new HashMap();
      params.put("fl.session.elapsed.start.time", String.valueOf(start));
      // End time and duration are added only when end is set; start 1000 and end 4500 give a
      // duration of 3500.
      if(end != -9223372036854775808L) {
         params.put("fl.session.elapsed.end.time", String.valueOf(end));
         params.put("fl.session.duration", String.valueOf(end - start));
      }

      params.put("fl.session.message", message);
   }

   @Override
   public final synchronized void accept(SessionEvent event) {
      // Flush frames return here and never reach the reporting, error or required-event checks
      // below.
      if(event.getType().equals(ReportType.FLUSH_FRAME)) {
         FlushFrame frame = (FlushFrame)event.getPayload();
         // A Session Finalized flush does nothing; a Sticky set is complete flush only re-posts
         // the SESSION_ID event.
         if(!"Session Finalized".equals(frame.reason)) {
            if(!"Sticky set is complete".equals(frame.reason)) {
               // Any other reason reports the session so far with now as its end, without ending
               // it.
               long now = SystemClock.elapsedRealtime();
               if(this.sessionId > 0L) {
                  buildTimingParams(this.sessionStartElapsed, now, "Flush In Middle");
                  this.postReport(SessionInfoFactory.create(this.sessionId, this.sessionStartElapsed, now, this.sessionOrigin));
               }
            }

            SessionEvent sessionIdEvent = this.requiredEvents.get(ReportType.SESSION_ID);
            if(sessionIdEvent != null) {
               this.postEvent(sessionIdEvent);
            }
         }

         return;
      }

      if(event.getType().equals(ReportType.REPORTING)) {
         StateEvent state = (StateEvent)event.getPayload();
         // The case comes from the ordinal of reportingState through ReportingStateSwitch.cases,
         // not from the code itself.
         switch(ReportingStateSwitch.cases[IntEnums.ordinal(this.reportingState)]) {
         // Reacts only to appState 2; a leftover finalizing flag is cleared when the new state is
         // not finalizing, and the timer then starts unless the state is finalizing while the flag
         // is not, so flag false with state.finalizing true schedules nothing.
         case 1:
            if(IntEnums.equal(state.appState, 2)) {
               if(this.sessionFinalizing && !state.finalizing) {
                  this.sessionFinalizing = false;
               }

               if(IntEnums.equal(state.appState, 2) && IntEnums.equal(state.lifecycleState, 2) && (this.sessionFinalizing || !state.finalizing)) {
                  this.startFinalizeTimer(state.delay);
                  this.setReportingState(3);
               }
            }
            break;
         // A foreground start cancels a pending finalize and moves to state 2 without starting a
         // new session.
         case 2:
            if(isForegroundStart(state)) {
               this.cancelFinalizeTimer();
               this.sessionEndElapsed = -9223372036854775808L;
               this.setReportingState(2);
            }
            break;
         // A foreground start ends the session and starts a new one; appState 3 with
         // lifecycleState 2 schedules the finalize and moves to state 5 instead.
         case 3:
            if(isForegroundStart(state)) {
               this.endSession();
               this.setReportingState(2);
               this.startSession(state);
               break;
            }

            if(IntEnums.equal(state.appState, 3) && IntEnums.equal(state.lifecycleState, 2)) {
               this.startFinalizeTimer(state.delay);
               this.setReportingState(5);
            }
            break;
         // A foreground start ends and restarts the session; appState 3 with lifecycleState 1
         // cancels the finalize and moves to state 4, keeping the session.
         case 4:
            if(isForegroundStart(state)) {
               this.endSession();
               this.setReportingState(2);
               this.startSession(state);
               break;
            }

            if(IntEnums.equal(state.appState, 3) && IntEnums.equal(state.lifecycleState, 1)) {
               this.cancelFinalizeTimer();
               this.sessionEndElapsed = -9223372036854775808L;
               this.setReportingState(4);
            }
            break;
         // Starts a session without ending one first, which only takes effect when no session id
         // or SESSION_ID event is held.
         case 5:
            if(isForegroundStart(state)) {
               this.sessionFinalizing = state.finalizing;
               this.setReportingState(2);
               this.startSession(state);
               break;
            }

            if(IntEnums.equal(state.appState, 3) && IntEnums.equal(state.lifecycleState, 1)) {
               this.setReportingState(4);
               this.startSession(state);
            }
            break;
         default:
            break;
         }
      }

      // Error code 3 stops the finalize timer and reports the session with now as its end, but
      // does not reset it.
      if(event.getType().equals(ReportType.ANALYTICS_ERROR) && ((AnalyticsError)event.getPayload()).code == 3) {
         this.cancelFinalizeTimer();
         this.sessionEndElapsed = SystemClock.elapsedRealtime();
         if(this.sessionId > 0L) {
            buildTimingParams(this.sessionStartElapsed, this.sessionEndElapsed, "Process Crash");
            this.postReport(SessionInfoFactory.create(this.sessionId, this.sessionStartElapsed, this.sessionEndElapsed, this.sessionOrigin));
         }
      }

      if(event.getType().equals(ReportType.CCPA_DELETION)) {
         this.postEvent(EventFactory.create(9));
      }

      ReportType type = event.getType();
      // A newer event of a required type replaces the older one.
      if(this.requiredEvents.containsKey(type)) {
         event.prepare();
         this.requiredEvents.put(type, event);
      }

      if(!this.readyFlag.get()) {
         boolean complete = true;
         for(Map.Entry<ReportType, SessionEvent> entry : this.requiredEvents.entrySet()) {
            if(entry.getValue() == null) {
               complete = false;
            }
         }

         if(complete) {
            this.readyFlag.set(true);
            this.postEvent(EventFactory.create(2));
            // Integer.MIN_VALUE is the default meaning no saved error; a saved error is reported
            // once and its three keys are removed, so it is not reported again.
            int streamingCode = PrefsStore.getInt(Integer.MIN_VALUE, "last_streaming_http_error_code");
            String streamingMessage = PrefsStore.getString("last_streaming_http_error_message", "");
            String streamingId = PrefsStore.getString("last_streaming_http_report_identifier", "");
            if(streamingCode != Integer.MIN_VALUE) {
               FeatureCheck.reportHttpError(streamingMessage, streamingCode, streamingId, false);
               PrefsStore.remove("last_streaming_http_error_code");
               PrefsStore.remove("last_streaming_http_error_message");
               PrefsStore.remove("last_streaming_http_report_identifier");
            }

            int legacyCode = PrefsStore.getInt(Integer.MIN_VALUE, "last_legacy_http_error_code");
            String legacyMessage = PrefsStore.getString("last_legacy_http_error_message", "");
            String legacyId = PrefsStore.getString("last_legacy_http_report_identifier", "");
            if(legacyCode != Integer.MIN_VALUE) {
               FeatureCheck.reportHttpError(legacyMessage, legacyCode, legacyId, false);
               PrefsStore.remove("last_legacy_http_error_code");
               PrefsStore.remove("last_legacy_http_error_message");
               PrefsStore.remove("last_legacy_http_report_identifier");
            }

            // Saves the current session id, which is still Long.MIN_VALUE if no session has
            // started.
            PrefsStore.putLong(this.sessionId, "last_streaming_session_id");
            new HashMap<String, String>().put("streaming.session.id", String.valueOf(this.sessionId));
            // Empty block: only waits for the session lock to be free.
            synchronized(SessionLock.class) {
            }
            return;
         }
      }

      // NOTIFICATION events are ignored until the manager is ready.
      if(this.readyFlag.get() && event.getType().equals(ReportType.NOTIFICATION)) {
         Collections.emptyMap();
         this.postEvent(EventFactory.create(8));
      }

   }

   /**
    * Does nothing when nothing is scheduled; both fields are nulled so a later startFinalizeTimer
    * sees no pending timer.
    */
   public final synchronized void cancelFinalizeTimer() {
      Timer timer = this.sessionTimer;
      if(timer != null) {
         timer.cancel();
         this.sessionTimer = null;
      }

      TimerTask task = this.finalizeTask;
      if(task != null) {
         task.cancel();
         this.finalizeTask = null;
      }

   }

   /**
    * With active false only sessionActive is updated; with true, the task reads sessionId and the
    * start time when it runs rather than when posted, and notifies listeners on the main thread
    * from a copy of the list.
    */
   public final void postSessionStatus(boolean active) {
      if(this.callbacks != null) {
         Task2 task = new Task2() {
            @Override
            public final void execute() {
               if(active) {
                  SessionStateHolder state = ServiceLocator.getInstance().sessionState;
                  state.sessionId.set(SessionManager2.this.sessionId);
                  state.sessionStartTime.set(SessionManager2.this.sessionStartElapsed);
                  if(!state.listeners.isEmpty()) {
                     ArrayList list = new ArrayList<>(state.listeners);
                     new Handler(Looper.getMainLooper()).post(new ListenerNotifier(list));
                  }
               }

               ServiceLocator.getInstance().sessionState.sessionActive.set(active);
            }
         };
         ((SessionHostImpl)this.callbacks).outer.runTask(task);
      }

   }

   /**
    * Records now as the session end, posts a session info event, then schedules
    * SessionFinalizeTask after delay milliseconds; a negative delay makes Timer.schedule throw
    * IllegalArgumentException.
    */
   public final void startFinalizeTimer(long delay) {
      this.cancelFinalizeTimer();
      this.sessionEndElapsed = SystemClock.elapsedRealtime();
      if(this.sessionId > 0L) {
         buildTimingParams(this.sessionStartElapsed, this.sessionEndElapsed, "Start Session Finalize Timer");
         this.postEvent(SessionInfoFactory.create(this.sessionId, this.sessionStartElapsed, this.sessionEndElapsed, this.sessionOrigin));
      }

      synchronized(this) {
         // Checked again inside the monitor, since another thread may have scheduled a timer after
         // the cancel above.
         if(this.sessionTimer != null) {
            this.cancelFinalizeTimer();
         }

         this.sessionTimer = new Timer("FlurrySessionTimer");
         this.finalizeTask = new SessionFinalizeTask();
         this.sessionTimer.schedule(this.finalizeTask, delay);
      }
   }

   public final void setReportingState(int state) {
      if(IntEnums.equal(this.reportingState, state)) {
         return;
      }

      // State names are resolved but not used.
      EnumLabels.stateName(this.reportingState);
      this.reportingState = state;
      EnumLabels.stateName(state);
   }

   /**
    * Acts only for lifecycleState 1 when no session id and no SESSION_ID event are held, so
    * repeated calls do not replace a running session.
    */
   public final void startSession(StateEvent state) {
      if(!IntEnums.equal(state.lifecycleState, 1)) {
         return;
      }

      if(this.sessionId == -9223372036854775808L && this.requiredEvents.get(ReportType.SESSION_ID) == null) {
         this.sessionId = state.sessionId;
         this.sessionStartElapsed = SystemClock.elapsedRealtime();
         byte origin;
         // The origin is 2 when ActivityLauncher.launchType returns 1 for the app state, otherwise
         // 0.
         if(ActivityLauncher.launchType(state.appState) == 1) {
            origin = 2;
         } else {
            origin = 0;
         }

         this.sessionOrigin = origin;
         if(this.sessionId > 0L) {
            buildTimingParams(this.sessionStartElapsed, this.sessionEndElapsed, "Generate Session Id");
            this.postEvent(SessionInfoFactory.create(this.sessionId, this.sessionStartElapsed, this.sessionEndElapsed, this.sessionOrigin));
         }

         this.postSessionStatus(true);
      }

   }

   /**
    * Unlike the finalize task, this returns early without a positive session id and always
    * overwrites the end time with now.
    */
   public final void endSession() {
      if(this.sessionId <= 0L) {
         return;
      }

      this.cancelFinalizeTimer();
      synchronized(SessionLock.class) {
      }
      this.sessionEndElapsed = SystemClock.elapsedRealtime();
      if(this.sessionId > 0L) {
         this.postReport(SessionInfoFactory.create(this.sessionId, this.sessionStartElapsed, this.sessionEndElapsed, this.sessionOrigin));
      }

      this.postReport(EventFactory.create(4));
      this.postSessionStatus(false);
      this.resetSession();
   }

   /**
    * True only for appState 2 with lifecycleState 1, the condition cases 2 to 5 use to resume or
    * restart.
    */
   public static boolean isForegroundStart(StateEvent state) {
      return IntEnums.equal(state.appState, 2) && IntEnums.equal(state.lifecycleState, 1);
   }

   // Maps the ordinal of the reporting state to the case used in accept().
   public static final class ReportingStateSwitch {
      /**
       * Index 0 maps to case 5 and indexes 1 to 4 to cases 1 to 4; any other entry stays 0 and
       * falls to the default branch.
       */
      public static final int[] cases = new int[IntEnums.values(5).length];

      static {
         try {
            cases[1] = 1;
         } catch (NoSuchFieldError e) {
         }

         try {
            cases[2] = 2;
         } catch (NoSuchFieldError e) {
         }

         try {
            cases[3] = 3;
         } catch (NoSuchFieldError e) {
         }

         try {
            cases[4] = 4;
         } catch (NoSuchFieldError e) {
         }

         try {
            cases[0] = 5;
         } catch (NoSuchFieldError e) {
         }

      }
   }

   /**
    * Runs on the timer thread after the delay, under the same monitor that accept holds.
    */
   public final class SessionFinalizeTask extends TimerTask {
      @Override
      public final void run() {
         synchronized(SessionManager2.this) {
            SessionManager2.this.cancelFinalizeTimer();
            synchronized(SessionLock.class) {
            }
            // An end time already saved by startFinalizeTimer is kept, so the report ends when
            // finalizing began; only an unset end becomes now.
            if(SessionManager2.this.sessionEndElapsed <= 0L) {
               SessionManager2.this.sessionEndElapsed = SystemClock.elapsedRealtime();
            }

            if(SessionManager2.this.sessionId > 0L) {
               SessionManager2.this.postReport(SessionInfoFactory.create(SessionManager2.this.sessionId, SessionManager2.this.sessionStartElapsed, SessionManager2.this.sessionEndElapsed, SessionManager2.this.sessionOrigin));
            }

            SessionManager2.this.postReport(EventFactory.create(4));
            SessionManager2.this.postSessionStatus(false);
            SessionManager2.this.resetSession();
         }
      }
   }
}
