package app.chat.ui;

/**
 * You can implement this interface to be the binder between ResponseOptionsView and whatever attaches to client (ex ViewModel)
 */
public interface ResponseOptionListener {

    /**
     * This runs once per pick, because clicks stay disabled until the next submitList.
     */
    public void onOptionSelected(zendesk.classic.messaging.g.g_2 option);

}
