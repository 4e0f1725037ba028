/*
 * An abstract LinearLayout base whose constructor lays its children out in one row, centred
 * vertically.
 */
package views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * The row that holds the privacy-policy check box and its text.
 */
public abstract class BasePrivacyPolicyView extends LinearLayout {

    public BasePrivacyPolicyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super has read the attributes, so these override any orientation or gravity
        // given in the layout XML.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }
}
