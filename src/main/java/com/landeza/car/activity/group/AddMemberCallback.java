/*
 * Reads the server reply to an add request and toasts the outcome. On s_ok it sends message 3 to
 * the car handler, which resets paging to page 0 and reloads the question status and answers.
 */
package com.landeza.car.activity.group;

import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AddMemberCallback implements TextSelectCallback
{
	final TroubleInfoActivity activity;
	
	AddMemberCallback(TroubleInfoActivity activity)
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
			if("s_ok".equals(code))
			{
				Toast.makeText(activity.mContext, "添加成功", Toast.LENGTH_SHORT).show();
				activity.carHandler.sendEmptyMessage(3);
			} 
			else
			{
				// A failing reply must carry msg. If msg is absent, getString throws and the catch
				// only logs, so no toast appears.
				String msg = object.getString("msg");
				Toast.makeText(activity.mContext, msg, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

}
