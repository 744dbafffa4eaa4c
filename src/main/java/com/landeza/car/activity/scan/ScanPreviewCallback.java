/*
 * Saves the first preview frame it receives on a new thread, then swaps itself for
 * EmptyPreviewCallback so later frames are ignored until the next capture tap.
 */
package com.landeza.car.activity.scan;

import android.hardware.Camera;

/**
 * 扫描识别预览回调
 */
class ScanPreviewCallback implements Camera.PreviewCallback {
	final ScanHandler handler;

	ScanPreviewCallback(ScanHandler _handler) {
		handler = _handler;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		new Thread(new FrameSaveTask(this, camera, data)).start();
		if (camera != null) {
			camera.setPreviewCallback(new EmptyPreviewCallback(this));
		}
	}
}
