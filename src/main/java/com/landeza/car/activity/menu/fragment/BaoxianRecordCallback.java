/*
 * Handles the reply to adding an insurance record. On "success" it shows a toast, replaces any
 * open AccountInfoActivity with a fresh one carrying the "item" extra 2, and finishes the host
 * activity; otherwise it shows a failure toast.
 */
package com.landeza.car.activity.menu.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.landeza.car.activity.menu.AccountInfoActivity;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class BaoxianRecordCallback implements TextSelectCallback {
    final BaoxianFragment fragment;

    BaoxianRecordCallback(BaoxianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONObject jsonObject = new JSONObject(text);
            String result = jsonObject.getString("result");
            // Any other result, malformed JSON or a missing "result" key shows a failure
            // message.
            if ("success".equals(result)) {
                Toast.makeText(fragment.getActivity(), "添加记录成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("item", 2);
                // The instance held in the static currentActivity is finished before
                // startActivity, so the earlier AccountInfoActivity does not stay underneath the
                // new one. The host activity is finished last.
                if (AccountInfoActivity.currentActivity != null) {
                    AccountInfoActivity.currentActivity.finish();
                }
                intent.setClass(fragment.getActivity(), AccountInfoActivity.class);
                fragment.getActivity().startActivity(intent);
                fragment.getActivity().finish();
            } else {
                Toast.makeText(fragment.getActivity(), "添加记录失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // The stack trace is only logged; the user sees the same failure toast as for a
            // non-success result.
            e.printStackTrace();
            Toast.makeText(fragment.getActivity(), "添加记录失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
    }
}
