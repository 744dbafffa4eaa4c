/*
 * Drives the login screen. It starts by clearing any signed-in user state, then lets the user log
 * in with a phone number plus SMS code or with an account plus password. Tabs swap which inputs
 * are visible. Text watchers grey out or enable the login button as the fields fill. Each request
 * is built as RequestParams and handed to an AccountApi whose response handler takes over while a
 * loading dialog shows. Third-party sign-in goes through ShareSDK platforms, and
 * handleThirdPartyResult turns a platform's open id into message 0 for loginHandler.
 */
package com.landeza.car.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.api.AccountApi;
import com.landeza.car.app.App;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.NetUtils;
import com.landeza.car.common.util.NetworkState;
import com.landeza.car.util.StoragePaths;
import com.landeza.car.entitys.ThirdData;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements OnClickListener {

	/**
	 * Tab bars whose clicks, dispatched through onClickId, switch the form between SMS-code login
	 * and password login.
	 */
	private RelativeLayout codeTabLayout;
	private RelativeLayout passwordTabLayout;

	private TextView codeTabText;
	private TextView passwordTabText;

	private TextView forgotPasswordText;

	/*
	 * 登陆方式，FALSE为密码登陆， TRUE为短信登陆
	 */
	boolean codeMode = true;
	/**
	 * Holds the phone number in code mode and the account name in password mode; both watchers and
	 * every request builder read it.
	 */
	EditText usernameEdit;
	private EditText passwordEdit;
	private EditText codeEdit;

	private Button loginButton;
	private ImageView clearUsernameIcon;
	
	private ImageView clearCodeIcon;

	private ImageView clearPasswordIcon;

	TextView getCodeText;

	Handler handler = new LoginHandler(this);

	/**
	 * Shared by the username and code fields, so a change to either re-checks the pair through
	 * updateCodeLoginButton.
	 */
	TextWatcher phoneCodeWatcher = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			updateCodeLoginButton();
		}

	};

	/**
	 * Attached only when the password tab is chosen; on every edit it re-checks username and
	 * password through updatePasswordLoginButton.
	 */
	TextWatcher passwordWatcher = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			updatePasswordLoginButton();
		}

	};

	/**
	 * Created at the end of initView with type "5", the same code type that resendCode requests.
	 */
	VerifyCodePopup verifyCodeHelper;

	private TextView titleText;

	private TextView registerText;

	/**
	 * Gate for resendCode: a code is requested only while this is at most 1, so 0 or 1 passes and
	 * 2 blocks.
	 */
	int sendCodeCount;

	/**
	 * Credentials last stored under "username" and "password" in the "CAR" preferences; a missing
	 * key yields an empty string, so nothing is filled in later.
	 */
	String savedUsername;
	String savedPassword;

	@Override
	protected void initView() {
		// Drops the global selection and user objects so the screen always starts signed out.
		mContext = this;
		Constant.selectedKeyValue = null;
		NetworkState.setNetworkType(NetUtils.getNetworkType(mContext));
		if (App.currentUser != null) {
			App.currentUser = null;
		}
		if (App.userInfo != null) {
			App.userInfo = null;
		}
		// The SDK is initialised here, before loginSina, loginQQ or loginWechat fetch any
		// platform.
		ShareSDK.initSDK(this);
		NetUtils.logPoint("184-2");
		// The layout must be set before the findViewById calls below, or those lookups would find
		// no views.
		setContentView(R.layout.activity_login);
		mSp = getSharedPreferences("CAR", Context.MODE_PRIVATE);
		mEditor = mSp.edit();
		App.activityStack.add(this);
		clearCodeIcon = (ImageView) findViewById(R.id.activity_login_clear_code);
		clearPasswordIcon = (ImageView) findViewById(R.id.activity_login_clear_password);
		clearUsernameIcon = (ImageView) findViewById(R.id.activity_login_clear_username);
		usernameEdit = (EditText) findViewById(R.id.activity_login_username_edit);
		passwordEdit = (EditText) findViewById(R.id.activity_login_password_edit);
		codeEdit = (EditText) findViewById(R.id.activity_login_code_edit);

		codeTabLayout = (RelativeLayout) findViewById(R.id.activity_login_tag_code_layout);
		passwordTabLayout = (RelativeLayout) findViewById(R.id.activity_login_tag_password_layout);
		codeTabText = (TextView) findViewById(R.id.activity_login_tag_code_text);
		passwordTabText = (TextView) findViewById(R.id.activity_login_tag_password_text);

		getCodeText = (TextView) findViewById(R.id.activity_register_validation);

		codeTabLayout.setOnClickListener(this);
		passwordTabLayout.setOnClickListener(this);

		getCodeText.setOnClickListener(this);
		loginButton = (Button) findViewById(R.id.activity_login_ok);

		forgotPasswordText = (TextView) findViewById(R.id.activity_login_forgot_password);
		forgotPasswordText.setOnClickListener(this);
		findViewById(R.id.activity_login_wechat).setOnTouchListener(new WeChatTouchListener(this));
		findViewById(R.id.activity_login_qq).setOnTouchListener(new LoginModeTouchListener(this));
		findViewById(R.id.activity_login_weibo).setOnTouchListener(new ThirdPartyTouchListener(this));

		// 设置登录方式点击事件
		loginButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// This listener is replaced by the updateCodeLoginButton call at the end of
				// initView, which installs its own listener depending on whether both fields are
				// filled.
				if (!NetUtils.isNetworkAvailable()) {
					Toast.makeText(mContext, R.string.please_check_your_internet, Toast.LENGTH_SHORT).show();
					return;
				}

				// Code mode sends phone and code through verifyMobileCode; otherwise the password
				// flow in login runs.
				if (codeMode) {
					verifyMobileCode();
				} else {
					login();
				}
			}
		});

		// One watcher serves both fields because the button state depends on the pair.
		usernameEdit.addTextChangedListener(phoneCodeWatcher);
		codeEdit.addTextChangedListener(phoneCodeWatcher);
		clearUsernameIcon.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Darkens the icon by 50 on press and restores it on release or cancel; only a
				// release empties the field. Returning false passes the event on to other
				// handlers.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					setBrightness((ImageView) view, -50);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					setBrightness((ImageView) view, 0);
					// 添加清空文本框的点击事件
					usernameEdit.setText("");
				} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					setBrightness((ImageView) view, 0);
				}
				return false;
			}
		});

		clearCodeIcon.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					setBrightness((ImageView) view, -50);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					setBrightness((ImageView) view, 0);
					// 添加清空文本框的点击事件
					codeEdit.setText("");
				} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					setBrightness((ImageView) view, 0);
				}
				return false;
			}
		});

		clearPasswordIcon.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					setBrightness((ImageView) view, -50);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					setBrightness((ImageView) view, 0);
					// 添加清空文本框的点击事件
					passwordEdit.setText("");
				} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					setBrightness((ImageView) view, 0);
				}
				return false;
			}
		});

		savedUsername = mSp.getString("username", "");
		savedPassword = mSp.getString("password", "");

		initTitleTabs();

		verifyCodeHelper = new VerifyCodePopup(this, new RetryListener(this), "5");

		// Sets the starting colour and listener for the default code mode; with both fields empty
		// the button is grey and does nothing.
		updateCodeLoginButton();

	}

	/**
	 * Enables the button only when the trimmed phone and the code are both non-empty; for example,
	 * " 138" with an empty code stays grey. When enabled, the listener checks the network, then
	 * delegates to LoginClickListener. The grey state installs an empty listener so taps are
	 * ignored.
	 */
	final void updateCodeLoginButton() {
		String username = usernameEdit.getText().toString().trim();
		String code = codeEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(code)) {
			loginButton.setBackgroundResource(R.drawable.ge_login_btn);
			loginButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!NetUtils.isNetworkAvailable()) {
						Toast.makeText(mContext,R.string.please_check_your_internet, Toast.LENGTH_SHORT).show();
						return;
					}

					new LoginClickListener(LoginActivity.this).onClick(v);

				}
			});
		} else {
			loginButton.setBackgroundResource(R.drawable.ge_login_btn_grey);
			loginButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}
	}

	/**
	 * Same rule for password mode, but an enabled button uses this activity as its listener, and
	 * the activity_login_ok case in onClickId calls login.
	 */
	final void updatePasswordLoginButton() {
		String username = usernameEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
			loginButton.setBackgroundResource(R.drawable.ge_login_btn);
			loginButton.setOnClickListener(this);
		} else {
			loginButton.setBackgroundResource(R.drawable.ge_login_btn_grey);
			loginButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}
	}

	/**
	 * Sets fixed title texts; the register link starts hidden and only the password tab shows it.
	 */
	void initTitleTabs() {
		titleText = (TextView) findViewById(R.id.activity_title_tabs_layout_left_title_layout);
		registerText = (TextView) findViewById(R.id.activity_title_tabs_layout_right_title_layout);
		findViewById(R.id.head_left_btn).setOnClickListener(this);
		titleText.setText("登录");
		registerText.setText("注册");
		registerText.setOnClickListener(this);
		registerText.setVisibility(View.GONE);
	}

	/**
	 * 利用光的明暗对比，改变参数，把清除按钮变黑
	 */
	void setBrightness(ImageView mView, int brightness) {
		// The 4x5 matrix keeps every channel at scale 1 and adds brightness to red, green and
		// blue, leaving alpha alone. So -50 darkens each colour by 50 out of 255, and 0 restores
		// the image.
		ColorMatrix matrix = new ColorMatrix();
		matrix.set(new float[] { 1, 0, 0, 0, brightness, 0, 1, 0, 0, brightness, 0, 0, 1, 0, brightness, 0, 0, 0, 1, 0 });
		mView.setColorFilter(new ColorMatrixColorFilter(matrix));
	}

	// 重写父类点击
	@Override
	public void onClickId(int id) {
		// One Intent is reused by whichever case starts an activity.
		Intent intent = new Intent();
		switch (id) {
		case R.id.activity_register_validation:
			// The resend happens only while sendCodeCount is at most 1.
			if (sendCodeCount <= 1) {
				resendCode();
			}
			break;
		case R.id.activity_login_forgot_password:
			NetUtils.logPoint("6-2");
			intent.setClass(this, ValidateForgotCodeActivity.class);
			this.startActivity(intent);

			NetUtils.logPointValue(106.6);

			NetUtils.logPoint("184-5");
			break;

		case R.id.head_left_btn:
			// 点击标题返回退出当前页面
			onBackPressed();
			break;

		case R.id.activity_title_tabs_layout_right_title_layout:
			intent.setClass(this, ValidateCodeActivity.class);
			startActivity(intent);
			break;
		// Code tab: highlights itself, shows the code field and get-code link, and hides the
		// password-only views.
		case R.id.activity_login_tag_code_layout:
			NetUtils.logPoint("106-7");
			codeTabText.setTextColor(getResources().getColor(R.color.green));
			passwordTabText.setTextColor(getResources().getColor(R.color.black_2));
			findViewById(R.id.activity_login_tag_code_view).setVisibility(View.VISIBLE);
			findViewById(R.id.activity_login_tag_password_view).setVisibility(View.INVISIBLE);
			getCodeText.setVisibility(View.VISIBLE);
			usernameEdit.setHint("请输入手机号码");
			codeEdit.setHint("请输入验证码");
			codeEdit.setVisibility(View.VISIBLE);
			passwordEdit.setVisibility(View.GONE);
			forgotPasswordText.setVisibility(View.GONE);
			registerText.setVisibility(View.GONE);
			usernameEdit.addTextChangedListener(phoneCodeWatcher);
			codeEdit.addTextChangedListener(phoneCodeWatcher);
			loginButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					if (codeMode) {
						verifyMobileCode();
					} else {
						login();
					}
				}
			});
			// Runs last so its listener replaces the one set just above, and the button colour
			// matches the current field contents.
			updateCodeLoginButton();
			break;
		case R.id.activity_login_tag_password_layout:
			NetUtils.logPoint("106-8");
			// Watchers are attached before the saved credentials are filled in below, so those
			// setText calls already refresh the button.
			usernameEdit.addTextChangedListener(passwordWatcher);
			passwordEdit.addTextChangedListener(passwordWatcher);
			passwordTabText.setTextColor(getResources().getColor(R.color.green));
			codeTabText.setTextColor(getResources().getColor(R.color.black_2));
			findViewById(R.id.activity_login_tag_code_view).setVisibility(View.INVISIBLE);
			findViewById(R.id.activity_login_tag_password_view).setVisibility(View.VISIBLE);
			getCodeText.setVisibility(View.GONE);
			forgotPasswordText.setVisibility(View.VISIBLE);
			registerText.setVisibility(View.VISIBLE);
			// Saved values are restored only if non-empty, so an empty preference never wipes what
			// the user typed.
			if (!TextUtils.isEmpty(savedUsername)) {
				usernameEdit.setText(savedUsername);
			}
			if (!TextUtils.isEmpty(savedPassword)) {
				passwordEdit.setText(savedPassword);
			}
			usernameEdit.setHint("请输入账号");
			passwordEdit.setHint("请输入密码");
			codeEdit.setVisibility(View.GONE);
			passwordEdit.setVisibility(View.VISIBLE);
			loginButton.setOnClickListener(this);
			// Final check after filling so the button reflects the restored values.
			updatePasswordLoginButton();
			break;

		// 登录点击
		case R.id.activity_login_ok:
			// The login-button id goes straight to the password request.
			NetUtils.logPoint("6-1");
			NetUtils.logPointValue(106.2);
			login();
			break;
		}

	}

	/**
	 * Clears the sending flag, then requests a type "5" code for the typed phone.
	 */
	private void resendCode() {
		sendingCode = false;
		requestVerifyCode("5");
	}

	boolean sendingCode = false;

	/**
	 * An empty input and a value that fails CommonUtils.isPhoneNumber both show the username_empty
	 * toast and stop. Otherwise it sends mobile, type and verifCode to sendRegisterCodeV2 and
	 * shows a waiting dialog while LoginResponseHandler handles the reply.
	 */
	final void requestVerifyCode(String type) {
		String phone = usernameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(this, R.string.username_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		if (!CommonUtils.isPhoneNumber(phone)) {
			Toast.makeText(this, R.string.username_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		AccountApi accountApi = new AccountApi(new LoginResponseHandler(this));
		RequestParams params = new RequestParams();
		params.put("mobile", phone);
		params.put("type", type);
		params.put("verifCode", "1");
		accountApi.sendRegisterCodeV2(params);
		showLoadingDialog("请稍后");
	}

	/**
	 * Fills in the device, version, channel, network and location fields first, then the trimmed
	 * username and code. An empty field shows a toast and returns before any request, so no dialog
	 * appears. The request goes to loginByCode with MainLoginResponseHandler.
	 */
	final void verifyUsernameCode() {
		RequestParams params = new RequestParams();
		params.put("os", "andorid-" + Build.VERSION.SDK_INT);
		params.put("phoneModel", Build.MANUFACTURER + "-" + Build.MODEL);
		params.put("version", getResources().getString(R.string.version_name));
		params.put("channel", CommonUtils.getUmengChannel(this));
		params.put("type", "1");
		params.put("networkType", NetUtils.getNetworkType(this));
		// deviceId is added only when it is known; the request goes out without it otherwise.
		if (!TextUtils.isEmpty(App.deviceId)) {
			params.put("deviceId", App.deviceId);
		}
		params.put("lng", String.valueOf(Constant.longitude));
		params.put("lat", String.valueOf(Constant.latitude));

		String username = usernameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(username)) {
			Toast.makeText(this, R.string.username_empty, Toast.LENGTH_SHORT).show();
			return;
		} else {
			params.put("username", username);
		}

		String code = codeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
			return;
		} else {
			params.put("code", code);
		}
		AccountApi accountApi = new AccountApi(new MainLoginResponseHandler(this));
		accountApi.loginByCode(params);
		showLoadingDialog();
	}

	/**
	 * Same fields as verifyUsernameCode, except the number goes under "mobile" and the request is
	 * registerByCode, answered by RegistLoginResponseHandler.
	 */
	final void verifyMobileCode() {
		RequestParams params = new RequestParams();
		params.put("os", "andorid-" + Build.VERSION.SDK_INT);
		params.put("phoneModel", Build.MANUFACTURER + "-" + Build.MODEL);
		params.put("version", getResources().getString(R.string.version_name));
		params.put("channel", CommonUtils.getUmengChannel(this));
		params.put("type", "1");
		params.put("networkType", NetUtils.getNetworkType(this));
		if (!TextUtils.isEmpty(App.deviceId)) {
			params.put("deviceId", App.deviceId);
		}
		params.put("lng", String.valueOf(Constant.longitude));
		params.put("lat", String.valueOf(Constant.latitude));

		String mobile = usernameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(this, R.string.username_empty, Toast.LENGTH_SHORT).show();
			return;
		} else {
			params.put("mobile", mobile);
		}

		String code = codeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
			return;
		} else {
			params.put("code", code);
		}
		AccountApi accountApi = new AccountApi(new RegistLoginResponseHandler(this));
		accountApi.registerByCode(params);
		showLoadingDialog();
	}

	Platform sinaPlatform;
	Platform qqPlatform;
	Platform wechatPlatform;

	/**
	 * Each platform is kept in a field so it stays reachable after authorize starts the
	 * asynchronous sign-in; each of the three login methods sets its own listener class.
	 */
	final void loginSina() {
		sinaPlatform = ShareSDK.getPlatform(this, SinaWeibo.NAME);
		sinaPlatform.SSOSetting(false);
		sinaPlatform.setPlatformActionListener(new ThirdPartyMapLoginListener(this));
		sinaPlatform.authorize();
	}

	final void loginQQ() {
		qqPlatform = ShareSDK.getPlatform(this, QQ.NAME);
		qqPlatform.SSOSetting(false);
		qqPlatform.setPlatformActionListener(new ThirdPartyDbLoginListener(this));
		qqPlatform.authorize();
	}

	final void loginWechat() {
		wechatPlatform = ShareSDK.getPlatform(this, Wechat.NAME);
		wechatPlatform.SSOSetting(true);
		wechatPlatform.showUser(null);
		wechatPlatform.setPlatformActionListener(new ThirdPartyDbFallbackLoginListener(this));
		wechatPlatform.authorize();
	}

	ThirdData thirdData;
	String pendingValue;

	/**
	 * For type "3", it first shares a fixed text and image to the Weibo platform, with
	 * ShareListener as the callback. If no user is signed in, the open id becomes userId, and
	 * params with uid and type "1" travel as message 0 to loginHandler while a waiting dialog
	 * shows. With a user already set, no login request is made.
	 */
	void handleThirdPartyResult(String type, String openId, Platform platform) {
		if ("3".equals(type)) {
			// 新浪
			// 要分享的内容
			Platform.ShareParams sp = new Platform.ShareParams();
			sp.setTitle("");
			sp.setImagePath(StoragePaths.imagePath);
			sp.setText("我正在使用车况配件检测APP @示例助手，无需到店检查，也能随时随地能定位到车辆问题，免费获得修车方案。3.6版新增“车况价值实时测”功能，截我下载 http://www.carapp.example/?weibo");
			// 新浪微博
			Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
			// 设置分享事件回调
			weibo.setPlatformActionListener(new ShareListener(this));
			// 执行图文分享
			weibo.share(sp);
		}
		if (App.currentUser == null) {
			RequestParams params = new RequestParams();
			userId = openId;
			params.put("uid", openId);
			params.put("type", "1");
			Message message = Message.obtain();
			message.what = 0;
			message.obj = params;
			loginHandler.sendMessage(message);
			showLoadingDialog("请稍后");
		}
	}

	/**
	 * Open id from the last third-party sign-in; empty until handleThirdPartyResult sets it.
	 */
	public String userId = "";

	Handler loginHandler = new LoginRequestHandler(this);

	/**
	 * Checks the username, the password and the network in that order, and each failure shows its
	 * own toast and stops. It then posts the credentials with type "1", channel, network, location
	 * and any deviceId to loginByMobile. PasswordLoginCallback also receives the raw username and
	 * password.
	 */
	private void login() {
		final String username = usernameEdit.getText().toString().trim();
		final String password = passwordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(username)) {
			Toast.makeText(this, R.string.username_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(password)) {
			Toast.makeText(this, R.string.password_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		if (!NetUtils.isNetworkAvailable()) {
			Toast.makeText(mContext, R.string.please_check_your_internet, Toast.LENGTH_SHORT).show();
			return;
		}
		AccountApi accountApi = new AccountApi(new PasswordLoginCallback(this, username, password));
		RequestParams params = new RequestParams();
		params.put("username", username);
		params.put("password", password);
		params.put("type", "1");
		params.put("networkType", NetUtils.getNetworkType(this));
		params.put("channel", CommonUtils.getUmengChannel(this));
		if (!TextUtils.isEmpty(App.deviceId)) {
			params.put("deviceId", App.deviceId);
		}
		params.put("lng", String.valueOf(Constant.longitude));
		params.put("lat", String.valueOf(Constant.latitude));
		accountApi.loginByMobile(params);
		showLoadingDialog("");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
