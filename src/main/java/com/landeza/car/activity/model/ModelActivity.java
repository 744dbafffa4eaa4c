/*
 * Shows a grid filled by ModelGridAdapter under a header with three buttons: back, account and
 * release. Back closes the screen with a slide-out animation, while account and release record a
 * tracking event and open AccountActivity or ReleaseActivity.
 */
package com.landeza.car.activity.model;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;

import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.menu.AccountActivity;
import com.landeza.car.activity.model.adapter.ModelGridAdapter;
import com.landeza.car.tracking.event.EventTracker;

public class ModelActivity extends BaseActivity {
	private GridView modelGrid;
	private ImageView accountButton,releaseButton,backButton;

	
	@Override
	protected void initView() {
		mContext = this;
		setContentView(R.layout.activity_model);
		backButton = (ImageView) findViewById(R.id.img_back);
		accountButton = (ImageView) findViewById(R.id.img_account);
		releaseButton = (ImageView) findViewById(R.id.img_release);
		releaseButton.setOnClickListener(this);
		accountButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		modelGrid=(GridView) findViewById(R.id.gv_models_center);
		modelGrid.setAdapter(new ModelGridAdapter(mContext));
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Set after super so this exit animation replaces the default one; the back-button branch
		// uses the same pair, so both exits look alike.
		overridePendingTransition(R.anim.anim_out_left, R.anim.anim_out_right);

	}
	
	@Override
	public void onClickId(int id) {
		// Only the release branch uses this intent, but it is created on every click.
		Intent intent=new Intent();
		switch (id) {
		case R.id.img_back:
			// Calls finish directly instead of onBackPressed, so the animation call has to be
			// repeated here.
			finish();
			overridePendingTransition(R.anim.anim_out_left, R.anim.anim_out_right);
			break;
		case R.id.img_account:
			EventTracker.track("9-7");
			startActivity(new Intent(this, AccountActivity.class));
			break;
		case R.id.img_release:
			EventTracker.track("9-8");
			intent.setClass(this, ReleaseActivity.class);
			startActivity(intent);
			break;
		}

	}
}
