package app.chat.ui;

/**
 * Options-popup listener holding a message action; the text argument is not stored.
 */
public final class OptionsMenuListener implements androidx.appcompat.widget.t0_2.a_2 {
    public final qo.p_2 message;

    public OptionsMenuListener(final qo.p_2 message, final String text) {
        this.message = message;
    }
}
