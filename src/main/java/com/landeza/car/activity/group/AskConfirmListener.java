/*
 * Closes the ask screen's tip dialog when its button is chosen, logs point 228-4 and returns true.
 */
package com.landeza.car.activity.group;

import com.landeza.car.util.ChoiceCallback;
import com.landeza.car.util.NetUtils;

class AskConfirmListener implements ChoiceCallback {
	final AskActivityHandler handler;

	AskConfirmListener(AskActivityHandler handler) {
		this.handler = handler;
	}

	@Override
	public boolean onChoiceSelected() {
		handler.activity.tipDialog.dismiss();
		NetUtils.logPoint("228-4");
		return true;
	}
}
