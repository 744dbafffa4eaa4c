package com.landeza.car.activity.menu;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.landeza.car.widget.PullToRefreshView;

import java.text.DecimalFormat;

/**
 * Refreshes the page at activity.currentIndex. Codes 0 to 8 fill one category's header totals and
 * list, and 9 shows the empty state. Other codes only make the list visible.
 */
class AccountPageUpdateHandler extends Handler {
    final AccountInfoActivity activity;

    AccountPageUpdateHandler(AccountInfoActivity accountinfoactivity) {
        activity = accountinfoactivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Views are looked up on the page at currentIndex as it stands when the message runs, not
        // when it was sent.
        TextView monthText = (TextView)((View)activity.pageViews.get(activity.currentIndex)).findViewById(0x7f0e0803);
        TextView yearText = (TextView)((View)activity.pageViews.get(activity.currentIndex)).findViewById(0x7f0e0801);
        TextView scoreText = (TextView)((View)activity.pageViews.get(activity.currentIndex)).findViewById(0x7f0e0802);
        PullToRefreshView refreshView = (PullToRefreshView)((View)activity.pageViews.get(activity.currentIndex)).findViewById(0x7f0e00f8);
        // Every code first shows the list again, and only code 9 hides it below. A later non-empty
        // result therefore undoes an earlier empty state.
        refreshView.setVisibility(View.VISIBLE);
        // One decimal place with at least one integer digit: 12.34 shows as 12.3 and 7 as 7.0.
        DecimalFormat decimalformat = new DecimalFormat("#0.0");
        switch(message.what) {
        default:
            break;

        case 0: // '\0'
            // Code 0 only hands accountList to its adapter; the header texts keep their previous
            // values.
            activity.accountAdapter.setData(activity.accountList);
            break;

        case 1: // '\001'
            if (activity.youHaoSummary != null) {
                // An empty string is skipped and the old text stays. A non-numeric value makes
                // parseFloat throw NumberFormatException out of handleMessage.
                if (!TextUtils.isEmpty(activity.youHaoSummary.monthAvg))
                    monthText.setText(decimalformat.format(Float.parseFloat(activity.youHaoSummary.monthAvg)));
                if (!TextUtils.isEmpty(activity.youHaoSummary.yearTotal))
                    yearText.setText(decimalformat.format(Float.parseFloat(activity.youHaoSummary.yearTotal)));
            }
            // The adapter gets the list even when no summary is held.
            activity.youHaoAdapter.setData(activity.youHaoList);
            break;

        case 2: // '\002'
            if (activity.baoxianSummary != null) {
                // This category reads its month value from month, not monthAvg.
                if (!TextUtils.isEmpty(activity.baoxianSummary.month))
                    monthText.setText(decimalformat.format(Float.parseFloat(activity.baoxianSummary.month)));
                if (!TextUtils.isEmpty(activity.baoxianSummary.yearTotal))
                    yearText.setText((new StringBuilder()).append(decimalformat.format(Float.parseFloat(activity.baoxianSummary.yearTotal))).toString());
            }
            activity.baoxianAdapter.setData(activity.baoxianList);
            break;

        case 3: // '\003'
            if (activity.baoyangSummary != null) {
                if (!TextUtils.isEmpty(activity.baoyangSummary.monthAvg))
                    monthText.setText(decimalformat.format(Float.parseFloat(activity.baoyangSummary.monthAvg)));
                if (!TextUtils.isEmpty(activity.baoyangSummary.yearTotal))
                    yearText.setText((new StringBuilder()).append(decimalformat.format(Float.parseFloat(activity.baoyangSummary.yearTotal))).toString());
            }
            activity.baoyangAdapter.setData(activity.baoyangList);
            break;

        case 4: // '\004'
            if (activity.guoluSummary != null) {
                // monthAvg goes through StringBuilder, so it is shown as given and not through
                // decimalformat.
                if (!TextUtils.isEmpty((new StringBuilder()).append(activity.guoluSummary.monthAvg).toString()))
                    monthText.setText((new StringBuilder()).append(activity.guoluSummary.monthAvg).toString());
                if (!TextUtils.isEmpty(activity.guoluSummary.yearTotal))
                    yearText.setText((new StringBuilder()).append(decimalformat.format(Float.parseFloat(activity.guoluSummary.yearTotal))).toString());
            }
            activity.guoluAdapter.setData(activity.guoluList);
            break;

        case 5: // '\005'
            if (activity.tingcheSummary != null) {
                if (!TextUtils.isEmpty(activity.tingcheSummary.monthAvg))
                    monthText.setText(decimalformat.format(Float.parseFloat(activity.tingcheSummary.monthAvg)));
                if (!TextUtils.isEmpty(activity.tingcheSummary.yearTotal))
                    yearText.setText((new StringBuilder()).append(decimalformat.format(Float.parseFloat(activity.tingcheSummary.yearTotal))).toString());
            }
            activity.tingcheAdapter.setData(activity.tingcheList);
            break;

        case 6: // '\006'
            if (activity.violationSummary != null) {
                // Violations reuse the header: the scoreText label is replaced, the fee total goes
                // to yearText and the point total to monthText.
                if (!TextUtils.isEmpty(activity.violationSummary.yearFee))
                    yearText.setText(decimalformat.format(Float.parseFloat(activity.violationSummary.yearFee)));
                scoreText.setText("总扣分（分）");
                if (!TextUtils.isEmpty(activity.violationSummary.yearSorce))
                    monthText.setText((new StringBuilder()).append(decimalformat.format(Float.parseFloat(activity.violationSummary.yearSorce))).toString());
            }
            activity.violationAdapter.setData(activity.violationList);
            break;

        case 7: // '\007'
            if (activity.otherSummary != null) {
                if (!TextUtils.isEmpty(activity.otherSummary.monthAvg))
                    monthText.setText(decimalformat.format(Float.parseFloat(activity.otherSummary.monthAvg)));
                if (!TextUtils.isEmpty(activity.otherSummary.yearTotal))
                    yearText.setText((new StringBuilder()).append(decimalformat.format(Float.parseFloat(activity.otherSummary.yearTotal))).toString());
            }
            activity.otherAdapter.setData(activity.otherList);
            break;

        case 8: // '\b'
            if (activity.totalSummary != null) {
                // The total category reads monthTotal for the month figure.
                if (!TextUtils.isEmpty(activity.totalSummary.monthTotal))
                    monthText.setText(decimalformat.format(Float.parseFloat(activity.totalSummary.monthTotal)));
                if (!TextUtils.isEmpty(activity.totalSummary.yearTotal))
                    yearText.setText((new StringBuilder()).append(decimalformat.format(Float.parseFloat(activity.totalSummary.yearTotal))).toString());
            }
            activity.totalAdapter.setData(activity.totalList);
            break;

        case 9: // '\t'
            // No records: hide the list and show zero totals
            refreshView.setVisibility(View.GONE);
            // Both totals read 0.0, matching the decimalformat pattern.
            monthText.setText("0.0");
            yearText.setText("0.0");
            break;
        }
    }
}
