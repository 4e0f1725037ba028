/*
 * Removes app events whose names are marked deprecated in remotely supplied settings.
 * loadDeprecatedEvents parses the settings' event-rules JSON: names flagged is_deprecated_event go
 * into a static name set, and every other entry becomes a DeprecatedEventRule holding its
 * deprecated_param list. removeDeprecatedEvents then strips matching events from a caller's list
 * in place. Both methods return early when CrashGuard reports them disabled and pass unexpected
 * throwables to it, and filtering happens only while enabled is true.
 */
package app.events2;

import i5.AppSettings;
import i5.AppSettingsManager;
import i5.JsonUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import mn.NullCheck;

import org.json.JSONArray;
import org.json.JSONObject;

import u4.AppEvent;

public final class EventFilter {
    public static final EventFilter instance = new EventFilter();

    public static final ArrayList eventRules = new ArrayList();
    /**
     * loadDeprecatedEvents clears eventRules on each parse but never clears this set.
     */
    public static final HashSet deprecatedEventNames = new HashSet();
    public static boolean enabled;

    public static final class DeprecatedEventRule {
        public String name;
        public List<String> deprecatedParams;

        public DeprecatedEventRule(String str, ArrayList deprecatedParams) {
            this.name = str;
            this.deprecatedParams = deprecatedParams;
        }
    }

    /**
     * Changes the given list through its iterator, which avoids ConcurrentModificationException.
     * Events with other names are kept, and so is every event while enabled is false.
     */
    public static final void removeDeprecatedEvents(ArrayList list) {
        if(n5.CrashGuard.isDisabled(EventFilter.class)) return;

        try {
            NullCheck.requireParameter(list, "events");
            if (!enabled) return;
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                AppEvent next = (AppEvent) iterator.next();
                if(deprecatedEventNames.contains(next.eventName)) iterator.remove();
            }
        } catch(Throwable th) { n5.CrashGuard.handleThrowable(EventFilter.class, th);
        }
    }

    /**
     * Synchronized on the instance, so two loads never interleave their updates to the static
     * collections.
     */
    public final synchronized void loadDeprecatedEvents() {
        if(n5.CrashGuard.isDisabled(this)) return;

        try {
            AppSettingsManager settingsManager = AppSettingsManager.instance;
            AppSettings settings = AppSettingsManager.querySettings(t4.SdkSettings.getApplicationId(), false);
            // Missing settings, or a missing or empty rules string, leave the earlier rules in
            // place.
            if (settings == null) return;
            String str = settings.eventRulesJson;
            if (str == null) return;
            if (str.length() <= 0 ? false : true) {
                JSONObject jSONObject = new JSONObject(str);
                // For example, {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["p"]}}
                // adds a to the name set and adds a rule b whose params are [p]. An entry without
                // deprecated_param gets an empty list.
                eventRules.clear();
                Iterator<String> keys = jSONObject.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    // getJSONObject throws a JSONException when a value is not an object. The
                    // catch below then ends parsing, leaving eventRules only partly rebuilt.
                    JSONObject ruleObject = jSONObject.getJSONObject(next);
                    if(ruleObject != null) {
                        if(ruleObject.optBoolean("is_deprecated_event")) {
                            HashSet hashSet = deprecatedEventNames;
                            NullCheck.requireValue(next, "key");
                            hashSet.add(next);
                        } else {
                            JSONArray optJSONArray = ruleObject.optJSONArray("deprecated_param");
                            NullCheck.requireValue(next, "key");
                            DeprecatedEventRule deprecatedEventRule = new DeprecatedEventRule(next, new ArrayList());
                            if(optJSONArray != null) deprecatedEventRule.deprecatedParams = JsonUtils.toStringList(optJSONArray);
                            eventRules.add(deprecatedEventRule);
                        }
                    }
                }
            }
        } catch(Exception unused) {
        } catch(Throwable th) { n5.CrashGuard.handleThrowable(this, th);
        }
    }
}
