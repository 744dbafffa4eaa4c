/*
 * Click handler for the answer screen's back control: it records a log point, then runs the
 * activity's normal back-press handling.
 */
package com.landeza.car.activity.group;

import android.view.View;

import com.landeza.car.util.NetUtils;

class AnswerBackClickListener implements View.OnClickListener {

	final AnswerActivity activity;
	
	AnswerBackClickListener(AnswerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		NetUtils.logPoint("121-1");
		activity.onBackPressed();
	}
}
