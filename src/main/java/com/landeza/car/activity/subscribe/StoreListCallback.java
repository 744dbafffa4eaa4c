package com.landeza.car.activity.subscribe;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class StoreListCallback
    implements TextSelectCallback
{

    final SubscribeRepairActivity activity;

    StoreListCallback(SubscribeRepairActivity subscribemaintainactivity)
    {
        activity = subscribemaintainactivity;
    }

    @Override
    public void onIndexedTextSelected(int i, String s)
    {
        // Message 2 is posted before the loading dialog closes.
        activity.handler.sendEmptyMessage(2);
        activity.closeLoadingDialog();
    }

    @Override
    public void onTextSelected(String s)
    {
        // Closed before parsing, so the dialog closes even when the JSON is malformed.
        activity.closeLoadingDialog();
        try
        {
            JSONObject jsonobject = new JSONObject(s);
            // A code other than s_ok posts nothing and leaves storeList as it was.
            if("s_ok".equals(jsonobject.getString("code")))
                if(jsonobject.has("result"))
                {
                    activity.storeList = (List)App.getGson().a(jsonobject.getString("result"), new StoreListTypeToken(this).b());
                    // A null or empty list posts 1, the same as a missing result; any other list
                    // posts 0.
                    if(activity.storeList==null||activity.storeList.size()<=0){
                        activity.handler.sendEmptyMessage(1);
                    }else{
                        activity.handler.sendEmptyMessage(0);
                    }
                } else
                {
                    activity.handler.sendEmptyMessage(1);
                }
        }
        catch(JSONException jsonexception)
        {
            // Malformed JSON is only logged; no message is posted.
            jsonexception.printStackTrace();
        }
    }
}
