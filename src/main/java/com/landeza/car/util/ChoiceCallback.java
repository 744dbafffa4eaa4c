package com.landeza.car.util;

/**
 * Single-button counterpart of DialogChoiceCallback, used by the centre dialog button.
 */
public interface ChoiceCallback {

	/**
	 * @return true if the choice was handled and dialog should not be hidden
	 */
	boolean onChoiceSelected();

}
