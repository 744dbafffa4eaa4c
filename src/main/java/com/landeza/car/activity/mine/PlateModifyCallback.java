/*
 * Handles the reply to a plate change. A reply of exactly "{}", or JSON with exists true, counts
 * as success: member info is reloaded, the screen is refreshed and a success toast is shown.
 * exists false shows a failure toast. A reply without an exists boolean throws JSONException,
 * which is only printed, so no toast appears.
 */
package com.landeza.car.activity.mine;

import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车牌修改成功？
 */
 class PlateModifyCallback implements TextSelectCallback {

	 PersonalActivity activity;
	
	 PlateModifyCallback(PersonalActivity activity){
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String result) {

				if ("{}".equals(result)) {
					activity.loadMemberInfo();
					activity.refreshInfo();
					Toast.makeText(activity.mContext, "车牌修改成功",
							Toast.LENGTH_SHORT).show();
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						boolean exists = jsonObject.getBoolean("exists");
						if (exists) {
							activity.loadMemberInfo();
							activity.refreshInfo();
							Toast.makeText(activity.mContext, "车牌修改成功",
									Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(activity.mContext, "车牌修改失败",
									Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		
	}

}
