/*
 * Handles the two buttons of the photo popup on the maintenance screen, closing the popup first.
 * The camera button builds a new jpeg path in the image loader's disk cache directory, stores it
 * and its Uri on the activity, and starts the capture with request code 1. The album button opens
 * the photo picker for one photo with request code 2.
 */
package com.landeza.car.activity.menu;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.lling.photopicker.PhotoPickerActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.NetUtils;

import java.io.File;

class MaintenancePhotoClickListener implements View.OnClickListener {

    final MaintenanceActivity activity;

    MaintenancePhotoClickListener(MaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.photograph_button:
                NetUtils.logPoint("156-1");
                // Only the camera path hides the keyboard before leaving the screen.
                DialogFactory.hideKeyboard(activity);
                if (activity.photoPopup != null) {
                    activity.photoPopup.dismiss();
                }
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The file name is the current time in milliseconds, so a time of 12345 gives
                // "12345.jpeg" in the cache directory.
                activity.capturePath = ImageLoader.getInstance().getDiskCache()
                        .getDirectory().getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpeg";
                File file = new File(activity.capturePath);
                activity.imageUri = Uri.fromFile(file);
                // The camera app writes the photo to this Uri, and the same file path stays in
                // capturePath on the activity.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.imageUri);
                activity.startActivityForResult(intent, 1);
                break;
            case R.id.photo_album_button:
                NetUtils.logPoint("156-2");
                if (activity.photoPopup != null) {
                    activity.photoPopup.dismiss();
                }
                intent = new Intent(activity, PhotoPickerActivity.class);
                // The picker gets no camera entry, select mode 0 and a limit of one photo.
                intent.putExtra("is_show_camera", false);
                intent.putExtra("select_mode", 0);
                intent.putExtra("max_num", 1);
                activity.startActivityForResult(intent, 2);
                break;
        }
    }
}
