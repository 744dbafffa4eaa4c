/*
 * Builds a MasterOptions item from each row of the reply and appends it to the activity's options
 * list, then posts message 0 once so the handler can redraw.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Created;
import com.landeza.car.entitys.MasterOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的车辆，师傅评分回调
 */
class MasterOptionsCallback implements TextSelectCallback {

	final MasterEvaluateActivity activity;

	MasterOptionsCallback(MasterEvaluateActivity masterEvaluateActivity) {
		this.activity = masterEvaluateActivity;
	}

	@Override
	public void onTextSelected(String t) {
		try {
			JSONObject json = new JSONObject(t);
			JSONArray jsonArray = json.getJSONArray("rows");
			// Items are appended here and never cleared, so a second reply adds to the entries
			// already in the list.
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject info = jsonArray.getJSONObject(i);
				// 解析评论
				JSONObject commented = info.getJSONObject("commented");
				String time = commented.getString("time");
				Created created = new Created();
				created.time = time;
				// 评分
				MasterOptions item = new MasterOptions();
				item.score = info.getInt("score");
				// 头像
				item.logo = info.getString("logo");
				// 星级
				item.commentscore = info.getInt("commentscore");
				// 车品牌
				item.band = info.getString("band");
				// 评论内容
				item.comment = info.getString("comment");
				// 车系名称
				item.name = info.getString("name");
				activity.options.add(item);
			}
			activity.handler.sendEmptyMessage(0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
	}

}
