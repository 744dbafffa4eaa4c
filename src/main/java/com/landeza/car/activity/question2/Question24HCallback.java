/*
 * Receives the 24-hour question alert response and counts down the shared latch so that a thread
 * waiting on it can continue. A text result is parsed as JSON, and when code is "s_ok" and result
 * is non-empty, result is turned into host.question with Gson. Each callback counts down once, so
 * the latch is released on either path.
 */
package com.landeza.car.activity.question2;

import android.text.TextUtils;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.Logger;
import com.landeza.car.entitys.QuestionDialog;

import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

class Question24HCallback implements TextSelectCallback
{
	final QuestionDialogItem host;
	final CountDownLatch latch;
	
	Question24HCallback(QuestionDialogItem dialogItem,
			CountDownLatch countDownLatch)
	{
		this.host=dialogItem;
		this.latch = countDownLatch;
	}
	
	@Override
	public void onTextSelected(String text)
	{
		JSONObject json;
		try
		{
			json = new JSONObject(text);
			if (TextUtils.equals("s_ok", json.getString("code"))
					&& json.has("result")
					&& !TextUtils.isEmpty(json.getString("result")))
			{
				this.host.question = App.getGson().fromJson(json.getString("result"),
						QuestionDialog.class);
			}
		}
		catch (JSONException e)
		{
			// A malformed response leaves host.question unchanged; the latch is still counted down
			// below.
			e.printStackTrace();
		}
		Logger.logInfo("MainDialogBussiness",
				"getQuestion24HAlert  end  success");
		
		latch.countDown();
	}
	
	@Override
	public void onIndexedTextSelected(int index, String value)
	{
		Logger.logInfo("MainDialogBussiness", "getQuestion24HAlert  end");
		latch.countDown();
	}
}
