package com.landeza.car.activity.car;

import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The mileage entered again: a success closes the dialog and reloads the car's page; a refusal
 * shows its reason and leaves the dialog open.
 */
class SubmitMileageCallback implements TextSelectCallback {
	final NewCarTestFragment fragment;

	SubmitMileageCallback(NewCarTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextSelected(String text) {
		try {
			JSONObject result = new JSONObject(text).getJSONObject("result");
			if ("1".equals(result.getString("isSuccess")) && 1 == result.getInt("isMileageTrue")) {
				if (fragment.dialog != null && fragment.dialog.isShowing()) {
					fragment.dialog.dismiss();
				}
				fragment.refreshCarInfo(NewCarTestFragment.mainPageData.car.id);
			} else if (result.has("mileageErrorMessage")) {
				Toast.makeText(fragment.getActivity(), result.getString("mileageErrorMessage"),
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		fragment.showNetErrorToast(text);
	}
}
