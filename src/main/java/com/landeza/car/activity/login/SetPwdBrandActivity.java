/*
 * Password step of the brand flow. It reads an optional series id and type id from the intent and
 * collects a password twice. After the local checks it binds the stored phone number and the
 * password through AccountApi.bindPhone. BindBrandCallback handles the reply, and the skip view
 * logs and goes back.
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
import com.landeza.car.api.AccountApi;
import com.landeza.car.app.App;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.NetUtils;

/**
 * 设置密码界面
 */
public class SetPwdBrandActivity extends BaseActivity {

	private TextView backView;
	private EditText passwordInput;
	private EditText confirmInput;
	private Button submitButton;
	String fromPage;
	/**
	 * Default type id; initView replaces it only when a non-empty Series extra is present.
	 */
	private String typeId = "587ff17d-1025-4cc2-98d7-c44f746b60e6";
	private String seriesId="";
	@Override
	protected void initView() {
		NetUtils.logPoint("184-69");
		setContentView(R.layout.activity_set_password);
		App.activityStack.add(this);
		
		Intent i = getIntent();
		if(!TextUtils.isEmpty(i.getStringExtra("Series"))){
			seriesId = i.getStringExtra("Series");
			// typeId is taken as given, so if Series is present but the typeId extra is missing,
			// it becomes null.
			typeId = i.getStringExtra("typeId");
		}
		
		fromPage = i.getStringExtra("from");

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
			submitBrandPassword();
			break;
		case R.id.skip_view:
			NetUtils.logPoint("5-2");
			NetUtils.logPointValue(105.1);
			onBackPressed();
			break;
		default:
			break;
		}
	}

	/**
	 * 提交密码
	 */
	private final void submitBrandPassword() {
		NetUtils.logPointValue(105.2);
		String password = passwordInput.getText().toString().trim();
		String confirm = confirmInput.getText().toString().trim();
		// Checks run empty, then format, then a match of the trimmed entries; the first failure
		// shows a toast and stops.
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
						new BindBrandCallback(this));
				RequestParams params = new RequestParams();
				params.put("phone", Constant.deviceId);
				params.put("password", password);
				// The series id is sent as car.model.id only when one was passed in, so an entry
				// without it binds no model.
				if(!TextUtils.isEmpty(seriesId)){
					params.put("car.model.id", seriesId);
				}
				api.bindPhone(params);
				showLoadingDialog("请稍后");
			}
		}
	}


}
