/*
 * Base value for a chat row that holds a label, an author layout state and an action, plus a state
 * field that the constructor leaves null. Equality and hash are taken from these fields, and
 * subclasses call super.equals and super.hashCode before folding in their own fields.
 */
package app.chat.ui;

public abstract class ChatItem {
    public final String label;
    public final LayoutState author;
    public final zendesk.classic.messaging.g.i_2.a_2 state;
    public final ChatAction action;

    public ChatItem(String label, LayoutState author, zendesk.classic.messaging.ui.c_2.a_2 action) {
        this.label = label;
        this.author = author;
        this.state = null;
        this.action = action;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, a subclass instance never equals a base or sibling
        // instance, even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;

        ChatItem that = (ChatItem) o;

        return !(label != null ? !label.equals(that.label) : that.label != null) &&
                !(author != null ? !author.equals(that.author) : that.author != null) &&
                (state == that.state) &&
                !(action != null ? that.action == null : that.action != null);

    }

    @Override
    public int hashCode() {
        int result = label != null ? label.hashCode() : 0;
        result = 31 * result + (author != null ? author.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (action != null ? action.hashCode() : 0);
        return result;
    }
}
