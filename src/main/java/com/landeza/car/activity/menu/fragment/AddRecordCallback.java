/*
 * Handles the server reply to a GuoluFragment add-record request: the reply text is parsed as
 * JSON, and a success result replaces the account screen with a fresh AccountInfoActivity before
 * closing the host activity.
 */
package com.landeza.car.activity.menu.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.landeza.car.activity.menu.AccountInfoActivity;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posting result handler for GuoluFragment. Only result == "success" triggers navigation. A
 * missing "result" key is printed and reported to the user with a short message.
 */
final class AddRecordCallback implements TextSelectCallback {

    /**
     * The fragment whose activity supplies the toast context, starts the new screen and is
     * finished on success.
     */
    final GuoluFragment owner;

    AddRecordCallback(GuoluFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onTextSelected(String json) {
        try {
            JSONObject object = new JSONObject(json);
            if ("success".equals(object.getString("result"))) {
                Toast.makeText(owner.getActivity(), "添加记录成功",
                        Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                // The extra item = 4 is what AccountInfoActivity receives for this record type.
                intent.putExtra("item", 4);
                // Any running AccountInfoActivity is finished first, so only the newly started one
                // remains.
                if (AccountInfoActivity.currentActivity != null)
                    AccountInfoActivity.currentActivity.finish();
                intent.setClass(owner.getActivity(), AccountInfoActivity.class);
                owner.getActivity().startActivity(intent);
                owner.getActivity().finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(owner.getActivity(), "添加记录失败",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onIndexedTextSelected(int selected, String content) {
    }

}
