/*
 * Binds a mobile number after SMS verification, in two modes chosen by whether a ThirdData extra
 * is present. With it, code type "7" is used and bindThirdAccount sends the third-party profile,
 * device details, mobile and code to registerByOther. Without it, type "8" is used and
 * bindWithCode sends mobile, code and the passed uid to bindLoginMobile. The user first requests a
 * code through requestCode, and the submit click is then routed through ThirdBandHandler rather
 * than calling a bind method directly. updateSubmitButton switches the button between a gray style
 * with a separate listener and an orange style wired to onClickId, and back always returns to
 * LoginActivity.
 */
package com.landeza.car.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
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
import com.landeza.car.entitys.ThirdData;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.NetUtils;

/**
 * 绑定手机号界面
 */
public class ThirdBandMobileActivity extends BaseActivity {

	private TextView titleView;
	EditText mobileInput;

	TextView sendCodeView;
	private Button submitButton;
	private EditText codeInput;
	private String fromPage = "";
	boolean firstRun = true;
	Handler handler = new ThirdBandHandler(this);
	/**
	 * Code type for VerifyCodePopup: stays "8" unless thirdData is present, then "7", matching the
	 * type requestCode sends.
	 */
	String bindType = "8";
	String uid = "";
	@Override
	protected void initView() {
		setContentView(R.layout.activity_fastlogin);
		App.activityStack.add(this);
		NetUtils.logPoint("184-3");
		mContext = this;
		
		Intent i = getIntent();
		fromPage = i.getStringExtra("from");
		thirdData = (ThirdData) i.getSerializableExtra("thirdData");
		uid = i.getStringExtra("uid");
		submitButton = (Button) findViewById(R.id.fast_login_submit_id);
		sendCodeView = (TextView) findViewById(R.id.fast_login_code_id);
		mobileInput = (EditText) findViewById(R.id.fast_login_input_id);
		codeInput = (EditText) findViewById(R.id.fast_login_code_text_id);
		
		submitButton.setOnClickListener(this);
		sendCodeView.setOnClickListener(this);
		
		// Prefills the number kept in Constant.deviceId, which ValidateCodeBrandActivity stores
		// after a valid send.
		if (!TextUtils.isEmpty(Constant.deviceId)) {
			mobileInput.setText(Constant.deviceId);
		}
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		if(thirdData!=null){
			bindType = "7";
		}
		// Built only after bindType is settled for this screen, so the popup gets the matching
		// type.
		codeSender = new VerifyCodePopup(this, new ThirdBandTickListener(this), bindType);
		initTitle();
		mobileInput.addTextChangedListener(textWatcher);
		codeInput.addTextChangedListener(textWatcher);
		
		// Run once here so the button style matches the initial fields; a prefilled number with an
		// empty code still gives the gray style.
		updateSubmitButton();
		mobileInput.requestFocus();
	}
	
