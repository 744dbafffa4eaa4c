/*
 * Handles one page of the master list for MasterActivity and drives MasterHandler. A reply with
 * code "s_ok" appends the decoded "result" page to activity.masters and sends 0; an empty page
 * sends 2 instead. Any other code shows its "msg" as a toast when present. A parse error or
 * onIndexedTextSelected sends 1. Both callbacks close the loading dialog first.
 */
package com.landeza.car.activity.model;

import android.widget.Toast;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MasterInfo;

class MasterListCallback implements TextSelectCallback
{
    MasterListCallback(MasterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String errorMessage)
    {
        activity.closeLoadingDialog();
        try
        {
            JSONObject jsonObject = new JSONObject(errorMessage);
            String code = jsonObject.getString("code");
            if ("s_ok".equals(code))
            {
                // pageNumber 0 marks a fresh load, such as a header refresh, so the old rows are
                // dropped before the new page is added.
                if (activity.pageNumber == 0)
                {
                    activity.masters.clear();
                }
                JSONArray objects = jsonObject.getJSONArray("result");
                Gson gson = new Gson();
                List<MasterInfo> items = gson.fromJson(objects.toString(), new MasterInfoListType(this).getType());
                if (items.size() > 0)
                {
                    // pageNumber advances only when a page had items; for example, after pages 0
                    // and 1 load, it is 2. An empty page leaves it unchanged.
                    activity.pageNumber++;
                    activity.masters.addAll(items);
                    activity.handler.sendEmptyMessage(0);
                } else
                {
                    activity.handler.sendEmptyMessage(2);
                }
            } else if (jsonObject.has("msg"))
            {
                String msg = jsonObject.getString("msg");
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String errorMessage)
    {
        activity.closeLoadingDialog();
        activity.handler.sendEmptyMessage(1);
    }

    final MasterActivity activity;
}
