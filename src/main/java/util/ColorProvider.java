/*
 * Turns a colour resource id into a colour int.
 */
package util;

import androidx.annotation.ColorRes;

/**
 * Resolves a colour resource to a colour.
 */
public interface ColorProvider {
    int getColor(@ColorRes int colorRes);
}
