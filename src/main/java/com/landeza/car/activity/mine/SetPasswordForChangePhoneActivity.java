/*
 * Collects a new password twice and binds it to the phone through AccountApi.bindPhone. The
 * activity adds itself to App.activityStack in initView and removes itself in onDestroy, so
 * SetActivity's log-off loop can finish it. On submit, the trimmed password must be non-empty,
 * pass CommonUtils.isValidPassword and match the confirmation. Only then does it send
 * Constant.deviceId as "phone" together with the password, add a car model id when one is set, and
 * show a loading dialog. BindPhoneCallback also receives the password.
 */
package com.landeza.car.activity.mine;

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
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.NetUtils;

public class SetPasswordForChangePhoneActivity extends BaseActivity {
    private String secretKey = "YOUR_SECRET_KEY";
    //车型号
    private String carModelId = "";

    private EditText confirmEdit;
    private EditText pwdEdit;

    private Button submitButton;

    @Override
    protected void initView() {
        NetUtils.logPoint("184-69");
        setContentView(R.layout.activity_set_password);
        // Pairs with the removal in onDestroy; without that removal the stack would keep a
        // finished activity.
        App.activityStack.add(this);

        initTitleBar();

        mContext = this;

        // The password field is the view with id et_old_pwd, and the repeat field is
        // et_repeat_pwd.
        pwdEdit = (EditText) findViewById(R.id.et_old_pwd);
        confirmEdit = (EditText) findViewById(R.id.et_repeat_pwd);
        submitButton = (Button) findViewById(R.id.btn_set_pwd);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        App.activityStack.remove(this);
        super.onDestroy();
    }

    private void initTitleBar() {
        findViewById(R.id.titlebar_back__img_back).setOnClickListener(this);
        findViewById(R.id.titlebar_back__rl_root).setBackgroundColor(
                getResources().getColor(R.color.red_title_bar));
        ((TextView) findViewById(R.id.titlebar_back__tv_title)).setText("设定密码");
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.titlebar_back__img_back:
                onBackPressed();
                break;
            case R.id.btn_set_pwd:
                submitPasswordChange();
                break;
        }
    }

    /**
     * 提交设定的密码
     */
    private void submitPasswordChange() {
        String password = pwdEdit.getText().toString().trim();
        String confirm = confirmEdit.getText().toString().trim();
        // Unlike ResetPwdActivity, there is no separate 6-18 length check; only isValidPassword
        // decides, and its toast states that range.
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(mContext, R.string.password_empty, Toast.LENGTH_SHORT)
                    .show();
        } else if (!CommonUtils.isValidPassword(password)) {
            Toast.makeText(mContext, "请输入长度为6-18位字母数字", Toast.LENGTH_SHORT)
                    .show();
        } else if (!password.equals(confirm)) {
            Toast.makeText(mContext, R.string.password_not_the_same, Toast.LENGTH_SHORT)
                    .show();
        } else {
            AccountApi api = new AccountApi(new BindPhoneCallback(this, password));
            RequestParams params = new RequestParams();
            // The value stored under "phone" is Constant.deviceId, not text typed on this screen.
            params.put("phone", Constant.deviceId);
            params.put("password", password);
            // "car.model.id" is sent only when carModelId is non-empty; with its initial "" the
            // key is left out.
            if (!TextUtils.isEmpty(carModelId)) {
                params.put("car.model.id", carModelId);
            }

            api.bindPhone(params);
            showLoadingDialog("请稍后");
        }
    }
}
