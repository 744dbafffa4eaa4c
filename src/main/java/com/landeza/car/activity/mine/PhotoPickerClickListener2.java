/*
 * Handles the three buttons of the photo popup by view id: camera, album and cancel. Each button
 * dismisses the popup when it exists. The camera and album buttons start activities with request
 * codes 1 and 2, and their results return to the personal screen under those codes.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;

import java.io.File;

class PhotoPickerClickListener2 implements View.OnClickListener {

	PersonalActivity activity;
	
	PhotoPickerClickListener2(PersonalActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.photograph_button:
			if (activity.photoPopup != null) {
				activity.photoPopup.dismiss();
			}

			final Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);

			// The capture target is a new file in the image loader's disk cache directory, named
			// by the current time in milliseconds. photoPath and photoUri are kept on the activity
			// so the captured file can be found when the result returns.
			activity.photoPath = ImageLoader.getInstance().getDiskCache()
					.getDirectory().getAbsolutePath()
					+ File.separator + System.currentTimeMillis()
					+ ".jpeg";
			File file = new File(activity.photoPath);
			activity.photoUri = Uri.fromFile(file);
			// EXTRA_OUTPUT asks the camera app to write the full image to photoUri.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);

			activity.startActivityForResult(intent, 1);

			break;
		case R.id.photo_album_button:
			if (activity.photoPopup != null) {
				activity.photoPopup.dismiss();
			}
			final Intent pickIntent = new Intent(
					Intent.ACTION_GET_CONTENT);
			pickIntent.setType("image/*");
			activity.startActivityForResult(pickIntent, 2);

			break;
		case R.id.cancel_button:
			if (activity.photoPopup != null) {
				activity.photoPopup.dismiss();
			}
			if (activity.photoPopup != null) {
				activity.photoPopup.dismiss();
			}
			break;
		}
	}

}
