/*
 * Handles the text response of a member car request for one of two owners, chosen by the
 * constructor. For a CarFragment, it parses the first member object into App.userInfo, shows the
 * first car's mileage and loads the score. For a MiantenanceRecordActivity, it closes the loading
 * dialog, parses the car list with Gson, saves it through MemberCarHelper and sends message 3 to
 * the activity's handler. Failures end in message 4 or a toast.
 */
package com.landeza.car.activity.car;

import android.widget.Toast;

import com.google.gson.Gson;
import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.UserInfo;
import com.landeza.car.util.MemberCarHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CarListCallback implements TextSelectCallback {
    /**
     * Activity mode: carFragment is null, so both callbacks take the activity path.
     */
    CarListCallback(MiantenanceRecordActivity activity) {
        this.activity = activity;
        this.carFragment = null;
    }

    /**
     * CarFragment's list: the member info with its cars ({"member":[UserInfo]}) becomes
     * App.userInfo; the first car's mileage is shown and its score loaded.
     */
    CarListCallback(CarFragment fragment) {
        this.activity = null;
        this.carFragment = fragment;
    }

    public void onTextSelected(String selectedText) {
        // A non-null fragment selects fragment mode; activity is null here, so this branch must
        // return before any activity field is touched.
        if (carFragment != null) {
            try {
                // Reads only the first entry of "member". An empty array throws JSONException,
                // which is caught below, and then loadScoreData is not reached.
                JSONObject member = new JSONObject(selectedText).getJSONArray("member").getJSONObject(0);
                App.userInfo = new Gson().fromJson(member.toString(), UserInfo.class);
                if (App.userInfo.cars != null && App.userInfo.cars.size() > 0) {
                    // The mileage is set only when at least one car exists; the score loads either
                    // way.
                    carFragment.mileageView.setText(App.userInfo.cars.get(0).mileage + "公里");
                }
                carFragment.loadScoreData();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        // Closed before parsing, so the dialog is gone even when the response is malformed.
        activity.closeLoadingDialog();
        try {
            JSONObject jsonresponse = new JSONObject(selectedText);
            // Any code other than s_ok sends no message, so nothing changes after the dialog
            // closes.
            if ("s_ok".equals(jsonresponse.getString("code"))) {
                List memberCars;
                // When msg equals this fixed text, the result array is never read. The list is
                // cleared in place and saved empty instead.
                if ("\u6682\u65E0\u4EFB\u4F55\u8F66\u8F86".equals(jsonresponse.getString("msg"))) {
                    activity.memberCars.clear();
                    MemberCarHelper.saveMemberCarList(activity.memberCars);
                    activity.handler.sendEmptyMessage(3);
                } else {
                    JSONArray result = jsonresponse.getJSONArray("result");
                    Gson gson = new Gson();
                    // CarListTypeToken supplies the generic List<MemberCar> type, so Gson builds
                    // MemberCar objects. The parsed list replaces activity.memberCars rather than
                    // being merged into it.
                    memberCars = (List) gson.fromJson(result.toString(), new CarListTypeToken(this).getType());
                    activity.memberCars = memberCars;
                    MemberCarHelper.saveMemberCarList(activity.memberCars);
                    activity.handler.sendEmptyMessage(3);
                }
            }
        } catch (JSONException e) {
            // A malformed response is printed, and message 4 offers a retry.
            e.printStackTrace();
            activity.handler.sendEmptyMessage(4);
        }
    }

    /**
     * Request failure. Fragment mode only shows its network error toast. Activity mode toasts
     * server busy and sends message 4, the same message used for a parse error. statusCode and the
     * response text are not read.
     */
    public void onIndexedTextSelected(int statusCode, String responseString) {
        if (carFragment != null) {
            carFragment.showNetErrorToast();
            return;
        }
        Toast.makeText(activity.getApplicationContext(), R.string.error_server_busy, Toast.LENGTH_SHORT).show();
        activity.handler.sendEmptyMessage(4);
    }

    /**
     * Exactly one of this field and carFragment is non-null, depending on which constructor was
     * used.
     */
    final MiantenanceRecordActivity activity;

    final CarFragment carFragment;
}
