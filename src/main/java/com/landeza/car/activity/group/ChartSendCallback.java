/*
 * Handles the reply to sending a chat message. Both callbacks hide the loading view and make the
 * send button clickable again. Only an "s_ok" code clears the input, resets pageNumber to 0 and
 * reloads the messages.
 */
package com.landeza.car.activity.group;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ChartSendCallback implements TextSelectCallback {

    final ChartActivity chartActivity;

    ChartSendCallback(ChartActivity activity) {
        this.chartActivity = activity;
    }

    @Override
    public void onTextSelected(String result) {
        chartActivity.hideLoading();
        chartActivity.sendButton.setClickable(true);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // code is read as an Object, so equals matches only when it is the string "s_ok"; a
            // numeric code never matches.
            Object stateObject = jsonObject.get("code");
            if ("s_ok".equals(stateObject)) {
                chartActivity.pageNumber = 0;
                chartActivity.inputEdit.setText("");
                chartActivity.loadMessages();
            }
        }
        catch (JSONException e) {
            // A bad reply is only printed, and the typed text stays in the input.
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String result) {
        chartActivity.hideLoading();
        chartActivity.sendButton.setClickable(true);
    }
}
