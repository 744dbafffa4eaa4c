/*
 * Handles the response to saving a refuel record. On code s_ok it updates or blanks the recent
 * stations, stores the chosen oil id per car, commits preferences and starts a member car refresh.
 * It then finishes the activity with result 200, passing the date text up to the month. Other
 * codes show the server message.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.MemberCarHelper;

import org.json.JSONException;
import org.json.JSONObject;

class SaveOilResponseCallback implements TextSelectCallback {
	
	 final ShowOilItemDetailActivity activity;
	
	SaveOilResponseCallback(ShowOilItemDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextSelected(String response) {
		try {
			JSONObject json = new JSONObject(response);
			String success = "s_ok";
			if (success.equals(json.getString("code"))) {
				if (this.activity.selectedPoi != null) {
					// keep only the three most recent stations
					this.activity.recentStations.add(0, this.activity.selectedPoi);
					// Example: three saved stations plus the new one give size 4, so subList(3, 4)
					// is cleared and the oldest entry is dropped.
					if (this.activity.recentStations.size() > 3) {
						this.activity.recentStations.subList(3, this.activity.recentStations.size()).clear();
					}
					
					// Saved per member under the car id plus lastStation; the else branch writes
					// an empty string under this same key.
					CommonUtils.saveToPrefs(App.currentUser.memberId, this.activity.recentStations, this.activity.memberCar.getCarId() + "lastStation");
				} else {
					this.activity.preferencesEditor.putString(this.activity.memberCar.getCarId() + "lastStation", "");
				}
				
				// selectedOil must be set before a save succeeds, since its id is read here
				// without a null check.
				this.activity.preferencesEditor.putString(this.activity.memberCar.getCarId() + "oil", this.activity.selectedOil.id);
				// Commits the pending editor writes, including the blanked station key when no
				// station was chosen.
				this.activity.commitPreferences();
				MemberCarHelper.refreshMemberCars(new RefreshResponseCallback(this));
				Intent intent = new Intent();
                // If the month character is absent, indexOf returns -1, so the date extra becomes
                // an empty string.
                String date = this.activity.refuelTimeText.getText().toString().trim();
                // cut the text after the month character
                intent.putExtra("date", date.substring(0, date.indexOf(26376) + 1));
				// Result code 200 with the date extra tells the launching screen the save went
				// through.
				this.activity.setResult(200, intent);
				this.activity.finish();
			} else {
				// A failure code with no msg, or an empty one, closes nothing and shows no toast.
				if (json.has("msg") && !TextUtils.isEmpty(json.getString("msg"))) {
					Toast.makeText(this.activity, json.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
		} catch (JSONException e) {
			// Malformed JSON only prints the stack trace and leaves the activity open.
			e.printStackTrace();
		}
	}
	
	@Override
	public void onIndexedTextSelected(int code, String message) {
		// The error path always shows the server-busy message and keeps the activity open.
		Toast.makeText(this.activity, R.string.error_server_busy, Toast.LENGTH_SHORT).show();
	}
}
