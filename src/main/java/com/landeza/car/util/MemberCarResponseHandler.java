/*
 * Parses the listCars reply and saves the result through MemberCarHelper.saveMemberCarList before
 * notifying the wrapped callback. A reply whose code is "s_ok" saves either an empty list or the
 * cars in "result", and then passes "" to the callback. Any other code, or a JSONException, passes
 * "fail" to the callback instead.
 */
package com.landeza.car.util;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MemberCar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MemberCarResponseHandler implements TextSelectCallback {

    final TextSelectCallback callback;

    MemberCarResponseHandler(TextSelectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTextSelected(String responseString) {
        List<MemberCar> memberCars = new ArrayList<>();
        try {
            JSONObject response = new JSONObject(responseString);
            // A reply without a "code" or "msg" key throws JSONException and ends in "fail".
            String code = response.getString("code");
            if ("s_ok".equals(code)) {
                String msg = response.getString("msg");
                // This exact message means the user has no cars, so the saved list is cleared and
                // "result" is not read.
                if ("暂无任何车辆".equals(msg)) {
                    memberCars.clear();
                    MemberCarHelper.saveMemberCarList(memberCars);
                    callback.onTextSelected("");
                } else {
                    JSONArray results = response.getJSONArray("result");
                    memberCars = new Gson().fromJson(results.toString(),
                            new MemberCarListTypeToken(this).getType());
                    MemberCarHelper.saveMemberCarList(memberCars);
                    callback.onTextSelected("");
                }
            } else {
                callback.onTextSelected("fail");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            callback.onTextSelected("fail");
        }
    }

    @Override
    public void onIndexedTextSelected(int i, String s) {
        // The index and text it receives are ignored; it always forwards 0 and "".
        callback.onIndexedTextSelected(0, "");
    }

}
