/*
 * Handles the member-index reply for an avatar tap. Both callbacks first close the loading dialog.
 * The JSON's msg picks the page: "0" deserializes result as a UserIndex and opens
 * UserHomepageActivity, while "1" or "3" deserializes a MasterIndex and opens
 * MasterHomepageActivity. The parsed object is also kept on the adapter's userIndex or masterIndex
 * field, and any other msg opens nothing.
 */
package com.landeza.car.activity.group.adapter;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.landeza.car.activity.group.MasterHomepageActivity;
import com.landeza.car.activity.group.TroubleInfoActivity;
import com.landeza.car.activity.group.UserHomepageActivity;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MasterIndex;
import com.landeza.car.entitys.UserIndex;
import com.landeza.car.util.Logger;

import org.json.JSONObject;

import java.lang.reflect.Type;

class AvatarResponseCallback implements TextSelectCallback
{
    final AvatarClickListener owner;

    AvatarResponseCallback(AvatarClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onTextSelected(String json)
    {
        ((TroubleInfoActivity)owner.owner.activity).closeLoadingDialog();
        try {
            Logger.logHttp(json);
            JSONObject jsonObject = new JSONObject(json);
            // Both getString calls throw if their key is missing; the broad catch then swallows it
            // and no page opens.
            String msg = jsonObject.getString("msg");
            String result = jsonObject.getString("result");
            Gson gson = new Gson();
            /**
             * 0 跳转到用户主页
             */
            if("0".equals(msg)){
                Type type = new AvatarUserIndexToken(this).getType();
                owner.owner.userIndex = gson.fromJson(result,type);
                Intent intent = new Intent(owner.owner.activity, UserHomepageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userIndex",owner.owner.userIndex);
                intent.putExtras(bundle);
                owner.owner.activity.startActivity(intent);
            } else if ("1".equals(msg)||"3".equals(msg)) {
                Type type = new AvatarMasterIndexToken(this).getType();
                owner.owner.masterIndex = gson.fromJson(result,type);
                Intent intent = new Intent(owner.owner.activity,MasterHomepageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("masterIndex",owner.owner.masterIndex);
                // Only this avatar path puts from=1; HomepageResponseCallback2 opens the same page
                // without that extra.
                bundle.putInt("from",1);
                intent.putExtras(bundle);
                // Stores the current question id in the global App.defaultText before the master
                // page starts.
                App.defaultText =  owner.owner.question.getId();
                owner.owner.activity.startActivity(intent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Closing the dialog here too keeps it from staying open when the request ends through this
     * callback instead.
     */
    @Override
    public void onIndexedTextSelected(int index, String text)
    {
        ((TroubleInfoActivity)owner.owner.activity).closeLoadingDialog();
    }
}
