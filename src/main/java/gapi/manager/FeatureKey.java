/*
 * Map key that pairs an ApiKey with an ApiFeature. Equality and the hash use both fields, and
 * toString lists them by name.
 */
package gapi.manager;

import gapi.common.ApiFeature;
import gapi.internal.ObjectUtils;

import java.util.Arrays;

public final class FeatureKey {
	public final ApiKey<?> key;
	public final ApiFeature feature;
	
	public FeatureKey(ApiKey key, ApiFeature feature) {
		this.key = key;
		this.feature = feature;
	}
	
	@Override
	public final boolean equals(Object obj) {
		if ((obj != null) && (obj instanceof FeatureKey)) {
			FeatureKey other = (FeatureKey) obj;
			return (ObjectUtils.equal(key, other.key) && ObjectUtils.equal(feature, other.feature)) ? true: false;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Unlike ApiKey, the hash is computed again on every call from both fields.
		return Arrays.hashCode(new Object[] {key, feature});
	}

	@Override
	public final String toString() {
		ObjectUtils.ToStringBuilder helper = new ObjectUtils.ToStringBuilder(this);
		helper.add(key, "key");
		helper.add(feature, "feature");
		return helper.toString();
	}

}
