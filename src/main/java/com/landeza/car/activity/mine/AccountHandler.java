/*
 * Handler that applies data already stored on NewAccountFragment to its views, choosing the work
 * by message.what. Callbacks fill the fragment's fields first and then post a code.
 * PersonalCenterCallback stores personalCenter and sends 0, WalletCallback stores walletData and
 * sends 3, and RefreshReceiver sends 1, which starts both loads again. Because each case reads
 * fragment fields directly, the field must be set before its code is posted.
 */
package com.landeza.car.activity.mine;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.landeza.car.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.Logger;
import com.landeza.car.entitys.TextProperties;

class AccountHandler extends Handler {
	final NewAccountFragment fragment;

	AccountHandler(NewAccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		default:
			break;
		// Code 6 hides the whole reservation card; code 5 shows it again.
		case 6:
			this.fragment.walletLayout.setVisibility(View.GONE);
			return;
		case 2: {
			// message.obj must be an Integer or the cast throws. A count of 0 or less hides the
			// badge.
			int count = ((Integer) message.obj).intValue();
			if (count > 0) {
				this.fragment.newsBadge.setVisibility(View.VISIBLE);
				this.fragment.newsBadge.setText(count + "");
				return;
			} else {
				this.fragment.newsBadge.setVisibility(View.GONE);
				return;
			}
		}
		// Code 4 resets the avatar to the bundled round logo.
		case 4:
			this.fragment.avatarImage.setImageResource(R.mipmap.car_logo_round);
			return;
		// Code 3 needs walletData set and non-null, which WalletCallback checks before posting.
		case 3:
			this.fragment.accountBalanceText.setText("￥"
					+ this.fragment.walletData.money);
			// Each entry of contentList is one line made of styled pieces. Every line after the
			// first overwrites walletUnitText, so with three lines the unit text ends up showing
			// line index 2.
			for (int i = 0; i < this.fragment.walletData.contentList.size(); i++) {
				// The first line goes to the detail text, all later lines to the unit text
				if (i == 0) {
					StringBuilder textBuilder = new StringBuilder();
					for (TextProperties properties : this.fragment.walletData.contentList.get(i)) {
						textBuilder.append(properties.content);
					}
					String str2 = textBuilder.toString();
					SpannableStringBuilder spannable2 = new SpannableStringBuilder(
							str2);
					// Searching from the end of the previous piece lets repeated text land on the
					// right copy: pieces "10" and "10" give offsets 0 and 2, not 0 and 0.
					int next2 = 0;
					for (TextProperties properties : this.fragment.walletData.contentList.get(i)) {
						// An empty piece is skipped, so it gets no spans and does not move the
						// search position.
						if (TextUtils.isEmpty(properties.content))
							continue;
						int at2 = str2.indexOf(properties.content, next2);
						next2 = at2 + properties.content.length();
						// Spans go on each piece's own position, searched from the end of the
						// previous piece. The color must come without '#', so "FF0000"
						// becomes "#FF0000".
						spannable2.setSpan(
								new ForegroundColorSpan(Color
										.parseColor("#" + properties.color)), at2,
										at2 + properties.content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						// The true flag makes fontSize a dp value; 33 is the same flag value as
						// Spanned.SPAN_EXCLUSIVE_EXCLUSIVE used for the color span.
						spannable2
								.setSpan(new AbsoluteSizeSpan(
												(int) properties.fontSize,
												true), at2,
										at2 + properties.content.length(), 33);
						// Only isBold equal to 1 adds the bold span; any other value leaves the
						// piece at normal weight.
						if (properties.isBold != 1)
							continue;
						StyleSpan boldSpan2 = new StyleSpan(
								Typeface.BOLD);
						int start = at2;
						int startAgain = at2;
						spannable2.setSpan(
								boldSpan2, start,
								startAgain + properties.content.length(), 33);
					}
					this.fragment.walletDetailText
							.setText(spannable2);
					this.fragment.walletDetailText.setVisibility(View.VISIBLE);
				} else {
					StringBuilder textBuilder = new StringBuilder();
					for (TextProperties properties : this.fragment.walletData.contentList.get(i)) {
						textBuilder.append(properties.content);
					}
					String str1 = textBuilder.toString();
					SpannableStringBuilder spannable1 = new SpannableStringBuilder(str1);
					int next1 = 0;
					for (TextProperties properties : this.fragment.walletData.contentList.get(i)) {
						if (TextUtils.isEmpty(properties.content))
							continue;
						int at1 = str1.indexOf(properties.content, next1);
						next1 = at1 + properties.content.length();
						// Same rules as the first line: per-piece offsets, '#' added to the
						// color, size in dp.
						spannable1.setSpan(
								new ForegroundColorSpan(Color
										.parseColor("#" + properties.color)),
								at1, at1
										+ properties.content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						spannable1.setSpan(
								new AbsoluteSizeSpan(
												(int) properties.fontSize, true), at1,
										at1 + properties.content.length(), 33);
						if (properties.isBold != 1)
							continue;
						StyleSpan boldSpan1 = new StyleSpan(
								Typeface.BOLD);
						int start = at1;
						int startAgain = at1;
						spannable1.setSpan(boldSpan1,
								start, startAgain + properties.content.length(), 33);
					}

					this.fragment.walletUnitText
							.setText(spannable1);
					this.fragment.walletUnitText.setVisibility(View.VISIBLE);
				}
			}
			break;
		// Code 5 needs subscribeInfo set. A status outside 0 to 3 leaves walletAmountText with
		// whatever text it already had.
		case 5:
			this.fragment.walletLayout.setVisibility(View.VISIBLE);
			switch (this.fragment.subscribeInfo.status) {
			case 0:
				this.fragment.walletAmountText.setText("待付款");
				break;

			case 1:
				this.fragment.walletAmountText.setText("待受理");
				break;

			case 2:
				this.fragment.walletAmountText.setText("待完成");

				break;

			case 3:
				this.fragment.walletAmountText.setText("待评价");
			}

			ImageLoader.getInstance().displayImage(
					this.fragment.subscribeInfo.logo,
					this.fragment.walletIcon, ImageLoaderHelper.getDisplayOptions(R.mipmap.car_logo_round));
			this.fragment.walletLabelText.setText(this.fragment.subscribeInfo.shopName);
			// The range text drops the last 3 characters of planDate and takes 5 characters of
			// planEndDate. For 19-character strings, time1 is characters 0 to 15 and time2 is
			// characters 11 to 15. A null or shorter string throws, which is reported and replaced
			// by the raw planDate.
			try {
				String time1 = this.fragment.subscribeInfo.planDate
						.substring(0,this.fragment.subscribeInfo.planDate.length() - 3);
				String time2 = this.fragment.subscribeInfo.planEndDate
						.substring(this.fragment.subscribeInfo.planEndDate
								.length() - 8,
								this.fragment.subscribeInfo.planEndDate.length() - 3);
				this.fragment.walletNoticeText.setText(time1 + "-" + time2);
			} catch (Exception e) {
				CommonUtils.uploadException("我的页面最后预约状态时间段截取出错",e);
				this.fragment.walletNoticeText.setText(this.fragment.subscribeInfo.planDate);
			}
			this.fragment.walletLayout.setOnClickListener(new OrderDetailClickListener(this));
			break;

		// Code 0 needs personalCenter set. count0 drives maintainCountText0 and count4 drives
		// maintainCountText8, each shown only above zero.
		case 0:
			this.fragment.refreshUserInfo();
			if (this.fragment.personalCenter.count0 > 0)
				this.fragment.maintainCountText0.setVisibility(View.VISIBLE);
			else
				this.fragment.maintainCountText0.setVisibility(View.GONE);

			if (this.fragment.personalCenter.count4 > 0)
				this.fragment.maintainCountText8.setVisibility(View.VISIBLE);
			else
				this.fragment.maintainCountText8.setVisibility(View.GONE);
			break;

		// Code 1 reloads the reservation and the personal center, and their callbacks later post
		// their own display codes.
		case 1:
			Logger.logHttp("personalCenter");
			this.fragment.loadSubscribeInfo();
			this.fragment.loadPersonalCenter();
			break;
		}
	}
}
