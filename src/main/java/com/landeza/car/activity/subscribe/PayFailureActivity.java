/*
 * Result screen shown after a payment fails, on the shared pay_result layout with a failure icon,
 * a failure message and a retry label on the action button. The title back button, the action
 * button and the system back key all end up in onBackPressed, so the maintenanceId from the intent
 * alone decides where the user goes next.
 */
package com.landeza.car.activity.subscribe;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;

public class PayFailureActivity extends BaseActivity {
	private ImageView iconView;
	private TextView messageView;
	private Button actionButton;
	String maintenanceId;
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_pay_result);

		iconView = (ImageView) findViewById(R.id.iconView);
		messageView = (TextView) findViewById(R.id.messageView);
		actionButton = (Button) findViewById(R.id.actionButton);
		
		actionButton.setOnClickListener(this);
		
		// The layout is shared with the success screen, so the failure icon, message and button
		// text are set here.
		iconView.setImageResource(R.mipmap.pay_failed);
		messageView.setText(R.string.pay_failure);
		actionButton.setText(R.string.retry);
		
		initTitleBar();

		// Read after the views are set up; a missing extra gives null, which TextUtils.isEmpty
		// treats as empty.
		maintenanceId = getIntent().getStringExtra("maintenanceId");
	}

	private void initTitleBar() {
		View backBtn = findViewById(R.id.backBtn);
		backBtn.setOnClickListener(this);

		TextView titleView = (TextView) findViewById(R.id.titleView);
		titleView.setText(R.string.pay_failure);
	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.backBtn:
			onBackPressed();
			return;
		// Retry starts no payment here: it navigates exactly like back.
		case R.id.actionButton:
			onBackPressed();
			return;
		}
	}

	@Override
	public void onBackPressed() {
		// Without a maintenanceId this is a normal back. Otherwise the order detail opens with
		// from="pay", and this screen finishes.
		if (TextUtils.isEmpty(maintenanceId)) {
			super.onBackPressed();
		} else {
			Intent intent = new Intent(this, SubscribeInfoNeedPayActivity.class);
			intent.putExtra("maintenanceId", maintenanceId);
			intent.putExtra("from", "pay");
			startActivity(intent);
			finish();
		}
	}
}
