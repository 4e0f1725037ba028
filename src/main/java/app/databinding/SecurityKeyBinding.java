/*
 * Declares the security key screen's four views: the key text, the copy and continue buttons and a
 * help link, with no variables or observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.ui.LinkButton;

public abstract class SecurityKeyBinding extends ViewDataBinding {

    public static final int NONE = 0;

    // views

    public final MaterialButton continueButton;

    public final MaterialButton copyButton;

    public final LinkButton helpButton;

    public final TextView securityKeyText;


    public SecurityKeyBinding(Object localFieldCount, View root0, MaterialButton button0, MaterialButton button1, LinkButton linkButton0, TextView textView0) {
        // 0 observer slots, since nothing here is bound to data.
        super(localFieldCount, root0, 0);
        this.continueButton = button0;
        this.copyButton = button1;
        this.helpButton = linkButton0;
        this.securityKeyText = textView0;
}
}
