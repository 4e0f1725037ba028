/*
 * Chat row that adds an ImageLoader to the label, author, action and payload of
 * ChatItemWithPayload. Two rows are equal only when the parent fields are equal and the loaders
 * are equal or both null.
 */
package app.chat.ui;

import conversation.Payload;
import images.ImageLoader;

public final class ChatItemWithAvatar extends ChatItemWithPayload {
    public final ImageLoader avatar;

    public ChatItemWithAvatar(String label,
                       LayoutState author,
                       zendesk.classic.messaging.ui.c_2.a_2 state,
                       Payload attachment,
                       ImageLoader iconUrl) {
        super(label, author, state, attachment);
        this.avatar = iconUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        if (!super.equals(o)) return false;

        ChatItemWithAvatar that = (ChatItemWithAvatar) o;

        return avatar != null ? avatar.equals(that.avatar) : that.avatar == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();

        // The loader is folded in after the parent hash with the same 31 multiplier, using 0 for
        // null.
        result = 31 * result + (avatar != null ? avatar.hashCode() : 0);

        return result;
    }
}
