/*
 * Main-thread dispatcher for the news screen. Every message first hides the footer and progress
 * layouts and shows the refresh view; the what code then picks the action. Code 0 rebinds the
 * adapter to newsList, 1 shows the coupon popup, 2 opens the evaluation screen, 3 shows a toast
 * saying the booking was already reviewed, 4 shows the footer in place of the list, 5 resets
 * paging, and 10 shows the progress layout when the list is empty. Callbacks in this package send
 * these codes after network replies.
 */
package com.landeza.car.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.landeza.car.app.App;

class NewsHandler extends Handler {

		NewsActivity activity;
		
		NewsHandler(NewsActivity activity){
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			activity.footerLayout.setVisibility(View.GONE);
			activity.refreshView.setVisibility(View.VISIBLE);
			activity.progressLayout.setVisibility(View.GONE);
			switch (msg.what) {
			case 0:
				activity.newsAdapter.setNews(activity.newsList);
				// Restores the list position after an item was tapped, because loadedCount holds
				// the tapped row index. The scroll happens only when the list size equals pageSize
				// and the index lies within the list. Example: pageSize 20, 20 items and
				// loadedCount 7 selects row 7.
				if (activity.pageSize == activity.newsList.size()
						&& activity.loadedCount > 0) {
					if (activity.loadedCount <= activity.newsList.size()) {
						activity.newsListView.setSelection(activity.loadedCount);
					}
				}
				break;
			case 1:
				// 领取优惠券
				activity.couponExchangePopup = new CouponExchangePopup(activity, new NewsPopupCallback(this));
				activity.context
						.getSharedPreferences(App.currentUser.memberId,
								Context.MODE_PRIVATE);

				activity.couponExchangePopup.setFocusable(true);
				activity.couponExchangePopup.showAtLocation(activity.refreshView, Gravity.CENTER, 0, 0);

				break;
			case 2:
				// 评价
				Intent intent = new Intent(activity.context,
						NewMasterEvaluateActivity.class);
				intent.putExtra("maintenanceId", activity.maintenanceGuid);
				intent.putExtra("headIcon", activity.subtitle);
				intent.putExtra("mastername", activity.category);
				activity.startActivity(intent);
				break;
			case 3:
				// 已评论过
				Toast.makeText(activity.context, "您已评论过该预约！",
						Toast.LENGTH_SHORT).show();
				break;
			case 4:
				activity.footerLayout.setVisibility(View.VISIBLE);
				activity.refreshView.setVisibility(View.GONE);
				break;
			case 5:
				// Clearing newsData and setting currentPage to 1 makes the next NewsListCallback
				// reply replace newsList instead of appending to it.
				activity.newsData = null;
				activity.currentPage = 1;
				break;
			case 10:
				// Code 10 is sent after a failed list request; the progress layout reappears only
				// when nothing is loaded.
				if (activity.newsList.size() <= 0) {
					activity.progressLayout.setVisibility(View.VISIBLE);
				}
				break;
			}
		}

	}
