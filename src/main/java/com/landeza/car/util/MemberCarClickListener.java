/*
 * A click listener that reports every click as onAddClick to its MemberCarCallback, whichever view
 * was clicked.
 */
package com.landeza.car.util;

import android.view.View;

final class MemberCarClickListener implements View.OnClickListener {

	final MemberCarCallback callback;

	MemberCarClickListener(MemberCarCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.onAddClick();
	}
}
