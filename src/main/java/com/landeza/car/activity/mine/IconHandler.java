/*
 * Runs PersonalIconActivity's UI updates from message codes. Code 0 shows cropPath in nameView, 1
 * closes the loading dialog, 2 closes it and saves the path in obj as the avatar through
 * updateMember, and 3 shows an upload failure toast. Code 4 resets the avatar to the default
 * drawable, 5 calls NetUtils.fetchCarInfo, and other codes are ignored.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.util.NetUtils;
import com.landeza.car.util.StoragePaths;

class IconHandler extends Handler {

    final PersonalIconActivity activity;

    IconHandler(PersonalIconActivity personalIconActivity) {
        this.activity = personalIconActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Code 0 ignores msg.obj and reads cropPath, so an empty or null cropPath leaves
                // the old text.
                if (!TextUtils.isEmpty(activity.cropPath)) {
                    activity.nameView.setText(activity.cropPath);
                }
                break;
            case 1:
                activity.closeLoadingDialog();
                break;
            case 2:
                activity.closeLoadingDialog();
                String path = (String) msg.obj;
                activity.updateMember("", "", path);
                break;
            case 3:
                // Code 3 leaves the loading dialog open.
                Toast.makeText(activity.mContext, "图片上传失败", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                activity.avatarView.setImageBitmap(StoragePaths.readBitmap(activity.mContext,
                        R.drawable.ic_icon_default));
                break;
            case 5:
                NetUtils.fetchCarInfo();
                break;
            default:
                break;
        }
    }
}
