/*
 * Numbers onboarding pages from 1, while array positions start at 0.
 */
package t;

/**
 * The onboarding pages in the order they are shown: 1 up to the last page.
 */
public final class PageSequence {

    private PageSequence() {
    }

    public static int[] getPages(int lastPage) {
        // getPages(3) gives {1, 2, 3}; 0 gives an empty array; a negative count throws
        // NegativeArraySizeException.
        int[] pages = new int[lastPage];
        for (int i = 0; i < lastPage; i++) {
            pages[i] = i + 1;
        }
        return pages;
    }

    /** The position of a page in the sequence. */
    public static int indexOf(int page) {
        // Inverse of getPages: indexOf(1) is 0, so pages[indexOf(p)] is p.
        return page - 1;
    }
}
