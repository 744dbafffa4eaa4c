/*
 * Handles the reply to posting a question from AskAddTagsActivity. It closes the loading dialog
 * first. On code "s_ok" it broadcasts a refresh and a close notice, opens MainActivity on the
 * group tab, finishes the activity and passes any result to postOperation. Otherwise it shows the
 * reply's msg. canSubmit is set back to true on the failure paths only, never on success.
 */
package com.landeza.car.activity.group;

import android.content.Intent;
import android.widget.Toast;

import com.landeza.car.activity.MainActivity;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.Logger;

import org.json.JSONObject;

class AskSubmitCallback implements TextSelectCallback{

    final AskAddTagsActivity askAddTagsActivity;

    AskSubmitCallback(final AskAddTagsActivity activity) {
        this.askAddTagsActivity = activity;
    }

    @Override
    public void onTextSelected(String result) {
        askAddTagsActivity.closeLoadingDialog();
        try {
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.getString("code");
            if ("s_ok".equals(code)) {
                // The same intent carries two broadcasts: first the QuestionFragment action, then
                // the Ask action with type "close".
                Intent questionIntent = new Intent();
                questionIntent.setAction("com.landeza.car.activity.group.QuestionFragment");
                askAddTagsActivity.sendBroadcast(questionIntent);

                questionIntent.setAction("com.landeza.car.activity.group.Ask");
                questionIntent.putExtra("type", "close");
                askAddTagsActivity.sendBroadcast(questionIntent);

                Intent intent = new Intent(askAddTagsActivity, MainActivity.class);
                askAddTagsActivity.startActivity(intent);

                Intent broadcastIntent = new Intent();
                broadcastIntent.setAction("netcat.android.cloudshop.main");
                broadcastIntent.putExtra("TAG", "TAG_GROUP");
                askAddTagsActivity.sendBroadcast(broadcastIntent);


                askAddTagsActivity.finish();
                if(jsonObject.has("result")) {
                    askAddTagsActivity.postOperation(jsonObject.getString("result"));
                }
            }
            else {
                askAddTagsActivity.canSubmit = true;
                String msg = jsonObject.getString("msg");
                Toast.makeText(askAddTagsActivity.getApplicationContext(), msg,
                        Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e) {
            // A malformed reply, or one missing the "code" or "msg" key, also re-enables
            // submission.
            askAddTagsActivity.canSubmit = true;
            e.printStackTrace();
        }
    }
    @Override
    public void onIndexedTextSelected(int index, String result) {
        // Error callback: re-enables submission, logs the raw text under the tag "msg" and closes
        // the dialog.
        askAddTagsActivity.canSubmit = true;
        Logger.logInfo("msg", result);
        askAddTagsActivity.closeLoadingDialog();
    }
}
