/*
 * Main-thread dispatcher for the reserve screen: network callbacks post a message code, and each
 * case updates the activity's views. Code 0 calls initContent and 1 applies voucher results. Code
 * 2 sets the maintenance time text, 3 marks the car load as failed, 4 reveals the time text, 5
 * fills master details, and 7 completes a booking.
 */
package com.landeza.car.activity.store;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.activity.mine.MaintenanActivity;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.entitys.DateMaster;

class ReserveMessageHandler extends Handler {

	final StoreMainReserveActivity activity;

	ReserveMessageHandler(StoreMainReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.initContent();
			break;
		case 1:
			// A null vouchers object or a rowNum of 0 disables the coupon option, hides its icon
			// and greys its text.
			if (activity.vouchers != null && activity.vouchers.rowNum != 0) {
				activity.optionText.setEnabled(true);
				activity.optionLayout.setEnabled(true);
				activity.findViewById(R.id.option_icon).setVisibility(View.VISIBLE);
				if (activity.vouchers.rowNum == 0) {
					activity.optionText.setText("无可用代金券");
					activity.optionText.setEnabled(false);
					activity.optionLayout.setEnabled(false);
				} else {
					// preselect the coupon with the highest price
					activity.couponDraw = activity.vouchers.couponDraw.get(0);
					activity.couponIndex = 1;
					// Prices are parsed as ints, and only a strictly higher price replaces the
					// choice. For prices 30, 50, 50 the first 50 wins, giving couponIndex 2, the
					// same one-based index that CouponPickerCallback uses.
					for (int i = 0; i < activity.vouchers.couponDraw.size(); i++) {
						if (Integer
								.parseInt(activity.vouchers.couponDraw.get(i).coupon.price) > Integer
								.parseInt(activity.couponDraw.coupon.price)) {
							activity.couponDraw = activity.vouchers.couponDraw
									.get(i);
							activity.couponIndex = (i + 1);
						}
					}
					if (!TextUtils.isEmpty(activity.couponDraw.coupon.fullName))
						activity.optionText.setText(activity.couponDraw.coupon.fullName);
					else
						activity.optionText.setText("代金券数据错误");
				}
			} else {
				activity.optionText.setText("无可用代金券");
				activity.optionText.setEnabled(false);
				activity.optionLayout.setEnabled(false);
				activity.findViewById(R.id.option_icon).setVisibility(View.INVISIBLE);
				activity.optionText.setTextColor(activity.getResources().getColor(R.color.text_light_gray));
			}
			break;
		case 2:
			activity.maintTimeText.setText((String) msg.obj);
			break;
		case 3:
			activity.mileageEdit.setText("车辆信息加载失败,点击重新加载");
			// Each failure installs an InputTouchListener, so tapping the field retries loading
			// the car list.
			activity.mileageEdit.setOnTouchListener(new InputTouchListener(this));
			activity.mileageEdit.setTextColor(activity.getResources().getColor(R.color.text_light_gray));
			break;
		case 4:
			activity.maintTimeText.setVisibility(View.VISIBLE);
			break;
		case 5:
			DateMaster master = (DateMaster) msg.obj;
			activity.masterText.setText(master.getMasterName());
			activity.masterId = master.getMasterId();
			// Start and end times are cut to their first five characters, so "09:00:00" and
			// "11:30:00" show as the date followed by "09:00-11:30".
			activity.timeText.setText(master.getShopDiscount().getDate()
					+ " "
					+ master.getShopDiscount().getStartTime().substring(0, 5)
					+ "-"
					+ master.getShopDiscount().getEndTime().substring(0, 5));
			break;
		case 7:
			Toast.makeText(activity.activityContext, "预约成功", Toast.LENGTH_SHORT).show();
			activity.sendBroadcast(new Intent(
					"com.landeza.car.activity.store.StoreDetailActivity"));
			try {
				// Pauses the main thread for 500 ms after the broadcast, before the car refresh is
				// started and the screen navigates away.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// The refresh reports back through ReserveRefreshCallback, which sends refresh
			// broadcasts. Meanwhile this screen opens MaintenanActivity and finishes.
			MemberCarHelper.refreshMemberCars(new ReserveRefreshCallback(this));
			
			Intent intent = new Intent(activity.activityContext, MaintenanActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		}
	}
}
