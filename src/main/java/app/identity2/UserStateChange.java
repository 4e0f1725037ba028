/*
 * Wraps the current UserIdentity as a state-change value and serializes it as a JSON object whose
 * "current" key nests the identity's own JSON form.
 */
package app.identity2;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserStateChange {

    private final UserIdentity current;

    /**
     * The identity is required; a null argument fails the Kotlin parameter check.
     */
    public UserStateChange(UserIdentity current) {
        Intrinsics.checkNotNullParameter(current, "current");
        this.current = current;
    }

    public final UserIdentity getCurrent() {
        return this.current;
    }

    public final JSONObject toJSONObject() throws JSONException {
        JSONObject json = (new JSONObject()).put("current", this.current.toJSONObject());
        Intrinsics.checkNotNullExpressionValue(json, "JSONObject()\n           …, current.toJSONObject())");
        return json;
    }
}
