/*
 * Static helpers: a linear remap, a Dagger provider factory, string concatenation shortcuts, and
 * many lookups that turn a small 1-based integer code into a fixed label, channel id, resource id
 * or sign. The lookups keep no state and are independent of each other: the caller passes a code
 * and gets a constant back. A code outside a lookup's cases either yields the literal text "null"
 * or throws, depending on the method, so callers must know which kind they call.
 */
package app.util;

import com.velveria.carista.R;

import app.continuations.AppComponent;

public final class AppUtils {
    // Scales the offset of value from inLow and shifts the result by outLow.
    public static float mapLinear(float value, float inLow, float scale, float outLow) {
        // Example: value 5, inLow 2, scale 3, outLow 1 gives (5 - 2) * 3 + 1 = 10; nothing is
        // clamped, so values outside the input range land outside the output range too.
        return (value - inLow) * scale + outLow;
    }

    /**
     * Builds a SwitchingProvider for the given id and wraps it with Dagger's DoubleCheck, so the
     * first get() creates the instance and later calls return that same cached one.
     */
    public static javax.inject.Provider createWrapped(AppComponent appComponent, int id) {
        return dagger.internal.DoubleCheck.provider(new AppComponent.SwitchingProvider<>(appComponent, id));
    }

    /**
     * Plain concatenation; a null argument contributes the text "null" rather than throwing, and
     * the same holds for concat4 and concat5.
     */
    public static String concat2(String arg0, String arg1) {
        return arg0 + arg1;
    }

    public static String concat4(String arg0, String arg1, String arg2, String arg3) {
        return arg0 + arg1 + arg2 + arg3;
    }

    public static String concat5(String arg0, String arg1, String arg2, String arg3, String arg4) {
        return arg0 + arg1 + arg2 + arg3 + arg4;
    }

    /**
     * Returns the builder itself instead of a String so the caller can keep appending; a null
     * argument is appended as "null".
     */
    public static StringBuilder buildString(String arg0, String arg1, String arg2, String arg3, String arg4) {
        StringBuilder sb = new StringBuilder();
        return sb.append(arg0).append(arg1).append(arg2).append(arg3).append(arg4);
    }

    public static String concatObject(String text, Object value) {
        // value is converted with String.valueOf semantics, so a null value becomes "null" and
        // other objects use their toString.
        return text + value;
    }

    public static String joinWithIndex(String before, int index, String after) {
        // Example: ("row ", 3, ":") yields "row 3:"; the int is written in decimal.
        return before + index + after;
    }

    /**
     * Mutates the caller's buffer, and the returned string includes whatever the buffer already
     * held before these four parts.
     */
    public static String appendAll(StringBuilder buffer, String arg0, String arg1, String arg2, String arg3) {
        buffer.append(arg0);
        buffer.append(arg1);
        buffer.append(arg2);
        buffer.append(arg3);
        return buffer.toString();
    }

    /**
     * Codes 1 to 7 map to layer kinds; any other code returns the four-letter text "null", not a
     * null reference, and the same fallback applies to each name lookup through directionName.
     */
    public static String layerTypeName(int i) {
        switch (i) {
            case 1: {
                return "PRE_COMP";
            }
            case 2: {
                return "SOLID";
            }
            case 3: {
                return "IMAGE";
            }
            case 4: {
                return "NULL";
            }
            case 5: {
                return "SHAPE";
            }
            case 6: {
                return "TEXT";
            }
            case 7: {
                return "UNKNOWN";
            }
        }
        return "null";
    }

    /**
     * Only codes 1 and 2 are named; 0 or any larger value yields "null".
     */
    public static String viewModeName(int i) {
        switch (i) {
            case 1: {
                return "PREVIEW";
            }
            case 2: {
                return "EDIT";
            }
        }
        return "null";
    }

    public static String fillStateName(int i) {
        switch (i) {
            case 1: {
                return "DEFAULT";
            }
            case 2: {
                return "ACTIVE";
            }
            case 3: {
                return "FILLED";
            }
        }
        return "null";
    }

