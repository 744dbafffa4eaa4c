/*
 * Handles the reply to a plate save: on success, the new plateValue is written into the car and
 * the plate label; otherwise a failure toast appears.
 */
package com.landeza.car.activity.mine;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;

class PlateEditCallback implements TextSelectCallback {

	final MyCarDetailActivity activity;

	PlateEditCallback(MyCarDetailActivity myCarDetailActivity) {
		this.activity = myCarDetailActivity;
	}

	@Override
	public void onTextSelected(String text) {
		activity.closeLoadingDialog();
		// An empty JSON object counts as success, but this path skips the refresh broadcasts that
		// the exists branch sends.
		if ("{}".equals(text)) {
			activity.onSaveSuccess();
			// onSaveSuccess runs before the car's plate is updated.
			activity.car.setPlate(activity.plateValue);
			activity.plateText.setText(activity.plateValue);
			Toast.makeText(activity.mContext, "车牌修改成功", Toast.LENGTH_SHORT).show();
		} else {
			try {
				JSONObject json = new JSONObject(text);
				// A false exists flag, a missing key or bad JSON all show the failure toast and
				// leave the car unchanged.
				if (json.getBoolean("exists")) {
					activity.onSaveSuccess();
					activity.car.setPlate(activity.plateValue);
					activity.plateText.setText(activity.car.getPlate());
					Toast.makeText(activity.mContext, "车牌修改成功", Toast.LENGTH_SHORT).show();
					CommonUtils.sendRefreshBroadcasts(activity.mContext);
				} else {
					Toast.makeText(activity.mContext, "车牌修改失败", Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(activity.mContext, "车牌修改失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		// A transport failure only closes the loading dialog, with no toast.
		activity.closeLoadingDialog();
	}
}
