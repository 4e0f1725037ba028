/*
 * Immutable record of one push subscription's id, token and opt-in flag at a moment, used as
 * either side of a SubscriptionChange. The constructor throws on a null id or token and the fields
 * are final, so toJSONObject never writes a null for either.
 */
package push;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class SubscriptionSnapshot {
    private final String id;
    private final boolean optedIn;
    private final String token;

    public SubscriptionSnapshot(String id, String token, boolean optedIn) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(token, "token");
        this.id = id;
        this.token = token;
        this.optedIn = optedIn;
    }

    public final String getId() {
        return this.id;
    }

    public final boolean getOptedIn() {
        return this.optedIn;
    }

    public final String getToken() {
        return this.token;
    }

    /**
     * Produces a flat object with the keys id, token and optedIn, for example
     * {"id":"a1","token":"t","optedIn":true}, which SubscriptionChange then embeds.
     */
    public final JSONObject toJSONObject() throws JSONException {
        JSONObject put = new JSONObject().put("id", this.id).put("token", this.token).put("optedIn", this.optedIn);
        Intrinsics.checkNotNullExpressionValue(put, "JSONObject()\n           \u2026 .put(\"optedIn\", optedIn)");
        return put;
    }
}
