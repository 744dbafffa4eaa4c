/*
 * Retries a failed question load from page 0 for the current filter; unlike the pull refreshes, it
 * passes true as the third argument.
 */
package com.landeza.car.activity.group;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	
	final GroupMessageHandler handler;
	
	RetryClickListener(GroupMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.fragment.pageNumber = 0;
		handler.fragment.getQuestionData(handler.fragment.currentFilter, true, true);
	}
}
