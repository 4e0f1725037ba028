/*
 * Wraps the single security_key string read by Gson. equals compares it with Objects.equals, but
 * hashCode dereferences it, so hashing needs a non-null key. toString prints it under the label
 * Generate2faSecurityKeyResponse.
 */
package app.api.response;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class SecurityKeyResponse {

  @SerializedName(value = "security_key") private String securityKey;

  public final String getSecurityKey() {
    return this.securityKey;
  }

  @Override public boolean equals(Object o) {
    if(this == o) return true;
    if(!(o instanceof SecurityKeyResponse)) return false;

    final SecurityKeyResponse s = (SecurityKeyResponse)o;
    if(!Objects.equals(this.securityKey, s.securityKey)) return false;

    return true;
  }

  @Override public int hashCode() {
    final int p = 31;
    int r = 0;
    r = r * p + this.securityKey.hashCode();
    return r;
  }

  @Override public final String toString() {
    return "Generate2faSecurityKeyResponse(securityKey=" + this.securityKey + ")";
  }

}
