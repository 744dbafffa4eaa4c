/*
 * Reads a master's comment list. Each entry of the "rows" array becomes a MasterOptions that is
 * appended to activity.options. Message 0 is sent once, after the loop, so the handler redraws
 * with all rows.
 */
package com.landeza.car.activity.model;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Created;
import com.landeza.car.entitys.MasterOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MasterCommentsCallback implements TextSelectCallback {
	final MasterInfoActivity activity;

	MasterCommentsCallback(MasterInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String response) {
		Created created;
		try {
			JSONObject json = new JSONObject(response);
			JSONArray jsonArray = json.getJSONArray("rows");

			// Every key read below must exist with the right type. A bad row throws, which leaves
			// the earlier rows already added and skips message 0.
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject options = jsonArray.getJSONObject(i);
				JSONObject createObj = options.getJSONObject("commented");
				String createTime = createObj.getString("time");
				created = new Created();
				created.time = createTime;

				MasterOptions masterOptions = new MasterOptions();
				masterOptions.score = options.getInt("score");
				masterOptions.logo = options.getString("logo");
				masterOptions.commentscore = options.getInt("commentscore");
				masterOptions.band = options.getString("band");
				masterOptions.comment = options.getString("comment");
				masterOptions.name = options.getString("name");
				Gson gson = new Gson();
				// The "commented" object is read again as a string and mapped by Gson into a
				// Created.
				masterOptions.commented = gson.fromJson(options.getString("commented"), Created.class);

				// Rows are appended rather than replacing the list, so each reply grows the same
				// list.
				activity.options.add(masterOptions);
			}
			// This message is sent even when "rows" is empty, in which case the view refreshes
			// with an unchanged list.
			activity.handler.sendEmptyMessage(0);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int position, String response) {}

}
