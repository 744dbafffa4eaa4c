/*
 * Serves two password flows chosen by the "activity" intent extra. When the extra is non-empty,
 * the screen is retitled "设置密码", its description is hidden, and confirm runs setPassword, which
 * sends only the new password through AccountApi.setPassword. Otherwise the screen keeps the
 * "修改密码" title, calls isHasPassword at once, and confirm runs changePassword, which sends the old
 * and new passwords through AccountApi.updatePassword. Both flows trim the fields and check them
 * in the same order before any request is sent, and they show a loading dialog.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.api.AccountApi;
import com.landeza.car.api.MemberApi;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.NetUtils;

public class ResetPwdActivity extends BaseActivity {
	/**
	 * Only whether this is empty matters: it picks the flow at start-up and again on every confirm
	 * tap.
	 */
	String fromActivity;

	@Override
	protected void initView() {
		NetUtils.logPoint("184-42");
		setContentView(R.layout.activity_reset_pwd);

		fromActivity = getIntent().getStringExtra("activity");

		oldPwdLayout = (FrameLayout) findViewById(R.id.ll_old);
		sendCodeLayout = (FrameLayout) findViewById(R.id.fl_send_code);
		sendCodeLayout.setOnClickListener(this);

		mContext = this;

		oldPwdEdit = (EditText) findViewById(R.id.et_old_pwd);
		newPwdEdit = (EditText) findViewById(R.id.et_new_pwd);
		confirmPwdEdit = (EditText) findViewById(R.id.et_confirm_pwd);
		submitButton = (Button) findViewById(R.id.btn_confirm);

		submitButton.setOnClickListener(this);



		initTitleBar();

		// initTitleBar must run before this branch because it assigns titleView; the text set here
		// replaces the "修改密码" that initTitleBar just wrote.
		if(!TextUtils.isEmpty(fromActivity)){
			findViewById(R.id.tv_title_desc).setVisibility(View.GONE);
			titleView.setText("设置密码");
		}else{
			requestVerifyCode();
		}


	}

	/**
	 * Sends isHasPassword, and ResetPwdCallback handles the answer. This also runs when the
	 * send-code area is tapped.
	 */
	private void requestVerifyCode() {

		MemberApi memberApi = new MemberApi(new ResetPwdCallback(this));
		memberApi.isHasPassword();
		showLoadingDialog("");
	}

	TextView titleView;
	ImageView backButton;

	private EditText oldPwdEdit;
	EditText newPwdEdit;
	private EditText confirmPwdEdit;
	private Button submitButton;


	private FrameLayout sendCodeLayout;
	FrameLayout oldPwdLayout;

	private void initTitleBar() {
		titleView = (TextView) findViewById(R.id.titlebar_back__tv_title);
		backButton = (ImageView) findViewById(R.id.titlebar_back__img_back);
		backButton.setOnClickListener(this);
		findViewById(R.id.titlebar_back__rl_root).setBackgroundColor(
				getResources().getColor(R.color.red_title_bar));
		titleView.setText("修改密码");
	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.titlebar_back__img_back:
			 NetUtils.logPoint("139-1");
			 onBackPressed();
			break;
		case R.id.fl_send_code:
			requestVerifyCode();
			break;
		case R.id.btn_confirm:
			NetUtils.logPoint("139-2");
			if(!TextUtils.isEmpty(fromActivity)){
				setPassword();
			}else {
				changePassword();
			}
			break;
		}
	}


	private void setPassword(){
		// Both fields are trimmed first, so "  abc123 " is checked and sent as "abc123".
		String newPwd = newPwdEdit.getText().toString().trim();
		String confirmPwd = confirmPwdEdit.getText().toString().trim();
		if (TextUtils.isEmpty(newPwd)) {
			Toast.makeText(this, "请输新密码", Toast.LENGTH_SHORT).show();
		} else if (!CommonUtils.isValidPassword(newPwd)) {
			Toast.makeText(this, R.string.password_invalid, Toast.LENGTH_SHORT).show();
		} else if (newPwd.length() > 18 || newPwd.length() < 6) {
			Toast.makeText(this, R.string.password_invalid, Toast.LENGTH_SHORT).show();
		} else if (!newPwd.equals(confirmPwd)) {
			Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
		} else {
			AccountApi api = new AccountApi(new SetPwdCallback(ResetPwdActivity.this));
			RequestParams params = new RequestParams();
			// The set flow sends only "password"; the change flow below sends "newPassword" and
			// "oldPassword".
			params.put("password", newPwd);
			api.setPassword(params);
			showLoadingDialog("请稍后");
		}
	}


	private void changePassword() {
		String oldPwd = oldPwdEdit.getText().toString().trim();
		String newPwd = newPwdEdit.getText().toString().trim();
		String confirmPwd = confirmPwdEdit.getText().toString().trim();
		// An empty old password is rejected before any check on the new one.
		if (TextUtils.isEmpty(oldPwd)) {
			Toast.makeText(this, "请输入旧密码", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(newPwd)) {
			Toast.makeText(this, "请输新密码", Toast.LENGTH_SHORT).show();
		} else if (!CommonUtils.isValidPassword(newPwd)) {
			Toast.makeText(this, R.string.password_invalid, Toast.LENGTH_SHORT).show();
		} else if (newPwd.length() > 18 || newPwd.length() < 6) {
			Toast.makeText(this, R.string.password_invalid, Toast.LENGTH_SHORT).show();
		} else if (!newPwd.equals(confirmPwd)) {
			Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
		} else {
			AccountApi api = new AccountApi(new ChangePwdCallback(ResetPwdActivity.this));
			RequestParams params = new RequestParams();
			params.put("newPassword", newPwd);
			params.put("oldPassword", oldPwd);
			// Here the loading dialog is shown before the request is issued, the reverse of
			// setPassword.
			showLoadingDialog("请稍后");
			api.updatePassword(params);
		}
	}



	/**
	 * Built when the field initializes, holding this activity.
	 */
	Handler handler = new ResetPwdHandler(this);

}
