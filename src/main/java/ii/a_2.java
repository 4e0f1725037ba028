/*
 * Declares one Kotlin suspend-style method that takes three strings and may throw JSONException.
 */
package ii;

import kotlin.coroutines.Continuation;

import org.json.JSONException;

import kotlin.Unit;

public interface a_2 {
    Object sendReceiveReceipt(String str, String str2, String str3, Continuation<? super Unit> continuation) throws JSONException;
}
