/*
 * Handles the reply to submitting an invitation for a master to answer. On code s_ok it passes any
 * result to searchInviter, broadcasts to several screens, opens MainActivity and finishes;
 * otherwise it toasts the server message when there is one. The static submitting flag is reset on
 * the success, failure and parse-error paths alike.
 */
package com.landeza.car.activity.group;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.activity.MainActivity;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.Logger;

import org.json.JSONObject;

class InviteSubmitCallback implements TextSelectCallback {
    final InviteMasterAnswerActivity activity;
    InviteSubmitCallback(InviteMasterAnswerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTextSelected(String text) {
        activity.closeLoadingDialog();
        try{
            JSONObject jsonObject = new JSONObject(text);
            String code = jsonObject.getString("code");
            if("s_ok".equals(code)){
                if (jsonObject.has("result")) {
                    activity.searchInviter(jsonObject.getString("result"));
                }
                // One Intent is reused for all four broadcasts, so extras pile up: the second
                // carries type=close, and the third and fourth carry both type=close and
                // TAG=TAG_GROUP.
                Intent intent = new Intent();
                intent.setAction("com.landeza.car.activity.group.QuestionFragment");
                activity.sendBroadcast(intent);

                intent.setAction("com.landeza.car.activity.group.Ask");
                intent.putExtra("type", "close");
                activity.sendBroadcast(intent);  
                intent.setAction("netcat.android.cloudshop.main");
                intent.putExtra("TAG", "TAG_GROUP");
                activity.sendBroadcast(intent);

                intent.setAction("com.landeza.car.activity.group.searchActivity");
                activity.sendBroadcast(intent);
                // MainActivity starts only after all broadcasts are sent, and this screen then
                // finishes.
                Intent i=new Intent(activity,MainActivity.class);
                activity.startActivity(i);
                activity.finish();
            } else {
                // A non-s_ok reply shows msg only when the key exists and is non-empty; otherwise
                // only the closed dialog marks the failure.
                if (jsonObject.has("msg") 
                        && !TextUtils.isEmpty(jsonObject.getString("msg"))) {
                    Toast.makeText(activity.getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            // The finally block clears the flag even when JSON parsing throws.
            InviteMasterAnswerActivity.submitting.set(false);
        }
    }
    @Override
    public void onIndexedTextSelected(int index, String text) {   
        // A request failure clears the flag and logs the error text under the msg tag before
        // closing the dialog.
        InviteMasterAnswerActivity.submitting.set(false);
        Logger.logInfo("msg", text);
        activity.closeLoadingDialog();
    }
}
