/*
 * A choice callback that does nothing and returns false, so the dialog gets dismissed.
 */
package com.landeza.car.util;

final class NoActionChoice
	implements
		ChoiceCallback {

	@Override
	public boolean onChoiceSelected() {
		return false;
	}

}
