package compat;

import android.widget.TextView;

import com.velveria.carista.R;

/**
 * The API 23+ path of the empty-history text: TextView.setTextAppearance without a Context.
 */
public final class TextAppearanceHelper {
    private TextAppearanceHelper() {
    }

    public static void applyTextAppearance(TextView textView) {
        textView.setTextAppearance(R.style.TitleSmall);
    }
}
