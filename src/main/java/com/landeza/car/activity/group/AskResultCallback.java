/*
 * Handles the server reply to posting a question from AskActivity. On either callback it
 * re-enables submission and closes the loading dialog. A JSON code of "s_ok" records the post time
 * for the car, broadcasts a refresh and a close notice, opens MainActivity on the group tab,
 * finishes the activity and forwards any result. Any other code shows the reply's msg as a toast,
 * and onIndexedTextSelected only logs the text.
 */
package com.landeza.car.activity.group;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.landeza.car.activity.MainActivity;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.Logger;

import org.json.JSONObject;

class AskResultCallback implements TextSelectCallback{

    final AskActivity askActivity;

    AskResultCallback(final AskActivity askActivity) {
        this.askActivity = askActivity;
    }

    @Override
    public void onTextSelected(final String result) {
        // canSubmit is reset before parsing, so the user can submit again even if the reply cannot
        // be parsed.
        askActivity.canSubmit = true;
        askActivity.closeLoadingDialog();
        try {
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.getString("code");
            if ("s_ok".equals(code)) {
                if ((askActivity.initialCar != null) && (App.currentUser != null)
                        && (App.currentUser.memberId != null)) {
                    SharedPreferences sharedPreferences = askActivity.getSharedPreferences(
                            App.currentUser.memberId, Context.MODE_PRIVATE);
                    // The time is stored under the car's id in a preferences file named by the
                    // member id, so each user keeps a separate per-car record; commit writes
                    // synchronously.
                    Long timeMillis = System.currentTimeMillis();
                    SharedPreferences.Editor mEditor = sharedPreferences.edit();
                    mEditor.putLong(askActivity.selectedCar.getCarId(), timeMillis);
                    mEditor.commit();
                }
                // One intent is reused: it is first sent with the QuestionFragment action and no
                // extras, then sent again with the Ask action plus type "close".
                Intent questionIntent = new Intent();
                questionIntent.setAction("com.landeza.car.activity.group.QuestionFragment");
                askActivity.sendBroadcast(questionIntent);

                questionIntent.setAction("com.landeza.car.activity.group.Ask");
                questionIntent.putExtra("type", "close");
                askActivity.sendBroadcast(questionIntent);

                Intent intent = new Intent(askActivity, MainActivity.class);
                askActivity.startActivity(intent);

                Intent broadcastIntent = new Intent();
                broadcastIntent.setAction("netcat.android.cloudshop.main");
                broadcastIntent.putExtra("TAG", "TAG_GROUP");
                askActivity.sendBroadcast(broadcastIntent);


                // finish is called before postOperation, so postOperation still runs on the
                // finishing activity with the reply's result string.
                askActivity.finish();

                if(jsonObject.has("result")) {
                    askActivity.postOperation(jsonObject.getString("result"));
                }
            }
            else {
                String msg = jsonObject.getString("msg");
                Toast.makeText(askActivity.getApplicationContext(), msg,
                        Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e) {
            // A reply that is not JSON, or lacks "code" (or "msg" on failure), ends here and is
            // only printed; the dialog was already closed.
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String result) {
        askActivity.canSubmit = true;
        Logger.logInfo("msg", result);
        askActivity.closeLoadingDialog();
    }

}
