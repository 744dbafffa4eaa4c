/*
 * Lists balance entries in a ListView, one row per BalanceDetail showing its type, time and a
 * signed amount. Rows reuse their inflated views through a BalanceViewHolder stored as the view
 * tag, so each getView call rewrites every field it shows. setBalanceDetails swaps the list and
 * redraws the rows. The list must be non-null before the adapter is asked for its count.
 */
package com.landeza.car.activity.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.BalanceDetail;

import java.util.List;

public class BalanceDetailAdapter extends BaseAdapter {
    /**
     * Rows in display order, read directly by getCount, getItem and getView.
     */
    public List<BalanceDetail> balanceDetails;
    public Context context;

    public BalanceDetailAdapter(Context context, List<BalanceDetail> balanceDetails) {
        this.context = context;
        this.balanceDetails = balanceDetails;
    }

    public void setBalanceDetails(List<BalanceDetail> balanceDetails) {
        this.balanceDetails = balanceDetails;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return balanceDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return balanceDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BalanceViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_balance_detail, null);
            viewHolder = new BalanceViewHolder();
            viewHolder.typeText = (TextView) convertView.findViewById(R.id.text_balance_detail_type);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.text_balance_detail_time);
            viewHolder.amountText = (TextView) convertView.findViewById(R.id.text_balance_detail_amount);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BalanceViewHolder) convertView.getTag();
        }

        BalanceDetail balanceDetail = balanceDetails.get(position);
        if (balanceDetail != null) {
            viewHolder.typeText.setText(balanceDetail.type);
            viewHolder.timeText.setText(balanceDetail.createTime);
            // An isMinus of 1 marks an outgoing entry, so a frontFee of 20 shows as "-￥20"; any
            // other value shows as "￥20".
            if (balanceDetail.isMinus == 1) {
                viewHolder.amountText.setText("-￥" + balanceDetail.frontFee);
            } else {
                viewHolder.amountText.setText("￥" + balanceDetail.frontFee);
            }
        }

        // The last row hides its divider, and INVISIBLE keeps the divider's space. The else branch
        // restores the divider because a recycled view may have been the last row before.
        if (position == balanceDetails.size() - 1) {
            convertView.findViewById(R.id.line_balance_detail).setVisibility(View.INVISIBLE);
        } else {
            convertView.findViewById(R.id.line_balance_detail).setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
