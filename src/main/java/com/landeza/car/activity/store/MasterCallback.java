/*
 * Decodes a DateMaster from an "s_ok" reply and passes it to the reserve handler as message 5.
 * That handler fills in the master name and id and the discount time range.
 */
package com.landeza.car.activity.store;

import android.os.Message;
import android.text.TextUtils;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.DateMaster;

import org.json.JSONException;
import org.json.JSONObject;

class MasterCallback implements TextSelectCallback {

	final StoreMainReserveActivity activity;

	MasterCallback(StoreMainReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String value) {
		try {
			JSONObject object = new JSONObject(value);
			if (TextUtils.equals("s_ok",
					object.getString("code"))) {
				DateMaster master = App.getGson().fromJson(
						object.getString("result"),
						DateMaster.class);
				// A null result sends no message, because case 5 of the handler reads fields of
				// obj directly.
				if (master != null) {
					Message message = new Message();
					message.obj = master;
					message.what = 5;
					activity.handler.sendMessage(message);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int type, String value) {
	}
}
