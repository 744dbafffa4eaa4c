/*
 * Tapping the preview area refocuses and restarts the preview, but only while the activity still
 * holds a camera; onPause and back set it to null.
 */
package com.landeza.car.activity.scan;

import android.view.View;

class PreviewRestartListener implements View.OnClickListener {
	final ScanActivity activity;

	PreviewRestartListener(ScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.camera != null) {
			activity.camera.autoFocus(activity.autoFocusCallback);
			activity.camera.startPreview();
		}
	}
}
