/*
 * Sends a typing event on the first edit of a burst. Each later edit only pushes back the moment
 * when typingMonitor.d runs.
 */
package app.chat.ui;

import android.text.Editable;

import java.util.Date;

public final class InputTextWatcher extends ro.d_2 {
    public final zendesk.classic.messaging.ui.d_2 state;

    public InputTextWatcher(zendesk.classic.messaging.ui.d_2 state) {
        this.state = state;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        final oo.d0 typingMonitor = this.state.g;
        // While e is set, the pending d runnable is removed and posted again with delay oo.d0.f,
        // so one pending run is kept for each burst.
        if (typingMonitor.e) {
            typingMonitor.b.removeCallbacks(typingMonitor.d);
            typingMonitor.b.postDelayed(typingMonitor.d, oo.d0.f);
        } else {
            // e is set before the event is sent, so the next edit takes the branch that only
            // delays the run.
            typingMonitor.e = true;
            oo.r r1 = typingMonitor.a;
            typingMonitor.c.a.getClass();
            r1.f(new zendesk.classic.messaging.b_2.m_2(new Date()));
            typingMonitor.b.postDelayed(typingMonitor.d, oo.d0.f);
        }
    }
}
