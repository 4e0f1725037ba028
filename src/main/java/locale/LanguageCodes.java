/*
 * Holds the twelve language codes the app offers as one fixed array, in a set order.
 */
package locale;

/**
 * The app's languages, by ISO 639-1 code; the first is the fallback. Each has an
 * "app_language_<code>" string with its name.
 */
public final class LanguageCodes {
    public static final String[] CODES = {
            "en", "de", "fr", "es", "it", "pt", "nl", "pl", "ru", "tr", "cs", "ja"
    };

    private LanguageCodes() {
    }
}
