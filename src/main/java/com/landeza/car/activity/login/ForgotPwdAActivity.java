/*
 * Password reset screen where the user types a new password twice. submitReset checks the length
 * and the match, showing a toast for each failure. When every check passes, it sends the password
 * to findBackPassword, with Constant.deviceId as mobile and Constant.channelId as code.
 * ResetPwdCallback receives the reply with this activity, and goToLogin opens LoginActivity.
 */
package com.landeza.car.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.api.AccountApi;
import com.landeza.car.app.App;
import com.landeza.car.util.NetUtils;

public class ForgotPwdAActivity extends BaseActivity {
    private TextView closeButton;
    private TextView titleText;
    private EditText passwordInput;
    private EditText confirmInput;
    private Button submitButton;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_forgot_pwd_a);
        App.activityStack.add(this);
        mContext = this;

        closeButton = (TextView) this.findViewById(R.id.close_layout);
        closeButton.setOnClickListener(this);
        passwordInput = (EditText) this.findViewById(R.id.passwordA);
        confirmInput = (EditText) this.findViewById(R.id.confirmA);
        submitButton = (Button) this.findViewById(R.id.confirm_btna);
        submitButton.setOnClickListener(this);
        initViews();
    }

    void initViews() {
        titleText = (TextView) findViewById(R.id.text_title);
        findViewById(R.id.linearlayout_btn_back).setOnClickListener(this);
        titleText.setText("设置密码");
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.linearlayout_btn_back:
                NetUtils.logPoint("8-2");
                onBackPressed();
                break;
            case R.id.confirm_btna:
                submitReset();
                break;
        }

    }

    private void submitReset() {
        // Both inputs are trimmed, so surrounding spaces neither count toward the length nor
        // affect the match.
        final String newPassword = passwordInput.getText().toString().trim();
        final String confirmed = confirmInput.getText().toString().trim();
        // A valid length is 6 to 18 characters after trimming. For example, 5 or 19 characters are
        // both rejected, and both bounds show the password_tooshort message.
        if (newPassword.length() < 6) {
            Toast.makeText(mContext,
                    R.string.password_tooshort,
                    Toast.LENGTH_SHORT).show();
        } else if (newPassword.length() > 18) {
            Toast.makeText(mContext,
                    R.string.password_tooshort,
                    Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(newPassword)){
            Toast.makeText(mContext,
                    R.string.password_tooshort,
                    Toast.LENGTH_SHORT).show();
        } else if (!newPassword.equals(confirmed)) {
            Toast.makeText(mContext,
                    R.string.unmatched_passwords, Toast.LENGTH_SHORT)
                    .show();

        } else {
            // Log point 8-1 marks a submission that passed every check.
            NetUtils.logPoint("8-1");
            AccountApi api = new AccountApi(new ResetPwdCallback(this));
            final RequestParams param = new RequestParams();
            // mobile and code come from Constant's static fields rather than this screen's inputs,
            // so they must be set before this screen submits.
            param.put("mobile", Constant.deviceId);
            param.put("password", newPassword);
            param.put("code", Constant.channelId);
            api.findBackPassword(param);
            showLoadingDialog("请稍后");
        }
    }

    /**
     * Starts LoginActivity without finishing this screen.
     */
    final void goToLogin() {
        Intent intent = new Intent(this,LoginActivity.class);
        startActivity(intent);
    }
}
