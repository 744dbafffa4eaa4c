/*
 * Shows a list of CareList posts, each row with a type label, title, formatted date and thumbnail.
 * Rows keep a CareViewHolder as tag, so recycled views are only rebound. The label and its color
 * depend on the post's numeric type, and the date goes through CommonUtils.formatDate. The image
 * URL is Constant.apiHost plus the post's path, loaded with rounded options and a default
 * placeholder.
 */
package com.landeza.car.activity.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.entitys.CareList;

import java.util.List;

public class CareListAdapter extends BaseAdapter {
    private Context context;
    private List<CareList> careLists;
    private String[] typeLabels = {"【收藏】", "【维修保养】", "【保险】", "【用车技巧】", "【自驾游】", "【吐槽】"};

    public CareListAdapter(Context context, List<CareList> careLists) {
        this.context = context;
        this.careLists = careLists;
    }

    public void setCareLists(List<CareList> careLists) {
        this.careLists = careLists;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return careLists.size();
    }

    @Override
    public Object getItem(int position) {
        return careLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CareViewHolder holder;

        if (convertView != null) {
            holder = (CareViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.list_care, null);

            holder = new CareViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_care);
            holder.typeText = (TextView) convertView.findViewById(R.id.text_care_type);
            holder.titleText = (TextView) convertView.findViewById(R.id.text_care_title);
            holder.timeText = (TextView) convertView.findViewById(R.id.text_care_time);
            convertView.setTag(holder);
        }

        CareList careList = careLists.get(position);

        // Type 5 gets its own label in theme blue, and type 6 gets its own label with no color
        // change. Every other type, including 0, falls to the default label in theme red.
        switch (careList.type) {
            case 5:
                holder.typeText.setText("【活动】");
                holder.typeText.setTextColor(context.getResources().getColor(R.color.theme_blue));
                break;
            case 6:
                holder.typeText.setText("【投票】");
                break;
            default:
                holder.typeText.setText("【话题】");
                holder.typeText.setTextColor(context.getResources().getColor(R.color.theme_red));
                break;
        }

        if (!TextUtils.isEmpty(careList.title)) {
            holder.titleText.setText(careList.title);
        }

        // The date is shown only when created and its time string are present; otherwise the row
        // keeps its previous text.
        if (careList.created != null && !TextUtils.isEmpty(careList.created.time)) {
            holder.timeText.setText(CommonUtils.formatDate(careList.created.time));
        }

        // The image is requested on every bind, even for a recycled row.
        ImageLoader.getInstance().displayImage(Constant.apiHost + careList.path, holder.imageView, ImageLoaderHelper.getRoundedDisplayOptions(R.mipmap.ic_default));
        return convertView;
    }
}
