/*
 * Returns a new AvatarFactory on every get() call; the provider itself is a singleton created when
 * InstanceHolder is first used.
 */
package app.chat.ui;

import inject.InstanceProvider;

public final class AvatarFactoryProvider implements InstanceProvider {

	public static final class InstanceHolder {
		public static final AvatarFactoryProvider INSTANCE = new AvatarFactoryProvider();
	}

	/**
	 * Returns a new AvatarFactory.
	 *
	 * @return the value.
	 */
	@Override
	public Object get() {
		return new AvatarFactory();
	}
}
