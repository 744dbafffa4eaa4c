/*
 * Binds one row for each entry of partPrice.partPrices in a store's quote. Row 0 also carries the
 * store's activity header and the price totals. Every part that has materials gets its own
 * horizontal SubscribeSelectStroeOilAdapter, scrolled toward the material recorded in
 * SubscribeSelectStoreActivity.materielSelections. The last row shows the work price, the
 * pre-discount price and any parts without a price. PartSelectClickListener edits partPrice in
 * place and calls priceCallback, while PartsExpandClickListener and NoPriceExpandClickListener
 * open and close the two expandable sections. partPrice and its partPrices list must be non-null
 * whenever the list is counted.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.activity.subscribe.SubscribeSelectStoreActivity;
import com.landeza.car.callback.ClickCallback;
import com.landeza.car.util.Logger;
import com.landeza.car.entitys.MaterielList;
import com.landeza.car.entitys.PartPrice;
import com.landeza.car.entitys.StoreList;

import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

public class SubscribeSelectStroePartsAdapterRecyView extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Package-private because PartSelectClickListener reads and writes isSelect in this object
     * directly.
     */
    PartPrice partPrice;
    /**
     * Holds the newest material adapter for each partId. Each bind creates a new adapter and
     * overwrites the previous entry.
     */
    private Map<String, SubscribeSelectStroeOilAdapter> oilAdapters = new HashMap<>();

    private boolean expandAll = false;

    private StoreList store;

    private Map<String, String> selectedIds = new HashMap<>();
    /**
     * An identity-based set, so each bean object is flipped once no matter how its equals method
     * behaves. After updatePrice brings new bean objects, those new objects are flipped on their
     * first bind, while the old objects stay in the set.
     */
    private Set<PartPrice.PartPricesBean> flippedBeans = Collections.newSetFromMap(new IdentityHashMap<PartPrice.PartPricesBean, Boolean>());
    private ClickCallback materielCallback;
    /**
     * Package-private so PartSelectClickListener can call it after a part is toggled.
     */
    ClickCallback priceCallback;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((SubscribeViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    public SubscribeSelectStroePartsAdapterRecyView(Context context, PartPrice partPrice, ClickCallback priceCallback, ClickCallback materielCallback) {
        this.context = context;
        this.partPrice = partPrice;
        this.priceCallback = priceCallback;
        this.materielCallback = materielCallback;
    }

    /**
     * Both references are replaced and every row is rebound. A null store hides the activity
     * section in row 0.
     */
    public void updatePrice(PartPrice partPrice, StoreList store) {
        this.partPrice = partPrice;
        this.store = store;
        Logger.logHttp("*************************************************************************2");
        notifyDataSetChanged();
    }

    public void updateStore(StoreList store) {
        this.store = store;
        Logger.logHttp("*************************************************************************3");
        notifyDataSetChanged();
    }

    public SubscribeViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.listitem_subscribe_select_parts_store, null);
        SubscribeViewHolder holder = new SubscribeViewHolder(view);
        return holder;
    }


    public void bindViewHolder(SubscribeViewHolder holder, int position) {
        // When partPrice is null, nothing is bound. Otherwise, every optional section is hidden
        // first, so a recycled holder shows only what this position turns back on.
        if (partPrice != null) {
            holder.activityLayout.setVisibility(View.GONE);
            holder.partsLayout.setVisibility(View.GONE);
            holder.headerLayout.setVisibility(View.GONE);
            holder.discountLayout.setVisibility(View.GONE);
            holder.titleLayout.setVisibility(View.GONE);
            holder.bottomLayout.setVisibility(View.GONE);
            holder.partsLayout.setVisibility(View.GONE);
            // Only row 0 carries the title, the store activities and the totals. priceLayout is
            // cleared here because the extra activities are added to it again below.
            if (position == 0) {
                holder.titleLayout.setVisibility(View.VISIBLE);
                holder.priceLayout.removeAllViews();
                if (store == null || store.activity == null || store.activity.size() <= 0) {
                    holder.activityLayout.setVisibility(View.GONE);
                } else {
                    holder.activityLayout.setVisibility(View.VISIBLE);
                    // With a single activity, the expander and its tag row are hidden and no
                    // expand listener is set. With two or more, the first activity fills the
                    // header and the rest are inflated into priceLayout.
                    if (store.activity.size() > 1) {
                        holder.detailExpand.setVisibility(View.VISIBLE);
                        holder.tagLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.detailExpand.setVisibility(View.GONE);
                        holder.tagLayout.setVisibility(View.GONE);
                    }
                    for (int i = 0; i < store.activity.size(); i++) {
                        StoreList.Actives active = store.activity.get(i);
                        if (i == 0) {
                            holder.nameText.setText(active.type);
                            holder.distanceText.setText(active.description);
                            holder.orderCountText.setText(store.activity.size() + "个活动");
                            if (store.activity.size() > 1) {
                                holder.logoImage.setOnClickListener(new PartsExpandClickListener(this, holder));
                            }
                        } else {
                            View view = View.inflate(context, R.layout.listitem_product_activities_detail_content, null);
                            TextView typeText = (TextView) view.findViewById(R.id.activities_type_text);
                            TextView descriptionText = (TextView) view.findViewById(R.id.activities_description_text);
                            GradientDrawable myGrad = (GradientDrawable) typeText.getBackground();
                            // As in the store list, rgb must be a hex colour that Color.parseColor
                            // accepts.
                            myGrad.setColor(Color.parseColor("#" + active.rgb));
                            typeText.setText(active.type);
                            descriptionText.setText(active.description);
                            descriptionText.setVisibility(View.VISIBLE);
                            holder.priceLayout.addView(view);
                        }
                    }
                    holder.detailExpand.initExpand(true);
                    Logger.logHttp("***************" + holder.detailExpand.getMeasuredHeight());
                    holder.detailExpand.initExpand(false);
                }
                holder.headerLayout.setVisibility(View.VISIBLE);
                // The totals are shown as stored. The per-part prices further down are divided by
                // 100 before they are shown.
                holder.priceText.setText("￥" + partPrice.totalNowPrice);
                holder.payText.setText("￥" + partPrice.totalNowPriceNoDiscount);
                holder.payText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.partsLayout.setVisibility(View.GONE);
            }
            if (partPrice.partPrices != null) {
                // The row count equals the size of partPrices, so the row position indexes the
                // list directly.
                PartPrice.PartPricesBean pricesBean = partPrice.partPrices.get(position);
                if (pricesBean != null) {
                    if (pricesBean.materielList != null && pricesBean.materielList.size() > 0) {

                        // The first bind of each part flips isCheck. A value of 1 becomes 2 and any
                        // other value becomes 1. Later rebinds leave the stored value alone.
                        if (flippedBeans.add(pricesBean)) {
                            for (MaterielList materiel : pricesBean.materielList) {
                                if (materiel.isCheck == 1) {
                                    materiel.isCheck = 2;
                                } else {
                                    materiel.isCheck = 1;
                                }
                            }
                        }

                        holder.partsLayout.setVisibility(View.VISIBLE);
                        int index = 0;
                        // Finds the position of the material recorded for this part. When there is
                        // no entry, or no material matches, index stays 0.
                        if (SubscribeSelectStoreActivity.materielSelections.containsKey(pricesBean.partId) && !TextUtils.isEmpty(SubscribeSelectStoreActivity.materielSelections.get(pricesBean.partId))) {
                            for (int i = 0; i < pricesBean.materielList.size(); i++) {
                                if (TextUtils.equals(pricesBean.materielList.get(i).materielId, SubscribeSelectStoreActivity.materielSelections.get(pricesBean.partId))) {
                                    index = i;
                                    break;
                                }
                            }
                        }
                        // A new material adapter and layout manager are created on every bind. The
                        // adapter is given materielCallback and this part's partId.
                        SubscribeSelectStroeOilAdapter oilAdapter = new SubscribeSelectStroeOilAdapter(context, pricesBean.materielList, pricesBean.partId, materielCallback);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        holder.partsList.setLayoutManager(layoutManager);
                        holder.partsList.setAdapter(oilAdapter);
                        // Only selections beyond the third card cause a scroll. For example, index
                        // 5 scrolls to position 4, bringing the card before the selection into
                        // view. Indexes 0 to 2 leave the list at its start.
                        if (index > 2) {
                            holder.partsList.scrollToPosition(index - 1);
                        }
                        oilAdapters.put(pricesBean.partId, oilAdapter);
                    }
                    // A part with isCanCancel of 0 shows a fixed switch icon and gets the no-op
                    // listener. Any other value shows an icon chosen by isSelect and gets a
                    // listener that toggles isSelect.
                    if (pricesBean.isCanCancel == 0) {
                        holder.expandArrow.setImageResource(R.mipmap.switch_open_off_2x);
                        holder.detailLayout.setOnClickListener(new PartsEmptyClickListener(this));
                    } else {
                        if (pricesBean.isSelect == 0) {
                            holder.expandArrow.setImageResource(R.mipmap.switch_open_on_2x);
                        } else {
                            holder.expandArrow.setImageResource(R.mipmap.selection_circle);
                        }
                        holder.detailLayout.setOnClickListener(new PartSelectClickListener(this, position));
                    }
                    holder.noPriceText.setText(pricesBean.partName);
                    // Prices are stored in cents and divided by 100 as a float, so 9900 shows as
                    // ￥99.0. The original price is drawn struck through, next to the price to pay.
                    holder.countText.setText("￥" + pricesBean.materielPrice / 100f);
                    holder.countText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    holder.lackText.setText("￥" + pricesBean.materielPayPrice / 100f);
                }
            }
            // The last row adds the work price and the pre-discount price. When there are parts
            // without a price, one line is inflated for each name, after the footer is cleared.
            // The counter text comes from noPriceCount, not from the array length.
            if (position == partPrice.partPrices.size() - 1) {
                holder.discountLayout.setVisibility(View.VISIBLE);
                holder.discountText.setText("￥" + partPrice.workNowPrice);
                holder.limitText.setText("￥" + partPrice.beforDiscountPrice);
                holder.limitText.setVisibility(View.VISIBLE);
                holder.limitText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                if (partPrice.noPriceParts != null && partPrice.noPriceParts.length > 0) {
                    holder.bottomLayout.setVisibility(View.VISIBLE);
                    holder.footerLayout.removeAllViews();
                    for (int i = 0; i < partPrice.noPriceParts.length; i++) {
                        View view = View.inflate(context, R.layout.listitem_subscribe_select_parts_store_no_price, null);
                        TextView textView = (TextView) view.findViewById(R.id.no_price_text);
                        textView.setText(partPrice.noPriceParts[i]);
                        holder.footerLayout.addView(view);
                    }

                    holder.statusText.setText(partPrice.noPriceCount + "个配件");
                    holder.partsExpand.initExpand(true);
                    // This instance of the listener uses holder.partsExpand and
                    // holder.statusImage.
                    holder.statusImage.setOnClickListener(new NoPriceExpandClickListener(this, holder));
                }
            }

        }
    }


    @Override
    public int getItemCount() {
        // Reads partPrice.partPrices with no null check, so both must be set before the
        // RecyclerView asks for the count.
        return partPrice.partPrices.size();

    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids do not follow parts when the list changes.
        return position;
    }

}
