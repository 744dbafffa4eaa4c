/*
 * Handles the shop list reply for either SubscribeRepairActivity or FromMainSelectStoreActivity,
 * whichever constructor was used; a non-null mainActivity routes every call to the main screen
 * path. Both paths close the loading dialog and report to their screen's handler. Message 0 means
 * a non-empty list was stored, 1 means a missing or empty result, and 2 means a failed request or
 * malformed JSON. Gson fills the screen's storeList from the "result" string before any message is
 * posted, so the handler already sees the new list.
 */
package com.landeza.car.activity.subscribe;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class StoreListCallback
    implements TextSelectCallback
{

    /**
     * Null when built from FromMainSelectStoreActivity; the activity path dereferences it, so that
     * path relies on mainActivity being null.
     */
    final SubscribeRepairActivity activity;
    /**
     * Set instead of activity when the shop list is asked for by the store screen opened from
     * the main page; the same messages go to that screen's handler.
     */
    final FromMainSelectStoreActivity mainActivity;

    StoreListCallback(SubscribeRepairActivity subscribemaintainactivity)
    {
        activity = subscribemaintainactivity;
        mainActivity = null;
    }

    StoreListCallback(FromMainSelectStoreActivity fromMainSelectStoreActivity)
    {
        activity = null;
        mainActivity = fromMainSelectStoreActivity;
    }

    @Override
    public void onIndexedTextSelected(int i, String s)
    {
        // The indexed callback signals a failed request: message 2 is posted first, then the
        // dialog is closed.
        if(mainActivity!=null){
            mainActivity.handler.sendEmptyMessage(2);
            mainActivity.closeLoadingDialog();
            return;
        }
        activity.handler.sendEmptyMessage(2);
        activity.closeLoadingDialog();
    }

    @Override
    public void onTextSelected(String s)
    {
        if(mainActivity!=null){
            onMainStoreList(s);
            return;
        }
        // The dialog is closed before parsing, so it closes even when the JSON is malformed.
        activity.closeLoadingDialog();
        try
        {
            JSONObject jsonobject = new JSONObject(s);
            // On this path a code other than "s_ok" posts no message, leaving the screen as it was
            // apart from the closed dialog.
            if("s_ok".equals(jsonobject.getString("code")))
                if(jsonobject.has("result"))
                {
                    // StoreListTypeToken supplies List<StoreList> as the Gson target type; the raw
                    // List cast stores it without a generic check.
                    activity.storeList = (List)App.getGson().fromJson(jsonobject.getString("result"), new StoreListTypeToken(this).getType());
                    // A JSON null or "[]" result counts as empty and posts 1, the same message as
                    // a missing result.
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
            // Malformed JSON is logged and posts 2, the same as a failed request.
            jsonexception.printStackTrace();
            activity.handler.sendEmptyMessage(2);
        }
    }

    /**
     * Main screen variant of the parse, reached only when mainActivity is set; it uses the
     * StoreListType type and mainActivity's fields and handler.
     */
    private void onMainStoreList(String t) {
        mainActivity.closeLoadingDialog();
        JSONObject respJson = null;
        try {
            respJson = new JSONObject(t);
            final String code = respJson.getString("code");
            // Code "s_ok" posts 0 or 1 and a JSON error posts 2. Any other code posts nothing,
            // though the dialog is already closed.
            if ("s_ok".equals(code)) {
                if (!respJson.has("result")) {
                    mainActivity.handler.sendEmptyMessage(1);
                } else {
                    final String result = respJson.getString("result");
                    mainActivity.storeList = App.getGson().fromJson(result, new StoreListType(this).getType());
                    if (mainActivity.storeList != null && mainActivity.storeList.size() > 0) {
                        mainActivity.handler.sendEmptyMessage(0);
                    } else {
                        mainActivity.handler.sendEmptyMessage(1);
                    }
                }
            }
        } catch (final JSONException e) {
            e.printStackTrace();
            mainActivity.handler.sendEmptyMessage(2);
        }
    }
}
