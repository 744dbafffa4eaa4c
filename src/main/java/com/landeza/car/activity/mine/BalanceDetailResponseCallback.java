/*
 * Reads one page of balance details and tells the activity what to show through its handler. A
 * reply with code "s_ok" and a non-empty "result" adds rows to activity.details, advances
 * pageNumber and sends message 0. An empty result sends message 2 with a "no more" toast. Any
 * other code, a parse error or an indexed reply sends message 1.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.BalanceDetail;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class BalanceDetailResponseCallback implements TextSelectCallback {

    private final BalanceDetailActivity activity;

    BalanceDetailResponseCallback(BalanceDetailActivity activity) {
        this.activity = activity;
    }

    public void onTextSelected(String text) {
        // The refresh indicator is stopped first so that it ends on every outcome, including parse
        // failures.
        activity.refreshView.refreshComplete();
        try {
            JSONObject result = new JSONObject(text);
            if (TextUtils.equals(result.getString("code"), "s_ok")) {
                if (result.has("result") && !TextUtils.isEmpty(result.getString("result"))) {
                    // pageNumber 0 is the first page, so its rows replace the list. After two
                    // successful replies pageNumber is 2, and the third reply adds to the rows
                    // already there.
                    if (activity.pageNumber == 0) {
                        activity.details.clear();
                    }
                    List<BalanceDetail> list = App.getGson().fromJson(result.getString("result"),
                            new BalanceDetailListTypeToken(this).getType());
                    activity.details.addAll(list);
                    activity.pageNumber ++;
                    activity.handler.sendEmptyMessage(0);
                } else {
                    activity.handler.sendEmptyMessage(2);
                    Toast.makeText(activity, "没有更多了", Toast.LENGTH_SHORT).show();
                }
            } else {
                activity.handler.sendEmptyMessage(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        // An indexed reply is handled like a failed code, with message 1.
        activity.handler.sendEmptyMessage(1);
    }
}
