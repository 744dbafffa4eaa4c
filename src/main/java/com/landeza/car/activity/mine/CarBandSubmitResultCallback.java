/*
 * Finishes the editMode 2 model update. Every reply closes the loading dialog opened by
 * CarBandModelSelectListener. If isSuccess is 1, the popups are dismissed, the chosen series and
 * model are broadcast on the MyCarDetail action with isModel true, the shared refresh broadcasts
 * are sent and the activity finishes. Any other isSuccess value leaves the screen open with no
 * message.
 */
package com.landeza.car.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CarBandSubmitResultCallback implements TextSelectCallback {

    private final CarBandModelSelectListener parent;

    CarBandSubmitResultCallback(CarBandModelSelectListener parent) {
        this.parent = parent;
    }

    @Override
    public void onTextSelected(String text) {
        parent.activity.closeLoadingDialog();
        try {
            JSONObject object = new JSONObject(text);
            JSONObject mResult = object.getJSONObject("result");
            if (mResult.getInt("isSuccess") == 1) {
                Toast.makeText(parent.activity.mContext, "提交成功", Toast.LENGTH_SHORT).show();

                // The popups are dismissed before the activity finishes so they are not left
                // attached to the closing window.
                if (parent.activity.seriesPopup != null) {
                    parent.activity.seriesPopup.dismiss();
                }
                if (parent.activity.modelPopup != null) {
                    parent.activity.modelPopup.dismiss();
                }

                // The extras are read from the activity when the reply arrives: modelId and
                // modelName were set just before the request, and seriesId and seriesName are
                // whatever the activity currently holds.
                Intent intent = new Intent("com.landeza.car.MyCarDetail");
                Bundle bundle = new Bundle();
                bundle.putString("car.category.id", parent.activity.seriesId);
                bundle.putString("car.model.id", parent.activity.modelId);
                bundle.putString("car.category.name", parent.activity.seriesName);
                bundle.putString("car.model.name", parent.activity.modelName);
                bundle.putBoolean("isModel", true);
                intent.putExtras(bundle);
                parent.activity.sendBroadcast(intent);

                CommonUtils.sendRefreshBroadcasts(parent.activity.mContext);

                ((Activity) parent.activity.mContext).finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(parent.activity.mContext, "提交失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onIndexedTextSelected(int code, String text) {
        parent.activity.closeLoadingDialog();
        Toast.makeText(parent.activity.mContext,
                "提交失败,错误信息:" + text,
                Toast.LENGTH_SHORT).show();
    }
}
