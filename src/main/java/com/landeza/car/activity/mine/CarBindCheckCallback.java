/*
 * Decides whether the plate number may be edited by checking the car's server-side binding. The
 * carID read from the response is kept in the activity's plateNo field and then compared to
 * allowed values.
 */
package com.landeza.car.activity.mine;

import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONObject;

class CarBindCheckCallback implements TextSelectCallback {
	final MyCarDetailActivity activity;

	CarBindCheckCallback(MyCarDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String response) {
		// Closed before parsing so a parse error still clears it.
		this.activity.closeLoadingDialog();
		try {
			JSONObject jsonObject = new JSONObject(response);
			// A code other than "s_ok" ends without any message.
			if ("s_ok".equals(jsonObject.getString("code"))) {
				jsonObject = jsonObject.getJSONObject("result");
				if ((jsonObject != null)
						&& (jsonObject.getJSONObject("car") != null)) {
					this.activity.plateNo = jsonObject.getJSONObject("car")
							.getString("carID");
					// An empty id or this fixed id allows editing; any other id means the car is bound to a shop
					if ("".equals(this.activity.plateNo)
							|| "587ff17d-1025-4cc2-98d7-c44f746b60e6"
									.equals(this.activity.plateNo)) {
						this.activity.showPlateDialog();
					} else {
						Toast.makeText(
								this.activity.mContext,
								"您的账号已与商户绑定，不可修改。若有问题，请联系微信公众号“示例助手”申诉，谢谢。",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int code, String message) {
		this.activity.closeLoadingDialog();
	}
}
