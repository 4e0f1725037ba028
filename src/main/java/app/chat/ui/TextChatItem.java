/*
 * Chat row that adds a subtitle to ChatItem, passing its third argument on as the base action. The
 * constructor always leaves the subtitle null, so equality and hash come down to the base fields,
 * with null adding 0.
 */
package app.chat.ui;

public final class TextChatItem extends ChatItem {
    public final String subtitle;

    public TextChatItem(String label, LayoutState author, zendesk.classic.messaging.ui.c_2.a_2 state) {
        super(label, author, state);

        this.subtitle = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        TextChatItem that = (TextChatItem) o;

        return subtitle != null ? subtitle.equals(that.subtitle) : that.subtitle == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        return result;
    }
}
