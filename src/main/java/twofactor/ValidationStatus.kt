package twofactor

/** The outcome of checking a two-factor code. */
enum class ValidationStatus {
    /** The code was right, or no failed attempt is on record. */
    VALID,

    /** The code was wrong; fewer than five failures in the last 30 minutes. */
    INVALID,

    /** Five or more wrong codes in the last 30 minutes: no more tries for now. */
    THROTTLED,
}
