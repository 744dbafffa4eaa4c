/*
 * Parses the member-car list reply for MaintenanceOptionsListActivity, stores the list on the
 * activity and through MemberCarHelper, and posts message 1 so that OptionsHandler picks the
 * default car and loads its options. An indexed reply or unparseable JSON shows the server-busy
 * toast and posts message 3, which OptionsHandler turns into a tap-to-retry state when no options
 * are shown. A code other than "s_ok" only closes the loading dialog.
 */
package com.landeza.car.activity.mine;

import android.widget.Toast;

import com.google.gson.Gson;
import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.MemberCarHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CarListCallback implements TextSelectCallback {
    final MaintenanceOptionsListActivity activity;

    CarListCallback(MaintenanceOptionsListActivity maintenanceoptionslistactivity) {
        activity = maintenanceoptionslistactivity;
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        Toast.makeText(activity.getApplicationContext(), R.string.error_server_busy, Toast.LENGTH_SHORT).show();
        activity.closeLoadingDialog();
        activity.handler.sendEmptyMessage(3);
    }

    @Override
    public void onTextSelected(String text) {
        activity.closeLoadingDialog();
        try {
            JSONObject jsonobject = new JSONObject(text);
            if ("s_ok".equals(jsonobject.getString("code"))) {
                // This fixed msg text marks a member with no cars. The list is emptied and the
                // empty list is still saved, so message 1 finds no default car and shows the empty
                // layout.
                if ("暂无任何车辆".equals(jsonobject.getString("msg"))) {
                    activity.memberCarList.clear();
                    activity.handler.sendEmptyMessage(1);
                    MemberCarHelper.saveMemberCarList(activity.memberCarList);
                } else {
                    JSONArray jsonarray = jsonobject.getJSONArray("result");
                    Gson gson = new Gson();
                    // Gson replaces the activity's list object instead of filling the old one.
                    // CarListTypeToken supplies the generic List<MemberCar> type that a plain
                    // Class cannot carry.
                    activity.memberCarList = (List) gson.fromJson(jsonarray.toString(), new CarListTypeToken(this).getType());
                    MemberCarHelper.saveMemberCarList(activity.memberCarList);
                    activity.handler.sendEmptyMessage(1);
                }
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), R.string.error_server_busy, Toast.LENGTH_SHORT).show();
            activity.handler.sendEmptyMessage(3);
        }
    }
}