    public static String accessStateName(int i) {
        switch (i) {
            case 1: {
                return "MET";
            }
            case 2: {
                return "ACTIVE";
            }
            case 3: {
                return "RESTRICTED";
            }
        }
        return "null";
    }

    public static String encryptionName(int i) {
        switch (i) {
            case 1: {
                return "TLS";
            }
            case 2: {
                return "PLAINTEXT";
            }
        }
        return "null";
    }

    public static String directionName(int i) {
        switch (i) {
            case 1: {
                return "INBOUND";
            }
            case 2: {
                return "OUTBOUND";
            }
        }
        return "null";
    }

    /**
     * Code 1 gives +1 and code 2 gives -1; any other code reaches throw null, which raises a
     * NullPointerException instead of returning a fallback.
     */
    public static int sortDirection(int i) {
        switch (i) {
            case 1: {
                return 1;
            }
            case 2: {
                return -1;
            }
        }
        throw null;
    }

    /**
     * Returns a channel id string for code 1 or 2; like the other lookups up to logicOperatorName,
     * any other code throws a NullPointerException.
     */
    public static String notificationChannelId(int i) {
        switch (i) {
            case 1: {
                return "communication";
            }
            case 2: {
                return "com.velveria.carista.default_notiifcation_channel";
            }
        }
        throw null;
    }

    /**
     * Returns 2 for code 1 and 3 for code 2; other codes throw, so a zero or negative code is
     * never accepted.
     */
    public static int channelImportance(int i) {
        switch (i) {
            case 1: {
                return 2;
            }
            case 2: {
                return 3;
            }
        }
        throw null;
    }

    /**
     * Four group ids for codes 1 to 4; any other code throws.
     */
    public static String channelGroupId(int i) {
        switch (i) {
            case 1: {
                return "events";
            }
            case 2: {
                return "people";
            }
            case 3: {
                return "anonymous_people";
            }
            case 4: {
                return "groups";
            }
        }
        throw null;
    }

    /**
     * Returns an Android string resource id from the generated R class rather than text, so the
     * caller resolves it to a string through resources.
     */
    public static int notificationChannelNameRes(int i) {
        switch (i) {
            case 1: {
                return R.string.notification_channel_communication;
            }
            case 2: {
                return R.string.notification_channel_updates;
            }
        }
        throw null;
    }

    public static String startScreenName(int i) {
        switch (i) {
            case 1: {
                return "connect";
            }
            case 2: {
                return "home";
            }
        }
        throw null;
    }

    public static String logicOperatorName(int i) {
        switch (i) {
            case 1: {
                return "and";
            }
            case 2: {
                return "or";
            }
        }
        throw null;
    }

