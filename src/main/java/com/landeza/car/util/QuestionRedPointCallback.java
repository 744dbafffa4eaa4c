/*
 * Turns a JSON reply into two broadcasts, one to each of two actions, each carrying the
 * "quesiton_point" extra. The extra is "red" when "result" equals "1" and "" for any other result.
 * Empty text, a reply with no "result", or JSON that does not parse sends nothing. Indexed results
 * are ignored.
 */
package com.landeza.car.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class QuestionRedPointCallback implements TextSelectCallback {

	final Context context;
	
	QuestionRedPointCallback(final Context context) {
		this.context = context;
	}
	
	@Override
	public void onTextSelected(String cotent) {
		if (!TextUtils.isEmpty(cotent)) {
			try {
				JSONObject json = new JSONObject(cotent);
				if (json.has("result")) {
					// Android's getString converts non-string values to text, so a numeric 1 also
					// matches "1".
					if (TextUtils.equals("1", json.getString("result"))) {
						Intent intent = new Intent();
						intent.putExtra("quesiton_point", "red");
						intent.setAction("com.landeza.car.mQuestionRedPpoint");  
						context.sendBroadcast(intent);
						Intent intentMain = new Intent();
						intentMain.putExtra("quesiton_point", "red");
						intentMain.setAction("com.landeza.car.mMainQuestionRedPoint");  
						context.sendBroadcast(intentMain);
					} else {
						// Any other result, such as "0" or "", sends an empty extra to both
						// actions so the point is cleared.
						Intent intent = new Intent();
						intent.putExtra("quesiton_point", "");
						intent.setAction("com.landeza.car.mQuestionRedPpoint");  
						context.sendBroadcast(intent);
						Intent intentMain = new Intent();
						intentMain.putExtra("quesiton_point", "");
						intentMain.setAction("com.landeza.car.mMainQuestionRedPoint");  
						context.sendBroadcast(intentMain);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onIndexedTextSelected(int cotentIndex, String cotent) {
		
	}

}
