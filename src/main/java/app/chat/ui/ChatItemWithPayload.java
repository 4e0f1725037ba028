/*
 * Chat row that adds a payload and an int count to ChatItem. The constructor passes its third
 * argument on as the base action and fixes count at 0. Equality needs equal base fields, equal
 * counts and payloads that are equal or both null.
 */
package app.chat.ui;

import common.EnumOrdinals;
import conversation.Payload;

public class ChatItemWithPayload extends ChatItem {

    public final int count;
    public final Payload attachment;

    public ChatItemWithPayload(String label, LayoutState author, zendesk.classic.messaging.ui.c_2.a_2 state, Payload attachment) {
        super(label, author, state);

        this.count = 0;
        this.attachment = attachment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        if (!super.equals(o)) return false;

        ChatItemWithPayload that = (ChatItemWithPayload) o;

        if (this.count != that.count) return false;

        if (attachment != null) {
            return attachment.equals(that.attachment);
        } else {
            return that.attachment == null;
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // slot of a value that is always null
        result = 31 * result;
        // Since count is always 0 here, this step only multiplies by 31; a nonzero count would add
        // EnumOrdinals.ordinal of it.
        result = 31 * result + (count != 0 ? EnumOrdinals.ordinal(count) : 0);
        result = 31 * result + (attachment != null ? attachment.hashCode() : 0);
        return result;
    }
}
