/*
 * Checks a reply for code "s_ok" and then compares result.isSuccess with "1". A missing field or
 * malformed JSON raises JSONException, which is caught and printed. onIndexedTextSelected has an
 * empty body.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ResultCheckCallback implements TextSelectCallback {

		NewsActivity activity;
		
		ResultCheckCallback(NewsActivity activity){
			this.activity = activity;
		}

		@Override
		public void onTextSelected(String result) {

				try {
					JSONObject resultJson = new JSONObject(result);
					if ("s_ok".equals(resultJson.getString("code"))) {
						JSONObject dataJson = resultJson.getJSONObject("result");
						if (dataJson != null) {
							if ("1".equals(dataJson.getString("isSuccess"))) {
								
							}else{
								
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

		}

		@Override
		public void onIndexedTextSelected(int index, String text) {
			
		}

	}
