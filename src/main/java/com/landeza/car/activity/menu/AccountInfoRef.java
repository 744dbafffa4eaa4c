/*
 * Holds an AccountInfoActivity reference under the ActivityRef marker interface.
 */
package com.landeza.car.activity.menu;

class AccountInfoRef implements ActivityRef {

	final AccountInfoActivity activity;

	AccountInfoRef(AccountInfoActivity activity) {
		this.activity = activity;
	}

}
