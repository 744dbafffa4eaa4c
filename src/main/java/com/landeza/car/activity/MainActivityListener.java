/*
 * Holds the main activity for the EmptyCallback interface and declares no methods of its own.
 */
package com.landeza.car.activity;

import com.landeza.car.callback.EmptyCallback;

class MainActivityListener implements EmptyCallback{
	
	MainActivity activity;
	MainActivityListener(MainActivity activity) {
		this.activity=activity;
	}
}
