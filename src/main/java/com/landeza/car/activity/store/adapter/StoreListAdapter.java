/*
 * Fills a ListView with store summaries from a list of StoreList entries. getView inflates a row
 * once and caches its views in a StoreListViewHolder tag. On every call it hides the row's
 * optional parts, then fills them from the store at that position: logo through loadLogo, name,
 * score, order count, address, distance, an optional last-row hint and one inflated line per store
 * activity. setStores swaps the backing list and refreshes the view.
 */
package com.landeza.car.activity.store.adapter;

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
import com.landeza.car.util.DensityUtil;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.entitys.StoreList;

import java.util.List;

public class StoreListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The given list is held, not copied, and must not be null, since getCount calls size() on it.
     */
    private List<StoreList> stores;

    public StoreListAdapter(Context context, List<StoreList> stores) {
        this.context = context;
        this.stores = stores;
    }

    public void setStores(List<StoreList> stores) {
        this.stores = stores;
        // Notifying the ListView makes it re-query getCount and rebind its visible rows from the
        // new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stores.size();
    }

    @Override
    public Object getItem(int position) {
        return stores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreListViewHolder holder = null;
        // A non-null convertView is taken to be a row this method inflated, so its tag is cast to
        // the holder without a check.
        if (null != convertView) {
            holder = (StoreListViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.list_items_store_item, null);
            holder = new StoreListViewHolder();
            holder.logoView = (ImageView) convertView.findViewById(R.id.store_logo);
            holder.nameView = (TextView) convertView.findViewById(R.id.store_name);
            holder.scoreView = (TextView) convertView.findViewById(R.id.store_score);
            holder.orderCountView = (TextView) convertView.findViewById(R.id.store_sales);
            holder.addressView = (TextView) convertView.findViewById(R.id.store_address);
            holder.distanceLabel = (TextView) convertView.findViewById(R.id.store_distance_label);
            holder.distanceView = (TextView) convertView.findViewById(R.id.store_distance);



            holder.activityContainer = (LinearLayout) convertView.findViewById(
                    R.id.store_activities_container);

            holder.lastHint = (TextView) convertView.findViewById(R.id.store_last_hint);
            holder.activityLayout = (RelativeLayout) convertView
                    .findViewById(R.id.store_activity_layout);
            convertView.setTag(holder);
        }
        final StoreList store = stores.get(position);
        // Every optional view is reset first, because a recycled row still shows the last store's
        // activities, hint and distance label. Binding then shows only what this store needs.
        holder.activityContainer.setVisibility(View.GONE);
        holder.distanceLabel.setVisibility(View.GONE);
        holder.activityContainer.removeAllViews();
        holder.distanceView.setVisibility(View.VISIBLE);
        holder.lastHint.setVisibility(View.GONE);
        holder.activityLayout.setVisibility(View.GONE);
        // linear_div is looked up on each call instead of being cached in the holder, and it is
        // always hidden.
        convertView.findViewById(R.id.linear_div).setVisibility(View.GONE);
        // A null entry skips all binding and leaves the row with only the reset visibility.
        if (null != store) {
            loadLogo(store.logo, holder.logoView);
            holder.nameView.setText(store.name);
            // String concatenation puts score and order count in their default string form next to
            // fixed label text.
            holder.scoreView.setText(store.score + "分");
            holder.orderCountView.setText("订单数：" + store.orderCount);
            holder.addressView.setText(store.address);
            // The same distance text goes into the label and the distance view, and the label
            // stays hidden from the reset above.
            holder.distanceLabel.setText(store.distance);
            holder.distanceView.setText(store.distance);
            // Only isLast equal to 1 shows the hint; any other value keeps it hidden.
            if (store.isLast == 1) {
                holder.lastHint.setVisibility(View.VISIBLE);
            }

            // A null or empty activity list keeps the activity area hidden.
            if (null != store.activity && store.activity.size() > 0) {
                holder.activityLayout.setVisibility(View.VISIBLE);
                for (StoreList.Actives active : store.activity) {
                    View view = View.inflate(context, R.layout.list_items_store_activity, null);
                    TextView tagView = (TextView) view.findViewById(R.id.store_active_tag);
                    TextView desView = (TextView) view.findViewById(R.id.store_active_des);
                    tagView.setText(active.type);
                    // The tag's background is picked from characters in the type text. The six
                    // checks are independent, so when several match, the last matching check wins;
                    // a type holding both the first and last characters ends with bg_store_quan.
                    // Each activity view is freshly inflated, so a type matching none keeps the
                    // layout's own background. active.type must not be null.
                    if(active.type.contains("减")) {
                        tagView.setBackgroundResource(R.drawable.bg_store_jian);
                    }
                    if(active.type.contains("折")) {
                        tagView.setBackgroundResource(R.drawable.bg_store_zhe);
                    }
                    if(active.type.contains("首")) {
                        tagView.setBackgroundResource(R.drawable.bg_store_shou);
                    }
                    if(active.type.contains("新")) {
                        tagView.setBackgroundResource(R.drawable.bg_store_xin);
                    }
                    if(active.type.contains("评")) {
                        tagView.setBackgroundResource(R.drawable.bg_store_ping);
                    }
                    if(active.type.contains("券")) {
                        tagView.setBackgroundResource(R.drawable.bg_store_quan);
                    }
                    desView.setText(active.description);
                    holder.activityContainer.addView(view);
                }
                // The container is shown only after all activity lines have been added to it.
                holder.activityContainer.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    private void loadLogo(String url, ImageView view) {
        if (!TextUtils.isEmpty(url)) {
            // contains is used rather than startsWith, so a scheme anywhere in the string counts.
            if(url.contains("http://") || url.contains("https://")){
                ImageLoader.getInstance().displayImage(
                        url, view,
                        ImageLoaderHelper.buildRoundedDisplayOptions(R.mipmap.icon_avatar_default, DensityUtil.dip2px(4.0F)));
            } else if (url.contains("准车主")) {
                view.setImageResource(R.mipmap.icon_avatar_default);
            } else if (url.startsWith("/")) {
                ImageLoader.getInstance().displayImage(
                        "http://images.example/default/system/merchant_store_detail_defaultpic.png",
                        view,
                        ImageLoaderHelper.buildRoundedDisplayOptions(R.mipmap.icon_avatar_default, DensityUtil.dip2px(4.0F)));
            } else {
                ImageLoader.getInstance().displayImage(
                        "http://images.example/default/system/merchant_store_detail_defaultpic.png",
                        view,
                        ImageLoaderHelper.buildRoundedDisplayOptions(R.mipmap.icon_avatar_default, DensityUtil.dip2px(4.0F)));
            }
        } else {
            ImageLoader.getInstance().displayImage(
                    "http://images.example/default/system/merchant_store_detail_defaultpic.png",
                    view,
                    ImageLoaderHelper.buildRoundedDisplayOptions(R.mipmap.icon_avatar_default, DensityUtil.dip2px(4.0F)));
        }
    }

}
