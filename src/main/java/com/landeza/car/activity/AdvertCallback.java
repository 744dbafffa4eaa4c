/*
 * Parses the advert response and reports the outcome to the main activity's handler. It sends
 * message 4 after storing a parsed Adervt in activity.advert, and message 8 when the result is
 * absent, empty or parses to null.
 */
package com.landeza.car.activity;

import android.text.TextUtils;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.Logger;
import com.landeza.car.entitys.Adervt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取广告
 */
class AdvertCallback implements TextSelectCallback{
	MainActivity activity;
	AdvertCallback(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onTextSelected(String response) {
			Logger.logHttp(response);
			try {
				JSONObject jsonObject = new JSONObject(response);
				String code = jsonObject.getString("code");
				//取出广告信息，没有即传空
				if ("s_ok".equals(code)) {
					if(jsonObject.has("result")&&!TextUtils.isEmpty(jsonObject.getString("result"))){
						activity.advert = App.getGson().fromJson(jsonObject.getString("result"), Adervt.class);
						if(activity.advert!=null){
							activity.handler.sendEmptyMessage(4);
						}else{
							activity.handler.sendEmptyMessage(8);
						}
					}else{
						activity.handler.sendEmptyMessage(8);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}

	/**
	 * Indexed results are ignored.
	 */
	@Override
	public void onIndexedTextSelected(int index, String message) {
		
	}
}
