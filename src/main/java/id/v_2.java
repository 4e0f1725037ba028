/*
 * Final unchecked subtype of s_2 that hands its message and cause straight to it.
 */
package id;

public final class v_2 extends s_2 {
    public v_2(String str) {
        super(str);
    }

    public v_2(String str, Exception exc) {
        super(str, exc);
    }

    public v_2(Exception exc) {
        super(exc);
    }
}
