package id;

import kd.LinkedTreeMap;

/**
 * Equality and hashing both use only the member map, so two objects with the same entries are
 * equal and share a hash.
 */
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
}
