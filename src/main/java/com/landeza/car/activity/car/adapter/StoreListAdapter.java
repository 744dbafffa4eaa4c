/*
 * List adapter that binds StoreList entries to store rows: logo, name, score, order count,
 * address, distance, a badge, an appointment icon and activity views inflated for each entry. Each
 * bind first resets every optional view to a default and empties the activity container, then
 * switches views on from the entry's flags, so a recycled row carries nothing over from the store
 * it showed before. loadLogo turns the logo value into a URL for ImageLoader or falls back to the
 * default store icon.
 */
package com.landeza.car.activity.car.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.DensityUtil;
import com.landeza.car.entitys.StoreList;

import java.util.List;

public class StoreListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must be non-null, because getCount reads its size.
     */
    private List<StoreList> items;

    public StoreListAdapter(Context context, List<StoreList> list) {
        this.context = context;
        items = list;
    }

    public void setItems(List<StoreList> items) {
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
        StoreListHolder holder;
        // Recycled rows reuse the StoreListHolder stored in the tag; new rows inflate the layout
        // and look up their views once.
        if (convertView != null) {
            holder = (StoreListHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.layout_store_item, null);

            holder = new StoreListHolder();
            holder.logoImage = (ImageView) convertView.findViewById(R.id.iv_shop_logo);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_shop_name);
            holder.scoreText = (TextView) convertView.findViewById(R.id.tv_store_score);
            holder.orderCountText = (TextView) convertView.findViewById(R.id.tv_store_order_count);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_shop_address);
            holder.distanceText = (TextView) convertView.findViewById(R.id.tv_store_distant);
            holder.distanceLabel = (TextView) convertView.findViewById(R.id.tv_store_distance_title);
            holder.activityContainer = (LinearLayout) convertView.findViewById(R.id.ll_store_activity_container);
            holder.lastBadge = (TextView) convertView.findViewById(R.id.tv_ranking);
            holder.activityLayout = (RelativeLayout) convertView.findViewById(R.id.rl_store_activity);
            holder.appointmentIcon = (ImageView) convertView.findViewById(R.id.iv_appointment);

            convertView.setTag(holder);
        }

        StoreList data = items.get(position);
        // 需要这样处理  否则会加上重新加上textview
        holder.activityContainer.setVisibility(View.GONE);
        // The other optional views are reset too: distanceText, the badge and the activity area
        // hidden, distanceLabel and the appointment icon shown, so the checks below only need to
        // move a view away from its default.
        holder.distanceText.setVisibility(View.GONE);
        holder.activityContainer.removeAllViews();
        holder.distanceLabel.setVisibility(View.VISIBLE);
        holder.lastBadge.setVisibility(View.GONE);
        holder.activityLayout.setVisibility(View.GONE);
        holder.appointmentIcon.setVisibility(View.VISIBLE);
        // A null entry keeps these defaults and sets no text or logo.
        if (null != data) {
            // isAppointment of 1 hides the icon; any other value leaves it shown.
            if (data.isAppointment == 1) {
                holder.appointmentIcon.setVisibility(View.GONE);
            }

            loadLogo(data.logo, holder.logoImage);
            holder.nameText.setText(data.name);
            holder.scoreText.setText(data.score + "分");
            holder.orderCountText.setText("订单数：" + data.orderCount);
            holder.addressText.setText(data.address);
            // The distance goes to both views, but distanceText stays hidden from the reset, so
            // only distanceLabel shows it.
            holder.distanceText.setText(data.distance);
            holder.distanceLabel.setText(data.distance);

            if (data.isLast == 1) {
                holder.lastBadge.setVisibility(View.VISIBLE);
            }

            if (data.activity != null && data.activity.size() > 0) {
                holder.activityLayout.setVisibility(View.VISIBLE);
                // One activity view is inflated per entry into the container emptied above, so 3
                // activities give 3 child views.
                for (StoreList.Actives actives : data.activity) {
                    View view = View.inflate(context, R.layout.layout_activity_item, null);
                    TextView typeText = (TextView) view.findViewById(R.id.tv_activity_type);
                    TextView descText = (TextView) view.findViewById(R.id.tv_activity_desc);
                    typeText.setText(actives.type);
                    // The checks run in order without else, so when the type holds several of
                    // these characters the last match wins; e.g. a type with both 减 and 券 gets
                    // bg_store_activity6. A type with none keeps the freshly inflated layout's
                    // background. type must be non-null.
                    if (actives.type.contains("减")) {
                        typeText.setBackgroundResource(R.drawable.bg_store_activity1);
                    }
                    if (actives.type.contains("折")) {
                        typeText.setBackgroundResource(R.drawable.bg_store_activity2);
                    }
                    if (actives.type.contains("首")) {
                        typeText.setBackgroundResource(R.drawable.bg_store_activity3);
                    }
                    if (actives.type.contains("新")) {
                        typeText.setBackgroundResource(R.drawable.bg_store_activity4);
                    }
                    if (actives.type.contains("评")) {
                        typeText.setBackgroundResource(R.drawable.bg_store_activity5);
                    }
                    if (actives.type.contains("券")) {
                        typeText.setBackgroundResource(R.drawable.bg_store_activity6);
                    }

                    descText.setText(actives.description);
                    holder.activityContainer.addView(view);
                }
                holder.activityContainer.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    /**
     * A null or empty logo, or one without "http" that contains a fixed marker text, shows
     * icon_store_def. A logo containing "http" anywhere is loaded as is; any other is treated as a
     * path on Constant.imageHost, adding a slash only when missing, e.g. "img/a.png" becomes
     * imageHost + "/img/a.png".
     */
    private void loadLogo(String logo, ImageView view) {
        if (!TextUtils.isEmpty(logo)) {
            if (logo.contains("http")) {
                ImageLoader.getInstance().displayImage(logo, view, ImageLoaderHelper.buildRoundedDisplayOptions(R.drawable.icon_store_def, DensityUtil.dip2px(4.0F)));
            } else {
                if (logo.contains("准车主")) {
                    view.setImageResource(R.drawable.icon_store_def);
                } else {
                    if (logo.startsWith("/")) {
                        ImageLoader.getInstance().displayImage(Constant.imageHost + logo, view, ImageLoaderHelper.buildRoundedDisplayOptions(R.drawable.icon_store_def, DensityUtil.dip2px(4.0F)));
                    } else {
                        ImageLoader.getInstance().displayImage(Constant.imageHost + "/" + logo, view, ImageLoaderHelper.buildRoundedDisplayOptions(R.drawable.icon_store_def, DensityUtil.dip2px(4.0F)));
                    }
                }
            }
        } else {
            view.setImageResource(R.drawable.icon_store_def);
        }
    }
}
