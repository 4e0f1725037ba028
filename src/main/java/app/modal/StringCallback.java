/*
 * Single-method callback that receives a string value.
 */
package app.modal;

public interface StringCallback {

    void accept(String s);

}
