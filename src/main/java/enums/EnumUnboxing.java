package enums;

/**
 * Enum values that the compiler stored as plain ints: a stored value is the ordinal plus one, so
 * that 0 can stand for "not set".
 */
public final class EnumUnboxing {
    private EnumUnboxing() {
    }

    /** The ordinal of a stored (non-zero) enum value. */
    public static int ordinal(int value) {
        return value - 1;
    }
}
