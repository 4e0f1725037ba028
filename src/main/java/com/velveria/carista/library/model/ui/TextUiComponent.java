/*
 * A text element is a name key plus one of seven styles, and both count as content. Restyling a
 * line under the same id, for example from PLAIN to WARNING, is therefore a content change rather
 * than a new item.
 */
package com.velveria.carista.library.model.ui;

/** A line of text: a title, plain text or a status message with its icon. */
public final class TextUiComponent extends UiComponent {

    public enum Style {
        TITLE,
        SUB_TITLE,
        PLAIN,
        WARNING,
        POSITIVE_STATUS,
        NEGATIVE_STATUS,
        NEUTRAL_STATUS
    }

    /** The string resource name of the text; empty hides the text. */
    public final String nameResId;
    public final Style style;

    public TextUiComponent(long id, String nameResId, Style style) {
        super(id);
        this.nameResId = nameResId;
        this.style = style;
    }

    @Override
    public Type getType() {
        return Type.TEXT;
    }

    @Override
    public Object[] getContents() {
        return new Object[]{nameResId, style};
    }
}
