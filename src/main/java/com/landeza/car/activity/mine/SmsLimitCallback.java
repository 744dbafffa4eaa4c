/*
 * Checks an SMS-send reply and warns when sending is refused: a struts value of "1" means today's
 * send limit is used up, and "7" means messages were sent too close together.
 */
package com.landeza.car.activity.mine;

import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SmsLimitCallback implements TextSelectCallback {
	
	final VolidateCodeActivity activity;
	
	SmsLimitCallback(VolidateCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String result) {
		try {
			JSONObject json = new JSONObject(result);
			
			String struts = json.getString("struts");
			// Any other value shows nothing, and a reply without the key only prints the JSON
			// error.
			if ("1".equals(struts)) {
				Toast.makeText(activity, "当天短信已超出发送限制，请明天再来试试吧", Toast.LENGTH_SHORT).show();
			}

			if("7".equals(json.getString("struts"))){
				Toast.makeText(activity, "短信发得太密集，安途我忙不过来啦。。。歇会儿再来试哈", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		// A failed request shows a plain "failed" toast.
		Toast.makeText(activity.mContext, "失败", Toast.LENGTH_SHORT).show();
	}

}
