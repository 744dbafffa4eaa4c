/*
 * Removes the picture held under one position from the answer screen's images and sends message 0
 * to its handler.
 */
package com.landeza.car.activity.group;

import android.view.View;

/**
 * 删除图片
 */
class AnswerDeleteListener implements View.OnClickListener {
	final AnswerActivity activity;
	final int position;

	AnswerDeleteListener(AnswerActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Boxing selects remove(Object), so this removes by key or value, not by list index.
		activity.imagePaths.remove(Integer.valueOf(position));
		activity.handler.sendEmptyMessage(0);
	}

}
