/*
 * Forgot-password step that sends an SMS code to the entered phone and then verifies it.
 * startCountdown validates the number, requests the code and starts a countdown thread that feeds
 * CountdownHandler. In the forgot-password flow the first send is preceded by
 * checkPhoneRegistered. Submitting sends phone and code to verifyRegisterPhoneCode, and
 * ValidateCodeCallback takes the reply.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.api.AccountApi;
import com.landeza.car.app.App;
import com.landeza.car.util.CommonUtils;
import com.loopj.android.http.RequestParams;

/**
 * 忘记密码页面-获取短信页面 忘记密码时 输入手机号获取短信验证码
 */
public class VolidateCodeActivity extends BaseActivity {

	// 提交
	private Button nextButton;
	// 发送短信验证码
	Button sendCodeButton;
	// 手机号编辑
	private EditText phoneInput;
	// 验证码编辑
	private EditText codeInput;
	// 手机清除
	private ImageView clearButton;
	/**
	 * Becomes "forgot_pwd" when the launching intent has any non-empty "from" extra; left empty,
	 * it selects the plain flow.
	 */
	private String source = "";
	/**
	 * This class never writes canSendCode or isRetry after initialization; it only reads them when
	 * the send button is tapped.
	 */
	boolean canSendCode = true;
	// 倒计时更新事件的监听
	Handler timerHandler = new CountdownHandler(this);
	// 是否重新发送获取验证码
	boolean isRetry = false;
	// 60秒倒计时
	int countdownSeconds = 60;

	@Override
	protected void initView() {
		setContentView(R.layout.forgot_code_activity);
		App.activityList.add(this);
		mContext = this;
		Intent intent = getIntent();
		if (!TextUtils.isEmpty(intent.getStringExtra("from")))
			source = "forgot_pwd";
		nextButton = (Button) findViewById(R.id.next_btn);
		
		sendCodeButton = (Button) findViewById(R.id.send_code_btn);
		phoneInput = (EditText) findViewById(R.id.phone_et);
		codeInput = (EditText) findViewById(R.id.check_code);
		clearButton = (ImageView) findViewById(R.id.clear);
		clearButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		findViewById(R.id.update_backbutton).setOnClickListener(this);
	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		// 返回
		case R.id.update_backbutton:
			onBackPressed();
			break;
		case R.id.next_btn:
			submitCode();
			break;
		case R.id.send_code_btn:
			// With a source set, a tap while isRetry is false only checks registration; otherwise
			// it behaves like the plain flow. In both paths the countdown resets to 60 and starts
			// only while canSendCode is true.
			if (!TextUtils.isEmpty(source)) {
				if (isRetry) {
					if (canSendCode) {
						countdownSeconds = 60;
						startCountdown();
					}
				} else
					checkPhoneRegistered();
			} else {
				if (canSendCode) {
					countdownSeconds = 60;
					startCountdown();
				}
			}
			break;
		// 清除已经填写的手机号
		case R.id.clear:
			phoneInput.setText("");
			break;
		default:
			break;
		}

	}

	private void checkPhoneRegistered() {
		// The AccountApi is built before the phone is checked; an empty phone shows a toast and
		// sends no request.
		AccountApi accountAPI = new AccountApi(
				new PhoneRegisteredCheckCallback(this));
		RequestParams params = new RequestParams();
		String phone = phoneInput.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
		} else {
			params.put("phone", phone);
			accountAPI.checkMobile(params);
		}

	}

	private void submitCode() {

		// The shared phone and code are cleared before validation, so input that fails the checks
		// below leaves them empty.
		Constant.userPhone = "";
		Constant.verifyCode = "";
		final String phone = phoneInput.getText().toString().trim();
		String code = codeInput.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(this, R.string.tip_phone, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(code)) {
			Toast.makeText(this, R.string.tip_code, Toast.LENGTH_SHORT).show();
		} else {
			AccountApi accountAPI = new AccountApi(new ValidateCodeCallback(
					this, phone, code));
			accountAPI.verifyRegisterPhoneCode(phone, code);
			showLoadingDialog("请稍后");
		}
	}

	/*
	 * 点击短信倒计时倒计时
	 */
	final void startCountdown() {

		// The canSendCode check is left to callers. An empty or malformed phone returns before any
		// request or button change.
		String phone = phoneInput.getText().toString().trim();

		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(this, R.string.tip_phone, Toast.LENGTH_SHORT).show();
			return;

		}

		if (!CommonUtils.isPhoneNumber(phone)) {
			Toast.makeText(this, R.string.phone_error, Toast.LENGTH_SHORT)
					.show();
			return;
		}

		AccountApi accountAPI = new AccountApi(new SmsLimitCallback(this));
		accountAPI.sendRegisterCode(phone);
		// The button turns gray and the countdown thread starts right after the request is issued,
		// without waiting for SmsLimitCallback's reply.
		sendCodeButton.setBackgroundResource(R.drawable.code_bg_gray);
		// 开启倒计时线程
		new Thread(new CountdownRunnable2(this)).start();

	}

}
