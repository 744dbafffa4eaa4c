/*
 * Handles the three buttons of the photo source popup on PersonalIconActivity, where each button
 * logs its point and dismisses the popup first. The camera button starts a capture with request
 * code 1, and the album button starts the picker with request code 2, so the two sources come back
 * with distinct codes. Cancel only closes the popup.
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

/**
 * Handles the buttons of the photo source popup.
 */
class PhotoSourceClickListener2 implements
        View.OnClickListener {

    final PersonalIconActivity activity;

    PhotoSourceClickListener2(PersonalIconActivity personalIconActivity) {
        this.activity = personalIconActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.photograph_button:
                NetUtils.logPoint("156-1");
                // photoPopup may be null, so each branch checks before dismissing.
                if (activity.photoPopup != null)
                    activity.photoPopup.dismiss();
                intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                // 创建一个本地文件路径
                activity.photoPath = ImageLoader.getInstance().getDiskCache()
                        .getDirectory().getAbsolutePath()
                        + File.separator + System.currentTimeMillis() + ".jpeg";
                // The file is the millisecond count and ".jpeg" inside the cache directory, e.g.
                // "/d/cache" and 1700000000000 give "/d/cache/1700000000000.jpeg".
                File photo = new File(activity.photoPath);
                // The path and URI are kept on the activity and outlive this click, because the
                // camera app writes the picture to the EXTRA_OUTPUT URI rather than into the
                // result data.
                activity.photoUri = Uri.fromFile(photo);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);

                activity.startActivityForResult(intent, 1);
                break;
            case R.id.photo_album_button:
                NetUtils.logPoint("156-2");
                if (activity.photoPopup != null)
                    activity.photoPopup.dismiss();
                // 以下用第三方选照片
                intent = new Intent(activity, PhotoPickerActivity.class);
                intent.putExtra("is_show_camera", false); // 是否显示拍照图片的按钮
                intent.putExtra("select_mode", 0);
                // max_num 1 limits the picker to a single photo.
                intent.putExtra("max_num", 1);
                activity.startActivityForResult(intent, 2);
                break;
            case R.id.cancel_button:
                NetUtils.logPoint("156-3");
                if (activity.photoPopup != null)
                    activity.photoPopup.dismiss();
                if (activity.photoPopup != null)
                    activity.photoPopup.dismiss();
                break;
            default:
                break;
        }
    }
}
