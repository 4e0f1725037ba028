/*
 * Declares one method that returns an int.
 */
package id;

public interface x_2 {
    int a();
}
