/*
 * Handles a JSON reply for WeixiuFragment: when "result" is "success" it shows a toast and
 * replaces the host activity with a new AccountInfoActivity opened with item 7.
 */
package com.landeza.car.activity.menu.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.landeza.car.activity.menu.AccountInfoActivity;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class WeixiuAddCallback implements TextSelectCallback {
    final WeixiuFragment fragment;

    WeixiuAddCallback(WeixiuFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Any result other than "success" is ignored without a message. A reply without "result"
     * throws JSONException, which is printed and reported to the user with a short message.
     */
    @Override
    public void onTextSelected(String result) {
        try {
            JSONObject json = new JSONObject(result);
            if ("success".equals(json.getString("result"))) {
                Toast.makeText(this.fragment.getActivity(), "添加记录成功",
                        Toast.LENGTH_SHORT).show();

                Intent intent = new Intent();
                // Each add callback passes its own item value: 7 here, 5 in TingcheAddCallback and
                // 6 in WeizhangAddCallback.
                intent.putExtra("item", 7);
                // Any instance held in AccountInfoActivity.currentActivity is finished before the
                // new one starts, so the old account screen does not stay under the new one.
                if (AccountInfoActivity.currentActivity != null) {
                    AccountInfoActivity.currentActivity.finish();
                }
                intent.setClass(this.fragment.getActivity(), AccountInfoActivity.class);
                this.fragment.getActivity().startActivity(intent);
                // The host activity is finished after startActivity, so going back from the new
                // screen does not return to it.
                this.fragment.getActivity().finish();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this.fragment.getActivity(), "添加记录失败",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onIndexedTextSelected(int position, String result) {

    }
}
