/*
 * Handles the camera's autofocus result: on success it clears any one-shot preview callback, and a
 * failed focus changes nothing.
 */
package com.landeza.car.activity.scan;

import android.hardware.Camera;

class AutoFocusListener implements Camera.AutoFocusCallback {
	final ScanActivity activity;

	AutoFocusListener(ScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (success) {
			//聚焦成功后移除单次预览回调
			camera.setOneShotPreviewCallback(null);

		}
	}
}
