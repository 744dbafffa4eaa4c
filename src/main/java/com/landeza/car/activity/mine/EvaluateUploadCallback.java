/*
 * Handles the photo upload reply. On success it submits the comment with the path the server
 * returned and frees the held bitmap; the loading dialog is closed in both methods.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.callback.TextSelectCallback;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class EvaluateUploadCallback implements TextSelectCallback {
    final EvaluateActivity activity;

    EvaluateUploadCallback(EvaluateActivity evaluateActivity) {
        this.activity = evaluateActivity;
    }

    @Override
    public void onTextSelected(String content) {
        activity.closeLoadingDialog();

        try {
            JSONObject jsonObject = new JSONObject(content);
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                String path = jsonObject.getString("path");

                activity.submitComment(path);

                // The bitmap is recycled only after the comment is sent, and set to null so later
                // code does not reach a recycled bitmap.
                if ((activity.bitmap != null) && (!activity.bitmap.isRecycled())) {
                    activity.bitmap.recycle();
                    activity.bitmap = null;
                }
            }
        } catch (JSONException e) {
            // A false success value shows nothing; only a parse error shows the retry toast.
            e.printStackTrace();
            Toast.makeText(activity, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onIndexedTextSelected(int selected, String content) {
        activity.closeLoadingDialog();
    }
}
