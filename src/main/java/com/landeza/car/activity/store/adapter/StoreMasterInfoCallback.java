/*
 * Turns QuestionApi's reply to a StoreMasterClickListener tap into navigation. The JSON msg field
 * picks UserHomepageActivity for "0" or MasterHomepageActivity for "1" or "3". The result field is
 * parsed by Gson into a UserIndex or a MasterIndex, stored on the adapter and sent as a
 * Serializable extra. An exception while handling the reply, and the other reply path, both show a
 * network error toast instead.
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

class StoreMasterInfoCallback implements TextSelectCallback {
    final StoreMasterClickListener clickListener;

    StoreMasterInfoCallback(StoreMasterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onTextSelected(String content) {
        try {
            // JSONObject throws when the body is not JSON or lacks msg or result, which leads to
            // the catch and its toast. A well-formed body with any other msg value opens nothing
            // and shows nothing.
            JSONObject jsonObject = new JSONObject(content);
            String msg = jsonObject.getString("msg");
            String result = jsonObject.getString("result");
            Gson gson = new Gson();
            if("0".equals(msg)) {
                clickListener.adapter.userIndex = (UserIndex) gson.fromJson(result, new StoreMasterUserIndexToken(this).getType());
                Intent i = new Intent(clickListener.adapter.context, UserHomepageActivity.class);
                Bundle extras = new Bundle();
                extras.putSerializable("userIndex", clickListener.adapter.userIndex);
                i.putExtras(extras);
                clickListener.adapter.context.startActivity(i);
            } else if("1".equals(msg) || "3".equals(msg)) {
                // MasterIndexTypeToken supplies the MasterIndex type to Gson on this path.
                clickListener.adapter.masterIndex = (MasterIndex) gson.fromJson(result, new MasterIndexTypeToken(this).getType());
                Intent i = new Intent(clickListener.adapter.context, MasterHomepageActivity.class);
                Bundle extras = new Bundle();
                extras.putSerializable("masterIndex", clickListener.adapter.masterIndex);
                i.putExtras(extras);
                clickListener.adapter.context.startActivity(i);
            }
        } catch (Exception e) {
            // The catch also covers Gson failures and an exception from startActivity, so each of
            // these ends in the same toast.
            e.printStackTrace();
        ((BaseActivity) clickListener.adapter.context).showNetErrorToast();
        }
    }

    /**
     * On this path the reply body is passed straight to showNetErrorToast.
     */
    @Override
    public void onIndexedTextSelected(int statusCode, String content) {
        ((BaseActivity) clickListener.adapter.context).showNetErrorToast(content);
    }
}
