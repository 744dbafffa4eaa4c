/*
 * Parses the member-car list reply and stores the cars both on the activity and through
 * MemberCarHelper. It then uses carHandler to choose the next dialog: message 1 opens the car
 * picker when at least one car exists, and message 0 opens the add-car prompt otherwise. Replies
 * whose code is not s_ok change nothing.
 */
package com.landeza.car.activity.group;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.MemberCarHelper;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MemberCarListCallback implements TextSelectCallback
{
	final TroubleInfoActivity activity;
	
	MemberCarListCallback(TroubleInfoActivity activity)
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
				String msg = object.getString("msg");
				// The server reports "no cars" through msg rather than an empty result. The stored
				// list is then emptied.
				if("暂无任何车辆".equals(msg))//未添加爱车
				{
					// This branch also clears the activity's answers. memberCars must already be
					// non-null here, or clear throws.
					activity.answers.clear();
					activity.memberCars.clear();
					activity.carHandler.sendEmptyMessage(0);
					MemberCarHelper.saveMemberCarList(activity.memberCars);
				}
				else
				{
					JSONArray array = object.getJSONArray("result");
					Type listType = new MemberCarListType(this).getType();
					activity.memberCars = App.getGson().fromJson(array.toString(), listType);
					MemberCarHelper.saveMemberCarList(activity.memberCars);
					// An empty result array also counts as having no car and leads to the add-car
					// prompt.
					if(activity.memberCars != null && activity.memberCars.size() > 0)
					{
						activity.carHandler.sendEmptyMessage(1);
					} 
					else
					{
						activity.carHandler.sendEmptyMessage(0);
					}
				}
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

}
