/*
 * Runs UI updates for MaintenanActivity keyed on msg.what. Codes 0, 1 and 2 switch between the
 * reservation list and a hint panel for loaded, failed and empty results. Code 3 shows the pay
 * dialog if none is visible, 4 loads shop info and 99 reloads from page 0. Code 100 turns an open
 * pay dialog into a low-balance state, and 101 reports text as an exception. Unknown codes are
 * ignored.
 */
package com.landeza.car.activity.mine;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.landeza.car.R;
import com.landeza.car.util.CommonUtils;

import java.math.BigDecimal;
import java.util.concurrent.TimeoutException;

class MaintenanceHandler extends Handler {
    final MaintenanActivity activity;

    MaintenanceHandler(MaintenanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Data arrived: hide the hint panel, show the list and hand the adapter the activity's
            // current maintenanceList.
            case 0:
                activity.containerLayout.setVisibility(View.GONE);
                activity.refreshView.setVisibility(View.VISIBLE);
                activity.adapter.setMaintenances(activity.maintenanceList);
                break;
            case 1:
                activity.refreshView.setVisibility(View.GONE);
                activity.containerLayout.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.message).setVisibility(View.GONE);
                activity.hintText.setText("网络加载失败");
                activity.actionButton.setVisibility(View.VISIBLE);
                // A new RetryClickListener is attached on each failure, and it calls
                // loadReservations again.
                activity.actionButton.setOnClickListener(new RetryClickListener(this));
                break;
            case 2:
                // The empty panel shows when the list is empty or pageNumber is 0. On a later page
                // with data, the list already on screen stays.
                if (activity.maintenanceList.size() <= 0 || activity.pageNumber == 0) {
                    activity.refreshView.setVisibility(View.GONE);
                    activity.containerLayout.setVisibility(View.VISIBLE);
                    activity.hintText.setText("暂无预约数据");
                    activity.findViewById(R.id.message).setVisibility(View.VISIBLE);
                    activity.actionButton.setVisibility(View.INVISIBLE);
                }
                break;
            case 3:
                // This check means a second pay dialog is never stacked over a visible one.
                if (activity.payDialog == null || !activity.payDialog.isShowing())
                    activity.showPayDialog();
                break;
            case 4:
                activity.loadShopBizInfo();
                break;
            case 100:
                // Acts only while the pay dialog is showing; otherwise the message is dropped.
                if (activity.payDialog != null && activity.payDialog.isShowing()) {
                    // msg.obj must be a boxed Integer in hundredths. It is shown with two
                    // decimals, so 1999 shows as ￥19.99.
                    int payAmount = (int) msg.obj;
                    activity.payAmountText.setText("￥" + new BigDecimal(payAmount).movePointLeft(2).toPlainString());
                    activity.rechargeText.setText("点我充值");
                    activity.rechargeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    activity.rechargeText.setVisibility(View.VISIBLE);
                    activity.rechargeText.setOnClickListener(new RechargeClickListener(this));
                    // The discount hint is shown only when isHasActivity is 1, and this code never
                    // hides it again.
                    if (activity.walletData.isHasActivity == 1) {
                        activity.discountText.setText("享巨额优惠");
                        activity.discountText.setVisibility(View.VISIBLE);
                    }
                    // The wallet row is zeroed and its box unchecked and made unclickable, so
                    // tapping the box cannot select wallet payment.
                    activity.walletBalanceText.setText("￥0");
                    activity.walletCheckBox.setClickable(false);
                    activity.walletCheckBox.setChecked(false);
                    activity.payLogoImage.setImageResource(R.drawable.wallet_feature_unable);
                    activity.paySubtitleText.setTextColor(activity.getResources().getColor(R.color.tag_text_color));
                }
                break;
            case 99:
                // Paging is reset before the reload, so case 2 treats the result as a first page.
                activity.pageNumber = 0;
                activity.loadReservations();
                break;
            case 101:
                String message = (String) msg.obj;
                // BeeCloud pay callbacks post their FAIL or CANCEL text here as code 101.
                CommonUtils.uploadException(message, new TimeoutException());
                break;
        }
    }
}
