package compat;

import android.widget.TextView;

import com.velveria.carista.R;

/**
 * The API 23+ path of the history header: TextView.setTextAppearance without a Context.
 */
public final class TextAppearances {
    private TextAppearances() {
    }

    public static void applyHeadingLarge(TextView textView) {
        textView.setTextAppearance(R.style.HeadingLarge);
    }
}
