/*
 * Handles the server's reply to saving a refuel note. On success it records the save time for the
 * car, updates the recent station list and the preferred oil, refreshes the member's cars, commits
 * the activity's pending preference edits and closes the activity with result code 200. On failure
 * it only shows the server's message when there is one.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.MemberCarHelper;

import org.json.JSONException;
import org.json.JSONObject;

class AddOilNotesSaveCallback implements TextSelectCallback {

    final AddOilNotesActivity activity;

    AddOilNotesSaveCallback(AddOilNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONObject jsonObject = new JSONObject(text);
            if ("s_ok".equals(jsonObject.getString("code"))) {
                if (App.currentUser != null && App.currentUser.memberId != null) {
                    // The preference file is named after the member id and opened in private mode,
                    // so each member's save times are separate.
                    SharedPreferences preferences = activity.getSharedPreferences(App.currentUser
                            .memberId, 0);

                    Long now = System.currentTimeMillis();
                    SharedPreferences.Editor editor = preferences.edit();
                    // The key is the car id and the value is milliseconds since the epoch, so a
                    // later save for the same car overwrites the earlier one.
                    editor.putLong(activity.memberCar.getCarId(), now);
                    editor.commit();
                }
                if (activity.selectedPoi != null) {
                    // Keep only the three most recent stations
                    activity.lastStations.add(0, activity.selectedPoi);
                    if (activity.lastStations.size() > 3) {
                        // Trims everything from index 3 on; with four stations after the insert,
                        // only the oldest one is dropped.
                        activity.lastStations.subList(3, activity.lastStations.size()).clear();
                    }
                    CommonUtils.saveToPrefs
                            (App.currentUser.memberId, activity
                                    .lastStations, activity.memberCar.getCarId() + "lastStation");
                } else {
                    // With no station chosen, the stored recent list for this car is blanked.
                    activity.preferencesEditor.putString(activity.memberCar.getCarId() + "lastStation", "");
                }
                // The chosen oil's id is remembered per car under carId plus oil.
                activity.preferencesEditor.putString(activity.memberCar.getCarId() +
                        "oil", activity.selectedOil.id);


                MemberCarHelper.refreshMemberCars(new CarSaveCallback(this));
                // The two putString edits above are only written once this commit runs.
                activity.commitPreferences();

                Intent intent = new Intent();
                String date = activity.refuelTimeText.getText().toString().trim();
                // Keeps the refuel time text up to and including the month character; if the text
                // has none, indexOf gives -1 and the extra is empty.
                intent.putExtra("date", date.substring(0, date.indexOf('月') + 1));
                activity.setResult(200, intent);
                activity.finish();

            } else if (jsonObject.has("msg") && !TextUtils.isEmpty(jsonObject.getString("msg"))) {
                Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {

    }
}
