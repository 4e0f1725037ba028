/*
 * Holds direct references to the four views of a list row layout: the leading icon, the chevron
 * icon, the constraint root and the title text. It declares no bound variables, and the zero
 * passed to the superclass means no observable fields are tracked by local id.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AdapterItemBinding extends ViewDataBinding {

    public static final int LAYOUT_FLAGS = 0;

    public final AppCompatImageView adapterIcon;

    public final AppCompatImageView chevronIcon;

    public final ConstraintLayout root;

    public final TextView title;

    public AdapterItemBinding(Object _bindingComponent, View _root, AppCompatImageView adapterIcon, AppCompatImageView chevronIcon, ConstraintLayout root, TextView title) {
        super(_bindingComponent, _root, 0);
        this.adapterIcon = adapterIcon;
        this.chevronIcon = chevronIcon;
        this.root = root;
        this.title = title;
    }
}
