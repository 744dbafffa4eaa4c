/*
 * Turns the message codes posted by the callbacks and listeners into UI work on the activity.
 * Every message first hides topFrameLayout, and code 1 shows it again as an error panel that
 * reloads on tap. Codes 0, 7, 3, 4, 5, 100, 2 and 101 each map to one branch: order loaded, parts
 * loaded, pay info ready, status or payment done, amount still owed, wallet info loaded, and
 * payment failure. Any other code stops after hiding the panel.
 */
package com.landeza.car.activity.subscribe;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import java.math.BigDecimal;
import java.util.concurrent.TimeoutException;

import com.landeza.car.R;
import com.landeza.car.util.CommonUtils;

class SubscribeHandler extends Handler {

    final SubscribeInfoNeedPayActivity activity;

    SubscribeHandler(SubscribeInfoNeedPayActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        // This runs before the switch, so even codes with no case, such as 6, clear the error
        // panel.
        activity.topFrameLayout.setVisibility(View.GONE);
        switch (paramMessage.what) {
            default:
                return;
            case 0:
                // Posted by OrderInfoCallback once orderInfo is set.
                activity.refreshOrderStatus();
                activity.requestShopDetail();
                activity.showRefundParts();
                return;
            case 1:
                activity.topFrameLayout.setVisibility(View.VISIBLE);
                activity.bottomFrameLayout.setOnClickListener(new ReloadClickListener(this));
                return;
            case 7:
                activity.showRefundParts();
                return;
            case 3:
                // Prevents a second pay dialog when pay info arrives while one is already shown.
                if ((activity.payDialog != null) && (activity.payDialog.isShowing())) {
                    return;
                }
                activity.showPayDialog();
                return;
            // Codes 4 and 5 do the same work: reload the order and send the delayed maintenance
            // broadcast.
            case 4:
                activity.loadOrder(activity.maintenanceId);
                activity.sendDelayedMaintenanceBroadcast();
                return;
            case 5:
                activity.loadOrder(activity.maintenanceId);
                activity.sendDelayedMaintenanceBroadcast();
                return;
            case 100:
                // Only updates an open pay dialog; if the dialog is closed, the amount still owed
                // is dropped.
                if ((activity.payDialog == null) || (activity.payDialog.isShowing() == false)) {
                    return;
                }
                // obj holds cents. BigDecimal.valueOf(1250, 2) is 12.50 and stripTrailingZeros
                // gives 12.5, shown as ￥12.5; 1000 gives ￥10 because toPlainString avoids the 1E+1
                // form.
                activity.dialogPriceView.setText("￥" + BigDecimal.valueOf(((Integer) paramMessage.obj).intValue(), 2).stripTrailingZeros().toPlainString());
                activity.rechargeView.setText("点我充值");
                activity.rechargeView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
                activity.rechargeView.setVisibility(View.VISIBLE);
                activity.rechargeView.setOnClickListener(new RechargeClickListener(this));
                if(activity.walletData.isHasActivity == 1){
                    activity.activityTipView.setText("享巨额优惠");
                    activity.activityTipView.setVisibility(View.VISIBLE);
                }
                // The wallet is treated as spent: its cash shows ￥0, and the checkbox is unticked
                // and made unclickable, so PayClickListener next takes the external path.
                activity.walletCashView.setText("￥0");
                activity.walletCheckBox.setClickable(false);
                activity.walletCheckBox.setChecked(false);
                activity.arrowImageView.setImageResource(R.mipmap.ic_dialog_close);
                activity.moneyView.setTextColor(activity.getResources().getColor(R.color.assistLine));
                return;
            case 2:
                // Posted by WalletInfoCallback. When the page came from carFragment and the order
                // status is not 3, payment starts automatically by clicking payButton.
                if ((TextUtils.equals(activity.fromPage, "carFragment")) && (activity.orderInfo.status != 3)) {
                    activity.payButton.performClick();
                }
                return;
            case 101:
                // Uploads the failure text sent by the payment listeners, paired with a new
                // TimeoutException.
                CommonUtils.uploadException((String)paramMessage.obj, new TimeoutException());
        }

    }
}
