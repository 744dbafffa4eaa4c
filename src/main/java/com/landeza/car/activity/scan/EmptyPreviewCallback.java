/*
 * Discards every preview frame; it replaces the capturing callback after one frame, so a capture
 * saves only that frame.
 */
package com.landeza.car.activity.scan;

import android.hardware.Camera;

/**
 * 空的预览回调，忽略之后的预览帧
 */
class EmptyPreviewCallback implements Camera.PreviewCallback {
	final ScanPreviewCallback callback;

	EmptyPreviewCallback(ScanPreviewCallback _callback) {
		callback = _callback;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
	}
}
