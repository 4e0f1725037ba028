/*
 * Declares one method that returns a Gson JsonElement.
 */
package id;

import com.google.gson.JsonElement;

public interface u_2<T> {
    JsonElement a();
}
