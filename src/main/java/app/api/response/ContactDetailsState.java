/*
 * Maps the lowercase JSON strings missing, stale and ok onto three constants via Gson; toString
 * prints the uppercase constant name instead.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;

public enum ContactDetailsState {

  @SerializedName(value = "missing") MISSING,
  @SerializedName(value = "stale") STALE,
  @SerializedName(value = "ok") OK;

  @Override public final String toString() {
    return switch (this) {
      case MISSING -> "MISSING";
      case STALE   -> "STALE";
      case OK      -> "OK";
    };
  }
}
