package com.landeza.car.oldcar;

import android.widget.TextView;

/** What the older car screens' tests read off a screen. */
final class OldCar {
	private OldCar() {
	}

	/** The text of the TextView with this id on the screen. */
	static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
