/*
 * Immutable pair of subscription snapshots taken before and after a change, handed to
 * PushSubscriptionListener and convertible to JSON. The constructor throws on a null for either
 * side, so both getters and toJSONObject can rely on non-null snapshots.
 */
package push;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class SubscriptionChange {
    private final SubscriptionSnapshot current;
    private final SubscriptionSnapshot previous;

    public SubscriptionChange(SubscriptionSnapshot previous, SubscriptionSnapshot current) {
        Intrinsics.checkNotNullParameter(previous, "previous");
        Intrinsics.checkNotNullParameter(current, "current");
        this.previous = previous;
        this.current = current;
    }

    public final SubscriptionSnapshot getCurrent() {
        return this.current;
    }

    public final SubscriptionSnapshot getPrevious() {
        return this.previous;
    }

    /**
     * Nests each snapshot's own JSON, giving for example
     * {"previous":{"id":"a1","token":"t","optedIn":false},"current":{"id":"a1","token":"t","optedIn":true}}.
     */
    public final JSONObject toJSONObject() throws JSONException {
        JSONObject put = new JSONObject().put("previous", this.previous.toJSONObject()).put("current", this.current.toJSONObject());
        Intrinsics.checkNotNullExpressionValue(put, "JSONObject()\n           \u2026, current.toJSONObject())");
        return put;
    }
}
