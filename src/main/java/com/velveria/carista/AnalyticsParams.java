/*
 * Holds an ordered list of analytics parameters in which each key may appear only once. Three
 * value kinds share the Param base: string, boolean and long. The add method pulls the key out of
 * whichever kind it gets and rejects a second parameter with the same key. Equality, hashing and
 * toString of the whole collection are built from the elements' own overrides. Because of this,
 * every subclass must override those three methods.
 */
package com.velveria.carista;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtils;

public final class AnalyticsParams {
    /**
     * Holds parameters in insertion order. The add method is the only place in this class that
     * appends, and it enforces that keys are unique.
     */
    public final ArrayList params = new ArrayList();

    /**
     * Serves as the base type of all parameter kinds. Its equals, hashCode and toString throw
     * IllegalStateException, so any subclass that does not override them fails as soon as the
     * collection compares, hashes or prints it.
     */
    public static class Param {
        @Override
        public boolean equals(Object obj) {
            throw new IllegalStateException("Param::equals() must be implemented in subclasses");
        }

        @Override
        public int hashCode() {
            throw new IllegalStateException("Param::hashCode() must be implemented in subclasses");
        }

        @Override
        public String toString() {
            throw new IllegalStateException("Param::toString() must be implemented in subclasses");
        }
    }

    /**
     * A parameter with a string value. Both key and value must be non-null, which the constructor
     * checks. The Pair constructor takes the first element as the key and the second as the value.
     */
    public static final class AnalyticsParam extends Param {
        public final String key;
        public final String value;

        public AnalyticsParam(String str, String str2) {
            Intrinsics.checkNotNullParameter(str, "key");
            Intrinsics.checkNotNullParameter(str2, "value");
            this.key = str;
            this.value = str2;
        }

        public AnalyticsParam(Pair<String, String> pair) {
            this(pair.getFirst(), pair.getSecond());
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof AnalyticsParam)) {
                return false;
            }
            AnalyticsParam stringParam = (AnalyticsParam) obj;
            if (Intrinsics.areEqual(key, stringParam.key) && Intrinsics.areEqual(value, stringParam.value)) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Combines the two string hashes with multiplier 29, for example key hash 10 and value
            // hash 3 give 10 * 29 + 3 = 293.
            int hashCode = key.hashCode();
            return hashCode * 29 + value.hashCode();
        }

        @Override
        public final String toString() {
            return AppUtils.concat5("StringParam(key=", key, ", value=", value, ")");
        }
    }

    /**
     * A parameter with a boolean value. Two instances are equal only when their keys are equal and
     * their values match.
     */
    public static final class BoolParam extends Param {
        public final String key;
        public final boolean value;

        public BoolParam(String str, boolean z10) {
            this.key = str;
            this.value = z10;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj instanceof BoolParam) {
                BoolParam boolParam = (BoolParam) obj;
                if (Intrinsics.areEqual(key, boolParam.key) && value == boolParam.value) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Uses the same constants as Boolean.hashCode, 1231 for true and 1237 for false, then
            // multiplies the sum by 13. For example, key hash 100 and value true give (100 + 1231)
            // * 13 = 17303.
            int i10;
            int hashCode = key.hashCode();
            if (value) {
                i10 = 1231;
            } else {
                i10 = 1237;
            }
            return (hashCode + i10) * 13;
        }

        @Override
        public final String toString() {
            return "BoolParam(key=" + key + ", value=" + value + ")";
        }
    }

    public static final class LongParam extends Param {
        @Override
        public final boolean equals(Object obj) {
            if (obj instanceof LongParam) {
                LongParam longParam = (LongParam) obj;
                longParam.getClass();
                if (Intrinsics.areEqual((Object) null, null)) {
                    longParam.getClass();
                    return true;
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            throw null;
        }

        @Override
        public final String toString() {
            return "LongParam(key=null, value=0)";
        }
    }

    /**
     * First takes the new parameter's key, which is null for LongParam. Any other Param subclass
     * makes it throw IllegalStateException.
     */
    public final void add(Param param) {
        String str;
        if (param instanceof AnalyticsParam) {
            str = ((AnalyticsParam) param).key;
        } else if (param instanceof BoolParam) {
            str = ((BoolParam) param).key;
        } else {
            if (!(param instanceof LongParam)) {
                throw new IllegalStateException("Unknown param type");
            }
            ((LongParam) param).getClass();
            str = null;
        }
        // Scans every existing entry and compares keys regardless of parameter kind. So
        // BoolParam("a", true) followed by AnalyticsParam("a", "x") counts as a duplicate. When it
        // throws, the list is left unchanged.
        Iterator it = params.iterator();
        boolean found = false;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Param param2 = (Param) it.next();
            String str2;
            if (param2 instanceof AnalyticsParam) {
                str2 = ((AnalyticsParam) param2).key;
            } else if (param2 instanceof BoolParam) {
                str2 = ((BoolParam) param2).key;
            } else {
                if (!(param2 instanceof LongParam)) {
                    throw new IllegalStateException("Unknown param type");
                }
                ((LongParam) param2).getClass();
                str2 = null;
            }
            if (Intrinsics.areEqual(str2, str)) {
                found = true;
                break;
            }
        }
        // A new key is appended at the end, which keeps insertion order for equals and toString.
        if (!found) {
            params.add(param);
            return;
        }
        throw new IllegalArgumentException("EventParams already contains a param with the same key}");
    }

    /**
     * Compares position by position, so two collections holding the same parameters in a different
     * order are not equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AnalyticsParams)) {
            return false;
        }
        ArrayList arrayList = params;
        if (arrayList.size() != ((AnalyticsParams) obj).params.size()) {
            return false;
        }
        int size = arrayList.size();
        for (int i10 = 0; i10 < size; i10++) {
            if (!Intrinsics.areEqual(arrayList.get(i10), ((AnalyticsParams) obj).params.get(i10))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Delegates to ArrayList.hashCode, which calls each element's hashCode. This matches the
        // order-sensitive equals above.
        return this.params.hashCode();
    }

    @Override
    public final String toString() {
        ArrayList arrayList = this.params;
        ArrayList arrayList2 = new ArrayList(arrayList.size());
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(((Param) it.next()).toString());
        }
        return String.join(", ", arrayList2);
    }
}
