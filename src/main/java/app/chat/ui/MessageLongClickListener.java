/*
 * Shows a popup with copy, retry and delete options when a message is long-pressed. Which items
 * are visible depends on the item's send status, and choices go to an OptionsMenuListener that
 * wraps the item's action.
 */
package app.chat.ui;

import static zendesk.classic.messaging.g.i_2.a_2.FAILED;
import static zendesk.classic.messaging.g.i_2.a_2.FAILED_NO_RETRY;

import android.content.Context;
import android.view.View;

import com.velveria.carista.R;

import java.util.HashSet;

public final class MessageLongClickListener implements View.OnLongClickListener {
    public final View anchor;
    public final qo.e_2 item;

    public MessageLongClickListener(final View anchor, final qo.e_2 item) {
        this.anchor = anchor;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        // COPY is never added, so the copy item stays hidden.
        final HashSet<MessageOption> options = new HashSet<>(2);
        final zendesk.classic.messaging.g.i_2.a_2 state = item.c;
        // FAILED offers delete and retry, FAILED_NO_RETRY offers delete only, and any other status
        // leaves every item hidden.
        if (state == FAILED) {
            options.add(MessageOption.DELETE);
            options.add(MessageOption.RETRY);
        } else if (state == FAILED_NO_RETRY) {
            options.add(MessageOption.DELETE);
        }
        final qo.p_2 action = item.d;
        final String label = item.a;
        // With no d action there is no menu listener, so a menu choice has no effect.
        final OptionsMenuListener clickListener = action == null ? null : new OptionsMenuListener(action, label);

        final Context context = anchor.getContext();
        final androidx.appcompat.widget.t0_2 menu = new androidx.appcompat.widget.t0_2(context, anchor);
        new l.f_2(context).inflate(R.menu.zui_message_options_copy_retry_delete, menu.a);
        menu.c = clickListener;
        menu.b.g = 8388613;

        final androidx.appcompat.view.menu.f_2 menu2 = menu.a;
        // Items are matched by position: 0 is copy, 1 is retry and 2 is delete, so the menu
        // resource must keep that order.
        menu2.getItem(0).setVisible(options.contains(MessageOption.COPY));
        menu.a.getItem(1).setVisible(options.contains(MessageOption.RETRY));
        menu.a.getItem(2).setVisible(options.contains(MessageOption.DELETE));
        final androidx.appcompat.view.menu.i_2 helper = menu.b;
        // The popup is shown only if it is not already showing; with no anchor view it throws
        // IllegalStateException.
        if (!helper.b()) {
            if (helper.f == null) {
                throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
            }

            helper.d(0, 0, false, false);
        }
        // Returning true consumes the long press, so no normal click fires after it.
        return true;
    }
}
