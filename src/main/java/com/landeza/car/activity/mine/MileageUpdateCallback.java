/*
 * Handles the server's answer to a mileage update. On success it shows the value with a "km"
 * suffix and stores it on the car. On refusal it shows the server's mileage error message.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.util.CommonUtils;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class MileageUpdateCallback implements TextSelectCallback {
	final MyCarDetailActivity activity;
	final String mileage;

	MileageUpdateCallback(MyCarDetailActivity activity, String mileage) {
		this.activity = activity;
		this.mileage = mileage;
	}

	@Override
	public void onTextSelected(String response) {
		this.activity.closeLoadingDialog();
		try {
			JSONObject result = new JSONObject(response)
					.getJSONObject("result");
			// A mileage of "12000" is shown as "12000km" and stored as the int 12000.
			if (result.getInt("isSuccess") == 1) {
				Toast.makeText(this.activity.mContext, "修改成功", Toast.LENGTH_SHORT)
						.show();
				this.activity.mileageText.setText(this.mileage + "km");
				this.activity.car.setMileage(Integer.parseInt(this.mileage));
				CommonUtils.sendRefreshBroadcasts(this.activity.mContext);
				return;
			}
			// An isSuccess of 0 with an empty message, or any value other than 0 and 1, ends
			// silently.
			if (result.getInt("isSuccess") == 0) {
				String errorMessage = result.getString("mileageErrorMessage");
				if (!TextUtils.isEmpty(errorMessage)) {
					Toast.makeText(this.activity.mContext, errorMessage, Toast.LENGTH_SHORT)
							.show();
					return;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this.activity.mContext, "修改失败", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onIndexedTextSelected(int code, String message) {
		this.activity.closeLoadingDialog();
		Toast.makeText(this.activity.mContext, "修改失败 错误信息; " + message, Toast.LENGTH_SHORT)
				.show();
	}
}
