package app.api.response;

import jd.b_2;

public enum ContactDetailsState {

  /**
   * Each annotation value is the name used on the wire; toString gives the constant name instead.
   */
  @b_2(value = "missing") MISSING,
  @b_2(value = "stale") STALE,
  @b_2(value = "ok") OK;

  @Override public final String toString() {
    return switch (this) {
      case MISSING -> "MISSING";
      case STALE   -> "STALE";
      case OK      -> "OK";
    };
  }
}
