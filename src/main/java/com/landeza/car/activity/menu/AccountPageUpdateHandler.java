/*
 * Paints the totals header and grouped list of one AccountInfoActivity page, using data the
 * category callbacks stored on the activity before sending a code. Each message reads the
 * activity's fields as they are when it runs, so a later callback can overwrite that data between
 * the send and the handling. Header numbers go through a one-decimal DecimalFormat. Non-empty text
 * fields are parsed with Float.parseFloat, which throws NumberFormatException on text that is not
 * a number, and nothing here catches it.
 */
package com.landeza.car.activity.menu;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.widget.PullToRefreshView;

import java.text.DecimalFormat;

/**
 * Refreshes the page at activity.currentTab. Codes 0 to 8 fill one category's header totals and
 * list, and 9 shows the empty state. Other codes only make the list visible.
 */
class AccountPageUpdateHandler extends Handler {
    /**
     * The activity owns every map, adapter, data object and page view this handler reads; this
     * reference is the handler's only field.
     */
    final AccountInfoActivity activity;

    AccountPageUpdateHandler(AccountInfoActivity accountinfoactivity) {
        activity = accountinfoactivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Views are looked up on the page at currentTab as it stands when the message runs, not
        // when it was sent.
        TextView monthText = (TextView)activity.pageViews.get(activity.currentTab).findViewById(R.id.value_monthtext);
        TextView yearText = (TextView)activity.pageViews.get(activity.currentTab).findViewById(R.id.value_yeartext);
        TextView scoreText = (TextView)activity.pageViews.get(activity.currentTab).findViewById(R.id.value_scoretext);
        PullToRefreshView refreshView = (PullToRefreshView)activity.pageViews.get(activity.currentTab).findViewById(R.id.account_refresh_view);
        // Set visible before the switch so that any code arriving after a code 9 brings the list
        // back; only code 9 hides it again.
        refreshView.setVisibility(View.VISIBLE);
        // Rounds to one decimal and keeps at least one integer digit: 1234.56 becomes "1234.6" and
        // 7 becomes "7.0".
        DecimalFormat decimalformat = new DecimalFormat("#0.0");
        // Codes 1 to 8 write a header value only when that category's data object is non-null and
        // the field is non-empty, otherwise leaving the earlier text. Their adapter is updated in
        // every case, even with an empty map.
        switch(message.what) {
        default:
            break;

        case 0:
            // Code 0 hands totalsByItem to its adapter and the year's totals, once loaded, to the
            // header.
            if (activity.accounting != null) {
                monthText.setText(decimalformat.format(activity.accounting.feemonth));
                yearText.setText(decimalformat.format(activity.accounting.feecount));
            }
            activity.totalAdapter.updateData(activity.totalsByItem);
            break;

        case 1:
            if (activity.youhaoData != null) {
                if (!TextUtils.isEmpty(activity.youhaoData.monthAvg))
                    monthText.setText(decimalformat.format(Float.parseFloat(activity.youhaoData.monthAvg)));
                if (!TextUtils.isEmpty(activity.youhaoData.yearTotal))
                    yearText.setText(decimalformat.format(Float.parseFloat(activity.youhaoData.yearTotal)));
            }
            activity.youhaoAdapter.updateData(activity.youhaoMap);
            break;

        case 2:
            if (activity.baoxianData != null) {
                if (!TextUtils.isEmpty(activity.baoxianData.month))
                    monthText.setText(decimalformat.format(Float.parseFloat(activity.baoxianData.month)));
                if (!TextUtils.isEmpty(activity.baoxianData.yearTotal))
                    yearText.setText((new StringBuilder()).append(decimalformat.format(Float.parseFloat(activity.baoxianData.yearTotal))).toString());
            }
            activity.baoxianAdapter.updateData(activity.baoxianMap);
            break;

        case 3:
            if (activity.baoyangData != null) {
                if (!TextUtils.isEmpty(activity.baoyangData.monthAvg))
                    monthText.setText(decimalformat.format(Float.parseFloat(activity.baoyangData.monthAvg)));
                if (!TextUtils.isEmpty(activity.baoyangData.yearTotal))
                    yearText.setText((new StringBuilder()).append(decimalformat.format(Float.parseFloat(activity.baoyangData.yearTotal))).toString());
            }
            activity.baoyangAdapter.updateData(activity.baoyangMap);
            break;

        case 4:
            if (activity.guoluData != null) {
                // monthAvg is null-checked and shown in its plain string form, without the decimal
                // format that the other categories' header values get.
                if (activity.guoluData.monthAvg != null && !TextUtils.isEmpty((new StringBuilder()).append(activity.guoluData.monthAvg).toString()))
                    monthText.setText((new StringBuilder()).append(activity.guoluData.monthAvg).toString());
                if (!TextUtils.isEmpty(activity.guoluData.yearTotal))
                    yearText.setText((new StringBuilder()).append(decimalformat.format(Float.parseFloat(activity.guoluData.yearTotal))).toString());
            }
            activity.guoluAdapter.updateData(activity.guoluMap);
            break;

        case 5:
            if (activity.tingcheData != null) {
                if (!TextUtils.isEmpty(activity.tingcheData.monthAvg))
                    monthText.setText(decimalformat.format(Float.parseFloat(activity.tingcheData.monthAvg)));
                if (!TextUtils.isEmpty(activity.tingcheData.yearTotal))
                    yearText.setText((new StringBuilder()).append(decimalformat.format(Float.parseFloat(activity.tingcheData.yearTotal))).toString());
            }
            activity.tingcheAdapter.updateData(activity.tingcheMap);
            break;

        case 6:
            if (activity.weizhangData != null) {
                if (!TextUtils.isEmpty(activity.weizhangData.yearFee))
                    yearText.setText(decimalformat.format(Float.parseFloat(activity.weizhangData.yearFee)));
                // Only code 6 rewrites the score label, and no code here sets it back, so the page
                // keeps that label afterwards; the month slot then shows yearSorce and the year
                // slot shows yearFee.
                scoreText.setText("总扣分（分）");
                if (!TextUtils.isEmpty(activity.weizhangData.yearSorce))
                    monthText.setText((new StringBuilder()).append(decimalformat.format(Float.parseFloat(activity.weizhangData.yearSorce))).toString());
            }
            activity.weizhangAdapter.updateData(activity.weizhangMap);
            break;

        case 7:
            if (activity.weixiuData != null) {
                if (!TextUtils.isEmpty(activity.weixiuData.monthAvg))
                    monthText.setText(decimalformat.format(Float.parseFloat(activity.weixiuData.monthAvg)));
                if (!TextUtils.isEmpty(activity.weixiuData.yearTotal))
                    yearText.setText((new StringBuilder()).append(decimalformat.format(Float.parseFloat(activity.weixiuData.yearTotal))).toString());
            }
            activity.weixiuAdapter.updateData(activity.weixiuMap);
            break;

        case 8:
            if (activity.chuxianData != null) {
                if (!TextUtils.isEmpty(activity.chuxianData.monthTotal))
                    monthText.setText(decimalformat.format(Float.parseFloat(activity.chuxianData.monthTotal)));
                if (!TextUtils.isEmpty(activity.chuxianData.yearTotal))
                    yearText.setText((new StringBuilder()).append(decimalformat.format(Float.parseFloat(activity.chuxianData.yearTotal))).toString());
            }
            activity.chuxianAdapter.updateData(activity.chuxianMap);
            break;

        case 9:
            // No records: hide the list and show zero totals
            refreshView.setVisibility(View.GONE);
            monthText.setText("0.0");
            yearText.setText("0.0");
            break;
        }
    }
}
