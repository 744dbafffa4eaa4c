/*
 * Lets the user choose a password and register a mobile account with it. initView wires the
 * inputs, opens the "CAR" preferences into the inherited mSp and mEditor fields and sets up the
 * title bar. On submit, submitRegister checks the two entries, then sends the password with the
 * stored phone number, device and location details to registerByMobile, and SetPwdResponseCallback
 * handles the reply. onRegisterSuccess shows a custom centered toast, records a registered flag in
 * preferences and navigates on after one second.
 */
package com.landeza.car.activity.login;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.NetUtils;

/**
 * 设置密码界面
 */
public class SetPwdActivity extends BaseActivity {

	private TextView backView;
	private EditText passwordInput;
	private EditText confirmInput;
	private Button submitButton;

	Toast toast;
	
	MemberCar memberCar;
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_set_password);
		NetUtils.logPoint("184-2");
		App.activityStack.add(this);

		mContext = this;

		backView = (TextView) findViewById(R.id.skip_view);
		backView.setOnClickListener(this);

		passwordInput = (EditText) findViewById(R.id.set_pwd_view_id);
		confirmInput = (EditText) findViewById(R.id.confirm_pwd_view_id);
		submitButton = (Button) findViewById(R.id.set_pwd_submit_id);
		submitButton.setOnClickListener(this);
		
		mSp = getSharedPreferences("CAR",Context.MODE_PRIVATE);
		mEditor = mSp.edit();
		initTitle();
	}
	private TextView titleView;
	void initTitle(){
		titleView = (TextView) findViewById(R.id.title_text);
		findViewById(R.id.title_back).setOnClickListener(this);
		titleView.setText("设置密码");
	}

	/**
	 * title_back and skip_view both lead to onBackPressed; only skip_view also logs.
	 */
	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.set_pwd_submit_id:
			submitRegister();
			break;
		case R.id.skip_view:
			NetUtils.logPoint("5-2");
			NetUtils.logPointValue(105.1);
			onBackPressed();
			break;
		case R.id.title_back:
			onBackPressed();
			break;
		default:
			break;
		}
		
	}

	/**
	 * 提交密码注册
	 */
	private final void submitRegister() {
		NetUtils.logPointValue(105.2);
		String password = passwordInput.getText().toString().trim();
		String confirm = confirmInput.getText().toString().trim();
		// Same check order as the other password screens: empty, format, then equality of the
		// trimmed values; the request is sent only when all pass.
		if (TextUtils.isEmpty(password)) {
			Toast.makeText(mContext, R.string.req_pwd, Toast.LENGTH_SHORT).show();
		} else {
			if (!CommonUtils.isValidPassword(password)) {
				Toast.makeText(mContext, "请输入长度为6-18位字母数字", Toast.LENGTH_SHORT).show();
			} else if (!password.equals(confirm)) {
				Toast.makeText(mContext, R.string.pwd_matching_failed, Toast.LENGTH_SHORT)
						.show();
			} else {
				AccountApi api = new AccountApi(new SetPwdResponseCallback(
						this, password));
				RequestParams params = new RequestParams();
				params.put("mobile", Constant.deviceId);
				params.put("pwd", password);
				params.put("code", Constant.channelId);
				// os is the prefix plus the SDK level, so SDK 23 gives "andorid-23"; phoneModel
				// joins manufacturer and model with a hyphen.
				params.put("os", "andorid-"+Build.VERSION.SDK_INT);
				params.put("phoneModel", android.os.Build.MANUFACTURER + "-"
						+ android.os.Build.MODEL);
				params.put("version", getResources().getString(R.string.app_version));
				// location is the plain concatenation of the three Constant codes, with no
				// separator.
				params.put("location", Constant.plateLetterCode
						+ Constant.cityCode + Constant.plateNumberCode);
				params.put("channel", CommonUtils.getUmengChannel(this));
				params.put("networkType", NetUtils.getNetworkType(this));
				// deviceId is sent only when App.deviceId is non-empty; lng and lat are sent as
				// decimal strings from the stored coordinates.
				if (!TextUtils.isEmpty(App.deviceId)) {
					params.put("deviceId", App.deviceId);
				}
				params.put("lng", String.valueOf(Constant.longitude));
				params.put("lat", String.valueOf(Constant.latitude));
				api.registerByMobile(params);
				showLoadingDialog("请稍后");
			}
		}
	}

	/**
	 * Package-private so helper classes in this package can call it.
	 */
	final void onRegisterSuccess() {
		DialogFactory.hideKeyboard(this);
		showSuccessToast();
		// The flag goes into a preferences file named after the member id when a user is set,
		// otherwise into one named after Constant.currentCity; commit writes synchronously before
		// the delayed navigation is posted.
		if (App.currentUser!=null) {
			getSharedPreferences(App.currentUser.memberId, Context.MODE_PRIVATE)
			.edit()
			.putString("isRegist", "Y")
			.commit();
		} else {
			getSharedPreferences(Constant.currentCity, Context.MODE_PRIVATE)
			.edit()
			.putString("isRegist", "Y")
			.commit();
		}
		// Navigation runs one second later on the UI thread through the view's handler, so the
		// success toast shows first.
		confirmInput.postDelayed(new NavigateAfterSetPwdRunnable(this), 1000);
	}

	private void showSuccessToast() {
		// Builds a Toast around the inflated register_success_toast_view instead of text, centered
		// with no offset.
		toast = new Toast(mContext);
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.register_success_toast_view, null);
		toast.setView(view);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

}
