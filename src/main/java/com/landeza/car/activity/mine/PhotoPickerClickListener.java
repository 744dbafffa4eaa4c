/*
 * Routes the photo picker's buttons for the evaluate screen by view id: camera, album or cancel.
 * Each case first closes the popup. The camera and album cases then start another activity, whose
 * reply arrives in the activity's onActivityResult with request code 1 or 2 respectively.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;

import java.io.File;

class PhotoPickerClickListener implements View.OnClickListener {
    final EvaluateActivity activity;

    PhotoPickerClickListener(EvaluateActivity evaluateActivity) {
        this.activity = evaluateActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photograph_button:
                if (activity.photoPopup != null) {
                    activity.photoPopup.dismiss();
                }

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The capture file is named by the current time in milliseconds plus .jpeg, inside
                // the image loader's disk cache directory. imagePath and imageUri are kept on the
                // activity so that code handling the camera result can find the picture.
                activity.imagePath = ImageLoader.getInstance().getDiskCache().getDirectory()
                        .getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpeg";
                File file = new File(activity.imagePath);
                activity.imageUri = Uri.fromFile(file);

                // EXTRA_OUTPUT makes the camera write the full-size image to that file instead of
                // returning a thumbnail.
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        activity.imageUri);
                activity.startActivityForResult(intent, 1);
                break;
            case R.id.photo_album_button:
                if (activity.photoPopup != null) {
                    activity.photoPopup.dismiss();
                }

                Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                pickIntent.setType("image/*");
                activity.startActivityForResult(pickIntent,
                        2);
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
