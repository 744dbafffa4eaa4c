/*
 * Main-thread dispatcher for StoreReserveActivity, where each numbered message updates the form.
 * Message 0 reapplies the mode state, 1 fills the coupon field from vouchers, and 2 and 4 set or
 * show the maintenance time. Message 3 turns the mileage field into a reload prompt, 5 fills the
 * master and time slot from a DateMaster, and 7 completes a successful reservation. Any other code
 * falls to default and does nothing.
 */
package com.landeza.car.activity.store;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.activity.mine.MaintenanActivity;
import com.landeza.car.app.App;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.entitys.DateMaster;

class ReserveResultHandler extends Handler {
    final StoreReserveActivity activity;

    ReserveResultHandler(StoreReserveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int i;
        switch (msg.what) {
            case 0:
                activity.applyModeState();
                return;
            case 1:
                // Null vouchers or a rowNum of 0 take the else branch, which disables the coupon
                // field and greys it out. Otherwise the field and its indicator are enabled.
                if (activity.vouchers != null && activity.vouchers.rowNum != 0) {
                    activity.couponText.setEnabled(true);
                    activity.couponLayout.setEnabled(true);
                    activity.findViewById(R.id.mIndicator).setVisibility(View.VISIBLE);
                    if (activity.vouchers.rowNum == 0) {
                        activity.couponText.setText("无可用代金券");
                        activity.couponText.setEnabled(false);
                        activity.couponLayout.setEnabled(false);
                        return;
                    }
                    // preselect the coupon with the highest price
                    activity.couponDraw = activity.vouchers.couponDraw.get(0);
                    // selectedCouponIndex is 1-based: the entry at couponDraw index i maps to i +
                    // 1.
                    activity.selectedCouponIndex = 1;
                    i = 0;
                    while (i < activity.vouchers.couponDraw.size()) {
                        // Prices are parsed as ints on each pass. With prices 10, 30 and 20 the
                        // loop keeps index 1 and sets selectedCouponIndex to 2. Ties keep the
                        // earlier coupon because the comparison is strict.
                        if (Integer.parseInt(activity.vouchers.couponDraw.get(i).coupon.price) > Integer.parseInt(activity.couponDraw.coupon.price)) {
                            activity.couponDraw = activity.vouchers.couponDraw.get(i);
                            activity.selectedCouponIndex = i + 1;
                        }
                        i++;
                    }
                    // A chosen coupon without a fullName shows an error text but stays selected in
                    // couponDraw.
                    if (TextUtils.isEmpty(activity.couponDraw.coupon.fullName)) {
                        activity.couponText.setText("代金券数据错误");
                        return;
                    } else {
                        activity.couponText.setText(activity.couponDraw.coupon.fullName);
                        return;
                    }
                } else {
                    activity.couponText.setText("无可用代金券");
                    activity.couponText.setEnabled(false);
                    activity.couponLayout.setEnabled(false);
                    activity.findViewById(R.id.mIndicator).setVisibility(View.INVISIBLE);
                    activity.couponText.setTextColor(activity.getResources().getColor(R.color.font_gray));
                    return;
                }
            case 2:
                // msg.obj must be a String for this message.
                activity.maintTimeText.setText((String) msg.obj);
                return;
            case 3:
                activity.mileageInput.setText("车辆信息加载失败,点击重新加载");
                // Each message 3 sets a new touch listener, which replaces the one set before.
                activity.mileageInput.setOnTouchListener(new CouponRetryTouchListener(this));
                activity.mileageInput.setTextColor(activity.getResources().getColor(R.color.font_gray));
                return;
            case 4:
                activity.maintTimeText.setVisibility(View.VISIBLE);
                return;
            case 5:
                DateMaster master = (DateMaster) msg.obj;
                activity.masterText.setText(master.getMasterName());
                activity.masterId = master.getMasterId();
                // Builds the text "date start-end" from the shop discount. For example,
                // substring(0, 5) trims 09:30:00 to 09:30, so each time needs at least five
                // characters.
                activity.timeText.setText(master.getShopDiscount().getDate() + " " + master.getShopDiscount().getStartTime().substring(0, 5) + "-" + master.getShopDiscount().getEndTime().substring(0, 5));
                return;
            case 7:
                // The reservation time is saved only when a user with a memberId is logged in. It
                // goes into that member's preferences, keyed by the selected car id, and commit
                // writes it synchronously.
                if (!(App.currentUser == null || App.currentUser.memberId == null)) {
                    SharedPreferences sp = activity.getSharedPreferences(App.currentUser.memberId, Context.MODE_PRIVATE);
                    long reserveTime = System.currentTimeMillis();
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putLong(activity.selectedCarId, reserveTime);
                    editor.commit();
                }
                Toast.makeText(activity.activityContext, "预约成功", Toast.LENGTH_SHORT).show();
                // Notifies receivers registered for this action name before the screen closes.
                activity.sendBroadcast(new Intent("com.landeza.car.activity.store.StoreDetailActivity"));
                try {
                    // The 500 ms sleep runs on the handler's thread before the car refresh starts.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Refreshes member cars with PostReserveCallback, which sends refresh broadcasts
                // when the refresh returns. It then opens MaintenanActivity with type 1 and
                // finishes this screen.
                MemberCarHelper.refreshMemberCars(new PostReserveCallback(this));
                Intent intent = new Intent(activity.activityContext, MaintenanActivity.class);
                intent.putExtra("type", "1");
                activity.startActivity(intent);
                activity.finish();
                return;
            default:
                return;
        }
    }
}
