package app.vehicle;

import android.content.Context;

import com.velveria.carista.library.model.NumericalInterpretation;
import com.velveria.carista.library.util.LibraryResourceManager;

import java.util.regex.Pattern;

public final class SettingFormatter {

    public static final Pattern EMAIL_PATTERN = Pattern.compile("");

    public static String formatValue(Context context, NumericalInterpretation numericalInterpretation, byte[] data) {
        long formatPrecision = numericalInterpretation.getUserDisplayableValuePrecision();
        double value = numericalInterpretation.getUserDisplayableValue(data);
        String formatString = "%." + formatPrecision + "";
        String numberStr = String.format(formatString, value);
        String unitStr = LibraryResourceManager.getString(context, numericalInterpretation.getUnitStringId());
        return numberStr + " " + unitStr;
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static String booleanToString(Boolean b) {
        return b == null ? "null" : b ? "1" : "0";
    }
}
