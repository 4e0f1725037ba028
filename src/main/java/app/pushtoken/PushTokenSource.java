/*
 * One call whose only parameter is a d_2 bounded by PushTokenResult.
 */
package app.pushtoken;

import dn.d_2;

public interface PushTokenSource {

    Object retrievePushToken(d_2<? super PushTokenResult> continuation);
}
