/*
 * Routes a view tap through the activity's onBackPressed, so it behaves like the system back key.
 */
package com.landeza.car.activity.question;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final RadiersFindWebViewActivity activity;
	
	BackClickListener(RadiersFindWebViewActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
