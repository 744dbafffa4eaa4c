/*
 * Parses the homepage reply JSON and deserializes its result field with Gson into a UserIndex or a
 * MasterIndex. It stores that object on the StoreMainPageAdapter reached through outer.outer, then
 * starts the matching homepage activity with the object in the extras. Any parsing failure is
 * printed, and no screen opens.
 */
package com.landeza.car.activity.store.adapter;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.group.MasterHomepageActivity;
import com.landeza.car.activity.group.UserHomepageActivity;
import com.landeza.car.activity.store.SaListActivity;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MasterIndex;
import com.landeza.car.entitys.UserIndex;

import org.json.JSONObject;

// 回调处理
class HomepageResponseCallback implements TextSelectCallback {

	final ChatClickListener outer;

	HomepageResponseCallback(ChatClickListener outer) {
		this.outer = outer;
	}

	/**
	 * Indexed selections need no handling here; the reply is handled only through onTextSelected.
	 */
	@Override
	public void onIndexedTextSelected(int index, String content) {
	}

	@Override
	public void onTextSelected(String content) {
		try {
			JSONObject object = new JSONObject(content);
			String msg = object.getString("msg");
			String result = object.getString("result");
			Gson gson = new Gson();
			// msg picks the target: "0" opens the user homepage, "1" or "3" opens the master
			// homepage, and any other value opens nothing.
			if ("0".equals(msg)) {
				// 车友
				outer.outer.userIndex = gson.fromJson(result, new UserIndexTypeToken(this).getType());
				Intent intent = new Intent(outer.outer.context, UserHomepageActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("userIndex", outer.outer.userIndex);
				intent.putExtras(bundle);
				outer.outer.context.startActivity(intent);
			} else if ("1".equals(msg) || "3".equals(msg)) {
				// 达人
				outer.outer.masterIndex = gson.fromJson(result, new MasterHomepageTypeToken(this).getType());
				Intent intent = new Intent(outer.outer.context, MasterHomepageActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("masterIndex", outer.outer.masterIndex);
				// The bundle carries from=3, and the shared loginState becomes 3, only when the
				// adapter's context is a SaListActivity. pageIndex is set to 5 either way.
				if (outer.outer.context instanceof SaListActivity) {
					bundle.putInt("from", 3);
					Constant.loginState = 3;
				}
				Constant.pageIndex = 5;
				intent.putExtras(bundle);
				outer.outer.context.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
