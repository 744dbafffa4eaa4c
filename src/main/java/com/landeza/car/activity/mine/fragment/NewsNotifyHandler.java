/*
 * Runs the notification fragment's UI steps for codes 0 to 5 sent by the response, coupon,
 * evaluate and removal callbacks in this package. Every message first restores the list and hides
 * the empty-state layout, so only code 4 leaves that layout showing. The codes rebuild the
 * adapter, show the coupon popup, open the evaluate screen with fields the evaluate callback set,
 * toast a repeated comment, show the empty state, or reload from scratch.
 */
package com.landeza.car.activity.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.activity.mine.NewMasterEvaluateActivity;
import com.landeza.car.activity.mine.CouponExchangePopup;
import com.landeza.car.app.App;

class NewsNotifyHandler extends Handler {
    final NewsNotifyFragment owner;

    NewsNotifyHandler(NewsNotifyFragment fragment) {
        owner=fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.rootView.findViewById(R.id.state_empty_layout).setVisibility(View.GONE);
        owner.refreshView.setVisibility(View.VISIBLE);
        switch (msg.what) {
            case 0:
                // Each code 0 builds a new adapter over the same notifications list instead of
                // updating the old one.
                owner.getActivity().runOnUiThread(new AdapterSetRunnable(this));

                break;
            case 1:
                owner.couponPopup = new CouponExchangePopup(owner.getActivity(), new RatingDismissListener(this));
                SharedPreferences preferences = owner.getActivity().getSharedPreferences(App.currentUser.memberId,
                                                                                        Context.MODE_PRIVATE);

                owner.couponPopup.setFocusable(true);
                owner.couponPopup.showAtLocation(owner.rootView, Gravity.CENTER, 0, 0);
                break;
            case 2:
                Intent intent = new Intent(owner.getActivity(), NewMasterEvaluateActivity.class);
                intent.putExtra("maintenanceId", owner.maintenanceId);
                intent.putExtra("headIcon", owner.questionId);
                intent.putExtra("mastername", owner.answerId);
                owner.startActivity(intent);
                break;
            case 3:
                Toast.makeText(owner.getActivity(), "您已评论过该预约！", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                owner.rootView.findViewById(R.id.state_empty_layout).setVisibility(View.VISIBLE);
                owner.refreshView.setVisibility(View.GONE);
                break;
            case 5:
                // Code 5 resets paging exactly as a pull-down does, so the reply callback refills
                // the list starting from page 1.
                owner.newsData = null;
                owner.page = 1;
                owner.notifications.clear();
                owner.loadNotifications();
                break;
        }
    }
}
