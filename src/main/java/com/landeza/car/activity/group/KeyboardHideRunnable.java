/*
 * Restores the horizontal scroll area when the soft keyboard closes.
 */
package com.landeza.car.activity.group;

import android.view.View;
import android.widget.LinearLayout;

import com.landeza.car.util.Logger;

/**
 * 设置一个任务 用于在 键盘关闭时处理逻辑
 */
class KeyboardHideRunnable implements Runnable {

	final AnswerActivity activity;

	KeyboardHideRunnable(AnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Logger.logHttp("监听到软键盘关闭...");
		activity.horizontalScroll.setVisibility(View.VISIBLE);
		// With keyboardHeight above 0, the area is sized to that height. At 0 or below, its
		// current layout height stays as it is.
		if (activity.keyboardHeight > 0) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.horizontalScroll
					.getLayoutParams();
			params.height = activity.keyboardHeight;
			activity.horizontalScroll.setLayoutParams(params);
		}
	}

}
