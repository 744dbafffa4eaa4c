/*
 * Turns QuestionApi's reply to an avatar tap into navigation. The JSON msg field chooses
 * UserHomepageActivity for "0" or MasterHomepageActivity for "1" or "3", so an avatar tap can land
 * on a master homepage. The result field is parsed by Gson into a UserIndex or a MasterIndex, kept
 * on the adapter and sent as a Serializable extra. Both callback methods close the loading dialog
 * that UserClickListener opened.
 */
package com.landeza.car.activity.store.adapter;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.group.MasterHomepageActivity;
import com.landeza.car.activity.group.UserHomepageActivity;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MasterIndex;
import com.landeza.car.entitys.UserIndex;

import org.json.JSONObject;

class UserInfoCallback implements TextSelectCallback {
    final UserClickListener parentListener;

    UserInfoCallback(UserClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onTextSelected(String content) {
        ((BaseActivity)parentListener.adapter.context).closeLoadingDialog();
        // Malformed JSON, a missing msg or result, or a Gson failure is only printed, so no screen
        // opens and no message appears. Any other msg value also opens nothing.
        try {
            JSONObject jsonObject = new JSONObject(content);
            String msg = jsonObject.getString("msg");
            String result = jsonObject.getString("result");
            Gson gson = new Gson();
            if("0".equals(msg)) {
                parentListener.adapter.userIndex = (UserIndex) gson.fromJson(result, new EvalUserIndexToken(this).getType());
                Intent i = new Intent(parentListener.adapter.context, UserHomepageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userIndex", parentListener.adapter.userIndex);
                i.putExtras(bundle);
                parentListener.adapter.context.startActivity(i);
            } else if("1".equals(msg) || "3".equals(msg)) {
                // Parsing here uses EvalMasterIndexToken, the MasterIndex token built with this
                // callback.
                parentListener.adapter.masterIndex = (MasterIndex) gson.fromJson(result, new EvalMasterIndexToken(this).getType());
                Intent i = new Intent(parentListener.adapter.context, MasterHomepageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("masterIndex", parentListener.adapter.masterIndex);
                i.putExtras(bundle);
                parentListener.adapter.context.startActivity(i);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On the other reply path the dialog is closed and the user stays on the list with no message.
     */
    @Override
    public void onIndexedTextSelected(int statusCode, String content) {
        ((BaseActivity)parentListener.adapter.context).closeLoadingDialog();
    }
}
