/*
 * Brand-flow phone login: the user enters a number, asks for an SMS code and submits the number
 * and code for verification of type "1". Depending on countingDown, the send-code click either
 * runs startCountdown directly or first checks the number through checkMobile. startCountdown
 * refuses while a countdown is running, validates the number, stores it in Constant.deviceId,
 * sends the code and starts BrandCodeCountdownRunnable on a background thread. A broadcast
 * receiver registered in initView and removed in onDestroy listens for a finish action aimed at
 * this screen.
 */
package com.landeza.car.activity.login;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.api.AccountApi;
import com.landeza.car.app.App;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.NetUtils;

/**
 * 手机登录界面
 */
public class ValidateCodeBrandActivity extends BaseActivity {

	private EditText phoneInput;

	Button sendCodeButton;
	private ImageView clearPhoneView;
	private Button submitButton;
	private EditText codeInput;
	private String fromPage = "";
	boolean firstRun = true;
	Handler handler = new ValidateCodeBrandHandler(this);

	@Override
	protected void initView() {
		NetUtils.logPoint("184-68");
		setContentView(R.layout.activity_brand_fastlogin);
		App.activityStack.add(this);
		mContext = this;
		Intent i = getIntent();
		fromPage = i.getStringExtra("from");
		IntentFilter filter = new IntentFilter("com.landeza.car.activity.login.ValidateCodeBrandActivity.finish");
		// Must stay paired with the unregisterReceiver in onDestroy; unregistering a receiver that
		// was never registered throws IllegalArgumentException.
		registerReceiver(finishReceiver, filter);
		submitButton = (Button) findViewById(R.id.fast_login_submit_id);
		sendCodeButton = (Button) findViewById(R.id.fast_login_send_code_id);
		phoneInput = (EditText) findViewById(R.id.fast_login_input_id);
		codeInput = (EditText) findViewById(R.id.fast_login_code_text_id);
		clearPhoneView = (ImageView) findViewById(R.id.clear_phone_view_id);
		clearPhoneView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		findViewById(R.id.skip_view).setOnClickListener(this);
		if (!TextUtils.isEmpty(Constant.deviceId)) {
			phoneInput.setText(Constant.deviceId);
		}
		phoneInput.setFocusable(true);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.skip_view:
			NetUtils.logPoint("3-3");
			NetUtils.logPointValue(104.1);
			onBackPressed();
			break;
		case R.id.fast_login_submit_id:
			verifyAndLogin();
			break;
		case R.id.fast_login_send_code_id:
			NetUtils.logPoint("3-1");
			// With countingDown true the send goes straight to startCountdown; otherwise the
			// number is first checked through checkMobile.
			if (countingDown) {
				startCountdown();
			} else {
				requestCodeForPhone();
			}
			break;
		case R.id.clear_phone_view_id:
			// Clears only the number; the code field is kept.
			phoneInput.setText("");
			break;
		default:
			break;
		}
	}

	private void requestCodeForPhone() {
		AccountApi api = new AccountApi(new BrandPhoneExistCallback(this));
		RequestParams params = new RequestParams();
		String phone = phoneInput.getText().toString().trim();
		// Only emptiness is checked here; the format check happens in startCountdown.
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
		} else {
			params.put("phone", phone);
			api.checkMobile(params);
		}
	}

	private void verifyAndLogin() {
		NetUtils.logPointValue(104.3);
		String mobile = phoneInput.getText().toString().trim();
		String codeString = codeInput.getText().toString().trim();
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(this, R.string.mobile_input, Toast.LENGTH_SHORT).show();
		} else if (!CommonUtils.isPhoneNumber(mobile)) {
			// Unlike the empty case, a malformed number gets the mobile_incorrect toast.
			Toast.makeText(this, R.string.mobile_incorrect, Toast.LENGTH_SHORT).show();
		} else {
			if (TextUtils.isEmpty(codeString)) {
				Toast.makeText(this, R.string.verify_code_input, Toast.LENGTH_SHORT).show();
			} else {
				NetUtils.logPoint("3-2");
				AccountApi api = new AccountApi(new BrandCodeVerifyCallback(
						this, mobile, codeString));
				// Verification uses type "1", the same as the registration screen.
				api.verifyRegisterCode(mobile, codeString, "1");
				showLoadingDialog("请稍后");
			}
		}
	}

	/**
	 * Opens SetPwdBrandActivity only when the from extra equals "1", and passes that value on;
	 * TextUtils.equals accepts null, so a missing extra does nothing.
	 */
	final void openSetPassword() {
		if (TextUtils.equals(fromPage, "1")) {
			Intent i = new Intent(this, SetPwdBrandActivity.class);
			i.putExtra("from", "1");
			startActivity(i);
		}
	}

	boolean countingDown = false;
	int countdown = 0;

	final void startCountdown() {
		// A positive countdown blocks a resend: right after a send it is 60, so a second tap
		// returns here.
		if (countdown > 0) {
			return;
		}
		NetUtils.logPointValue(104.2);
		String mobile = phoneInput.getText().toString().trim();
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(this, R.string.mobile_input, Toast.LENGTH_SHORT).show();
		} else if (!CommonUtils.isPhoneNumber(mobile)) {
			Toast.makeText(this, R.string.mobile_incorrect, Toast.LENGTH_SHORT).show();
		} else {
			// countdown is set before the request and the thread start, so a fast second tap is
			// already blocked.
			countdown = 60;
			// Saving the number lets later screens read it: the set-password screens send it as
			// the phone value, and the code screens prefill it.
			Constant.deviceId = mobile;
			AccountApi api = new AccountApi(new BrandCodeSendCallback(this));
			api.sendRegisterCode(mobile);
			sendCodeButton.setBackgroundResource(R.drawable.white_round_sharp);
			sendCodeButton.setTextColor(getResources().getColor(
					R.color.dark_orange));
			// The countdown runs on a plain background thread, not the UI thread, so it must not
			// change views directly.
			Thread thread = new Thread(new BrandCodeCountdownRunnable(this));
			thread.start();
		}
	}

	BroadcastReceiver finishReceiver = new FinishReceiver(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the receiver registered in initView.
		unregisterReceiver(finishReceiver);
	}
}
