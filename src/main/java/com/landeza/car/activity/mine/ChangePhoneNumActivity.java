/*
 * Binds a mobile number to the member account (type 1) or replaces the bound number (type 2), with
 * the mode taken from the "type" intent extra. The submit button asks for an SMS code after
 * checking canSend and that the number differs from the "phoneNum" extra. The next-step button
 * validates the number and code, then binds directly for type 2, or otherwise first verifies the
 * code through VerifyCodeRequestCallback. A receiver for a finish broadcast is registered in
 * initView and unregistered in onDestroy. The handler, the receiver and every request callback
 * receive this activity.
 */
package com.landeza.car.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.login.VerifyCodePopup;
import com.landeza.car.api.AccountApi;
import com.landeza.car.app.App;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.NetUtils;

/**
 * [我的页面]-[绑定手机号]
 */
public class ChangePhoneNumActivity extends BaseActivity {

	Handler handler = new ChangePhoneHandler(this);

	int mode = 0;

	private String originalPhone = "";

	private void requestBindPhone(final String phoneNum, String code) {

		// The callback is given the submitted number, so its reply handling knows which number was
		// sent.
		AccountApi accountApi = new AccountApi(new ChangePhoneRequestCallback(this,phoneNum));
		RequestParams params = new RequestParams();
		// With no signed-in user nothing is sent, and no dialog or message appears.
		if(App.currentUser != null){
			params.put("memberId", App.currentUser.memberId);
			params.put("mobile", phoneNum);
			params.put("code", code);
			showLoadingDialog("");
			accountApi.bindAccountMobile(params);
		}

	}