	/**
	 * A field counts as filled only after trimming, so spaces alone keep the gray style and its
	 * alternative listener.
	 */
	final void updateSubmitButton() {
		String mobile = mobileInput.getText().toString().trim();
		String code = codeInput.getText().toString().trim();
		if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code)) {
			submitButton.setBackgroundResource(R.drawable.gray_round);
			submitButton.setOnClickListener(new ThirdBandClickListener(this));
		} else {
			submitButton.setBackgroundResource(R.drawable.orange_round);
			submitButton.setOnClickListener(this);
		}
	}
	
	TextWatcher textWatcher = new ThirdBindTextWatcher(this);
	
	void initTitle(){
		titleView = (TextView) findViewById(R.id.title_text);
		findViewById(R.id.title_back).setOnClickListener(this);
		titleView.setText("绑定手机号");
	}
	
	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.fast_login_submit_id:
			NetUtils.logPoint("245-1");
			// Submit does not bind here; it posts message 5 to ThirdBandHandler.
			handler.sendEmptyMessage(5);
			break;
		case R.id.fast_login_code_id:
			NetUtils.logPoint("3-1");
			requestCode();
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
	
	@Override
	public void onBackPressed() {
		startActivity(new Intent(this,LoginActivity.class));
		finish();
	}
	VerifyCodePopup codeSender;
	ThirdData thirdData;
	String pendingCode;
	Dialog dialog;
	
	final void bindWithCode() {
		RequestParams params = new RequestParams();
		String mobile = mobileInput.getText().toString().trim();
		// Checks run in order: mobile empty, mobile format, then code empty; the same mobile_input
		// toast serves both mobile failures.
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(this, R.string.mobile_input, Toast.LENGTH_SHORT).show();
		} else if (!CommonUtils.isPhoneNumber(mobile)) {
			Toast.makeText(this, R.string.mobile_input, Toast.LENGTH_SHORT).show();
		} else {
			params.put("mobile", mobile);
			String code = codeInput.getText().toString().trim();
			if (TextUtils.isEmpty(code)) {
				Toast.makeText(this, R.string.verify_code_input, Toast.LENGTH_SHORT).show();
			} else {
				// uid comes from the intent extra; getStringExtra returns null when the caller
				// passed none.
				params.put("uid",uid);
				params.put("mobile", mobile);
				params.put("code", code);
				AccountApi api = new AccountApi(new ThirdBandSendCodeCallback(this));
				api.bindLoginMobile(params);
				showLoadingDialog("");
			}
		}
	}
	/**
	 * 绑定第三方账号
	 */
	final void bindThirdAccount() {
		// Requires thirdData to be non-null, because its fields are read first; the device and
		// location fields are gathered before the input checks and are discarded if a check fails.
		RequestParams params = new RequestParams();
		params.put("name", thirdData.name);
		params.put("uid", thirdData.id);
		params.put("type", thirdData.type);
		params.put("logo", thirdData.iconUrl);
		params.put("os", "andorid-"+Build.VERSION.SDK_INT);
		params.put("phoneModel", android.os.Build.MANUFACTURER + "-"
				+ android.os.Build.MODEL);
		params.put("version", getResources().getString(R.string.app_version));
		params.put("location", Constant.plateLetterCode
				+ Constant.cityCode + Constant.plateNumberCode);
		params.put("channel", CommonUtils.getUmengChannel(this));
		params.put("networkType", NetUtils.getNetworkType(this));
		if (!TextUtils.isEmpty(App.deviceId)) {
			params.put("deviceId", App.deviceId);
		}
		params.put("lng", String.valueOf(Constant.longitude));
		params.put("lat", String.valueOf(Constant.latitude));
		String mobile = mobileInput.getText().toString().trim();
		// Same order as bindWithCode: mobile empty, mobile format, then code empty, each failure
		// ending with a toast.
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(this, R.string.mobile_input, Toast.LENGTH_SHORT).show();
		} else if (!CommonUtils.isPhoneNumber(mobile)) {
			Toast.makeText(this, R.string.mobile_input, Toast.LENGTH_SHORT).show();
		} else {
			params.put("mobile", mobile);
			String code = codeInput.getText().toString().trim();
			if (TextUtils.isEmpty(code)) {
				Toast.makeText(this, R.string.verify_code_input, Toast.LENGTH_SHORT).show();
			} else {
				params.put("code", code);
				AccountApi api = new AccountApi(new ThirdBandLoginCallback(this));
				// One request carries profile, device, location, mobile and code;
				// ThirdBandLoginCallback handles the reply.
				api.registerByOther(params);
				showLoadingDialog("请稍后");
			}
		}
	}
	
	int countdown = 0;

	/**
	 * 请求验证码
	 */
	private final void requestCode() {
		String mobile = mobileInput.getText().toString().trim();
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(this, R.string.mobile_input, Toast.LENGTH_SHORT).show();
		} else if (!CommonUtils.isPhoneNumber(mobile)) {
			Toast.makeText(this, R.string.mobile_input, Toast.LENGTH_SHORT).show();
		} else {
			AccountApi api = new AccountApi(new ThirdBandVerifyCallback(this));
			RequestParams params = new RequestParams();
			params.put("mobile", mobile);
			// The code type follows the mode: "7" with third-party data, "8" without, the same
			// rule as bindType.
			if (thirdData != null) {
				params.put("type", "7");
			} else {
				params.put("type", "8");
			}
			api.sendRegisterCodeV2(params);
			showLoadingDialog("请稍后");
		}
	}
	

}
