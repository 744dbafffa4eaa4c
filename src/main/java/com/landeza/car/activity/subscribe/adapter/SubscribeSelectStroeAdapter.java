/*
 * Shows the stores to choose from in a RecyclerView. Each card has a logo, a name, a score bar,
 * order count and distance, up to two level tags, an "n/total" counter, and coloured activity
 * badges. The three text views named addressText, phoneText and distanceText are used here as the
 * gold, silver and other level tags.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DensityUtil;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.entitys.StoreList;

import java.util.List;

public class SubscribeSelectStroeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<StoreList> stores;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder comes from createItemViewHolder, so the cast always succeeds.
        bindViewHolder((SubscribeItemViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    public SubscribeSelectStroeAdapter(Context context, List<StoreList> stores) {
        this.context = context;
        this.stores = stores;
    }

    public void updateStores(List<StoreList> stores) {
        this.stores = stores;
        notifyDataSetChanged();
    }

    public SubscribeItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so the root layout parameters in the item layout
        // are not applied by the parent RecyclerView.
        View view = View.inflate(context, R.layout.listitem_subscribe_parts_store_item, null);
        SubscribeItemViewHolder holder = new SubscribeItemViewHolder(view);
        return holder;
    }

    public void bindViewHolder(SubscribeItemViewHolder holder, int position) {
        StoreList store = stores.get(position);
        if (store != null) {
            // All three tag views are hidden first, so a recycled holder does not keep tags from
            // an earlier store.
            holder.addressText.setVisibility(View.GONE);
            holder.phoneText.setVisibility(View.GONE);
            holder.distanceText.setVisibility(View.GONE);
            // When the full logo URL is empty, a fixed default store picture is loaded instead.
            // Both paths use the same error drawable and a 4dp corner radius.
            if (TextUtils.isEmpty(CommonUtils.getFullUrl(store.logo))) {
                ImageLoader.getInstance().displayImage("http://image.carapp.example/default/system/merchant_store_detail_defaultpic.png", holder.iconImage, ImageLoaderHelper.buildRoundedDisplayOptions(R.mipmap.default_error_04, DensityUtil.dip2px(4.0F)));
            } else {
                ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(store.logo), holder.iconImage, ImageLoaderHelper.buildRoundedDisplayOptions(R.mipmap.default_error_04, DensityUtil.dip2px(4.0F)));
            }
            holder.titleText.setText(store.name);
            // Same weight split as the main page grid: a score of 4 gives weights 40 and 10. Only
            // firstLayout is hidden when the score is 0 or less.
            if (store.score <= 0) {
                holder.firstLayout.setVisibility(View.INVISIBLE);
            } else {
                holder.firstLayout.setVisibility(View.VISIBLE);
                holder.firstLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, store.score * 10));
                holder.secondLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 50 - store.score * 10));
            }
            holder.subtitleText.setText("订单数：" + store.orderCount);
            holder.valueText.setText("距离：" + store.distance);
            // shopPro must not be null at this point. One tag is shown as it is. Two or three tags
            // are reduced to a single tag when the list holds more than one store. For a single
            // store, tags [1] and then [0] are each shown, so two different level views can
            // appear. When both tags fall into the same category, tag [0] overwrites the text.
            // Four or more tags show nothing.
            if (store.shopPro.masterTags != null && store.shopPro.masterTags.length > 0) {
                switch (store.shopPro.masterTags.length) {
                    case 1:
                        showLevelTag(store.shopPro.masterTags[0], holder.addressText, holder.phoneText, holder.distanceText);
                        break;
                    case 2:
                    case 3:
                        if (stores.size() > 1) {
                            showLevelTags(store.shopPro.masterTags, holder.addressText, holder.phoneText, holder.distanceText);
                        } else {
                            showLevelTag(store.shopPro.masterTags[1], holder.addressText, holder.phoneText, holder.distanceText);
                            showLevelTag(store.shopPro.masterTags[0], holder.addressText, holder.phoneText, holder.distanceText);
                        }
                        break;
                    default:
                        break;
                }
            }
            // Evaluation runs from left to right, so position + 1 is added as numbers before the
            // string is joined. Position 0 of 5 stores therefore shows "1/5", not "01/5".
            holder.priceText.setText(position + 1 + "/" + stores.size());
            holder.thirdLayout.setVisibility(View.GONE);
            if (store.activity != null && store.activity.size() > 0) {
                holder.thirdLayout.setVisibility(View.VISIBLE);
                // The old badges are removed before new ones are added, so a rebind does not
                // duplicate them.
                holder.thirdLayout.removeAllViews();
                for (StoreList.Actives active : store.activity) {
                    View view = LayoutInflater.from(context).inflate(R.layout.listitem_store_active, null);
                    TextView typeText = (TextView) view.findViewById(R.id.activities_type_text);
                    typeText.setText(active.type);
                    GradientDrawable myGrad = (GradientDrawable) typeText.getBackground();
                    // The background of the inflated badge is cast to GradientDrawable and tinted
                    // with "#" plus rgb. rgb must be a hex colour that Color.parseColor accepts,
                    // such as FF6600; any other value makes parseColor throw.
                    myGrad.setColor(Color.parseColor("#" + active.rgb));
                    holder.thirdLayout.addView(view);
                }
                holder.thirdLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Shows one tag in the view chosen by its text. Text containing 金 goes to the first view and
     * text containing 银 goes to the second. Anything else, including text with neither character,
     * goes to the third.
     */
    private void showLevelTag(String type, TextView goldText, TextView silverText, TextView seniorText) {
        if (type.contains("金")) {
            goldText.setText(type);
            goldText.setVisibility(View.VISIBLE);
        } else if (type.contains("银")) {
            silverText.setText(type);
            silverText.setVisibility(View.VISIBLE);
        } else {
            seniorText.setText(type);
            seniorText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows exactly one of the tags. A gold tag wins over a silver tag, and a silver tag wins over
     * the last other tag seen before the loop stopped. Because the loop stops at the first gold or
     * silver tag, [other, silver, gold] shows silver. With no gold or silver tag, the last tag in
     * the array is shown.
     */
    private void showLevelTags(String[] types, TextView goldText, TextView silverText, TextView seniorText) {
        String gold = "";
        String silver = "";
        String other = "";
        // the first gold or silver tag ends the search
        for (String type : types) {
            if (type.contains("金")) {
                gold = type;
                break;
            } else if (type.contains("银")) {
                silver = type;
                break;
            } else {
                other = type;
            }
        }
        if (!TextUtils.isEmpty(gold)) {
            goldText.setText(gold);
            goldText.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(silver)) {
            silverText.setText(silver);
            silverText.setVisibility(View.VISIBLE);
        } else {
            seniorText.setText(other);
            seniorText.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor or to updateStores. That list must not be
        // null.
        return stores.size();
    }


}
