/*
 * Maps an onboarding page number, 1 to 4, to its title, description, animation and image
 * resources. The three per-page lookups share this numbering and throw IllegalArgumentException
 * for any other page, so a page outside 1 to 4 fails on its first lookup. Only animationRes
 * accepts any number.
 */
package ic;

import com.velveria.carista.R;

/**
 * The texts, animation and picture of each onboarding page (the values of t.PageSequence).
 */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    /**
     * For example, page 2 gives onboarding_title_2, while page 0 or 5 throws.
     */
    public static int titleRes(int page) {
        switch (page) {
            case 1:
                return R.string.onboarding_title_1;
            case 2:
                return R.string.onboarding_title_2;
            case 3:
                return R.string.onboarding_title_3;
            case 4:
                return R.string.onboarding_title_4;
            default:
                throw new IllegalArgumentException("Unknown onboarding page " + page);
        }
    }

    public static int descriptionRes(int page) {
        switch (page) {
            case 1:
                return R.string.onboarding_description_1;
            case 2:
                return R.string.onboarding_description_2;
            case 3:
                return R.string.onboarding_description_3;
            case 4:
                return R.string.onboarding_description_4;
            default:
                throw new IllegalArgumentException("Unknown onboarding page " + page);
        }
    }

    /** Every page plays the same animation. */
    public static int animationRes(int page) {
        // The page argument is not read, so no page number fails here.
        return R.raw.information;
    }

    public static int imageRes(int page) {
        switch (page) {
            case 1:
                // Pages 1 to 4 map in order to the settings, codes, live data and tools pictures.
                return R.drawable.check_settings;
            case 2:
                return R.drawable.check_codes;
            case 3:
                return R.drawable.check_live_data;
            case 4:
                return R.drawable.check_tools;
            default:
                throw new IllegalArgumentException("Unknown onboarding page " + page);
        }
    }
}
