/*
 * Receives one page of questions for RaidersItemListActivity and merges it into the activity's
 * items, stopping the pull-to-refresh spinner first on every path. Page 0 replaces the items and
 * later pages append to them. pageNumber advances only when a page holds data, so an empty reply
 * leaves paging where it was and just reports that there is nothing more.
 */
package com.landeza.car.activity.question;

import android.widget.Toast;

import com.google.gson.Gson;
import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.entitys.RaidersListInfo;
import com.landeza.car.callback.TextSelectCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class RaidersListLoadCallback implements TextSelectCallback {
    final RaidersItemListActivity activity;

    RaidersListLoadCallback(RaidersItemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String resultString) {
        activity.refreshView.refreshComplete();

        try {
            JSONObject resultObject = new JSONObject(resultString);
            String code = resultObject.getString("code");

            // A code other than s_ok ends here quietly, without messaging the handler.
            if ("s_ok".equals(code)) {
                Gson gson = App.getGson();
                String json = resultObject.getString("result");
                List<RaidersListInfo> list = gson.fromJson(json, new RaidersListInfoListToken(this).getType());

                // Example: with pageNumber 2 and a reply of 10 entries, items grow by 10 and
                // pageNumber becomes 3; with 0 entries, nothing changes except the toast.
                if (list.size() > 0) {
                    if (activity.pageNumber == 0) {
                        activity.items.clear();
                    }

                    activity.pageNumber++;
                    activity.items.addAll(list);
                    // The adapter shows items itself, so it is told at once: a layout pass before
                    // message 0 (the pull header closing asks for one) would find it changed.
                    activity.listAdapter.notifyDataSetChanged();
                    activity.markExclusive(activity.items);

                    // Message 0 hides the loading layout and gives the adapter the updated items.
                    activity.handler.sendEmptyMessage(0);
                } else {
                    Toast.makeText(activity, "没有更多了！", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            // An unparsable reply counts as a failure; message 1 shows the loading layout again
            // only if no items are held.
            e.printStackTrace();
            Toast.makeText(activity, R.string.error_server_busy, Toast.LENGTH_SHORT).show();
            activity.handler.sendEmptyMessage(1);
        }
    }

    /**
     * A failed request follows the same path as a parse failure.
     */
    @Override
    public void onIndexedTextSelected(int index, String resultString) {
        activity.refreshView.refreshComplete();
        Toast.makeText(activity, R.string.error_server_busy, Toast.LENGTH_SHORT).show();
        activity.handler.sendEmptyMessage(1);
    }
}
