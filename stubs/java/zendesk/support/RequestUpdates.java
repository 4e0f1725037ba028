// Stand-in for Zendesk Support's RequestUpdates: unread comments by request id.
package zendesk.support;

import java.util.Collections;
import java.util.Map;

public class RequestUpdates {
    private final Map<String, Integer> requestsWithUpdates;

    RequestUpdates(Map<String, Integer> requestsWithUpdates) {
        this.requestsWithUpdates = Collections.unmodifiableMap(requestsWithUpdates);
    }

    public Map<String, Integer> getRequestsWithUpdates() {
        return requestsWithUpdates;
    }

    public boolean hasUpdates() {
        return !requestsWithUpdates.isEmpty();
    }

    public int totalUpdates() {
        int total = 0;
        for (int count : requestsWithUpdates.values()) {
            total += count;
        }
        return total;
    }
}
