/*
 * Asks for a password twice, checks it locally and submits it with the phone number in
 * Constant.userPhone through AccountApi, with UpdatePhoneResponseCallback taking the reply.
 * setLoggedIn and gotoMain are package-visible steps for after the reply: the first sets
 * App.initialized, the second opens MainActivity.
 */
package com.landeza.car.activity.mine;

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
import com.landeza.car.activity.MainActivity;
import com.landeza.car.api.AccountApi;
import com.landeza.car.app.App;

/**
 * 账号-手机号修改页面 修改手机号
 */
public class UpdatePhoneActivity extends BaseActivity {
	/**
	 * Default value, replaced in initView by a non-empty "Series" extra; an absent or empty extra
	 * keeps it.
	 */
	private String series = "587ff17d-1025-4cc2-98d7-c44f746b60e6";

	// 密码编辑框
	private EditText passwordInput;
	private EditText confirmPasswordInput;
	// 提交按钮
	private Button submitButton;
	// 返回
	private TextView backButton;

	@Override
	protected void initView() {
		setContentView(R.layout.update_phone_activity);
		// Adds this screen to the app-wide App.activityList.
		App.activityList.add(this);
		Intent getIntent = getIntent();
		if (!TextUtils.isEmpty(getIntent.getStringExtra("Series"))) {
			series = getIntent().getStringExtra("Series");
		}

		mContext = this;
		backButton = (TextView) findViewById(R.id.update_backbutton);
		backButton.setOnClickListener(this);

		passwordInput = (EditText) findViewById(R.id.text_password);
		confirmPasswordInput = (EditText) findViewById(R.id.text_confirm_password);
		submitButton = (Button) findViewById(R.id.updatepassword_btn);

		submitButton.setOnClickListener(this);

	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.update_backbutton:
			onBackPressed();
			break;
		case R.id.updatepassword_btn:
			updatePhone();
			break;

		default:
			break;
		}
	}

	private void updatePhone() {
		String passwordStr = passwordInput.getText().toString().trim();
		String confirmPasswordStr = confirmPasswordInput.getText().toString()
				.trim();
		// Checks stop at the first failure: the length must be 6 to 18 after trimming, and both
		// out-of-range cases show the same message, so a mismatch is reported only for a password
		// of valid length.
		if (passwordStr.length() < 6) {
			Toast.makeText(mContext, "密码长度为6-18位", Toast.LENGTH_SHORT).show();
		} else if (passwordStr.length() > 18) {
			Toast.makeText(mContext, "密码长度为6-18位", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(passwordStr)) {
			Toast.makeText(mContext, R.string.enter_password,
					Toast.LENGTH_SHORT).show();
		} else if (!passwordStr.equals(confirmPasswordStr)) {
			Toast.makeText(mContext, R.string.two_password_error,
					Toast.LENGTH_SHORT).show();
		} else {
			AccountApi amountApi = new AccountApi(
					new UpdatePhoneResponseCallback(this));
			RequestParams params=new RequestParams();
			// The same stored phone number is sent as both contact mobile and username, and the
			// loading dialog appears only after the request is issued.
			params.put("member.contact.mobile", Constant.userPhone);
			params.put("member.username", Constant.userPhone);
			params.put("member.password", passwordStr);
			params.put("member.rePassword", confirmPasswordStr);
			amountApi.updateMemberPhone(params);
			showLoadingDialog("请稍后");
		}

	}

	/**
	 * Sets App.initialized to true; the result is split on ";" but its parts are not used.
	 */
	final void setLoggedIn(String result) {
		String[] blobItems = result.split(";");
		if (blobItems == null) {
			return;
		}
		App.initialized = true;
	}

	/**
	 * Opens MainActivity without finishing this screen, so it stays in the back stack.
	 */
	final void gotoMain() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);

	}

}
