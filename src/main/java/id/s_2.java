/*
 * Unchecked exception that carries a message, a cause, or both.
 */
package id;

public class s_2 extends RuntimeException {
    public s_2(Exception exc) {
        super(exc);
    }

    public s_2(String str) {
        super(str);
    }

    public s_2(String str, Throwable th) {
        super(str, th);
    }
}
