// Stand-in for OneSignal 5.x's IInAppMessagesManager: keeps the triggers that the app sets; no
// in-app message is ever served.
package com.onesignal.inAppMessages;

import java.util.HashMap;
import java.util.Map;

public class IInAppMessagesManager {
    private final Map<String, String> triggers = new HashMap<>();

    public void addTrigger(String key, String value) {
        triggers.put(key, value);
    }

    public void removeTrigger(String key) {
        triggers.remove(key);
    }

    public Map<String, String> getTriggers() {
        return triggers;
    }
}
