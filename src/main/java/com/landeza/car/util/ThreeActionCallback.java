/*
 * A callback interface with three separate no-argument action methods.
 */
package com.landeza.car.util;

public interface ThreeActionCallback {

	void onFirstAction();

	void onSecondAction();

	void onThirdAction();

}
