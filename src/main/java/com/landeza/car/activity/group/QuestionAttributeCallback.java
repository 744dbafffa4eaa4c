/*
 * Parses the question-attribute reply into activity.questionAttribute and turns its identity into
 * messageHandler messages. Identity 1 sends 9 and then 1, identity 2 sends 5, and identity 3 sends
 * 3. Every parse that yields an object ends with message 4. A reply that is not s_ok, or that
 * parses to null, sends nothing.
 */
package com.landeza.car.activity.group;

import android.text.TextUtils;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.QuestionAttribute;

import org.json.JSONException;
import org.json.JSONObject;

class QuestionAttributeCallback implements TextSelectCallback
{
	final TroubleInfoActivity activity;
	
	QuestionAttributeCallback(TroubleInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onIndexedTextSelected(int index, String text)
	{
		
	}

	@Override
	public void onTextSelected(String text)
	{
		try
		{
			JSONObject object = new JSONObject(text);
			String code = object.getString("code");
			if(TextUtils.equals(code, "s_ok"))
			{
				String result = object.getString("result");
				activity.questionAttribute = App.getGson().fromJson(result, QuestionAttribute.class);
				if(activity.questionAttribute != null)
				{
					activity.attributeIdentity = activity.questionAttribute.identity;
					switch(activity.attributeIdentity)
					{
						case 1:
						{
							// Message 9 is queued before message 1, so the handler processes them
							// in that order.
							activity.messageHandler.sendEmptyMessage(9);
							activity.messageHandler.sendEmptyMessage(1);
						}
						break;
						case 2:
						{
							activity.messageHandler.sendEmptyMessage(5);
						}
						break;
						case 3:
						{
							activity.messageHandler.sendEmptyMessage(3);
						}
						break;
					}
					// Sent for any identity, including values outside 1 to 3, and always after the
					// identity-specific messages.
					activity.messageHandler.sendEmptyMessage(4);
				}
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

}
