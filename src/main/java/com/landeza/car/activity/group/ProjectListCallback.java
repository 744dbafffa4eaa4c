/*
 * Handles the parts-list request for TroubleProjectActivity. A reply closes the loading dialog,
 * parses the result array into partItems as KeyValue entries, and sends partHandler message 0 to
 * show them. A failed request or an unparsable reply sends message 2 instead.
 */
package com.landeza.car.activity.group;

import android.widget.Toast;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProjectListCallback implements TextSelectCallback
{
	final TroubleProjectActivity activity;
	
	ProjectListCallback(TroubleProjectActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onIndexedTextSelected(int index, String text)
	{
		// This is the failure path. It hides the dialog, falls back to the loading frame and shows
		// a network-error toast.
		activity.closeLoadingDialog();
		activity.partHandler.sendEmptyMessage(2);
		Toast.makeText(activity.mContext, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onTextSelected(String text)
	{
		activity.closeLoadingDialog();
		Gson gson = new Gson();
		try
		{
			JSONObject object = new JSONObject(text);
			String code = object.getString("code");
			if("s_ok".equals(code))
			{
				JSONArray array = object.getJSONArray("result");
				Type listType = new KeyValueListType(this).getType();
				activity.partItems = gson.fromJson(array.toString(), listType);
			}
			// Sent even when code is not s_ok, so the earlier partItems are shown unchanged.
			activity.partHandler.sendEmptyMessage(0);
		} catch (JSONException e)
		{
			e.printStackTrace();
			activity.partHandler.sendEmptyMessage(2);
		}
	}

}
