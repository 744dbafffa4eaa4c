/*
 * Handles the server's answer to a purchase-date update. On success it writes the date to the
 * screen and to the car object, then broadcasts a refresh so other screens reload.
 */
package com.landeza.car.activity.mine;

import android.widget.Toast;

import com.landeza.car.util.CommonUtils;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class BuyTimeUpdateCallback implements TextSelectCallback {
	final MyCarDetailActivity activity;
	final String buyTime;

	BuyTimeUpdateCallback(MyCarDetailActivity activity,
			String buyTime) {
		this.activity = activity;
		this.buyTime = buyTime;
	}

	@Override
	public void onTextSelected(String response) {
		this.activity.closeLoadingDialog();
		try {
			int i = new JSONObject(response).getJSONObject("result")
					.getInt("isSuccess");
			// Any isSuccess value other than 1 ends silently, with no toast and no change to the
			// screen.
			if (i == 1) {
				Toast.makeText(this.activity.mContext, "修改成功",
						Toast.LENGTH_SHORT).show();
				this.activity.buyTimeText.setText(this.buyTime);
				this.activity.car.setBuyTime(this.buyTime);
				CommonUtils.sendRefreshBroadcasts(this.activity.mContext);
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
	}
}
