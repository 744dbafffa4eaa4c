/*
 * Handles the three buttons of the activity's photo picker popup, and each one closes the popup
 * first. The camera button starts a capture with request code 1 into a new file. The album button
 * opens PhotoPickerActivity with request code 2. Cancel only closes the popup. Results come back
 * through the activity's onActivityResult.
 */
package com.landeza.car.activity.group;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.lling.photopicker.PhotoPickerActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.util.NetUtils;

import java.io.File;

class PhotoChoiceClickListener implements View.OnClickListener {
	final ChartActivity activity;

	PhotoChoiceClickListener(ChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.photograph_button:
			NetUtils.logPoint("156-1");
			if (activity.pickerPopup != null) {
				activity.pickerPopup.dismiss();
			}
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The capture target is a .jpeg named by the current time in milliseconds, inside the
			// image loader's disk cache directory. The camera writes to EXTRA_OUTPUT, so
			// pickedImagePath and imageUri are kept on the activity to locate the file afterwards.
			activity.pickedImagePath = ImageLoader.getInstance()
					.getDiskCache().getDirectory().getAbsolutePath()
					+ File.separator + System.currentTimeMillis() + ".jpeg";
			File file = new File(activity.pickedImagePath);
			activity.imageUri = Uri.fromFile(file);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.imageUri);
			activity.startActivityForResult(intent, 1);
			break;
		case R.id.photo_album_button:
			NetUtils.logPoint("156-2");
			if (activity.pickerPopup != null) {
				activity.pickerPopup.dismiss();
			}
			Intent pickerIntent = new Intent(activity, PhotoPickerActivity.class);
			pickerIntent.putExtra("is_show_camera", false);
			pickerIntent.putExtra("select_mode", 0);
			pickerIntent.putExtra("max_num", 1);
			activity.startActivityForResult(pickerIntent, 2);
			break;
		case R.id.cancel_button:
			NetUtils.logPoint("156-3");
			if (activity.pickerPopup != null) {
				activity.pickerPopup.dismiss();
			}
			if (activity.pickerPopup != null) {
				activity.pickerPopup.dismiss();
			}
			break;

		default:
			break;
		}
	}
}
