/*
 * Converts each incoming event into a message for the shared CoreHub, with the type chosen at
 * construction deciding which switch branch accept runs and which class the event is cast to. Most
 * branches wrap the data in params and dispatch a RequestEvent with a fixed request code. The
 * crash branch builds an ErrorFrame, the session branch a SessionInfoEvent, and the state branch a
 * SystemStateEvent of device readings. The state branch reads the StateSnapshot type that
 * StateTracker dispatches, and the default branch takes the time zone ID strings that
 * TimeZoneProvider delivers.
 */
package analytics.core;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import consent.Consent;
import logging.Logger2;

import java.util.HashMap;
import java.util.List;

public final class EventDispatcher2 implements Listener {
    /**
     * Branch selector: 0 to 8 have their own cases and any other value falls to the time zone
     * branch. Each instance must therefore receive only objects of its branch's class, or the cast
     * fails.
     */
    public final int type;

    public EventDispatcher2(int ton) {
        type = ton;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void accept(Object event) {
        switch (type) {
            case 0: {
                ScreenSize screenSize = (ScreenSize) event;
                ScreenSizeParams params = new ScreenSizeParams(screenSize.width.value, screenSize.height.value);
                CoreHub.getInstance().dispatchEvent(new RequestEvent(params, 8));
                return;
            }

            case 1: {
                Consent consent = (Consent) event;
                // A null consent is only logged. Otherwise ConsentParams is built with no
                // arguments, so nothing from the consent object itself goes into the request.
                if (consent == null) {
                    Logger2.log(2, "Consent is null, do not send the frame.");
                } else {
                    CoreHub.getInstance().dispatchEvent(new RequestEvent(new ConsentParams(), 10));
                }
                return;
            }

            case 2: {
                CrashInfo crash = (CrashInfo) event;
                if (crash == null) {
                    Logger2.log(2, "Error is null, do not send the frame.");
                } else {
                    // Comparing from the literal side keeps a null type from throwing. Only type
                    // "uncaught" gets breadcrumbs and skips hub dispatch.
                    boolean uncaught = "uncaught".equals(crash.type);
                    List breadcrumbs = uncaught ? crash.breadcrumbs : null;
                    // Ids come from one atomic counter shared by all frames, so concurrent crashes
                    // still get distinct ids.
                    int id = ErrorFrame.idCounter.incrementAndGet();
                    Throwable exception = crash.exception;
                    String stackTrace;
                    if (exception == null) {
                        stackTrace = "";
                    } else {
                        // Each frame goes on its own line. If there is a cause, a blank line,
                        // "Caused by: " and the cause's frames follow, but deeper causes and all
                        // messages are left out. For example, frames a and b with a cause frame c
                        // give a, b, an empty line, then "Caused by: c", each ending in the line
                        // separator.
                        StringBuilder builder = new StringBuilder();
                        for (StackTraceElement element : exception.getStackTrace()) {
                            builder.append(element);
                            builder.append(Text.lineSeparator);
                        }
                        if (exception.getCause() != null) {
                            builder.append(Text.lineSeparator);
                            builder.append("Caused by: ");
                            for (StackTraceElement element : exception.getCause().getStackTrace()) {
                                builder.append(element);
                                builder.append(Text.lineSeparator);
                            }
                        }
                        stackTrace = builder.toString();
                    }
                    String errorType = crash.type;
                    // Severity: with an exception, type uncaught is 3 and other types are 2.
                    // Without one, type native is 3 and other types are 1. A null type counts as
                    // neither uncaught nor native.
                    int level;
                    if (crash.exception != null) {
                        if (!"uncaught".equals(errorType)) {
                            level = 2;
                        } else {
                            level = 3;
                        }
                    } else if (!"native".equals(errorType)) {
                        level = 1;
                    } else {
                        level = 3;
                    }
                    // Origin is 2 when an exception object was supplied and 0 otherwise.
                    int origin = crash.exception == null ? 0 : 2;
                    ErrorReport report = new ErrorReport(id, crash.type, crash.timestamp, crash.message,
                            crash.errorClass, stackTrace, level, origin, crash.parameters, crash.extras,
                            breadcrumbs, "", "");
                    ErrorFrame frame = new ErrorFrame(report);
                    if (uncaught) {
                        // Uncaught errors are handed straight to the frame writer.
                        FrameWriter writer = CoreHub.getInstance().pipeline.storage.frameWriter;
                        // With no frame writer available, the uncaught frame is dropped without
                        // logging.
                        if (writer != null) {
                            writer.write(frame);
                        }
                    } else {
                        CoreHub.getInstance().dispatchEvent(frame);
                    }
                }
                return;
            }

            case 3: {
                NameValuePair pair = (NameValuePair) event;
                String name = pair.name;
                String value = pair.value;
                // && binds tighter than ||, so the pair is sent when either side is non-null and
                // non-empty. Name "" with value "x" is sent; two nulls are dropped.
                if (name != null && !name.isEmpty() || value != null && !value.isEmpty()) {
                    NameValueParams params = new NameValueParams(name, value);
                    CoreHub.getInstance().dispatchEvent(new RequestEvent(params, 2));
                }
                return;
            }

            case 4: {
                LocationSnapshot snapshot = (LocationSnapshot) event;
                Location location = snapshot.location;
                // The enabled and permission flags and the Location are taken straight from the
                // snapshot and sent with request code 13.
                LocationParams params = new LocationParams(snapshot.enabled, snapshot.permitted, location);
                CoreHub.getInstance().dispatchEvent(new RequestEvent(params, 13));
                "LocationProvider".concat(String.valueOf(snapshot));
                return;
            }

            case 5: {
                HashMap<String, String> origin = new HashMap<>();
                origin.put("fl.origin.attribute.version", null);
                // More than 10 origin entries would be replaced by a single
                // fl.parameter.limit.exceeded entry holding the original size, so the request
                // never carries over 10 entries.
                if (origin.size() > 10) {
                    int size = origin.size();
                    Logger2.log(2, "MaxOriginParams exceeded: ".concat(String.valueOf(size)));
                    origin.clear();
                    origin.put("fl.parameter.limit.exceeded", String.valueOf(size));
                }
                OriginParams params = new OriginParams(origin);
                CoreHub.getInstance().dispatchEvent(new RequestEvent(params, 15));
                return;
            }

            case 6: {
                ForegroundChange change = (ForegroundChange) event;
                // A null change sends nothing.
                if (change != null) {
                    ForegroundParams params = new ForegroundParams(change);
                    CoreHub.getInstance().dispatchEvent(new RequestEvent(params, 5));
                }
                return;
            }

            case 7: {
                SessionData session = (SessionData) event;
                if (session != null) {
                    SessionRegistry.getInstance();
                    EventPayload instantApp = session.instantApp;
                    // Kind 3 marks a session in an instant app; a missing or non-instant payload
                    // gives kind 1.
                    int kind = instantApp != null && instantApp.instant ? 3 : 1;
                    SessionInfoPayload payload = new SessionInfoPayload(session.sessionId, kind,
                            session.isNewSession, session.sessionCount);
                    CoreHub.getInstance().dispatchEvent(new SessionInfoEvent(payload));
                }
                "SessionInfoData".concat(String.valueOf(session));
                return;
            }

            case 8: {
                StateSnapshot snapshot = (StateSnapshot) event;
                if (snapshot != null) {
                    HashMap map = new HashMap<>();
                    // Boot time, disk and carrier readings are gathered only for start snapshots;
                    // memory and battery are read for both.
                    if (snapshot.start) {
                        map.put("boot.time", SystemStateEvent.valueMap(
                                Long.toString(System.currentTimeMillis() - SystemClock.elapsedRealtime())));
                        // StatFs counts are in filesystem blocks, not bytes, and are read for the
                        // root directory.
                        StatFs internal = new StatFs(Environment.getRootDirectory().getAbsolutePath());
                        map.put("disk.size.total.internal",
                                SystemStateEvent.valueMap(Long.toString(internal.getBlockCountLong())));
                        map.put("disk.size.available.internal",
                                SystemStateEvent.valueMap(Long.toString(internal.getAvailableBlocksLong())));
                        EventPayload instantApp = snapshot.state;
                        // External storage is read only when the state is known and not an instant
                        // app. Any exception while reading it leaves both external keys out.
                        if (instantApp != null && !instantApp.instant) {
                            try {
                                StatFs external = new StatFs(
                                        Environment.getExternalStorageDirectory().getAbsolutePath());
                                map.put("disk.size.total.external",
                                        SystemStateEvent.valueMap(Long.toString(external.getBlockCountLong())));
                                map.put("disk.size.available.external",
                                        SystemStateEvent.valueMap(Long.toString(external.getAvailableBlocksLong())));
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }
                        // Makes sure the DeviceInfo singleton exists, under the class lock, before
                        // carrier data is read.
                        synchronized (DeviceInfo.class) {
                            if (DeviceInfo.instance == null) {
                                DeviceInfo.instance = new DeviceInfo(0);
                            }
                        }
                        // Without a telephony service, the carrier entries hold null values.
                        TelephonyManager telephony = (TelephonyManager) AppContext.context.getSystemService("phone");
                        map.put("carrier.name",
                                SystemStateEvent.valueMap(telephony == null ? null : telephony.getNetworkOperatorName()));
                        synchronized (DeviceInfo.class) {
                            if (DeviceInfo.instance == null) {
                                DeviceInfo.instance = new DeviceInfo(0);
                            }
                        }
                        TelephonyManager telephony1 = (TelephonyManager) AppContext.context.getSystemService("phone");
                        map.put("carrier.details",
                                SystemStateEvent.valueMap(telephony1 == null ? null : telephony1.getNetworkOperator()));
                    }
                    // Memory keys get a .start or .end suffix from the snapshot flag, e.g.
                    // memory.available.end for an end snapshot.
                    ActivityManager activityManager =
                            (ActivityManager) AppContext.context.getSystemService("activity");
                    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(memoryInfo);
                    map.put("memory.available" + (snapshot.start ? ".start" : ".end"),
                            SystemStateEvent.valueMap(Long.toString(memoryInfo.availMem)));
                    map.put("memory.total" + (snapshot.start ? ".start" : ".end"),
                            SystemStateEvent.valueMap(Long.toString(memoryInfo.totalMem)));

                    int level = -1;
                    boolean charging = false;
                    int scale = -1;
                    try {
                        IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
                        // A null receiver returns the last sticky battery broadcast without
                        // registering anything. If there is none, or the call throws, the -1
                        // defaults and not-charging remain.
                        Intent intent = AppContext.context.registerReceiver(null, filter);
                        if (intent != null) {
                            int status = intent.getIntExtra("status", -1);
                            // BatteryManager status 2 is charging and 5 is full; both count as
                            // charging.
                            charging = status == 2 || status == 5;
                            level = intent.getIntExtra("level", -1);
                            scale = intent.getIntExtra("scale", -1);
                        }
                    } catch (Exception e) {
                        "Error getting battery status: ".concat(String.valueOf(e));
                    }
                    // Remaining charge is the fraction level/scale, e.g. 45 of 100 gives 0.45.
                    float remaining = (float) level / scale;
                    map.put("battery.charging" + (snapshot.start ? ".start" : ".end"),
                            SystemStateEvent.valueMap(Boolean.toString(charging)));
                    map.put("battery.remaining" + (!snapshot.start ? ".end" : ".start"),
                            SystemStateEvent.valueMap(Float.toString(remaining)));
                    EventPayload instantApp = snapshot.state;
                    // Only an instant app adds its name to the map.
                    if (instantApp != null && instantApp.instant) {
                        map.put("instantapp.name", SystemStateEvent.valueMap(instantApp.name));
                    }
                    CoreHub.getInstance().dispatchEvent(new SystemStateEvent(new PropertyParams(0, map)));
                }
                return;
            }

            default: {
                // The time zone ID is sent as-is, with request code 6.
                String timeZone = (String) event;
                PropertyParams params = new PropertyParams(timeZone);
                CoreHub.getInstance().dispatchEvent(new RequestEvent(params, 6));
                "TimeZoneProvider".concat(String.valueOf(timeZone));
                return;
            }
        }
    }
}
