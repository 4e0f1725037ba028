/*
 * Wraps a JSON object as a string-keyed Gson LinkedTreeMap, which iterates in insertion order.
 * equals and hashCode both defer to that map, so objects with equal members compare and hash
 * alike.
 */
package id;

import com.google.gson.JsonElement;
import com.google.gson.internal.LinkedTreeMap;

import java.util.Map;

public final class JsonObject extends JsonElement {
    public final LinkedTreeMap<String, JsonElement> members = new LinkedTreeMap<>(false);

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof JsonObject) && ((JsonObject) obj).members.equals(this.members));
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.members.hashCode();
    }

    public final JsonElement get(String str) {
        return this.members.get(str);
    }

    /** A copy whose members are deep copies too. */
    @Override
    public final JsonObject deepCopy() {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : this.members.entrySet()) {
            // Keys are strings and are reused as they are; only the values need their own
            // deepCopy.
            copy.members.put(entry.getKey(), entry.getValue().deepCopy());
        }
        return copy;
    }
}
