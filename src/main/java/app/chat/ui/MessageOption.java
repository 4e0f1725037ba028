package app.chat.ui;

/**
 * Menu actions a message can offer; MessageLongClickListener collects them to decide which popup
 * items are visible.
 */
public enum MessageOption {COPY, RETRY, DELETE}
