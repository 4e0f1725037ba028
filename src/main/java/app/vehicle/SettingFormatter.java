/*
 * Turns setting values into display text and holds small string helpers. The first formatValue
 * builds "number unit" text from a NumericalInterpretation. The second writes a Setting's visual
 * value into a TextView, with a bare number when the unit is not wanted. formatInstruction shows
 * or hides a view depending on whether an instruction exists.
 */
package app.vehicle;

import android.content.Context;

import com.velveria.carista.library.model.NumericalInterpretation;
import com.velveria.carista.library.util.LibraryResourceManager;

import java.util.regex.Pattern;

public final class SettingFormatter {

    /**
     * Android's built-in e-mail regex, which StringValidation and BetaEligibility also read.
     */
    public static final Pattern EMAIL_PATTERN = android.util.Patterns.EMAIL_ADDRESS;

    public static String formatValue(Context context, NumericalInterpretation numericalInterpretation, byte[] data) {
        long formatPrecision = numericalInterpretation.getUserDisplayableValuePrecision();
        double value = numericalInterpretation.getUserDisplayableValue(data);
        // The precision gives the number of decimal places. For example, precision 1 and value
        // 12.345 give the format "%.1f" and the text "12.3", followed by a space and the unit
        // string.
        String formatString = "%." + formatPrecision + "f";
        // String.format without a locale uses the default locale, so the decimal separator follows
        // the device settings.
        String numberStr = String.format(formatString, value);
        String unitStr = LibraryResourceManager.getString(context, numericalInterpretation.getUnitStringId());
        return numberStr + " " + unitStr;
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static String booleanToString(Boolean b) {
        // Null gives "null", true gives "1" and false gives "0". Unboxing happens only after the
        // null test.
        return b == null ? "null" : b ? "1" : "0";
    }

    /** Shows the setting's value (the chosen option, the number, the text), with the unit if asked. */
    public static void formatValue(com.velveria.carista.library.model.Setting setting, byte[] value, boolean withUnit, android.widget.TextView view) {
        com.velveria.carista.library.model.Interpretation interpretation = setting.getInterpretation();
        // Starts from the visualizer's text, which is what gets shown whenever the branch below
        // does not apply.
        String text = com.velveria.carista.library.model.InterpretationVisualizer.getVisualValue(interpretation, value);
        // Only a numerical interpretation with non-null data is reformatted when withUnit is
        // false. Any other interpretation keeps the visual text even then.
        if (!withUnit && interpretation instanceof NumericalInterpretation && value != null) {
            NumericalInterpretation numerical = (NumericalInterpretation) interpretation;
            text = String.format(java.util.Locale.getDefault(), "%." + numerical.getUserDisplayableValuePrecision() + "f",
                    numerical.getUserDisplayableValue(value));
        }
        view.setText(text);
    }

    /** Shows the setting's instruction, or hides the view when the setting has none. */
    public static void formatInstruction(com.velveria.carista.library.model.Setting setting, android.widget.TextView view) {
        String instruction = setting.getInstruction();
        // Null and empty instructions both hide the view with GONE, so it takes no layout space.
        if (isNullOrEmpty(instruction)) {
            view.setVisibility(android.view.View.GONE);
        } else {
            view.setText(LibraryResourceManager.getText(instruction));
            // Visibility is set back explicitly, since an earlier call may have left the same view
            // GONE.
            view.setVisibility(android.view.View.VISIBLE);
        }
    }
}
