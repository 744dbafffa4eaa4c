/*
 * List adapter that shows violation records one per row, with status, fine, points, act with its
 * code, area and time. A row shows either the empty-state layout or the content layout, and each
 * bind resets to content first, so a recycled row that was shown as empty comes back with content.
 * Status 2 uses the finished look with gray text; any other status uses the pending look with red
 * fine and points.
 */
package com.landeza.car.activity.car.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.ViolateListItemDetail;

import java.util.List;

public class ViolateListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must be non-null, because getCount reads its size.
     */
    private List<ViolateListItemDetail> items;

    public ViolateListAdapter(Context context, List<ViolateListItemDetail> list) {
        this.context = context;
        items = list;
    }

    public void setItems(List<ViolateListItemDetail> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViolateListHolder holder;
        // Recycled rows reuse the ViolateListHolder in the tag; new rows inflate the layout and
        // look up nine views once.
        if (convertView != null) {
            holder = (ViolateListHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.layout_violate_list_item, null);
            holder = new ViolateListHolder();
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_violation_status);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_violation_status);
            holder.moneyText = (TextView) convertView.findViewById(R.id.tv_violation_praice);
            holder.pointsText = (TextView) convertView.findViewById(R.id.tv_violation_points);
            holder.actText = (TextView) convertView.findViewById(R.id.tv_violation_text);
            holder.areaText = (TextView) convertView.findViewById(R.id.tv_violation_address);
            holder.fineTimeText = (TextView) convertView.findViewById(R.id.tv_violation_time);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ly_violate_content);
            holder.emptyLayout = (RelativeLayout) convertView.findViewById(R.id.rl_empty);
            convertView.setTag(holder);
        }

        // Reset before binding, because the early return below leaves a row in the empty state,
        // and a recycled view would otherwise keep it.
        holder.emptyLayout.setVisibility(View.GONE);
        holder.contentLayout.setVisibility(View.VISIBLE);

        ViolateListItemDetail data = items.get(position);
        if (null != data) {
            // 无违章数据 显示提示信息
            if (position == 0 && "-0913".equals(data.code)) {
                // Only a row at position 0 with code "-0913" switches to the empty state; the same
                // code at any later position is bound as a normal record with its status, text and
                // colors.
                holder.emptyLayout.setVisibility(View.VISIBLE);
                holder.contentLayout.setVisibility(View.GONE);
                return convertView;
            }

            // Each branch sets the text, background, icon and every text color, so nothing from a
            // recycled row's previous status survives.
            if (data.status == 2) {
                holder.statusText.setText("已处理");
                holder.statusText.setBackgroundResource(R.drawable.bg_violate_end);

                holder.statusIcon.setImageResource(R.drawable.icon_violation_end);
                holder.moneyText.setTextColor(context.getResources().getColor(R.color.violation_gray));
                holder.pointsText.setTextColor(context.getResources().getColor(R.color.violation_gray));
                holder.actText.setTextColor(context.getResources().getColor(R.color.gray7d));
                holder.areaText.setTextColor(context.getResources().getColor(R.color.gray7d));
                holder.fineTimeText.setTextColor(context.getResources().getColor(R.color.gray80));
            } else {
                holder.statusText.setText("未处理");
                holder.statusText.setBackgroundResource(R.drawable.bg_violate_yet);
                holder.statusIcon.setImageResource(R.drawable.icon_violation_me);
                holder.moneyText.setTextColor(context.getResources().getColor(R.color.red));
                holder.pointsText.setTextColor(context.getResources().getColor(R.color.red));
                holder.actText.setTextColor(context.getResources().getColor(R.color.gray4c));
                holder.areaText.setTextColor(context.getResources().getColor(R.color.gray4c));
                holder.fineTimeText.setTextColor(context.getResources().getColor(R.color.gray4c));
            }

            // money and fen are appended to their labels as they are, and act is followed by its
            // code in parentheses, e.g. act A with code 1001 gives "A (1001)".
            holder.moneyText.setText("罚款：" + data.money);
            holder.pointsText.setText("扣分：" + data.fen);
            holder.actText.setText(data.act + " (" + data.code + ")");
            holder.areaText.setText(data.area);
            holder.fineTimeText.setText(data.fineTime);
        }
        return convertView;
    }
}
