/*
 * List adapter for per-car violation query settings, each row showing a brand image, the plate,
 * the query cities and an edit button. getView recycles rows through ViolationConfigHolder and
 * passes binding to bindItem, which also attaches a ViolationEditListener carrying that row's
 * config. ViolationEditListener reads the package-visible context to start its activity.
 */
package com.landeza.car.activity.car.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.entitys.ViolationAutoConfig;

import java.util.ArrayList;
import java.util.List;

public class ViolationConfigAdapter extends BaseAdapter {

    Context context;
    /**
     * Replaced by the constructor and setConfigs arguments; it must be non-null before the list is
     * drawn.
     */
    private List<ViolationAutoConfig> configs = new ArrayList<ViolationAutoConfig>();

    public ViolationConfigAdapter(Context context, List<ViolationAutoConfig> configs) {
        this.context = context;
        this.configs = configs;
    }

    public void setConfigs(List<ViolationAutoConfig> configs) {
        this.configs = configs;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return configs.size();
    }

    @Override
    public Object getItem(int position) {
        return configs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViolationConfigHolder holder;
        // New rows inflate through LayoutInflater with no parent and cache four views; recycled
        // rows reuse the holder in the tag.
        if (convertView == null) {
            holder = new ViolationConfigHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_violation, null);
            holder.brandImage = (ImageView) convertView.findViewById(R.id.iv_car_brand);
            holder.editButton = (TextView) convertView.findViewById(R.id.tv_edit);
            holder.citysText = (TextView) convertView.findViewById(R.id.tv_violation_citys);
            holder.plateText = (TextView) convertView.findViewById(R.id.tv_violation_plate);
            convertView.setTag(holder);
        } else {
            holder = (ViolationConfigHolder) convertView.getTag();
        }
        ViolationAutoConfig config = configs.get(position);
        bindItem(holder, config);
        return convertView;
    }

    /**
     * The plate text is written when the plate is non-empty and cleared otherwise.
     */
    private void bindItem(ViolationConfigHolder holder, ViolationAutoConfig config) {
        loadBrandImage(config.getImgCarBrand(), holder.brandImage);
        // Writing an empty string keeps a recycled row from showing the plate of the config it
        // held before.
        if (!TextUtils.isEmpty(config.getPlateno())) {
            holder.plateText.setText(config.getPlateno());
        } else {
            holder.plateText.setText("");
        }

        // A missing or empty city list, or a first city with an empty name, shows the prompt text;
        // otherwise every city name follows the label with a trailing space, e.g. cities A and B
        // give "查询城市: A B ". Only the first name is checked for emptiness.
        if (config.getCitys() == null || config.getCitys().size() == 0) {
            holder.citysText.setText("无法查询，请补全信息");
        } else {
            if (TextUtils.isEmpty(config.getCitys().get(0).getCityName())) {
                holder.citysText.setText("无法查询，请补全信息");
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append("查询城市: ");
                for (ViolationAutoConfig.CitysEntity entity : config.getCitys()) {
                    builder.append(entity.getCityName()).append(" ");
                }
                holder.citysText.setText(builder.toString());
            }
        }
        // A new listener on every bind, so the edit button opens this row's config and not that of
        // the row the view last showed.
        holder.editButton.setOnClickListener(new ViolationEditListener(this, config));
    }

    /**
     * An empty value, or one without "http" that contains a fixed marker text, shows
     * icon_car_brand_def. Every other value, with or without a leading slash, goes to ImageLoader
     * unchanged with rounded options built from the same default icon.
     */
    private void loadBrandImage(String picUrl, ImageView view) {
        if (!TextUtils.isEmpty(picUrl)) {
            if (picUrl.contains("http")) {
                ImageLoader.getInstance().displayImage(picUrl, view, ImageLoaderHelper.getRoundedDisplayOptions(R.drawable.icon_car_brand_def));
            } else {
                if (picUrl.contains("准车主")) {
                    view.setImageResource(R.drawable.icon_car_brand_def);
                } else {
                    if (picUrl.startsWith("/")) {
                        ImageLoader.getInstance().displayImage(picUrl, view, ImageLoaderHelper.getRoundedDisplayOptions(R.drawable.icon_car_brand_def));
                    } else {
                        ImageLoader.getInstance().displayImage(picUrl, view, ImageLoaderHelper.getRoundedDisplayOptions(R.drawable.icon_car_brand_def));
                    }
                }
            }
        } else {
            view.setImageResource(R.drawable.icon_car_brand_def);
        }
    }
}
