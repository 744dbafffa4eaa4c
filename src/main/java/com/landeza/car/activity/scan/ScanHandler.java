/*
 * Runs the scan screen's main-thread steps by message code: 0 starts a capture, 1 starts the
 * scan-line animation, and 2 passes a saved frame's path to recognizeImage.
 */
package com.landeza.car.activity.scan;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.animation.LinearInterpolator;

import com.landeza.car.util.DensityUtil;

class ScanHandler extends Handler {
	final ScanActivity activity;

	ScanHandler(ScanActivity _activity) {
		super();
		activity = _activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Captures are skipped when the camera is gone or the activity is paused. The frame
			// callback is installed right after the asynchronous autoFocus call, so it does not
			// wait for focus to finish.
			if (activity.camera != null && !activity.paused) {
				//拍照前聚焦
				activity.camera.autoFocus(activity.autoFocusCallback);
				//给摄像头设置预览监听
				activity.camera.setPreviewCallback(new ScanPreviewCallback(
						ScanHandler.this));
			}
			break;
		case 1:
			// The line moves down 200 dp over 2000 ms and restarts from the top indefinitely,
			// since -1 is an infinite repeat count.
			ObjectAnimator animator = ObjectAnimator.ofFloat(
					activity.scanLine,
					"translationY",
					new float[] { 0, DensityUtil.dip2px(200.0F) });
			animator.setDuration(2000);
			animator.setRepeatCount(-1);
			animator.setRepeatMode(ObjectAnimator.RESTART);
			animator.setInterpolator(new LinearInterpolator());
			animator.start();
			break;
		case 2:
			//识别图片
			activity.recognizeImage((String) msg.obj);
			break;
		default:
			break;
		}
	}
}
