/*
 * Handles the repair project reply for SubscribeRepairActivity and reports through its handler. A
 * plain text reply is parsed as JSON; code "s_ok" stores the parsed result in repairProject and
 * posts 5. A JSON error posts 6, and an indexed callback shows a toast and posts 6.
 */
package com.landeza.car.activity.subscribe;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.RepairProject;

import org.json.JSONException;
import org.json.JSONObject;

class RepairProjectCallback
    implements TextSelectCallback
{

    final SubscribeRepairActivity activity;

    RepairProjectCallback(SubscribeRepairActivity subscribemaintainactivity)
    {
        activity = subscribemaintainactivity;
    }

    @Override
    public void onIndexedTextSelected(int i, String s)
    {
        // The indexed callback is treated as a failed request, so the user sees the
        // maintenance_fail toast before message 6.
        Toast.makeText(activity, R.string.maintenance_fail, Toast.LENGTH_SHORT).show();
        activity.handler.sendEmptyMessage(6);
    }

    @Override
    public void onTextSelected(String s)
    {
        try
        {
            JSONObject jsonobject = new JSONObject(s);
            // Any other code posts nothing, and repairProject keeps its old
            // value.
            if(TextUtils.equals("s_ok", jsonobject.getString("code")))
            {
                // repairProject is assigned before message 5 is posted, so the handler already
                // sees the new project when it runs.
                activity.repairProject = App.getGson().fromJson(jsonobject.getString("result"), RepairProject.class);
                activity.handler.sendEmptyMessage(5);
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            activity.handler.sendEmptyMessage(6);
        }
    }
}
