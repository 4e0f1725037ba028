/*
 * Maps the wire strings missing, unauthenticated and authenticated onto three constants for Gson;
 * toString prints the uppercase constant name, not the wire value.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;

public enum TwoFactorAuthStatus {

  @SerializedName(value = "missing")         MISSING,
  @SerializedName(value = "unauthenticated") UNAUTHENTICATED,
  @SerializedName(value = "authenticated")   AUTHENTICATED;

  @Override public final String toString() {
    return switch (this) {
      case MISSING         -> "MISSING";
      case UNAUTHENTICATED -> "UNAUTHENTICATED";
      case AUTHENTICATED   -> "AUTHENTICATED";
    };
  }

}
