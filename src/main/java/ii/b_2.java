/*
 * Declares one method that takes a string and returns nothing.
 */
package ii;

public interface b_2 {
    void enqueueReceiveReceipt(String str);
}
