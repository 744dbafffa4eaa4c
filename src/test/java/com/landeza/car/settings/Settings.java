package com.landeza.car.settings;

/** What the settings tests read of the screens. */
final class Settings {
	private Settings() {
	}

	/** A field of a screen or of a list item, read by reflection. */
	static Object field(Object owner, String name) {
		try {
			java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
