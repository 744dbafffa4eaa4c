/*
 * Handles the server's reply to an add-car request. It parses the reply as JSON. When "code" is
 * "s_ok" it shows a success toast and sends message 3 to the activity's messageHandler; any other
 * code shows the server's "msg" text.
 */
package com.landeza.car.activity.question;

import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AddCarCallback implements TextSelectCallback {

	final RadiersFindWebViewActivity activity;
	
	AddCarCallback(RadiersFindWebViewActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onTextSelected(String content) {
		// A reply without "code", or a failure reply without "msg", throws JSONException; the
		// exception is only printed, so no toast appears.
		try {
			JSONObject json = new JSONObject(content);
			String code = json.getString("code");
			if("s_ok".equals(code)){
				Toast.makeText(activity.mContext, "添加成功", Toast.LENGTH_SHORT).show();
				activity.messageHandler.sendEmptyMessage(3);
			}else{
				Toast.makeText(activity.mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String content) {
		
	}

}
