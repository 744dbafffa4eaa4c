/*
 * Builds one row view per part price bean from a PartPrice, inflating a fresh layout on every
 * call. Row 0 also carries the parts header, the store's activities and the order totals, and the
 * last row carries the labor price and the parts without a price. The data comes in through the
 * constructor, updateData or updateStoreList, and each setter ends with notifyDataSetChanged. Each
 * part's materiel choices appear in a horizontal RecyclerView whose adapters are kept in
 * adapterCache. Listeners in the same package read partPrice and changeCallback directly, so both
 * fields stay package-private.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.callback.ClickCallback;
import com.landeza.car.util.Logger;
import com.landeza.car.entitys.MaterielList;
import com.landeza.car.entitys.PartPrice;
import com.landeza.car.entitys.StoreList;
import com.landeza.car.widget.ExpandLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

public class PartPriceListAdapter extends BaseAdapter {

    private Context context;
    private ClickCallback selectCallback;
    /**
     * Called by SelectToggleClickListener after it flips a part's selection, once the list has
     * been told to redraw.
     */
    ClickCallback changeCallback;

    /**
     * getCount dereferences this and its partPrices list without a check, so both must be non-null
     * before the list asks for its size; the selection listener also changes its beans in place.
     */
    PartPrice partPrice;
    private StoreList storeList;
    private boolean hasStoreList = false;
    /**
     * Keeps each part's materiel adapter across rebinds, keyed by partId alone or by partId and
     * store id as described in getView, so an adapter and its state survive redraws of the list.
     */
    private Map<String, SubscribeSelectStroeOilAdapter> adapterCache = new HashMap<>();
    private Map<String, String> tagCache = new HashMap<>();
    /**
     * The set compares by reference, not equals, so a bean is counted as seen only if it is the
     * very same object. Beans from a new PartPrice given to updateData are inverted again, and
     * entries are never removed.
     */
    private Set<PartPrice.PartPricesBean> flippedBeans = Collections.newSetFromMap(new IdentityHashMap<PartPrice.PartPricesBean, Boolean>());

    public PartPriceListAdapter(Context context, PartPrice partPrice, ClickCallback changeCallback, ClickCallback selectCallback ) {
        this.context = context;
        this.partPrice = partPrice;
        this.changeCallback = changeCallback;
        this.selectCallback = selectCallback;
    }

    /**
     * A null storeList hides the activity section and switches the materiel cache to keys built
     * from partId alone.
     */
    public void updateData(PartPrice partPrice, StoreList storeList) {
        this.partPrice = partPrice;
        this.storeList = storeList;
        notifyDataSetChanged();
    }

    public void updateStoreList(StoreList storeList) {
        this.storeList = storeList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Throws if partPrice or its partPrices list is null, even though getView checks partPrice
        // for null.
        return partPrice.partPrices.size();
    }

    @Override
    public Object getItem(int position) {
        return partPrice.partPrices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is never reused; every call builds a new view and holder, so any state that
        // must last lives in the adapter's fields or in the beans.
        View view = View.inflate(context, R.layout.pending_order_detail_parts_list_item_new, null);

        final PartsViewHolder holder = new PartsViewHolder();
        holder.activityLayout = (RelativeLayout) view.findViewById(R.id.subscribe_pending_summary);
        holder.partsHeader = (LinearLayout) view.findViewById(R.id.order_parts_title);
        holder.activityType = (TextView) view.findViewById(R.id.subscribe_pending_summary_type);
        holder.activityDescription = (TextView) view.findViewById(R.id.subscribe_pending_summary_desc);
        holder.activityMoreRow = (LinearLayout) view.findViewById(R.id.pending_subscribe_summary_more_row);
        holder.activityCountText = (TextView) view.findViewById(R.id.pending_subscribe_summary_count_text);
        holder.activityArrow = (ImageView) view.findViewById(R.id.pending_subscribe_summary_arrow);
        holder.activityExpandList = (LinearLayout) view.findViewById(R.id.pending_subscribe_summary_list);
        holder.activitySection = (LinearLayout) view.findViewById(R.id.pending_subscribe_summary_layout);
        holder.totalPrice = (TextView) view.findViewById(R.id.price);
        holder.totalOriginalPrice = (TextView) view.findViewById(R.id.before_discount_price);
        holder.selectButtonLayout = (RelativeLayout) view.findViewById(R.id.parts_select_layout);
        holder.selectIcon = (ImageView) view.findViewById(R.id.parts_select_icon);
        holder.partName = (TextView) view.findViewById(R.id.part_name);
        holder.partPayPrice = (TextView) view.findViewById(R.id.part_pay_price);
        holder.partOriginalPrice = (TextView) view.findViewById(R.id.part_original_price);
        holder.materielRow = (LinearLayout) view.findViewById(R.id.materiel_layout_row);
        holder.materielRecycler = (RecyclerView) view.findViewById(R.id.materiel_layout);
        holder.totalSection = (LinearLayout) view.findViewById(R.id.total_price_section);
        holder.workPrice = (TextView) view.findViewById(R.id.work_price);
        holder.beforeDiscountPrice = (TextView) view.findViewById(R.id.work_before_discount_price);
        holder.noPriceSection = (LinearLayout) view.findViewById(R.id.no_price_parts_layout_row);
        holder.noPriceArrow = (ImageView) view.findViewById(R.id.no_price_parts_arrow);
        holder.noPriceCountText = (TextView) view.findViewById(R.id.no_price_count_text);
        holder.noPriceExpand = (ExpandLayout) view.findViewById(R.id.expand_no_price_layout_list);
        holder.activityExpand = (ExpandLayout) view.findViewById(R.id.subscribe_pending_summary_list);
        holder.noPriceContainer = (LinearLayout) view.findViewById(R.id.no_pirce_parts_list_layout);

        // Every optional section is hidden first, and only the ones for this position are shown
        // again below.
        if (partPrice != null) {
            holder.activitySection.setVisibility(View.GONE);
            holder.materielRow.setVisibility(View.GONE);
            holder.activityLayout.setVisibility(View.GONE);
            holder.totalSection.setVisibility(View.GONE);
            holder.partsHeader.setVisibility(View.GONE);
            holder.noPriceSection.setVisibility(View.GONE);
            holder.materielRow.setVisibility(View.GONE);
            // Only the first row gets the header, the activities and the totals. In a one-item
            // list the same row also gets the footer further down.
            if (position == 0) {
                holder.partsHeader.setVisibility(View.VISIBLE);
                // The extra activity rows are cleared before they are appended again, so a rebind
                // does not duplicate them.
                holder.activityExpandList.removeAllViews();
                if (storeList == null || storeList.activity == null || storeList.activity.size() <= 0 ) {
                    holder.activitySection.setVisibility(View.GONE);
                } else {
                    holder.activitySection.setVisibility(View.VISIBLE);
                    // The more row and the expand area appear only when there are two or more
                    // activities. For example, three activities put the first in the summary line
                    // and the other two in the expand list, and the count reads "3个活动".
                    if (storeList.activity.size() > 1) {
                        holder.activityExpand.setVisibility(View.VISIBLE);
                        holder.activityMoreRow.setVisibility(View.VISIBLE);
                    } else {
                        holder.activityExpand.setVisibility(View.GONE);
                        holder.activityMoreRow.setVisibility(View.GONE);
                    }
                    for (int k = 0; k < storeList.activity.size(); k++) {
                        final StoreList.Actives subscribeActive = storeList.activity.get(k);
                        if (k == 0) {
                            holder.activityType.setText(subscribeActive.type);
                            holder.activityDescription.setText(subscribeActive.description);
                            holder.activityCountText.setText(storeList.activity.size() + "个活动");
                            if (storeList.activity.size() > 1) {
                                // The arrow listener is set only when there is something to
                                // expand.
                                holder.activityArrow.setOnClickListener(new ActivityExpandClickListener(this, holder));
                            }
                        } else {
                            View v;
                            v = View.inflate(context, R.layout.pending_order_summary_part, null);
                            TextView type = (TextView) v.findViewById(R.id.subscribe_place_order_summary_type);
                            TextView desc = (TextView) v.findViewById(R.id.subscribe_place_order_summary_desc);

                            // The row's type background must be a GradientDrawable, and rgb must
                            // be a color that parseColor accepts after a '#', e.g. "FF5500"
                            // becomes "#FF5500".
                            GradientDrawable shape = (GradientDrawable) type.getBackground();
                            shape.setColor(Color.parseColor("#" + subscribeActive.rgb));

                            type.setText(subscribeActive.type);
                            desc.setText(subscribeActive.description);
                            desc.setVisibility(View.VISIBLE);
                            holder.activityExpandList.addView(v);
                        }
                    }
                    holder.activityExpand.initExpand(true);
                    Logger.logHttp("***************" + holder.activityExpand.getMeasuredHeight());
                    holder.activityExpand.initExpand(false);
                }

                holder.activityLayout.setVisibility(View.VISIBLE);
                // The totals are shown as stored, while the per-part prices further down are
                // divided by 100.
                holder.totalPrice.setText("￥" + partPrice.totalNowPrice);
                holder.totalOriginalPrice.setText("￥" + partPrice.totalNowPriceNoDiscount);
                // setPaintFlags replaces every flag, so anti-aliasing is set together with the
                // strike-through.
                holder.totalOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG  | Paint.ANTI_ALIAS_FLAG);

                holder.materielRow.setVisibility(View.GONE);
            }
            if (partPrice.partPrices != null) {
                // Binds a null bean by leaving its part name, prices and select icon unset.
                final PartPrice.PartPricesBean bean = partPrice.partPrices.get(position);
                if (bean != null) {

                    if (bean.materielList != null && bean.materielList.size() > 0) {
                        // The first bind of each part inverts isCheck for every materiel: 1
                        // becomes 2, any other value becomes 1. Later rebinds leave it alone.
                        if (flippedBeans.add(bean)) {
                            for (int k = 0; k < bean.materielList.size(); k++) {
                                final MaterielList materielList = bean.materielList.get(k);
                                if (materielList.isCheck == 1) { //选中
                                    materielList.isCheck = 2;
                                } else {
                                    materielList.isCheck = 1;
                                }

                            }
                        }

                        holder.materielRow.setVisibility(View.VISIBLE);
                        // Without a store list the cache key is partId alone. With one, it is
                        // partId, a '|' and storeList.id, e.g. "12" and "5" give "12|5".
                        if (storeList == null) {
                            // Without a store list, a new adapter is always built and stored under
                            // partId; this path never reads the cache.
                            SubscribeSelectStroeOilAdapter adapter = new SubscribeSelectStroeOilAdapter(context, bean.materielList, bean.partId, selectCallback );
                            LinearLayoutManager manager = new LinearLayoutManager(context);
                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            holder.materielRecycler.setLayoutManager(manager);
                            holder.materielRecycler.setAdapter(adapter);
                            adapterCache.put(bean.partId, adapter);
                        } else {
                            // With a store list, a cached adapter is reused and given the current
                            // materiel list. A missing key or a key mapped to null both lead to a
                            // new adapter, so a new store id starts fresh adapters.
                            if (adapterCache.containsKey(bean.partId + "|" + storeList.id)) {
                                if (adapterCache.get(bean.partId + "|" + storeList.id) != null) {
                                    SubscribeSelectStroeOilAdapter adapter = adapterCache.get(bean.partId + "|" + storeList.id);
                                    // A new layout manager is set each time because the
                                    // RecyclerView belongs to a freshly inflated row.
                                    LinearLayoutManager manager = new LinearLayoutManager(context);
                                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    holder.materielRecycler.setLayoutManager(manager);
                                    holder.materielRecycler.setAdapter(adapter);
                                    adapter.updateMateriels(bean.materielList);
                                } else {
                                    SubscribeSelectStroeOilAdapter adapter = new SubscribeSelectStroeOilAdapter(context, bean.materielList, bean.partId, selectCallback);
                                    LinearLayoutManager manager = new LinearLayoutManager(context);
                                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    holder.materielRecycler.setLayoutManager(manager);
                                    holder.materielRecycler.setAdapter(adapter);
                                    adapterCache.put(bean.partId + "|" + storeList.id, adapter);
                                    adapter.updateMateriels(bean.materielList);
                                }
                            } else {
                                SubscribeSelectStroeOilAdapter adapter = new SubscribeSelectStroeOilAdapter(context, bean.materielList, bean.partId, selectCallback);
                                LinearLayoutManager manager = new LinearLayoutManager(context);
                                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                holder.materielRecycler.setLayoutManager(manager);
                                holder.materielRecycler.setAdapter(adapter);
                                adapterCache.put(bean.partId + "|" + storeList.id, adapter);
                                adapter.updateMateriels(bean.materielList);
                            }
                        }

                    }

                    // isCanCancel 0 shows the disabled icon and a listener that does nothing. Any
                    // other value shows an empty check for isSelect 0 and a filled one for any
                    // other value.
                    if (bean.isCanCancel == 0) { //不可取消
                        holder.selectIcon.setImageResource(R.mipmap.parts_select_disable);
                        holder.selectButtonLayout.setOnClickListener(new NoOpClickListener(this));
                    } else {

                        if (bean.isSelect == 0) { //不选中
                            holder.selectIcon.setImageResource(R.mipmap.parts_select_check);
                        } else { //选中
                            holder.selectIcon.setImageResource(R.mipmap.parts_select_checked);
                        }

                        // The listener gets the position, not the bean, and looks the bean up in
                        // the current partPrices list when it is clicked.
                        holder.selectButtonLayout.setOnClickListener(new SelectToggleClickListener(this, position));
                    }

                    holder.partName.setText(bean.partName);
                    // Per-part prices are stored in hundredths and divided by 100 as a float, so
                    // 12345 shows as ￥123.45 and 1200 as ￥12.0.
                    holder.partOriginalPrice.setText("￥" + bean.materielPrice / 100f);
                    holder.partOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG  | Paint.ANTI_ALIAS_FLAG);
                    holder.partPayPrice.setText("￥" + bean.materielPayPrice / 100f);
                }
            }

            // The last row carries the labor price, its struck-through price before discount, and
            // the parts without a price.
            if (position == partPrice.partPrices.size() - 1) {

                holder.totalSection.setVisibility(View.VISIBLE);
                holder.workPrice.setText("￥" + partPrice.workNowPrice);
                holder.beforeDiscountPrice.setText("￥" + partPrice.beforDiscountPrice);
                holder.beforeDiscountPrice.setVisibility(View.VISIBLE);
                holder.beforeDiscountPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                // A null or empty array leaves the no-price section hidden, as set at the top of
                // the method.
                if (partPrice.noPriceParts == null || partPrice.noPriceParts.length <= 0) {
                } else {
                    holder.noPriceSection.setVisibility(View.VISIBLE);

                    // The container is cleared first so a rebind does not list the names twice.
                    holder.noPriceContainer.removeAllViews();

                    for (int i = 0; i < partPrice.noPriceParts.length; i++) {
                        View v = View.inflate(context, R.layout.pending_order_no_price_parts_list_item, null);
                        TextView textView = (TextView) v.findViewById(R.id.no_price_part_text);
                        textView.setText(partPrice.noPriceParts[i]);
                        holder.noPriceContainer.addView(v);
                    }

                    // The count comes from noPriceCount rather than from the array's length.
                    holder.noPriceCountText.setText(partPrice.noPriceCount + "个配件");
                    holder.noPriceExpand.initExpand(true);
                    holder.noPriceArrow.setOnClickListener(new NoPriceExpandClickListener(this, holder));
                }
            }
        }

        return view;
    }

}
