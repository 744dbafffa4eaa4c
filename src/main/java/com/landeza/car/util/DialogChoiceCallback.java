package com.landeza.car.util;

public interface DialogChoiceCallback {

	/**
	 * @return true if the choice was handled and dialog should not be hidden
	 */
	boolean onLeftChoice();

	/**
	 * Same return rule as onLeftChoice: true keeps the dialog showing.
	 */
	boolean onRightChoice();

}
