/*
 * Pair of UI callbacks: update takes no data, while updateCount carries a new-messages count.
 */
package app.ui;

public interface UpdateListener {
    void update();
    void updateCount(int newMessagesCount);
}
