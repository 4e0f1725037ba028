/*
 * Declares one method that builds a b_2 from a string.
 */
package ig;

import jg.b_2;

public interface a_2 {
    b_2 createPrompt(String str);
}
