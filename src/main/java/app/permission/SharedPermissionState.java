/*
 * Requests a permission as a Kotlin suspend call yielding a Boolean, and holds a settable shared
 * flag.
 */
package app.permission;

import kotlin.coroutines.Continuation;

public interface SharedPermissionState {
  Object requestPermission(Continuation<? super Boolean> continuation);

  boolean isShared();

  void setShared(boolean isShared);
}
