/*
 * Holds a user's two identifiers as an immutable pair and turns them into JSON. Both are fixed at
 * construction and read through the getters or through toJSONObject.
 */
package app.identity2;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserIdentity {

    private final String onesignalId;

    private final String externalId;

    /**
     * Both ids must be non-null. The Kotlin parameter checks fail at construction rather than
     * letting a null reach the JSON later.
     */
    public UserIdentity(String onesignalId, String externalId) {
        Intrinsics.checkNotNullParameter(onesignalId, "onesignalId");
        Intrinsics.checkNotNullParameter(externalId, "externalId");
        this.onesignalId = onesignalId;
        this.externalId = externalId;
    }

    public final String getExternalId() {
        return this.externalId;
    }

    public final String getOnesignalId() {
        return this.onesignalId;
    }

    /**
     * Builds a new object on each call, with the keys "onesignalId" and "externalId" holding the
     * two stored strings.
     */
    public final JSONObject toJSONObject() throws JSONException {
        JSONObject json = (new JSONObject()).put("onesignalId", this.onesignalId).put("externalId", this.externalId);
        Intrinsics.checkNotNullExpressionValue(json, "JSONObject()\n           …\"externalId\", externalId)");
        return json;
    }
}
