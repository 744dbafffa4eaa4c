/*
 * Click listener whose onClick does nothing; the stored login activity reference is never read
 * here.
 */
package com.landeza.car.activity.login;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
	final LoginActivity loginActivity;
	NoopClickListener(LoginActivity activity){
		loginActivity = activity;
	}

	@Override
	public void onClick(View view) {}
}
