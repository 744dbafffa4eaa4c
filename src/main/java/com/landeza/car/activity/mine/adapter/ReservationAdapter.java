/*
 * Shows reservations or orders for one status tab. The status label comes from the statusCode
 * fixed at construction. Type, planned date and remark come from each ReservationInfo and are
 * formatted with SpanUtils.highlightColor against string-resource templates. Rows are recycled
 * through a ReservationViewHolder kept in the view tag.
 */
package com.landeza.car.activity.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.util.SpanUtils;
import com.landeza.car.entitys.ReservationInfo;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 预约/订单列表数据适配器
 */
public class ReservationAdapter extends BaseAdapter {

    private Context context;
    private List<ReservationInfo> reservations;
    /**
     * Applies to every row of this adapter. Only code 4 also looks at each item's own status.
     */
    private int statusCode;

    public ReservationAdapter(Context context, List<ReservationInfo> reservations, int statusCode) {
        this.context = context;
        this.reservations = reservations;
        this.statusCode = statusCode;
    }

    public void setReservations(List<ReservationInfo> reservations) {
        this.reservations = reservations;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return reservations.size();
    }

    @Override
    public Object getItem(int position) {
        return reservations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ReservationViewHolder h;
        if (convertView != null) {
            h = (ReservationViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.item_reservation, null);
            h = new ReservationViewHolder();
            h.typeView = (TextView) convertView.findViewById(R.id.tv_reservation_type);
            h.planDateView = (TextView) convertView.findViewById(R.id.tv_reservation_planDate);
            h.remarkView = (TextView) convertView.findViewById(R.id.tv_reservation_remark);
            h.statusView = (TextView) convertView.findViewById(R.id.tv_reservation_status);
            convertView.setTag(h);
        }

        // Entries must be non-null, because info.type and the other fields are read without a
        // check.
        ReservationInfo info = reservations.get(position);
        // Codes 1 to 3 each set one label. Code 4 shows the cancelled label when the item's status
        // string is "5" and the evaluated label otherwise. Other codes leave the label as inflated
        // or as last set.
        switch (statusCode) {
            case 1:
                h.statusView.setText("正在受理");
                break;
            case 2:
                h.statusView.setText("已受理");
                break;
            case 3:
                h.statusView.setText("评价师傅");
                break;
            case 4:
                // The status is compared as a string, so only the exact text "5" counts as
                // cancelled.
                if("5".equals(info.status))
                    h.statusView.setText("已取消");
                else
                    h.statusView.setText("已评价");
                break;
        }

        // Each template receives a value highlighted in #858585 by SpanUtils.highlightColor.
        String textType = context.getResources().getString(R.string.reserve_order_type);
        String textTime = context.getResources().getString(R.string.reserve_order_time);
        String textRemark = context.getResources().getString(R.string.reserve_order_remark);

        // Only types "1" and "2" set the text. Other values clear it.
        if("1".equals(info.type)){
            h.typeView.setText(SpanUtils.highlightColor(textType,"#858585","保养"));
        }else if("2".equals(info.type)){
            h.typeView.setText(SpanUtils.highlightColor(textType,"#858585","维修"));
        }else{
            h.typeView.setText("");
        }

        // Built per row with the default locale and time zone, and formats a year, month and day.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日");
        // A null planDate or an empty time clears the date line.
        if(info.planDate!=null&&!TextUtils.isEmpty(info.planDate.time)) {
            // planDate.time must be a numeric epoch-millisecond string. Otherwise Long.parseLong
            // throws NumberFormatException, and nothing here catches it.
            String date=sdf.format(Long.parseLong((info.planDate.time)));
            h.planDateView.setText(SpanUtils.highlightColor(textTime, "#858585", date));
        }else{
            h.planDateView.setText("");
        }
        // An empty remark clears the row's remark.
        if(!TextUtils.isEmpty(info.remark)){
            h.remarkView.setText(SpanUtils.highlightColor(textRemark, "#858585", info.remark));
        }else{
            h.remarkView.setText("");
        }

        return convertView;

    }
}
