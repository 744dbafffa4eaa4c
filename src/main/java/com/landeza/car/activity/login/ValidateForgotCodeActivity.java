/*
 * Password-recovery screen where the user enters a phone number and a verification code. Sending a
 * code and verifying it both go through AccountApi with type 2 and show a loading dialog while the
 * request runs; their responses go to ValidateForgotCodeCallback and ResetPasswordCallback. The
 * next button only routes to this activity while both fields are non-empty.
 */
package com.landeza.car.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.WindowManager;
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

public class ValidateForgotCodeActivity extends BaseActivity {
	private Button nextButton;
	TextView sendCodeText;
	EditText phoneInput;
	private EditText codeInput;
	VerifyCodePopup requestHelper;
	private TextView titleText;
	private String cachedCode = "";
	boolean isValid = true;
	Handler timerHandler = new ValidateCodeHandler2(this);
	TextWatcher inputWatcher = new ForgotCodeInputWatcher(this);
	String phoneNumber;
	int countdown = 0;

	@Override
	protected void initView() {
		setContentView(R.layout.validate_forgot_code_activity);
		App.activityStack.add(this);
		mContext = this;
		nextButton = (Button) findViewById(R.id.next_button);
		sendCodeText = (TextView) findViewById(R.id.send_code_text);
		phoneInput = (EditText) findViewById(R.id.phone_input);
		codeInput = (EditText) findViewById(R.id.code_input);
		nextButton.setOnClickListener(this);
		sendCodeText.setOnClickListener(this);
		if (!TextUtils.isEmpty(Constant.deviceId)) {
			phoneInput.setText(Constant.deviceId);
		}

		phoneInput.setFocusable(true);
		// Asks for the soft keyboard to be shown whenever this window gets input focus.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		// a saved username takes precedence over the one passed in
		mSp = getSharedPreferences("CAR", Context.MODE_PRIVATE);
		String username = mSp.getString("username", "");
		if (!TextUtils.isEmpty(username)) {
			// Clearing Constant.deviceId here means that prefill value is dropped app-wide once a
			// saved username exists.
			Constant.deviceId = "";
			phoneInput.setText(username);
		}
		requestHelper = new VerifyCodePopup(this,
				new ValidateCompleteListener(this), "2");
		initTitle();
		// Both fields share one watcher instance, and updateButtonState runs once so the button
		// matches any prefilled text.
		phoneInput.addTextChangedListener(inputWatcher);
		codeInput.addTextChangedListener(inputWatcher);
		updateButtonState();
	}

	/**
	 * The button is re-wired rather than disabled: with either field empty, clicks go to an
	 * EmptyClickListener instead of this activity's onClickId.
	 */
	final void updateButtonState() {
		String phone = phoneInput.getText().toString().trim();
		String code = codeInput.getText().toString().trim();
		if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
			nextButton.setBackgroundResource(R.drawable.gray_btn_bg_selector);
			nextButton.setOnClickListener(new EmptyClickListener(this));
		} else {
			nextButton.setBackgroundResource(R.drawable.red_btn_bg_selector);
			nextButton.setOnClickListener(this);
		}
	}

	void initTitle() {
		titleText = (TextView) findViewById(R.id.title_text);
		findViewById(R.id.common_back_btn).setOnClickListener(this);
		titleText.setText("找回密码");
	}

	/**
	 * Routes clicks from the back button, next button and send-code text by view id; each records
	 * its log points before acting.
	 */
	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.common_back_btn:
			NetUtils.logPoint("7-3");
			NetUtils.logPoint("153-3");
			onBackPressed();
			break;
		case R.id.next_button:
			NetUtils.logPoint("7-2");
			verifyAndSubmit();
			break;
		case R.id.send_code_text:
			NetUtils.logPoint("7-1");
			sendCode();
			break;
		default:
			break;
		}
	}

	/**
	 * Checks run in the order phone empty, phone format, code empty, and only the first failing
	 * message is shown.
	 */
	private void verifyAndSubmit() {
		NetUtils.logPoint("153-2");
		String phone = phoneInput.getText().toString().trim();
		String code = codeInput.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(this, R.string.error_9, Toast.LENGTH_SHORT).show();
		} else if (!CommonUtils.isPhoneNumber(phone)) {
			Toast.makeText(this, R.string.mobile_incorrect, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(code)) {
			Toast.makeText(this, R.string.error_16, Toast.LENGTH_SHORT).show();
		} else {
			AccountApi api = new AccountApi(new ResetPasswordCallback(this,
					code, phone));
			// ResetPasswordCallback receives the same code and phone that were sent, and the
			// loading dialog is shown after the request starts.
			api.verifyRegisterCode(phone, code, "2");
			showLoadingDialog("请稍后");
		}
	}

	final void goToForgotPwd() {
		NetUtils.logPoint("184-6");
		Intent intent = new Intent(this, ForgotPwdAActivity.class);
		startActivity(intent);
	}

	/**
	 * Unlike verifyAndSubmit, sending a code needs only a valid phone number; the code field is
	 * not read.
	 */
	private void sendCode() {
		String phone = phoneInput.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(this, R.string.error_9, Toast.LENGTH_SHORT).show();
		} else {
			if (!CommonUtils.isPhoneNumber(phone)) {
				Toast.makeText(this, R.string.mobile_incorrect, Toast.LENGTH_SHORT)
						.show();
			} else {
				AccountApi api = new AccountApi(
						new ValidateForgotCodeCallback(this));
				RequestParams params = new RequestParams();
				params.put("mobile", phone);
				// Type 2 matches the value used for verification and for the VerifyCodePopup.
				params.put("type", "2");
				api.sendRegisterCodeV2(params);
				showLoadingDialog("请稍后");
			}
		}
	}
}
