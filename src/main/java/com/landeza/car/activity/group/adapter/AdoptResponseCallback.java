/*
 * Parses the adopt-answer reply. On code "s_ok" with a non-empty result that parses to an
 * AdoptAnswer, it calls presenter.onClick2(), posts what 0 with that answer to the adapter's
 * resultHandler and sends a broadcast; when result is missing, empty or parses to null it only
 * calls onClick2(). Any other code, or malformed JSON, changes nothing.
 */
package com.landeza.car.activity.group.adapter;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.AdoptAnswer;

import org.json.JSONException;
import org.json.JSONObject;

class AdoptResponseCallback implements TextSelectCallback
{
    final AdoptRequestListener owner;

    AdoptResponseCallback(AdoptRequestListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onTextSelected(String json)
    {
        try{
            JSONObject jsonObject = new JSONObject(json);
            // getString throws JSONException when code is absent; the catch below then skips every
            // branch and only prints a stack trace.
            String code = jsonObject.getString("code");
            if("s_ok".equals(code)){
                if(jsonObject.has("result") && !TextUtils.isEmpty(jsonObject.getString("result")))
                {
                    AdoptAnswer adoptAnswer = App.getGson().fromJson(jsonObject.getString("result"),AdoptAnswer.class);
                    if(adoptAnswer!=null)
                    {
                        owner.owner.presenter.onClick2();
                        // what 0 is the case AdoptDialogHandler's switch handles, and obj must be
                        // an AdoptAnswer for its cast to succeed.
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = adoptAnswer;
                        owner.owner.resultHandler.sendMessage(msg);

                        //广播通知提问列表
                        Intent intent = new Intent();
                        // Implicit broadcast with this action string; any receiver registered for
                        // the same action is notified.
                        intent.setAction("com.landeza.car.activity.group.QuestionFragment");
                        owner.owner.activity.sendBroadcast(intent);
                    }
                    else
                    {
                        owner.owner.presenter.onClick2();
                    }
                }
                else
                {
                    owner.owner.presenter.onClick2();
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        // The indexed callback is treated as a network failure here: it only shows the
        // network-unavailable toast.
        Toast.makeText(owner.owner.activity, R.string.network_unavailable,Toast.LENGTH_SHORT).show();
    }
}
