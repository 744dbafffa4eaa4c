/*
 * Hides the horizontal scroll area when the soft keyboard opens and asks the action bar to lay
 * itself out again for the changed space.
 */
package com.landeza.car.activity.group;

import android.view.View;

import com.landeza.car.util.Logger;

/**
 * 设置一个任务 用于在 键盘弹出时处理逻辑
 */
class KeyboardShowRunnable implements Runnable {

	final AnswerActivity activity;

	KeyboardShowRunnable(AnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Logger.logHttp("监听到软键盘弹起...");
		activity.horizontalScroll.setVisibility(View.GONE);
		activity.actionBar.requestLayout();
	}

}
