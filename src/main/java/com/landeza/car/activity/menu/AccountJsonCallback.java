/*
 * Turns a JSON response into an Accounting object for AccountFragment. The "rows" object is
 * re-serialized, read by Gson into fragment.accounting, and sent in a broadcast Intent under the
 * key "data"; then code 0 is queued on fragment.handler. A JSONException, such as when "rows" is
 * missing or not an object, is printed and ends the method before anything is stored, broadcast or
 * queued.
 */
package com.landeza.car.activity.menu;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.landeza.car.entitys.Accounting;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class AccountJsonCallback implements com.landeza.car.callback.TextSelectCallback {
    final AccountFragment fragment;

    AccountJsonCallback(AccountFragment accountfragment) {
        fragment = accountfragment;
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONObject jsonobject = (new JSONObject(text)).getJSONObject("rows");
            Gson gson = new Gson();
            // The TypeToken subclass supplies the Accounting type to fromJson.
            Type type = (new AccountTypeToken(this)).getType();
            fragment.accounting = (Accounting) gson.fromJson(jsonobject.toString(), type);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", fragment.accounting);
            intent.putExtras(bundle);
            fragment.getActivity().sendBroadcast(intent);
            fragment.handler.sendEmptyMessage(0);
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