    /**
     * Acts as a validator: codes 1 and 2 pass through unchanged and anything else throws a
     * NullPointerException.
     */
    public static int connectorCode(int i) {
        switch (i) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
        }
        throw null;
    }

    /**
     * A zero flag means the named parameter was null; the exception names the parameter.
     */
    public static void checkNotNullWithMessage(int notNull, String paramName) {
        // Any nonzero flag passes; for example (0, "id") throws with a message ending in
        // "parameter id".
        if (notNull == 0) {
            NullPointerException ex = new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
            throw ex;
        }
    }

    public static void ensureNull(Object obj) {
        // Null passes silently; any non-null object, whatever its type, triggers a
        // ClassCastException.
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Throws for any code other than 1 or 2, unlike valueTypeName below, which falls back to
     * "null".
     */
    public static String limitTypeName(int i) {
        switch (i) {
            case 1: {
                return "LIMIT_TO_FIRST";
            }
            case 2: {
                return "LIMIT_TO_LAST";
            }
        }
        throw null;
    }

    /**
     * Codes 1 to 12 map in order; for example code 3 gives "INTEGER_VALUE" and code 12 gives
     * "VALUETYPE_NOT_SET", while 0 or 13 yield "null".
     */
    public static String valueTypeName(int i) {
        switch (i) {
            case 1: {
                return "NULL_VALUE";
            }
            case 2: {
                return "BOOLEAN_VALUE";
            }
            case 3: {
                return "INTEGER_VALUE";
            }
            case 4: {
                return "DOUBLE_VALUE";
            }
            case 5: {
                return "TIMESTAMP_VALUE";
            }
            case 6: {
                return "STRING_VALUE";
            }
            case 7: {
                return "BYTES_VALUE";
            }
            case 8: {
                return "REFERENCE_VALUE";
            }
            case 9: {
                return "GEO_POINT_VALUE";
            }
            case 10: {
                return "ARRAY_VALUE";
            }
            case 11: {
                return "MAP_VALUE";
            }
            case 12: {
                return "VALUETYPE_NOT_SET";
            }
        }
        return "null";
    }

    /**
     * Five codes, 1 to 5; unmatched codes return the text "null", as do the other name lookups
     * after limitTypeName.
     */
    public static String setOperationName(int i) {
        switch (i) {
            case 1: {
                return "MERGE";
            }
            case 2: {
                return "ADD";
            }
            case 3: {
                return "SUBTRACT";
            }
            case 4: {
                return "INTERSECT";
            }
            case 5: {
                return "EXCLUDE_INTERSECTIONS";
            }
        }
        return "null";
    }

    /**
     * Codes 1 to 6 map to network requirement names in declaration order; anything else returns
     * "null".
     */
    public static String networkTypeName(int i) {
        switch (i) {
            case 1: {
                return "NOT_REQUIRED";
            }
            case 2: {
                return "CONNECTED";
            }
            case 3: {
                return "UNMETERED";
            }
            case 4: {
                return "NOT_ROAMING";
            }
            case 5: {
                return "METERED";
            }
            case 6: {
                return "TEMPORARILY_UNMETERED";
            }
        }
        return "null";
    }

    /**
     * Covers codes 1 to 10, ending with END_DOCUMENT at 10; other codes give "null".
     */
    public static String jsonTokenName(int i) {
        switch (i) {
            case 1: {
                return "BEGIN_ARRAY";
            }
            case 2: {
                return "END_ARRAY";
            }
            case 3: {
                return "BEGIN_OBJECT";
            }
            case 4: {
                return "END_OBJECT";
            }
            case 5: {
                return "NAME";
            }
            case 6: {
                return "STRING";
            }
            case 7: {
                return "NUMBER";
            }
            case 8: {
                return "BOOLEAN";
            }
            case 9: {
                return "NULL";
            }
            case 10: {
                return "END_DOCUMENT";
            }
        }
        return "null";
    }

    /**
     * Codes 1 to 10 map to state names, with 1 as "HEADER" and 10 as "TRAILER"; other codes return
     * "null".
     */
    public static String inflaterStateName(int i) {
        switch (i) {
            case 1: {
                return "HEADER";
            }
            case 2: {
                return "HEADER_EXTRA_LEN";
            }
            case 3: {
                return "HEADER_EXTRA";
            }
            case 4: {
                return "HEADER_NAME";
            }
            case 5: {
                return "HEADER_COMMENT";
            }
            case 6: {
                return "HEADER_CRC";
            }
            case 7: {
                return "INITIALIZE_INFLATER";
            }
            case 8: {
                return "INFLATING";
            }
            case 9: {
                return "INFLATER_NEEDS_INPUT";
            }
            case 10: {
                return "TRAILER";
            }
        }
        return "null";
    }

    /**
     * Only codes 1 and 2 are named; "HEADER" here is the same text inflaterStateName gives for its
     * code 1.
     */
    public static String sectionName(int i) {
        switch (i) {
            case 1: {
                return "HEADER";
            }
            case 2: {
                return "BODY";
            }
        }
        return "null";
    }
}
