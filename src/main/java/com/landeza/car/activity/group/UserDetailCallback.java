/*
 * Handles the profile reply requested by TroubleInfoClickListener. It closes the loading dialog
 * and then reads msg as the identity. The identity decides which type result is parsed into and
 * which homepage opens, and the parsed object is passed as a Serializable extra. A failed request
 * only closes the dialog.
 */
package com.landeza.car.activity.group;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MasterIndex;
import com.landeza.car.entitys.UserIndex;

import org.json.JSONObject;

class UserDetailCallback implements TextSelectCallback
{
	final TroubleInfoClickListener owner;
	
	UserDetailCallback(TroubleInfoClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onIndexedTextSelected(int index, String text)
	{
		owner.activity.closeLoadingDialog();
	}

	@Override
	public void onTextSelected(String text)
	{
		owner.activity.closeLoadingDialog();
		Gson gson = new Gson();
		try
		{
			JSONObject object = new JSONObject(text);
			// "0" means an ordinary user and "1" or "3" a master. Any other value opens nothing.
			String identity = object.getString("msg");
			// result is read as a JSON string. If msg or result is missing, the call throws, the
			// catch handles it, and nothing opens.
			String result = object.getString("result");
			//普通用户
			if("0".equals(identity))
			{
				// The parsed profile is also kept on the activity as userIndex.
				owner.activity.userIndex = gson.fromJson(result, new UserIndexType(this).getType());
				//跳转至用户详情
				Intent intent = new Intent(owner.activity.mContext, UserHomepageActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("userIndex", owner.activity.userIndex);
				intent.putExtras(bundle);
				owner.activity.mContext.startActivity(intent);
			}
			//能修工
			else if("1".equals(identity) || "3".equals(identity))
			{
				// The parsed profile is also kept on the activity as masterIndex.
				owner.activity.masterIndex = gson.fromJson(result, new MasterIndexType(this).getType());
				//跳转至能修工详情
				Intent intent = new Intent(owner.activity.mContext, MasterHomepageActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("masterIndex", owner.activity.masterIndex);
				intent.putExtras(bundle);
				owner.activity.mContext.startActivity(intent);
			}
		} catch (Exception e)
		{
			// The catch takes Exception, not just JSONException, so Gson parse errors are caught
			// too and only logged.
			e.printStackTrace();
		}
	}

}
