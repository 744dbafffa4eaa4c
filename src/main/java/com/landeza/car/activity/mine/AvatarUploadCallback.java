/*
 * Parses the server reply to an avatar upload on PersonalActivity. A true success flag shows the
 * new image, saves its path through updateMember and frees the local photo bitmap. A false flag,
 * unparsable text or the indexed callback all end in the same failure toast, and each path closes
 * the loading dialog.
 */
package com.landeza.car.activity.mine;

import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.action.Constant;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.ImageLoaderHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the response of an avatar upload.
 */
class AvatarUploadCallback implements TextSelectCallback {

    final PersonalActivity activity;

    AvatarUploadCallback(PersonalActivity personalActivity) {
        this.activity = personalActivity;
    }

    @Override
    public void onTextSelected(String responseText) {
        // Closed before parsing, so the dialog goes away whatever the reply holds.
        activity.closeLoadingDialog();
        JSONObject result;
        try {
            result = new JSONObject(responseText);
            boolean success = result.getBoolean("success");
            if (success) {
                // The shown URL is apiHost plus the returned path, e.g. host H and path /a.jpg
                // give H/a.jpg, while updateMember below gets the bare path.
                ImageLoader.getInstance().displayImage(Constant.apiHost + result.getString("path"), activity.avatarView, ImageLoaderHelper.getRoundedDisplayOptions(0));
                activity.updateMember("", "", result.getString("path"));
                if (activity.photoBitmap != null && !activity.photoBitmap.isRecycled()) {
                    activity.photoBitmap.recycle();
                    activity.photoBitmap = null;
                }
            } else {
                Toast.makeText(activity.mContext, "头像上传失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.mContext, "头像上传失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String responseText) {
        Toast.makeText(activity.mContext, "头像上传失败", Toast.LENGTH_SHORT)
                .show();
        activity.closeLoadingDialog();
    }
}