	/**
	 * Registered in initView against the finish action, so another screen can close this one by
	 * broadcasting that action.
	 */
	BroadcastReceiver finishReceiver = new ActivityFinishReceiver(
			this);
	private Button nextStepButton;
	/**
	 * 显示输入框
	 */
	EditText phoneInput;
	private EditText codeInput;
	String pendingPhone;
	/**
	 * Starts true; while it is false, a tap on the submit button returns without any message.
	 */
	boolean canSend = true;
	/**
	 * When the "type" extra is missing this stays 0: the title is empty, the button keeps its
	 * layout text, and the SMS type is "1".
	 */
	int changeType = 0;
	VerifyCodePopup verifyHelper;
	Button submitButton;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_change_phone_num);
		App.activityStack.add(this);
		mContext = this;

		//获取传递值
		Intent changeIntent = this.getIntent();
		changeType = changeIntent.getIntExtra("type", 0);
		// May be null when the extra is absent; TextUtils.equals accepts null, and null never
		// matches the typed string.
		originalPhone = changeIntent.getStringExtra("phoneNum");
		NetUtils.logPoint("184-92");
		initTitleBar();

		// 接收关闭本页面的广播
		IntentFilter intentFilter = new IntentFilter(
				"com.landeza.car.activity.login.ChangePhoneNumActivity.finish");
		registerReceiver(finishReceiver, intentFilter);
		nextStepButton = (Button) findViewById(R.id.bt_change_phone_next_step);
		submitButton = (Button) findViewById(R.id.bt_change_phone_submit);
		phoneInput = (EditText) findViewById(R.id.et_change_phone_mobile);
		codeInput = (EditText) findViewById(R.id.et_change_phone_code);
		nextStepButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		phoneInput.setFocusable(true);

		// Keeps the soft keyboard open, so the number field can be typed into at once.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		if (changeType == 1) {
			NetUtils.logPoint("184-68");
			nextStepButton.setText("下一步");
			phoneInput.setHint("请输入手机号码");
		}else if (changeType == 2){
			nextStepButton.setText("确定");
			phoneInput.setHint("请输入新手机号码");
		}

		// Mapping of type to SMS code type: 1 gives "4", 2 gives "3", anything else gives "1".
		// requestSmsCode uses the same mapping, so a resend from the popup asks for the same kind
		// of code as the first send.
		String smsType = "1";
		if (changeType == 1) {
			smsType = "4";
		}
		if (changeType == 2) {
			smsType = "3";
		}
		verifyHelper = new VerifyCodePopup(this,
				new ChangePhoneResendListener(this), smsType);
	}

	/**
	 * 设置标题栏信息
	 */
	private void initTitleBar() {
		findViewById(R.id.iv_title_bar_left).setOnClickListener(this);
		findViewById(R.id.ll_title_bar_root).setBackgroundColor(
				getResources().getColor(R.color.big_title_top_bg));
		String text = "";
		if (changeType == 1) {
			text = "绑定手机";
		} else if (changeType == 2) {
			text = "更换手机号";
		}
		((TextView) findViewById(R.id.tv_title_bar_text)).setText(text);

	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.iv_title_bar_left: {
			if (changeType == 1) {
				NetUtils.logPoint("3-3");
			}
			if (changeType == 2) {
				NetUtils.logPoint("216-1");
			}
			onBackPressed();
			break;
		}
		case R.id.bt_change_phone_next_step: {

			if (changeType == 1) {
				NetUtils.logPoint("3-2");
			}
			if (changeType == 2) {
				NetUtils.logPoint("216-3");
			}
			submitCode();

			break;
		}

		//client require to send sms verify code
		case R.id.bt_change_phone_submit:

			if (changeType == 1) {
				NetUtils.logPoint("3-1");
			}
			if (changeType == 2) {
				NetUtils.logPoint("216-2");
			}

			if (!canSend) {
				return;
			}
			// Compares the trimmed input with the bound number. Input " 13800000000 " against
			// "13800000000" shows the toast and sends no request.
			if (TextUtils.equals(originalPhone, phoneInput.getText().toString()
					.trim())) {
				Toast.makeText(this, "您当前已经绑定该手机号", Toast.LENGTH_SHORT).show();
				return;
			}
			requestSmsCode();

			break;

		default:
			break;
		}
	}

	/**
	 * 提交修改手机号
	 */
	private void submitCode() {
		// Checks run in this order: number empty, number format, code empty. The first failure
		// shows its toast and stops.
		String phoneNum = phoneInput.getText().toString().trim();
		String verifyCode = codeInput.getText().toString().trim();
		if (TextUtils.isEmpty(phoneNum)) {
			Toast.makeText(this, R.string.phone_empty_error, Toast.LENGTH_SHORT).show();
		} else if (!CommonUtils.isPhoneNumber(phoneNum)) {
			Toast.makeText(this, R.string.phone_format_error, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(verifyCode)) {
			Toast.makeText(this, R.string.verify_code_empty_error, Toast.LENGTH_SHORT).show();
		} else {
			// Type 2 binds at once. Every other type first verifies the code with the fixed type
			// "4", and VerifyCodeRequestCallback gets both the number and the code.
			if (changeType == 2) {
				requestBindPhone(phoneNum, verifyCode);
			} else {
				AccountApi accountApi = new AccountApi(
						new VerifyCodeRequestCallback(this, phoneNum, verifyCode));
				accountApi.verifyRegisterCode(phoneNum, verifyCode, "4");
				showLoadingDialog("请稍后");
			}
		}
	}

	/**
	 * Broadcasts the AccountSafeActivity action, then closes this screen.
	 */
	final void finishWithAccountSafe() {
		Intent receiver = new Intent();
		receiver.setAction("com.landeza.car.activity.mine.AccountSafeActivity");
		sendBroadcast(receiver);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// initView always registers finishReceiver, so this unregister call matches it.
		unregisterReceiver(finishReceiver);
		App.activityStack.remove(this);
	}

	/**
	 * 发送手机号验证码
	 */
	private void requestSmsCode() {
		String phoneNum = phoneInput.getText().toString().trim();
		if (TextUtils.isEmpty(phoneNum)) {
			Toast.makeText(this, R.string.phone_empty_error, Toast.LENGTH_SHORT).show();
		} else if (!CommonUtils.isPhoneNumber(phoneNum)) {
			Toast.makeText(this, R.string.phone_format_error, Toast.LENGTH_SHORT).show();
		} else {
			AccountApi accountApi = new AccountApi(new VerifyPhoneRequestCallback(this));
			RequestParams params = new RequestParams();
			params.put("mobile", phoneNum);
			// "1" is the default; types 1 and 2 overwrite the same key with "4" and "3".
			params.put("type", "1");
			if (changeType == 1) {
				params.put("type", "4");
			}
			//更换手机号sms type 为3
			if (changeType == 2) {
				params.put("type", "3");
			}
			accountApi.sendRegisterCodeV2(params);
			showLoadingDialog("请稍后");
		}
	}
}
