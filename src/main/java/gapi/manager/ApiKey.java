/*
 * Immutable map key that identifies an API by its api object, its options and a feature name.
 */
package gapi.manager;

import gapi.internal.ObjectUtils;

import java.util.Arrays;

public final class ApiKey<O extends com.google.android.gms.common.api.a_2.d_2> {
	
	public final com.google.android.gms.common.api.a_2<O> api;

	public final O options;

	public final String featureName;

	public final int hash;
	
	public ApiKey(com.google.android.gms.common.api.a_2<O> api, O options, String featureName) {
		this.api = api;
		this.options = options;
		this.featureName = featureName;
		// The hash is built once from the same three fields that equals compares, so keys that are
		// equal always have the same hash.
		hash = Arrays.hashCode(new Object[]{api, options, featureName});
	}
	
	@Override
	public final boolean equals(Object obj) {
		if (obj != null) {
			// An identical reference returns true without comparing the fields.
			if (obj == this) {
				return true;
			}
			if (obj instanceof ApiKey) {
				ApiKey<?> other = (ApiKey<?>) obj;
				return ObjectUtils.equal(api, other.api) && ObjectUtils.equal(options, other.options) && ObjectUtils.equal(featureName, other.featureName);
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return hash;
	}
}
