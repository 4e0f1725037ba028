package app.api.response;

import jd.b_2;

public enum TwoFactorAuthStatus {

  /**
   * The toString text is the constant name in upper case, not this wire value.
   */
  @b_2(value = "missing")         MISSING,
  @b_2(value = "unauthenticated") UNAUTHENTICATED,
  @b_2(value = "authenticated")   AUTHENTICATED;

  @Override public final String toString() {
    return switch (this) {
      case MISSING         -> "MISSING";
      case UNAUTHENTICATED -> "UNAUTHENTICATED";
      case AUTHENTICATED   -> "AUTHENTICATED";
    };
  }

}
