/*
 * Handles the two buttons of the photo popup. The camera button hides the keyboard and popup,
 * picks a fresh file in the image loader's disk cache, and starts the camera with that file as
 * output under request code 1. The album button opens PhotoPickerActivity under request code 2.
 * Results return through the activity's onActivityResult with those codes.
 */
package com.landeza.car.activity.car;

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

class PhotoChooserClickListener implements View.OnClickListener {
    final RecordMaintainceActivity activity;

    PhotoChooserClickListener(RecordMaintainceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photograph_button:
                NetUtils.logPoint("156-1");
                DialogFactory.hideKeyboard(activity);
                if (activity.cameraPopup != null)
                    activity.cameraPopup.dismiss();

                Intent openCameraIntent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);

                // The file name is the current time in milliseconds, giving a new file for each
                // capture, for example cacheDir/<millis>.jpeg.
                activity.capturePath = ImageLoader.getInstance().getDiskCache()
                        .getDirectory().getAbsolutePath()
                        + File.separator + System.currentTimeMillis() + ".jpeg";
                File cameraFile = new File(activity.capturePath);
                // capturePath and photoUri are kept on the activity so its result handling can
                // find the photo, since with EXTRA_OUTPUT the camera writes to that URI.
                activity.photoUri = Uri.fromFile(cameraFile);
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
                activity.startActivityForResult(openCameraIntent, 1);
                break;
            case R.id.photo_album_button:
                NetUtils.logPoint("156-2");
                if (activity.cameraPopup != null)
                    activity.cameraPopup.dismiss();
                Intent intent = new Intent(activity,
                        PhotoPickerActivity.class);
                // "is_show_camera" false keeps the camera out of the picker, since the popup
                // offers it separately. "max_num" 1 caps the pick at one image.
                intent.putExtra("is_show_camera", false);
                intent.putExtra("select_mode", 0);
                intent.putExtra("max_num", 1);
                activity.startActivityForResult(intent, 2);
                break;
        }

    }
}
