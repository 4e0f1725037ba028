/*
 * Renders a text component in one of seven styles. Each style picks a text appearance and an
 * optional icon, and the warning and three status styles also get the shared background drawable.
 * Gravity and background are reset before the style is applied, so a recycled view does not keep
 * its earlier look. For TITLE, a TextSizeLayoutListener lowers the text size after layout. An
 * empty nameResId hides the text view instead of styling it.
 */
package app.ui.components;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.velveria.carista.R;
import com.velveria.carista.library.model.ui.TextUiComponent;
import com.velveria.carista.library.model.ui.UiComponent;
import com.velveria.carista.library.util.LibraryResourceManager;

import androidx.core.widget.TextViewCompat;

public final class TextViewHolder extends ComponentAdapter.ButtonHolder {

    public final TextView textView;
    public final ImageView iconView;
    public final LinearLayoutCompat rootView;

    @Override
    public void bind(final UiComponent c) {
        // An iconId of 0 means no icon; the check after the switch shows the icon view only for a
        // non-zero id.
        int iconId = 0;
        int styleId = 0;
        final TextUiComponent uiComponent = (TextUiComponent) c;

        if (uiComponent.nameResId.equals("")) {
            this.textView.setVisibility(View.GONE);
        } else {
            final TextUiComponent.Style style = uiComponent.style;

            // Resetting gravity and background first means only TITLE ends up centered, and only
            // the four status and warning styles end up with a background.
            this.textView.setGravity(Gravity.START);
            this.rootView.setBackground(null);
            switch (style) {
                case TITLE:
                    styleId = R.style.HeadingLarge;
                    iconId = 0;
                    this.textView.setGravity(Gravity.CENTER);
                    // getDimension returns pixels, which TextSizeLayoutListener applies using the
                    // pixel unit.
                    float lowerTextSize = this.textView.getContext().getResources().getDimension(R.dimen.ux_carista_title_view_lower_text_size);
                    // Runs after TextViewCompat.setTextAppearance below has taken effect, so the smaller size
                    // overrides the style's size.
                    this.textView.getViewTreeObserver().addOnGlobalLayoutListener(new TextSizeLayoutListener(this, lowerTextSize));
                    break;
                case SUB_TITLE:
                    styleId = R.style.HeadingMedium;
                    iconId = 0;
                    break;
                case PLAIN:
                    styleId = R.style.BodyTextMedium;
                    iconId = 0;
                    break;
                case WARNING:
                    styleId = R.style.NeutralMessageText;
                    // WARNING shares NeutralMessageText with NEUTRAL_STATUS but shows the warning
                    // icon instead.
                    iconId = R.drawable.ic_warning;
                    this.rootView.setBackground(AppCompatResources.getDrawable(this.rootView.getContext(), R.drawable.generic_tool_text_view_background));
                    break;
                case POSITIVE_STATUS:
                    styleId = R.style.SuccessMessageText;
                    iconId = R.drawable.ic_success;
                    this.rootView.setBackground(AppCompatResources.getDrawable(this.rootView.getContext(), R.drawable.generic_tool_text_view_background));
                    break;
                case NEGATIVE_STATUS:
                    styleId = R.style.ErrorMessageText;
                    iconId = R.drawable.ic_error;
                    this.rootView.setBackground(AppCompatResources.getDrawable(this.rootView.getContext(), R.drawable.generic_tool_text_view_background));
                    break;
                case NEUTRAL_STATUS:
                    styleId = R.style.NeutralMessageText;
                    iconId = R.drawable.ic_neutral;
                    this.rootView.setBackground(AppCompatResources.getDrawable(this.rootView.getContext(), R.drawable.generic_tool_text_view_background));
                    break;
                default:
                    // An unmatched style fails here, before a styleId of 0 can reach
                    // setTextAppearance.
                    throw new IllegalArgumentException("Invalid text style provided: " + style);
            }

            // Applies the chosen style resource's text appearance, such as its size and color.
            TextViewCompat.setTextAppearance(this.textView, styleId);

            if (iconId != 0) {
                this.iconView.setImageResource(iconId);
                this.iconView.setVisibility(View.VISIBLE);
            } else {
                this.iconView.setVisibility(View.GONE);
            }

            this.textView.setText(LibraryResourceManager.getText(uiComponent.nameResId));
            // Made visible again because an earlier bind with an empty name may have hidden this
            // recycled view.
            this.textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the text, icon and root views once; each bind then restyles them.
     */
    public TextViewHolder(View view, ComponentListener listener, ComponentCallback callback) {
        super(view, listener, callback);
        this.textView = (TextView) view.findViewById(R.id.text_view);
        this.iconView = (ImageView) view.findViewById(R.id.iconIv);
        this.rootView = (LinearLayoutCompat) view.findViewById(R.id.root_view);
    }
}
