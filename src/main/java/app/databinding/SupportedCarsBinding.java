/*
 * Abstract binding for a layout built from several root views; it exposes only an inner layout and
 * the action button, and binds no data.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class SupportedCarsBinding extends ViewDataBinding {

    public final MaterialButton actionButton;

    public final LinearLayoutCompat rootLayout;

    public static final int LAYOUT_ID;

    static {
        LAYOUT_ID = 0;
    }

    public SupportedCarsBinding(Object obj, View view, LinearLayoutCompat linearLayoutCompat, MaterialButton materialButton) {
        // SupportedCarsBindingImpl passes the first of its root views here.
        super(obj, view, 0);
        this.rootLayout = linearLayoutCompat;
        this.actionButton = materialButton;
    }
}
