/*
 * Click callback that continues the dialog chain from an ActivityDialog when its popup reports a
 * click.
 */
package com.landeza.car.activity.question2;

import com.landeza.car.callback.ClickCallback;

class ActivityDismissListener implements ClickCallback {
	ActivityDismissListener(ActivityDialog ad) {
		this.owner = ad;
	}
	

	@Override
	public void onClick2() {
		
		owner.showNext();
	}
	
	final ActivityDialog owner;
}
