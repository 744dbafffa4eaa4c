/*
 * Shows maintenance suggestions. Each row gets the mileage with a km suffix, a two-colour question
 * line and a two-colour suggested-items line, all built from one MaintenanceOption through
 * SpanUtils.highlightTwoColors and the shared color_two format. Rows are recycled through a
 * MaintenanceOptionViewHolder kept in the view tag.
 */
package com.landeza.car.activity.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.util.SpanUtils;
import com.landeza.car.entitys.MaintenanceOption;

import java.util.List;

/**
 * 保养建议 Adapter
 */
public class MaintenanceOptionAdapter extends BaseAdapter {

    private Context context;
    /**
     * Read directly by getCount and getView, so it must be non-null.
     */
    private List<MaintenanceOption> options;

    public MaintenanceOptionAdapter(Context context, List<MaintenanceOption> options) {
        this.context = context;
        this.options = options;
    }

    /**
     * Replaces the list and triggers a redraw.
     */
    public void setOptions(List<MaintenanceOption> options) {
        this.options = options;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MaintenanceOptionViewHolder h;
        if (convertView != null) {
            h = (MaintenanceOptionViewHolder) convertView.getTag();
        } else {
            // The holder is made once per inflated row and fetched from the tag on reuse.
            convertView = View.inflate(context, R.layout.item_maintenance_option, null);
            h = new MaintenanceOptionViewHolder();

            h.mileageView = (TextView) convertView.findViewById(R.id.tv_maintenance_advice_mileage);
            h.questionView = (TextView) convertView.findViewById(R.id.tv_maintenance_advice_question);
            h.adviceView = (TextView) convertView.findViewById(R.id.tv_maintenance_advice_item);
            convertView.setTag(h);
        }

        // A null option leaves the recycled row's texts unchanged.
        MaintenanceOption o = options.get(position);
        if (o != null) {
            String format = context.getResources().getString(R.string.color_two);
            //里程
            h.mileageView.setText(o.mileage + "km");
            //问题描述
            int color1 = context.getResources().getColor(R.color.color_shop);
            int color2 = context.getResources().getColor(R.color.color_common_text_normal);
            // color3 is used only for the suggested-items label.
            int color3 = context.getResources().getColor(R.color.color_common_text_heighlight_orange);
            // The question prefix defaults to the generic label. Type "raiders" or "article"
            // overwrites it with its own label, and any other type, null included, keeps the
            // default.
            h.questionView.setText(SpanUtils.highlightTwoColors(format, color1, color2, "问题: ", o.questionCtx));
            //攻略
            if("raiders".equals(o.type)) {
                h.questionView.setText(SpanUtils.highlightTwoColors(format, color1, color2, "攻略: ", o.questionCtx));
            }
            //发现文章
            if ("article".equals(o.type)) {
                h.questionView.setText(SpanUtils.highlightTwoColors(format, color1, color2, "发现文章: ", o.questionCtx));
            }
            //保养项目
            h.adviceView.setText(SpanUtils.highlightTwoColors(format, color3, color2, "建议保养: ", o.maintance));

        }

        return convertView;
    }
}
