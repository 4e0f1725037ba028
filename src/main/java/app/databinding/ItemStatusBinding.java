/*
 * Abstract binding that holds the six views of a status item, an icon, four text views and a
 * constraint layout, with no variables or observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemStatusBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final AppCompatTextView rootLayout;
    public final AppCompatTextView statusView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView detailView;
    public final ConstraintLayout titleView;

    /**
     * Arguments are assigned by position in this order: rootLayout text view, icon, status,
     * subtitle, titleView layout, detail. This order differs from the field order above, so
     * callers must follow this list.
     */
    public ItemStatusBinding(Object _bindingComponent, View _root, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView4) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = appCompatTextView;
        this.iconView = appCompatImageView;
        this.statusView = appCompatTextView2;
        this.subtitleView = appCompatTextView3;
        this.titleView = constraintLayout;
        this.detailView = appCompatTextView4;
    }
}
