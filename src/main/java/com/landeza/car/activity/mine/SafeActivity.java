/*
 * Shows the account-security screen with the bound mobile number partly masked. When
 * App.currentUser has a non-blank mobile, the middle digits are replaced by asterisks in a dimmer
 * content color. Otherwise "未绑定" is shown and tapping it runs a SafeValidateClickListener. The
 * reset-password row opens ResetPwdActivity with no extras, so that screen runs its
 * change-password flow.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.app.App;
import com.landeza.car.util.NetUtils;

/**
 *
 * 账户安全
 *
 */
public class SafeActivity extends BaseActivity {

	private TextView mobileText;

	@Override
	protected void initView() {
		NetUtils.logPoint("184-41");
		setContentView(R.layout.activity_safe);

		mContext = this;
		findViewById(R.id.ll_reset_pwd).setOnClickListener(this);
		mobileText = (TextView)findViewById(R.id.tv_phone);
		// Null user, empty and whitespace-only mobiles all take the "未绑定" branch.
		if (App.currentUser != null && !TextUtils.isEmpty(App.currentUser.mobile)
				&& !TextUtils.isEmpty(App.currentUser.mobile.trim())) {
			try {
				StringBuffer sb = new StringBuffer();

				// "13812345678" becomes "138" + "****" + "5678"; a 7-character number leaves an
				// empty tail, giving e.g. "123****".
				sb.append(App.currentUser.mobile.substring(0, 3)).append("****")
						.append(App.currentUser.mobile.substring(7, App.currentUser.mobile.length()));

				mobileText.setText(sb.toString());
			} catch (Exception e) {
				// A number shorter than 7 characters makes substring throw, so it is shown
				// unmasked.
				mobileText.setText(App.currentUser.mobile);
			}
			mobileText.setTextColor(getResources().getColor(R.color.tv_msgdetails_content));
		} else {
			mobileText.setText("未绑定");
			mobileText.setTextColor(getResources().getColor(R.color.tv_msgdetails_time));
			mobileText.setOnClickListener(new SafeValidateClickListener(this));
		}


		findViewById(R.id.ll_change_pwd).setOnClickListener(this);
		


		initTitleBar();
	}

	private void initTitleBar() {
		titleView = (TextView) findViewById(R.id.titlebar_back__tv_title);
		backButton = (ImageView) findViewById(R.id.titlebar_back__img_back);
		backButton.setOnClickListener(this);
		findViewById(R.id.titlebar_back__rl_root).setBackgroundColor(
				getResources().getColor(R.color.red_title_bar));
		titleView.setText("账户安全");
	}

	TextView titleView;
	ImageView backButton;

	@Override
	public void onClickId(int id) {
		// A new Intent is built on every tap, though only the reset-password case uses it.
		Intent intent = new Intent();
		switch (id) {
		case R.id.titlebar_back__img_back:
			NetUtils.logPoint("136-1");
			 onBackPressed();
			break;
		case R.id.ll_reset_pwd:
			NetUtils.logPoint("136-3");

			intent.setClass(this, ResetPwdActivity.class);

			startActivity(intent);
			break;
		}

	}

}
