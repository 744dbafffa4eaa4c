/*
 * Starts a capture when the capture button is tapped: it logs an event point and sends message 0
 * to the activity's camera handler.
 */
package com.landeza.car.activity.scan;

import android.view.View;

import com.landeza.car.util.NetUtils;

class CaptureClickListener implements View.OnClickListener {
	final ScanActivity activity;

	CaptureClickListener(ScanActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public void onClick(View view) {
		NetUtils.logPoint("241-2");
		//发送信息给拍照回调
		activity.cameraHandler.sendEmptyMessage(0);
	}
}
