/*
 * Holds one JSON scalar, a non-null Boolean, Number or String, and compares it by value rather
 * than by Java type. Integral numbers compare and hash by their long value, other numbers by their
 * double value. The getters convert between these forms, and a string read as a number is parsed
 * lazily.
 */
package id;

import com.google.gson.JsonElement;
import com.google.gson.internal.LazilyParsedNumber;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

public final class JsonPrimitive extends JsonElement {
    public final Serializable value;

    public JsonPrimitive(Boolean bool) {
        this.value = (Serializable) Objects.requireNonNull(bool);
    }

    /**
     * Only the whole-number boxed types count. Double, Float, BigDecimal and LazilyParsedNumber
     * are non-integral even when they hold a whole value.
     */
    public static boolean isIntegral(JsonPrimitive jsonPrimitive) {
        Serializable serializable = jsonPrimitive.value;
        if (!(serializable instanceof Number)) {
            return false;
        }
        Number number = (Number) serializable;
        return (number instanceof BigInteger) || (number instanceof Long) || (number instanceof Integer) || (number instanceof Short) || (number instanceof Byte);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        JsonPrimitive jsonPrimitive = (JsonPrimitive) obj;
        Serializable serializable = this.value;
        if (serializable == null) {
            return jsonPrimitive.value == null;
        } else if (!isIntegral(this) || !isIntegral(jsonPrimitive)) {
            Serializable serializable2 = this.value;
            if ((serializable2 instanceof Number) && (jsonPrimitive.value instanceof Number)) {
                double doubleValue = getAsNumber().doubleValue();
                double doubleValue2 = jsonPrimitive.getAsNumber().doubleValue();
                // NaN is never == to itself, so it is matched explicitly to keep equals reflexive.
                return doubleValue == doubleValue2 || (Double.isNaN(doubleValue) && Double.isNaN(doubleValue2));
            }
            return serializable2.equals(jsonPrimitive.value);
        } else {
            // Both sides are integral, so Long 5 and Integer 5 match through longValue.
            return getAsNumber().longValue() == jsonPrimitive.getAsNumber().longValue();
        }
    }

    @Override // com.google.gson.JsonElement
    public final BigDecimal getAsBigDecimal() {
        Serializable serializable = this.value;
        // Other values go through their text, e.g. Integer 12 becomes "12" and then BigDecimal 12.
        // A Boolean's text makes the BigDecimal constructor throw NumberFormatException.
        return serializable instanceof BigDecimal ? (BigDecimal) serializable : new BigDecimal(getAsString());
    }

    @Override // java.lang.Object
    public final int hashCode() {
        long longValue;
        if (this.value == null) {
            return 31;
        }
        if (isIntegral(this)) {
            longValue = getAsNumber().longValue();
        } else {
            Serializable serializable = this.value;
            if (!(serializable instanceof Number)) {
                return serializable.hashCode();
            }
            longValue = Double.doubleToLongBits(getAsNumber().doubleValue());
        }
        // Folds 64 bits into 32 by XOR of the two halves, as Long.hashCode does; Long 5 hashes to
        // 5.
        return (int) ((longValue >>> 32) ^ longValue);
    }

    public JsonPrimitive(Number number) {
        this.value = (Serializable) Objects.requireNonNull(number);
    }

    @Override // com.google.gson.JsonElement
    public final String getAsString() {
        Serializable serializable = this.value;
        if (serializable instanceof String) {
            return (String) serializable;
        }
        if (serializable instanceof Number) {
            return getAsNumber().toString();
        }
        if (serializable instanceof Boolean) {
            return ((Boolean) serializable).toString();
        }
        throw new AssertionError(new StringBuilder("Unexpected value type: ").append(this.value.getClass()).toString());
    }

    public final boolean getAsBoolean() {
        Serializable serializable = this.value;
        if (serializable instanceof Boolean) {
            return ((Boolean) serializable).booleanValue();
        }
        // Non-Boolean values go through Boolean.parseBoolean, which is true only for "true" in any
        // case, so Integer 1 reads as false.
        return Boolean.parseBoolean(getAsString());
    }

    public final Number getAsNumber() {
        Serializable serializable = this.value;
        if (serializable instanceof Number) {
            return (Number) serializable;
        }
        if (serializable instanceof String) {
            // The text is not parsed here; malformed text fails only when a numeric method is
            // called on the result.
            return new LazilyParsedNumber((String) serializable);
        }
        throw new UnsupportedOperationException("Primitive is neither a number nor a string");
    }

    /** Primitives are immutable, so the copy is this object. */
    @Override
    public final JsonPrimitive deepCopy() {
        return this;
    }

    public JsonPrimitive(String str) {
        this.value = (Serializable) Objects.requireNonNull(str);
    }
}
