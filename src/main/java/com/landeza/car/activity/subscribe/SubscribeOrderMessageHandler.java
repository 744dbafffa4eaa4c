/*
 * Updates the main subscribe order screen from message codes that the network callbacks in this
 * package post. Each case reads state that those callbacks stored on the activity and rebuilds
 * views. Code 0 draws the colored pay notices, 1 picks the best coupon and then posts 2, 2 draws
 * the price rows, and 3 fills the wallet hint text. Code 7 runs the pay step after an order
 * submit, 8 opens MaintenanActivity, 100 sets the pay dialog amount and recharge link, and 101
 * reports a timeout. Any field a case reads must be set before its message is posted, and unknown
 * codes are ignored.
 */
package com.landeza.car.activity.subscribe;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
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
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.activity.mine.MaintenanActivity;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.Logger;
import com.landeza.car.entitys.CharacterColor;
import com.landeza.car.entitys.PartPrice.PartPricesBean;
import com.landeza.car.entitys.TextProperties;

import java.util.concurrent.TimeoutException;

class SubscribeOrderMessageHandler extends Handler {
    final SubscribeOrderMainActivity activity;

    SubscribeOrderMessageHandler(SubscribeOrderMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Case 0 clears bottomLayout first, so repeated messages never stack notices.
            // agreeCheck picks payContentList when checked and contentList when unchecked.
            case 0: {
                if (activity.characterColor != null) {
                    activity.bottomLayout.removeAllViews();
                    if (activity.agreeCheck.isChecked()) {
                        if (activity.characterColor.payContentList != null
                                && activity.characterColor.payContentList.size() > 0) {
                            for (CharacterColor characterColor : activity.characterColor.payContentList) {
                                View noticeView = View.inflate(activity, R.layout.pay_info_layout, null);
                                TextView noticeText = (TextView) noticeView.findViewById(R.id.pay_instruction_tv_i);
                                noticeText.setText(characterColor.content);
                                // color is stored without the # sign, so ff8800 becomes #ff8800.
                                // Color.parseColor throws IllegalArgumentException for text it
                                // can't parse.
                                noticeText.setTextColor(Color.parseColor("#" + characterColor.color));
                                activity.bottomLayout.addView(noticeView);
                            }
                        }
                    } else {
                        if (activity.characterColor.contentList != null && activity.characterColor.contentList.size() > 0) {
                            for (CharacterColor characterColor : activity.characterColor.contentList) {
                                View noticeView = View.inflate(activity, R.layout.pay_info_layout, null);
                                TextView noticeText = (TextView) noticeView.findViewById(R.id.pay_instruction_tv_i);
                                noticeText.setText(characterColor.content);
                                noticeText.setTextColor(Color.parseColor("#" + characterColor.color));
                                activity.bottomLayout.addView(noticeView);
                            }
                        }
                    }
                }
                break;
            }
            case 1:
                // With no vouchers, or a rowNum of 0, couponDraw is cleared, so the price update
                // in case 2 uses "0".
                if (activity.vouchers == null || activity.vouchers.rowNum == 0) {
                    activity.couponText.setText("无可用代金券");
                    activity.walletIcon.setVisibility(View.GONE);
                    activity.couponText.setTextColor(activity.getResources().getColor(R.color.grey_9f));
                    activity.couponDraw = null;
                } else {
                    // Starts from the first coupon and keeps the one with the highest price parsed
                    // as an int. Only a strictly greater price replaces the current choice, so
                    // ties keep the earlier coupon. For example, prices 5, 20, 20 select the
                    // second coupon with couponIndex 2. couponIndex is 1-based to match
                    // PayClickListener2. A nonzero rowNum assumes couponDraw has at least one
                    // entry, and a price such as "5.5" makes Integer.parseInt throw.
                    activity.couponDraw = activity.vouchers.couponDraw.get(0);
                    activity.couponIndex = 1;
                    for (int i = 0; i < activity.vouchers.couponDraw.size(); i++) {
                        if (Integer.parseInt(activity.vouchers.couponDraw.get(i).coupon.price) > Integer
                                .parseInt(activity.couponDraw.coupon.price)) {
                            activity.couponDraw = activity.vouchers.couponDraw.get(i);
                            activity.couponIndex = i + 1;
                        }
                    }
                    // A coupon without a fullName is dropped, so case 2 shows neither its price
                    // nor its row.
                    if (!TextUtils.isEmpty(activity.couponDraw.coupon.fullName)) {
                        activity.couponText.setText(activity.couponDraw.coupon.fullName);
                        activity.updatePrice(activity.couponDraw.coupon.price);
                    } else {
                        activity.couponText.setText("代金券数据错误");
                        activity.couponDraw = null;
                    }
                }
                // Message 2 always follows, so the price rows reflect the coupon choice just made.
                activity.handler.sendEmptyMessage(2);
                break;
            case 2: {
                // dateRow is cleared up front, so with no parts only the coupon row, if any,
                // remains.
                activity.dateRow.removeAllViews();
                if (activity.partPrice != null && activity.partPrice.partPrices != null
                        && activity.partPrice.partPrices.size() > 0) {
                    if (activity.couponDraw != null) {
                        // updatePrice receives the coupon price as text, or "0" when no coupon is
                        // chosen.
                        activity.updatePrice(activity.couponDraw.coupon.price);
                    } else {
                        activity.updatePrice("0");
                    }
                    activity.dateRow.removeAllViews();
                    for (PartPricesBean partPricesBean : activity.partPrice.partPrices) {
                        if (partPricesBean != null) {
                            View rowView = View.inflate(activity, R.layout.pay_list_item, null);
                            TextView partNameText = (TextView) rowView.findViewById(R.id.tv_name);
                            partNameText.setText(partPricesBean.partName);
                            TextView priceText = (TextView) rowView.findViewById(R.id.tv_price);
                            // materielPayPrice is divided by 100 for display, so 4550 shows as
                            // ￥45.5 and 4500 shows as ￥45.0.
                            priceText.setText("￥" + partPricesBean.materielPayPrice / 100.0f);
                            partNameText.setTextColor(activity.getResources().getColor(R.color.orange_f86));
                            priceText.setTextColor(activity.getResources().getColor(R.color.orange_f86));
                            activity.dateRow.addView(rowView);
                        }
                    }
                    View laborFreeRow = View.inflate(activity, R.layout.pay_list_item, null);
                    TextView laborFreeLabel = (TextView) laborFreeRow.findViewById(R.id.tv_name);
                    laborFreeLabel.setText("工时费");
                    TextView laborFreeText = (TextView) laborFreeRow.findViewById(R.id.tv_price);
                    // workNowPrice is printed as stored, while part prices above are divided by
                    // 100.
                    laborFreeText.setText("￥" + activity.partPrice.workNowPrice);
                    laborFreeLabel.setTextColor(activity.getResources().getColor(R.color.orange_f86));
                    laborFreeText.setTextColor(activity.getResources().getColor(R.color.orange_f86));
                    activity.dateRow.addView(laborFreeRow);
                }
                // The coupon row is added even when there are no part rows, as long as a coupon
                // and its details are set.
                if (activity.couponDraw != null && activity.couponDraw.coupon != null) {
                    View couponRow = View.inflate(activity, R.layout.pay_list_item, null);
                    TextView couponLabel = (TextView) couponRow.findViewById(R.id.tv_name);
                    couponLabel.setText("代金券");
                    TextView couponText = (TextView) couponRow.findViewById(R.id.tv_price);
                    couponText.setText("-￥" + activity.couponDraw.coupon.price);
                    couponLabel.setTextColor(activity.getResources().getColor(R.color.orange_f86));
                    couponText.setTextColor(activity.getResources().getColor(R.color.orange_f86));
                    activity.dateRow.addView(couponRow);
                }
                break;
            }
            case 3:
                // The wallet section shows only when isCanUse is 1 and the wallet money is below
                // the order's totalNowPrice. partPrice must be set by then because its total is
                // read.
                if (activity.walletInfo != null && activity.walletInfo.isCanUse == 1) {
                    if (activity.walletInfo.money < activity.partPrice.totalNowPrice) {
                        activity.walletRow.setVisibility(View.VISIBLE);
                        // Entry 0 of contentList fills walletBalanceText, and each later entry
                        // overwrites walletHint. With three entries, walletHint ends up showing
                        // the third.
                        for (int i = 0; i < activity.walletInfo.contentList.size(); i++) {
                            if (i == 0) {
                                // The pieces are joined first, then each piece is styled at its
                                // own place in the joined text.
                                StringBuilder builder = new StringBuilder();
                                for (TextProperties text : activity.walletInfo.contentList.get(i)) {
                                    builder.append(text.content);
                                }
                                String value = builder.toString();
                                SpannableStringBuilder styleBuilder = new SpannableStringBuilder(value);
                                // end tracks the running offset, so pieces "a" and "bcd" get the
                                // ranges 0 to 1 and 1 to 4. A null content is appended as "null"
                                // and counted as 4 characters, so the offsets stay aligned. Empty
                                // or null pieces get no spans.
                                int end = 0;
                                for (TextProperties text : activity.walletInfo.contentList.get(i)) {
                                    int start = end;
                                    end += String.valueOf(text.content).length();
                                    if (!TextUtils.isEmpty(text.content)) {
                                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                                                Color.parseColor("#" + text.color));
                                        // Each piece is styled at its own place in the group.
                                        styleBuilder.setSpan(colorSpan, start,
                                                end,
                                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        // 设置字体大小（绝对值,单位：dip）
                                        AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) text.fontSize, true);
                                        // The size is cast to int, so a fontSize of 14.8 becomes
                                        // 14.
                                        styleBuilder.setSpan(ass, start,
                                                end,
                                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        // A piece is bold only when isBold is exactly 1.
                                        if (text.isBold == 1) {
                                            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD); // 粗体
                                            styleBuilder.setSpan(styleSpan, start,
                                                    end,
                                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        }
                                    }
                                }
                                activity.walletBalanceText.setText(styleBuilder);
                                activity.walletBalanceText.setVisibility(View.VISIBLE);
                            } else {
                                // Builds the spans the same way as entry 0, but writes the result
                                // into walletHint.
                                StringBuilder sb = new StringBuilder();
                                for (TextProperties text : activity.walletInfo.contentList.get(i)) {
                                    sb.append(text.content);
                                }
                                String value = sb.toString();
                                SpannableStringBuilder ssb = new SpannableStringBuilder(value);
                                int end = 0;
                                for (TextProperties text : activity.walletInfo.contentList.get(i)) {
                                    int start = end;
                                    end += String.valueOf(text.content).length();
                                    if (!TextUtils.isEmpty(text.content)) {
                                        ForegroundColorSpan span = new ForegroundColorSpan(
                                                Color.parseColor("#" + text.color));
                                        ssb.setSpan(span, start,
                                                end,
                                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        // 设置字体大小（绝对值,单位：dip）
                                        AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) text.fontSize, true);
                                        ssb.setSpan(ass, start,
                                                end,
                                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        if (text.isBold == 1) {
                                            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD); // 粗体
                                            ssb.setSpan(styleSpan, start,
                                                    end,
                                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        }
                                    }
                                }
                                activity.walletHint.setText(ssb);
                                activity.walletHint.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // Wallet money at or above totalNowPrice hides the section.
                        activity.walletRow.setVisibility(View.GONE);
                    }
                } else {
                    activity.walletRow.setVisibility(View.GONE);
                }
                break;
            case 7: {
                // Case 7 reads the amount from priceText the same way PayClickListener2 reads
                // payAmountText: strip ￥, scale by 100 and round to cents.
                String priceValue = activity.priceText.getText().toString().trim();
                int priceInt = 0;
                if (!TextUtils.isEmpty(priceValue)) {
                    priceValue = priceValue.replace("￥", "");
                    priceInt = (int) Math.round(Float.parseFloat(priceValue) * 100);
                }
                // A total of 0 cents or less, including empty price text, skips payment and opens
                // PaySuccessActivity.
                if (priceInt <= 0) {
                    Intent successIntent = new Intent();
                    successIntent.setClass(activity, PaySuccessActivity.class);
                    successIntent.putExtra("maintenanceId", activity.payOrder.id);
                    activity.startActivity(successIntent);
                } else {
                    // The pay dialog opens only if it isn't already showing, so a repeated 7
                    // doesn't open a second one. The operation log entry is written only when the
                    // dialog opens.
                    if (activity.payDialog == null || !activity.payDialog.isShowing()) {
                        activity.showPayDialog();
                        Logger.addOperationLog(activity.payOrder.id, "3");
                    }
                }
            }
            break;
            case 8: {
                // Case 8 opens MaintenanActivity with type 1 and from set to pay. It logs
                // payRemark with the same second argument used in case 7.
                Intent payIntent = new Intent(activity, MaintenanActivity.class);
                payIntent.putExtra("type", "1");
                payIntent.putExtra("from", "pay");
                activity.startActivity(payIntent);
                Logger.addOperationLog(activity.payRemark, "3");
            }
            break;
            case 100: {
                // Case 100 updates the dialog only while it is open. Otherwise the amount is
                // dropped.
                if (activity.payDialog != null && activity.payDialog.isShowing()) {
                    // msg.obj must be an Integer amount. It is divided by 100 for display, so
                    // 1250 shows as ￥12.5.
                    activity.payAmountText.setText("￥" + (int) msg.obj / 100.0f);
                    activity.rechargeText.setText("点我充值");
                    activity.rechargeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    activity.rechargeText.setVisibility(View.VISIBLE);
                    activity.rechargeText.setOnClickListener(new RechargeClickListener2(this));
                    // walletInfo must be set here because isHasActivity is read.
                    if (activity.walletInfo.isHasActivity == 1) {
                        activity.activityText.setText("享巨额优惠");
                        activity.activityText.setVisibility(View.VISIBLE);
                    }
                    // The balance option is shown as ￥0, unchecked and not clickable.
                    // PayClickListener2 then takes the mode 0 or 1 payment path instead of calling
                    // submitPayment with the wallet money.
                    activity.balanceText.setText("￥0");
                    activity.balanceCheck.setClickable(false);
                    activity.balanceCheck.setChecked(false);
                    activity.balanceIcon.setImageResource(R.drawable.icon_select_n);
                    activity.balanceLabel.setTextColor(activity.getResources().getColor(R.color.orange_f86));
                }
                break;
            }
            case 101:
                // Case 101 expects msg.obj to be a String and reports it together with a new
                // TimeoutException.
                CommonUtils.uploadException((String) msg.obj, new TimeoutException());
                break;
        }
    }
}
