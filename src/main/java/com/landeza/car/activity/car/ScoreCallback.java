/*
 * Stores the car status score reply in the current user's preferences and redraws the page from
 * them: "score" gets the number and "scorepoints" the percentile text built by ScoreFormatter.
 */
package com.landeza.car.activity.car;

import android.content.Context;
import android.content.SharedPreferences;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.common.util.ScoreFormatter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车况评分：与用车评测（CarActivity）一样存到本地再显示；评测时间仍是上次评测存的
 */
class ScoreCallback implements TextSelectCallback {
	final CarFragment fragment;

	ScoreCallback(CarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextSelected(String text) {
		try {
			JSONObject carData = new JSONObject(text);
			JSONArray result = carData.optJSONArray("result");
			// 没有车辆、没有评测项时保留页面上原来的文字
			if (result == null || result.length() == 0 || App.currentUser == null)
				return;
			// getInt throws when score is missing, so nothing is saved then and the page keeps its
			// old values.
			int score = carData.getInt("score");
			SharedPreferences.Editor editor = fragment.getActivity()
					.getSharedPreferences(App.currentUser.id, Context.MODE_PRIVATE).edit();
			editor.putString("score", "" + score);
			editor.putString("scorepoints", ScoreFormatter.percentile(score) + "%车主");
			editor.commit();
			// The page is refreshed from preferences rather than from this reply, so it shows
			// exactly what was just committed.
			fragment.restoreScoreFromPrefs();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int code, String msg) {
	}
}
