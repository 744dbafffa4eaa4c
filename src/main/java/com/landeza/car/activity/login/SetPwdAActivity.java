/*
 * Collects a new password twice, checks it locally and, when it passes, sends it with the phone
 * number and code held in Constant to AccountApi.findBackPassword. Clicks arrive through
 * onClickId: the submit button runs the checks, and the skip view logs a point and goes back.
 * SetPwdAccountCheckCallback receives this activity and handles the server reply.
 */
package com.landeza.car.activity.login;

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
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.NetUtils;

/**
 * 设置密码界面
 */
public class SetPwdAActivity extends BaseActivity {

	private TextView backView;
	private EditText passwordInput;
	private EditText confirmInput;
	private Button submitButton;
	
	private String carId;
	
	private String defaultTypeId = "587ff17d-1025-4cc2-98d7-c44f746b60e6";
	@Override
	protected void initView() {
		setContentView(R.layout.activity_set_password);
		App.activityStack.add(this);
		carId = getIntent().getStringExtra("carid");
		mContext = this;
		
		backView = (TextView) findViewById(R.id.skip_view);
		backView.setOnClickListener(this);
		
		passwordInput = (EditText) findViewById(R.id.set_pwd_view_id);
		confirmInput = (EditText) findViewById(R.id.confirm_pwd_view_id);
		submitButton = (Button) findViewById(R.id.set_pwd_submit_id);
		submitButton.setOnClickListener(this);
	}
	
	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.set_pwd_submit_id:
			submitPassword();
			break;
		case R.id.skip_view:
			NetUtils.logPoint("155-2");
			onBackPressed();
			break;
		default:
			break;
		}
	}

	/**
	 * 提交密码
	 */
	private final void submitPassword() {
		NetUtils.logPoint("155-1");
		// Both fields are trimmed, so "abc123 " and "abc123" count as equal, and leading or
		// trailing spaces never reach the server.
		String password = passwordInput.getText().toString().trim();
		String confirm = confirmInput.getText().toString().trim();
		// Checks run in order: empty, then format via CommonUtils.isValidPassword, then a match
		// with the confirm field; the first failure shows one toast and nothing is sent.
		if (TextUtils.isEmpty(password)) {
			Toast.makeText(mContext, R.string.req_pwd, Toast.LENGTH_SHORT).show();
		} else {
			if (!CommonUtils.isValidPassword(password)) {
				Toast.makeText(mContext, "请输入长度为6-18位字母数字", Toast.LENGTH_SHORT).show();
			} else if (!password.equals(confirm)) {
				Toast.makeText(mContext, R.string.pwd_matching_failed, Toast.LENGTH_SHORT)
						.show();
			} else {
				AccountApi api = new AccountApi(
						new SetPwdAccountCheckCallback(this));
				RequestParams params = new RequestParams();
				params.put("phone", Constant.deviceId);
				params.put("updatePwd", password);
				params.put("code", Constant.channelId);
				api.findBackPassword(params);
				// The dialog is shown only after the request has started, so a failed check above
				// never opens it.
				showLoadingDialog("请稍后");
			}
		}
	}


	/**
	 * Package-private and final so helper classes in this package can call it; whatever the input,
	 * it ends by setting the app-wide App.initialized flag.
	 */
	final void markSeriesLoaded(String typeString) {
		String[] selectedTypes = typeString.split(";");
		if (selectedTypes != null) {
			
		}
		App.initialized = true;
	}

	final void goToMain() {
		startActivity(new Intent(this, MainActivity.class));
	}
}
