/*
 * Logs an event point and opens PhotoPickerActivity for a single photo without its camera option.
 * The chosen path comes back through ScanActivity.onActivityResult, matched by pickRequestCode.
 */
package com.landeza.car.activity.scan;

import android.content.Intent;
import android.view.View;

import com.lling.photopicker.PhotoPickerActivity;
import com.landeza.car.util.NetUtils;

class PickPhotoClickListener implements View.OnClickListener {
	final ScanActivity activity;

	PickPhotoClickListener(ScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NetUtils.logPoint("241-3");
		Intent intent = new Intent(activity, PhotoPickerActivity.class);
		intent.putExtra("is_show_camera", false);
		intent.putExtra("select_mode", 0);
		intent.putExtra("max_num", 1);
		activity.startActivityForResult(intent, activity.pickRequestCode);
	}
}
