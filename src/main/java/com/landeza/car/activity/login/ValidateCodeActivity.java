/*
 * Phone registration step: the user enters a mobile number, requests an SMS code of type "1", then
 * submits the number and code for verification. requestCode and verifyAndRegister each validate
 * the number before calling AccountApi, and ValidateCodeSendCallback and
 * ValidateCodeVerifyCallback handle the replies. updateSubmitButton switches the submit button
 * between a gray style with ValidateCodeClickListener and an orange style handled by onClickId,
 * depending on whether both trimmed fields are non-empty. The countdown field gates repeat code
 * requests.
 */
package com.landeza.car.activity.login;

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

/**
 * 手机号注册界面
 */
public class ValidateCodeActivity extends BaseActivity {

	private TextView titleView;
	EditText phoneInput;

	TextView sendCodeView;
	private Button submitButton;
	private EditText codeInput;
	private String fromPage = "";
	boolean firstRun = true;
	Handler handler = new ValidateCodeHandler(this);
	String phone;
	@Override
	protected void initView() {
		setContentView(R.layout.activity_fastlogin);
		App.activityStack.add(this);
		NetUtils.logPoint("184-3");
		mContext = this;
		
		Intent i = getIntent();
		fromPage = i.getStringExtra("from");
		submitButton = (Button) findViewById(R.id.fast_login_submit_id);
		sendCodeView = (TextView) findViewById(R.id.fast_login_code_id);
		phoneInput = (EditText) findViewById(R.id.fast_login_input_id);
		codeInput = (EditText) findViewById(R.id.fast_login_code_text_id);
		
		submitButton.setOnClickListener(this);
		sendCodeView.setOnClickListener(this);
		
		// Prefills the last number stored in Constant.deviceId.
		if (!TextUtils.isEmpty(Constant.deviceId)) {
			phoneInput.setText(Constant.deviceId);
		}
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		// Type "1" here matches the type sent in requestCode and passed to verifyRegisterCode.
		codeSender = new VerifyCodePopup(this, new ValidateCodeTickListener(this), "1");
		initTitle();
		phoneInput.addTextChangedListener(textWatcher);
		codeInput.addTextChangedListener(textWatcher);
		
		// Sets the initial button style; with a prefilled number but no code it stays gray.
		updateSubmitButton();
		phoneInput.requestFocus();
	}
	
	final void updateSubmitButton() {
		String mobile = phoneInput.getText().toString().trim();
		String code = codeInput.getText().toString().trim();
		// If either trimmed field is empty, the button is gray and uses the alternative listener;
		// once both are filled, clicks go back to onClickId.
		if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code)) {
			submitButton.setBackgroundResource(R.drawable.gray_round);
			submitButton.setOnClickListener(new ValidateCodeClickListener(this));
		} else {
			submitButton.setBackgroundResource(R.drawable.orange_round);
			submitButton.setOnClickListener(this);
		}
	}
	
	TextWatcher textWatcher = new ValidateCodeTextWatcher(this);
	
	void initTitle(){
		titleView = (TextView) findViewById(R.id.title_text);
		findViewById(R.id.title_back).setOnClickListener(this);
		titleView.setText("注册");
	}
	
	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.fast_login_submit_id:
			verifyAndRegister();
			break;
		case R.id.fast_login_code_id:
			NetUtils.logPoint("3-1");
			// A new code is requested only when countdown is below 1: a value of 30 ignores the
			// tap, and 0 sends.
			if (countdown < 1) {
				requestCode();
			}
			break;
		case R.id.title_back:
			NetUtils.logPoint("3-3");
			NetUtils.logPointValue(104.1);
			onBackPressed();
			break;
		default:
			break;
		}
	}
	VerifyCodePopup codeSender;
	int countdown = 0;

	/**
	 * 请求验证码
	 */
	private final void requestCode() {
		String mobile = phoneInput.getText().toString().trim();
		// Empty and malformed numbers get the same mobile_input toast, and no request is made.
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(this, R.string.mobile_input, Toast.LENGTH_SHORT).show();
		} else if (!CommonUtils.isPhoneNumber(mobile)) {
			Toast.makeText(this, R.string.mobile_input, Toast.LENGTH_SHORT).show();
		} else {
			AccountApi api = new AccountApi(new ValidateCodeSendCallback(this));
			RequestParams params = new RequestParams();
			params.put("mobile", mobile);
			params.put("type", "1");
			// Sends both type and verifCode as "1".
			params.put("verifCode", "1");
			api.sendRegisterCodeV2(params);
			showLoadingDialog("请稍后");
		}
	}

	/**
	 * 验证验证码
	 */
	final private void verifyAndRegister() {
		NetUtils.logPointValue(104.3);
		String mobile = phoneInput.getText().toString().trim();
		String codeString = codeInput.getText().toString().trim();
		// Check order: mobile empty, mobile format, then code empty; the request is sent only when
		// all three pass.
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(this, R.string.mobile_input, Toast.LENGTH_SHORT).show();
		} else if (!CommonUtils.isPhoneNumber(mobile)) {
			Toast.makeText(this, R.string.mobile_input, Toast.LENGTH_SHORT).show();
		} else {
			if (TextUtils.isEmpty(codeString)) {
				Toast.makeText(this, R.string.verify_code_input, Toast.LENGTH_SHORT).show();
			} else {
				NetUtils.logPoint("3-2");
				// The callback receives the code and the number, so it has both when the
				// verification reply arrives.
				AccountApi api = new AccountApi(new ValidateCodeVerifyCallback(
						this, codeString, mobile));
				api.verifyRegisterCode(mobile, codeString, "1");
				showLoadingDialog("请稍后");
			}
		}
	}

}
