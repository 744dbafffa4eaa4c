/*
 * Full-screen advert with a skip countdown. It loads the member's stored advert and cached image,
 * reports the display, starts a countdown task and records the show time. Without a stored advert
 * it posts message 1 to its handler at once, the same message the skip button sends.
 */
package com.landeza.car.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;

import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.mine.MaintenanActivity;
import com.landeza.car.activity.mine.VoucherActivity;
import com.landeza.car.app.App;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.NetUtils;
import com.landeza.car.util.StoragePaths;
import com.landeza.car.entitys.Adervt;

public class AdvertisementActivity extends BaseNoTitleStatusActivity {

	private ImageView adImage;

	int countdown = 3;// 默认3s
	boolean hasJumped = false;
	Button skipButton;
	Adervt advert;
	Handler timerHandler = new AdvertisementHandler(this);

	@Override
	protected void initView() {
		setContentView(R.layout.maintenance_adertment);
		Constant.isDebug = true;
		adImage = (ImageView) findViewById(R.id.adImage);
		adImage.setOnClickListener(this);
		advert = (Adervt) CommonUtils.getFromPrefs(App.currentUser.memberId,
				"ADVERT_DATA", Adervt.class);
		if (advert == null) {
			timerHandler.sendEmptyMessage(1);
			return;
		}
		Bitmap pic = StoragePaths
				.loadBitmap(StoragePaths.advertPathPrefix + advert.id);
		adImage.setImageBitmap(pic);

		// A positive showTime replaces the 3-second default; showTime 5 labels the button "5s
		// 跳过".
		if (advert.showTime > 0) {
			countdown = advert.showTime;
		}
		NetUtils.updateRecord(advert.id, "显示");
		skipButton = (Button) findViewById(R.id.button);
		skipButton.setText(countdown + "s  跳过");
		skipButton.setOnClickListener(this);
		Thread task = new Thread(new AdvertisementCountdownTask(this));
		task.start();
		// The last show time is stored in milliseconds, under a key for this member and this
		// advert id.
		CommonUtils.saveStringToPrefs(App.currentUser.memberId,
				System.currentTimeMillis() + "", "ADVERT_LAST_SHOW_TIME"
						+ advert.id);
	}

	@Override
	public void onClickId(int viewId) {
		switch (viewId) {
		case R.id.adImage:
			CommonUtils.saveStringToCarPrefs("hasClicked", "ADVERT_IS_CLICK"
					+ advert.id);
			// A target of "1" opens maintenance and "2" opens vouchers. Any other value is passed
			// on to the web view, which loads it as the page URL.
			if ("1".equals(advert.target)) {
				startActivity(new Intent(this, MaintenanActivity.class));
			} else if ("2".equals(advert.target)) {
				startActivity(new Intent(AdvertisementActivity.this,
						VoucherActivity.class));
			} else {
				Intent in = new Intent(this, AdvertWebViewActivity.class);
				in.putExtra("advert", advert);
				startActivity(in);
			}
			hasJumped = true;
			NetUtils.updateRecord(advert.id, "点击");
			finish();
			break;
		case R.id.button:
			hasJumped = true;
			// Skipping reuses the handler message used when no advert exists instead of finishing
			// directly.
			timerHandler.sendEmptyMessage(1);
			NetUtils.updateRecord(advert.id, "跳过");
			break;
		}
	}

	@Override
	public void onBackPressed() {
	}

}
