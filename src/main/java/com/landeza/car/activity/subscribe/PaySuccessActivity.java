/*
 * Result screen shown after a successful payment, on the same pay_result layout as the failure
 * screen, but its icon and message are not changed in code. The title back button is hidden, so
 * the action button and the system back key are the only ways out, and both call goNext. goNext
 * picks the next screen from the maintenanceId and "from" extras.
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
import com.landeza.car.activity.mine.MaintenanActivity;

public class PaySuccessActivity extends BaseActivity {
	private ImageView iconView;
	private TextView messageView;
	private Button actionButton;
	private String maintenanceId;
	private String from;
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_pay_result);

		iconView = (ImageView) findViewById(R.id.iconView);
		messageView = (TextView) findViewById(R.id.messageView);
		actionButton = (Button) findViewById(R.id.actionButton);
		
		actionButton.setOnClickListener(this);
		
		initTitleBar();

		// Only checked for emptiness; a non-empty value is not passed on to the next screen.
		from = getIntent().getStringExtra("from");
		maintenanceId = getIntent().getStringExtra("maintenanceId");
	}

	private void initTitleBar() {
		View backBtn = findViewById(R.id.backBtn);
		// Hidden rather than wired up, so leaving this screen always goes through goNext.
		backBtn.setVisibility(View.GONE);

		TextView titleView = (TextView) findViewById(R.id.titleView);
		titleView.setText(R.string.pay_success);
	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.actionButton:
			goNext();
			return;
		}
	}
	
	/**
	 * Without a maintenanceId this opens MaintenanActivity. With one it opens the order detail,
	 * and "from" is passed only when none came in. Either way this screen then finishes.
	 */
	private void goNext() {
		if (TextUtils.isEmpty(maintenanceId)) {
			Intent intent = new Intent(this, MaintenanActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, SubscribeInfoNeedPayActivity.class);
			intent.putExtra("maintenanceId", maintenanceId);
			if (TextUtils.isEmpty(from)) {
				intent.putExtra("from", "pay");
			}
			startActivity(intent);
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		// Replaces the default back behaviour, so the screen is always replaced by the next one
		// and never simply popped.
		goNext();
	}
}
