/*
 * Parses the server's active-activity response into the owning ActivityDialog's activeDatas and
 * counts down the shared startup latch whether the response succeeded or not. An error callback,
 * bad JSON, an empty result or an empty parsed list clears the per-user isRegist flag, which
 * ActivityDialog.show reads for showType 3.
 */
package com.landeza.car.activity.question2;

import android.text.TextUtils;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.Logger;

import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

class ActiveDataCallback implements TextSelectCallback {

	@Override
	public void onTextSelected(String text) {
		 try {
			JSONObject jsonObject = new JSONObject(text);
			// Only an s_ok code changes state; any other code leaves activeDatas and isRegist as
			// they were.
			if ("s_ok".equals(jsonObject.getString("code"))) {
				if (jsonObject.has("result")
						&& !TextUtils.isEmpty(jsonObject.getString("result"))) {
					owner.activeDatas = App.getGson().fromJson(
							jsonObject.getString("result"),
							new ActiveDataTypeToken(this).getType());
					if ((null == owner.activeDatas || owner.activeDatas.size() <= 0)) {
						owner.prefs.edit()
								.putString("isRegist", "")
								.commit();
					}
				} else {// 没有激活活动
					owner.prefs.edit()
					.putString("isRegist", "")
					.commit();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			owner.prefs.edit().putString("isRegist", "")
			.commit();
		}
		Logger.logInfo("MainDialogBussiness", "getActiveDatas  end  success");
		// Also reached after a JSONException, because the catch does not return, so the manager's
		// wait on the latch can still finish.
		latch.countDown();
	}

	final ActivityDialog owner;
	final CountDownLatch latch;
	ActiveDataCallback(ActivityDialog owner, CountDownLatch latch) {
		super();
		this.owner = owner;
		this.latch = latch;
	}
	
	@Override
	public void onIndexedTextSelected(int index, String text) {
		owner.prefs.edit().putString("isRegist","").commit();
		Logger.logInfo("MainDialogBussiness", "getActiveDatas  end");
		latch.countDown();
	}

	
}
