/*
 * Click handler for the avatar on the question text row; it passes the questioner id to the
 * adapter, which fetches and opens that member's homepage.
 */
package com.landeza.car.activity.group.adapter;

import android.view.View;

import com.landeza.car.entitys.ChartMsg;

class QuestionerClickListener implements View.OnClickListener {
	final ChatAdapter adapter;
	final ChartMsg msg;

	QuestionerClickListener(final ChatAdapter adapter, final ChartMsg msg) {
		this.adapter = adapter;
		this.msg = msg;
	}

	@Override
	public void onClick(View view) {
		adapter.requestContact(msg.questionerId);
	}
}
