/*
 * Chooses the rendering by the runtime class of the interpretation. A multiple-choice value looks
 * up the matching option's name string, and a numerical one formats the scaled number and adds the
 * unit string. Anything else, a text interpretation or null included, decodes the bytes as UTF-8
 * and trims them.
 */
package com.velveria.carista.library.model;

import android.util.Pair;

import com.velveria.carista.library.util.LibraryResourceManager;
import com.velveria.util.ByteUtils;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Turns a setting's raw value into the text shown for it, by the setting's interpretation: the
 * name of the chosen option, the number with its precision and unit, or the text itself.
 */
public final class InterpretationVisualizer {

    private InterpretationVisualizer() {
    }

    public static String getVisualValue(Interpretation interpretation, byte[] value) {
        // A missing value shows as an empty string, whatever the interpretation.
        if (value == null) {
            return "";
        }
        if (interpretation instanceof MultipleChoiceInterpretation) {
            long raw = ByteUtils.bytesToLong(value);
            for (Pair<Long, String> choice : ((MultipleChoiceInterpretation) interpretation).getPossibleValues()) {
                if (choice.first == raw) {
                    return LibraryResourceManager.getString(choice.second);
                }
            }
            // No option matches, so the raw number itself is shown, for example "7".
            return String.valueOf(raw);
        } else if (interpretation instanceof NumericalInterpretation) {
            NumericalInterpretation numerical = (NumericalInterpretation) interpretation;
            // Precision 1 builds the pattern "%.1f", so 12.345 shows as 12.3, with the default
            // locale's decimal separator (12,3 under a German locale).
            String number = String.format(Locale.getDefault(), "%." + numerical.getUserDisplayableValuePrecision() + "f",
                    numerical.getUserDisplayableValue(value));
            String unit = numerical.getUnitStringId();
            return unit == null || unit.isEmpty() ? number : number + " " + LibraryResourceManager.getString(unit);
        }
        return new String(value, StandardCharsets.UTF_8).trim();
    }
}
