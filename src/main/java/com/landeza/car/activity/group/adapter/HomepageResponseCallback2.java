/*
 * Reads msg and result from the member-index reply, deserializes result with the matching type
 * token into the adapter's userIndex or masterIndex field, and starts the homepage activity with
 * that object as a Serializable extra. No loading dialog is involved, and the indexed callback
 * does nothing.
 */
package com.landeza.car.activity.group.adapter;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.landeza.car.activity.group.MasterHomepageActivity;
import com.landeza.car.activity.group.UserHomepageActivity;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MasterIndex;
import com.landeza.car.entitys.UserIndex;

import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * Opens the author's homepage from the member-index reply: msg "0" opens the user page and "1" or
 * "3" the master page.
 */
class HomepageResponseCallback2 implements TextSelectCallback{

    final HomepageClickListener owner;

    HomepageResponseCallback2(HomepageClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onTextSelected(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Both keys are required; a missing one throws, is caught below and no page opens.
            String msg = jsonObject.getString("msg");
            String result = jsonObject.getString("result");
            Gson gson = new Gson();
            /**
             * 0 跳转到用户主页
             */
            if("0".equals(msg)){
                Type type = new HomepageUserIndexToken(this).getType();
                // The parsed object is kept on the adapter as well as put in the bundle, so it
                // remains available after this callback returns.
                owner.owner.userIndex = gson.fromJson(result,type);
                Intent intent = new Intent(owner.owner.activity,UserHomepageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userIndex",owner.owner.userIndex);
                intent.putExtras(bundle);
                owner.owner.activity.startActivity(intent);
            } else if ("1".equals(msg) || "3".equals(msg)) {
                Type type = new HomepageMasterIndexToken(this).getType();
                owner.owner.masterIndex = gson.fromJson(result,type);
                Intent intent = new Intent(owner.owner.activity,MasterHomepageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("masterIndex",owner.owner.masterIndex);
                // No from extra is added here, unlike AvatarResponseCallback, which puts from=1.
                intent.putExtras(bundle);
                // The current question id goes into the global App.defaultText before the master
                // page starts.
                App.defaultText =  owner.owner.question.getId();
                owner.owner.activity.startActivity(intent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {

    }
}
