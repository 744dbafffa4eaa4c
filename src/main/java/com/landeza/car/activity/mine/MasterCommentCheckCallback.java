/*
 * Reads a reply whose result object carries an isComment flag. A value of "0" stores the optional
 * logo into subtitle and the name into category on the news screen, then sends handler message 2;
 * any other value sends message 3.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已经评论过?
 */
 class MasterCommentCheckCallback implements TextSelectCallback {

		NewsActivity activity;
		
		MasterCommentCheckCallback(NewsActivity activity){
			this.activity = activity;
		}

		@Override
		public void onTextSelected(String result) {

				try {
					JSONObject resultJson = new JSONObject(result);
					JSONObject dataJson = resultJson.getJSONObject("result");
					if ("0".equals(dataJson.getString("isComment"))) {
						// logo is optional, so subtitle keeps its previous value when it is
						// absent. name is required: a missing name throws before message 2 is
						// sent. NewsHandler passes these two values on as headIcon and mastername.
						if (dataJson.has("logo")) {
							activity.subtitle = dataJson.getString("logo");
						}
						activity.category = dataJson.getString("name");
						activity.handler.sendEmptyMessage(2);
					} else {
						activity.handler.sendEmptyMessage(3);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

		}

		@Override
		public void onIndexedTextSelected(int index, String text) {
		}

	}
