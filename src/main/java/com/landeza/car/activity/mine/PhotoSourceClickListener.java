/*
 * Click handler for the photo-source popup on the evaluation screen, choosing by the clicked
 * view's id. The camera button starts a capture intent that writes to a new JPEG in the image
 * loader's disk cache directory, with request code 1. The album button opens the photo picker
 * limited to one photo, with request code 2, and cancel only closes the popup. Each branch logs a
 * point and dismisses the popup if there is one.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.lling.photopicker.PhotoPickerActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.util.NetUtils;

import java.io.File;

class PhotoSourceClickListener implements View.OnClickListener {

    final NewMasterEvaluateActivity activity;

    PhotoSourceClickListener(NewMasterEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photograph_button:
                {
                    NetUtils.logPoint("156-1");
                    if (activity.photoPopup != null) {
                        activity.photoPopup.dismiss();
                    }
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Naming the file by the current time in milliseconds gives each capture its
                    // own path; the path and its Uri are stored on the activity so the result
                    // handler can find the photo.
                    activity.pickedPhotoPath = ImageLoader.getInstance().getDiskCache().getDirectory().getAbsolutePath() +
                            File.separator + System.currentTimeMillis() + ".jpeg";
                    File file = new File(activity.pickedPhotoPath);
                    activity.photoUri = Uri.fromFile(file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
                    activity.startActivityForResult(intent, 1);
                }
                break;

            case R.id.photo_album_button:
                {
                    NetUtils.logPoint("156-2");
                    if (activity.photoPopup != null) {
                        activity.photoPopup.dismiss();
                    }
                    Intent i = new Intent(activity, PhotoPickerActivity.class);
                    // These extras hide the camera entry and allow at most one photo; select mode
                    // 0 is passed as is.
                    i.putExtra("is_show_camera", false);
                    i.putExtra("select_mode", 0);
                    i.putExtra("max_num", 1);
                    activity.startActivityForResult(i, 2);
                }
                break;

            case R.id.cancel_button:
                {
                    NetUtils.logPoint("156-3");
                    if (activity.photoPopup != null) {
                        activity.photoPopup.dismiss();
                    }
                    if (activity.photoPopup != null) {
                        activity.photoPopup.dismiss();
                    }
                }
                break;
        }
    }
}
