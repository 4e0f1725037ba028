/*
 * Delivers the clicked option to the adapter's listener when run; the listener is read at run
 * time, not at click time.
 */
package app.chat.ui;

public final class ResponseOptionSelectRunnable implements Runnable {

    public final ResponseOptionClickListener clickListener;

    public ResponseOptionSelectRunnable(ResponseOptionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.adapter.listener.onOptionSelected(clickListener.item);
    }
}
