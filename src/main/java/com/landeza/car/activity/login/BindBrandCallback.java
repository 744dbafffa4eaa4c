/*
 * Handles the server reply to a bind request made from SetPwdBrandActivity, which arrives as JSON
 * text through TextSelectCallback. When the reply's code is s_ok, it reads result.isSuccess and
 * either completes the bind flow or reports that the phone is already bound. Malformed replies and
 * the indexed failure path show the invalid-response string. Every path first closes the
 * activity's loading dialog.
 */
package com.landeza.car.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class BindBrandCallback implements TextSelectCallback {
    final SetPwdBrandActivity activity;
    BindBrandCallback(SetPwdBrandActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTextSelected(String text) {
        activity.closeLoadingDialog();
        // result stays -1 when code is not s_ok, and in that case no toast or navigation happens.
        int result = -1;
        try {
            JSONObject json = new JSONObject(text);
            String code = json.getString("code");
            if ("s_ok".equals(code)) {
                json = json.getJSONObject("result");
                result = json.getInt("isSuccess");
                switch (result) {
                case 1:
                    Toast.makeText(activity.mContext, "绑定成功", Toast.LENGTH_SHORT).show();
                    // Constant.deviceId holds the phone that BrandCodeVerifyCallback stored after
                    // the code was verified, so it becomes the current user's mobile here.
                    App.currentUser.mobile = Constant.deviceId;
                    // When fromPage is "1", two broadcasts go out, with actions naming
                    // ValidateCodeBrandActivity and AccountSafeActivity, and then this activity
                    // finishes. Any other value starts MainActivity and leaves this activity
                    // running.
                    if (TextUtils.equals(activity.fromPage, "1")){
                    	 Intent finishIntent = new Intent("com.landeza.car.activity.login.ValidateCodeBrandActivity.finish");
         		        activity.sendBroadcast(finishIntent);
         		        
         		       Intent accountSafeIntent = new Intent("com.landeza.car.activity.mine.AccountSafeActivity");
        		        activity.sendBroadcast(accountSafeIntent);
        		        activity.finish();
                    }else{
                    	 Intent intent = new Intent(activity, MainActivity.class);
                         activity.startActivity(intent);
                    }
                   
                    break;
                case 0:
                    // isSuccess 0 with isBindingPhone 1 shows the already-bound toast. If
                    // isBindingPhone is missing, getInt throws and control reaches the catch.
                    if (1 == json.getInt("isBindingPhone")) {
                        Toast.makeText(activity, "手机号码已被绑定", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
                }
            }
        } catch (JSONException e) { 
            // A missing code, result or isSuccess key ends here, as does text that is not JSON.
            e.printStackTrace();
            Toast.makeText(activity.mContext, R.string.server_response_invalid, Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onIndexedTextSelected(int id, String text) {
        // Failure path of the request: the dialog closes and the generic invalid-response message
        // shows.
        activity.closeLoadingDialog();
        Toast.makeText(activity.mContext, R.string.server_response_invalid, Toast.LENGTH_SHORT).show();
    }
}
