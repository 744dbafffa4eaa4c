/*
 * Handles the server reply to a mileage change for the car chosen in SelectCarAskActivity, closing
 * the loading dialog on every path. On success it stores the new mileage on the selected car,
 * sends the refresh broadcasts and posts message 0. SelectCarAskHandler answers that message by
 * refreshing member cars, returning the car as the result and finishing.
 */
package com.landeza.car.activity.question;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class MileageUpdateCallback implements TextSelectCallback {
    final SelectCarAskActivity activity;
    /**
     * The mileage that was sent; it is applied to the local car only after the server confirms it.
     */
    final int mileage;

    MileageUpdateCallback(SelectCarAskActivity activity, int mileage) {
        this.activity = activity;
        this.mileage = mileage;
    }

    @Override
    public void onTextSelected(String resultString) {
        activity.closeLoadingDialog();

        try {
            JSONObject resultObject = new JSONObject(resultString).getJSONObject("result");

            // An isSuccess of 1 means accepted and 0 means rejected with an optional message; any
            // other value shows nothing.
            if (resultObject.getInt("isSuccess") == 1) {
                Toast.makeText(activity.mContext, "修改成功", Toast.LENGTH_SHORT).show();
                activity.selectedCar.setMileage(mileage);
                CommonUtils.sendRefreshBroadcasts(activity.mContext);
                activity.handler.sendEmptyMessage(0);
            } else if (resultObject.getInt("isSuccess") == 0) {
                String mileageErrorMessage = resultObject.getString("mileageErrorMessage");
                if (!TextUtils.isEmpty(mileageErrorMessage)) {
                    Toast.makeText(activity.mContext, mileageErrorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            // A reply without a result object, an isSuccess field or, on rejection, a
            // mileageErrorMessage field also lands here and is shown as the failure toast.
            e.printStackTrace();
            Toast.makeText(activity.mContext, "修改失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On a failed request, closes the dialog and shows the server-busy message, leaving the car's
     * mileage unchanged.
     */
    @Override
    public void onIndexedTextSelected(int index, String resultString) {
        activity.closeLoadingDialog();
        Toast.makeText(activity.mContext, R.string.error_server_busy, Toast.LENGTH_SHORT).show();
    }
}
