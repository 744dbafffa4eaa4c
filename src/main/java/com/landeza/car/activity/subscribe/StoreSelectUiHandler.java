/*
 * Updates the store selection screen's views in response to message codes, reading and writing
 * fields of the owning activity directly. Codes 0, 1, 2 and 13 show the loaded store list, the
 * empty state or one of two footer frames. Codes 3 and 4 apply province and city picks, and 4 and
 * 12 also reload stores. Codes 5, 6, 7 and 11 switch the bottom, service and invite panels, while
 * 8, 9 and 10 build or refresh the part price card. Several cases read storeList, selectedStore or
 * selectedPartPrice without a null check, so those must be set before the matching message is
 * sent.
 */
package com.landeza.car.activity.subscribe;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.activity.subscribe.adapter.SubscribeSelectStroeOilAdapter;
import com.landeza.car.util.DensityUtil;
import com.landeza.car.entitys.CheckCarInfo;
import com.landeza.car.entitys.MainNextParts;
import com.landeza.car.entitys.PartPrice;
import com.landeza.car.entitys.StoreList;
import com.landeza.car.entitys.TextProperties;

import java.util.HashMap;

class StoreSelectUiHandler extends Handler {
    /**
     * Owning activity. A Handler built this way runs on the looper of the thread that created it,
     * which must be the UI thread for these view calls.
     */
    final FromMainSelectStoreActivity activity;

    StoreSelectUiHandler(FromMainSelectStoreActivity owner) {
        this.activity = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every message first hides the store container and the title frame. Only
        // codes 1, 2 and 13 show one of them again.
        this.activity.storeContainer.setVisibility(View.GONE);
        this.activity.titleFrame.setVisibility(View.GONE);
        View itemView;
        TextView typeText;
        TextView descText;
        StoreList.Actives active;
        MainNextParts nextPart;
        View partView;
        TextView partNameText;
        CheckCarInfo.MaintenanceBean.NextPartsBean nextPartsBean;
        switch (msg.what) {
            case 0:
                // Store list loaded
                this.activity.partPriceMap = new HashMap<>();
                this.activity.selectedStore = this.activity.storeList.get(0);
                this.activity.storeAdapter.updateStores(this.activity.storeList);
                // One store gets 5 dp padding on both sides; with more than one, the right padding
                // grows to 55 dp.
                if (this.activity.storeList.size() <= 1) {
                    this.activity.storePager.setPadding(DensityUtil.dip2px(5.0f), 0, DensityUtil.dip2px(5.0f), 0);
                } else {
                    this.activity.storePager.setPadding(DensityUtil.dip2px(5.0f), 0, DensityUtil.dip2px(55.0f), 0);
                }
                // Without a shopId the pager goes to the first store.
                if (TextUtils.isEmpty(this.activity.shopId)) {
                    this.activity.storePager.scrollToPosition(0);
                    return;
                }
                // Every store whose id equals shopId scrolls the pager, so with duplicates the
                // last match wins and with none the pager is not scrolled. selectedStore stays the
                // first store in every case.
                for (int i = 0; i < this.activity.storeList.size(); i++) {
                    if (TextUtils.equals(this.activity.storeList.get(i).id, this.activity.shopId)) {
                        this.activity.storePager.scrollToPosition(i);
                    }
                }
                return;
            case 1:
                // 1 means no stores.
                this.activity.storeContainer.setVisibility(View.VISIBLE);
                return;
            case 2:
                // Shows the title frame and makes the footer a retry that reloads stores with the
                // current partIds.
                this.activity.titleFrame.setVisibility(View.VISIBLE);
                this.activity.footerFrame.setOnClickListener(new RetryClickListener(this));
                return;
            case 3:
                // msg.obj must be an Integer; a position outside provinceNames does nothing.
                int provincePosition = ((Integer) msg.obj).intValue();
                if (provincePosition < this.activity.provinceNames.size() && provincePosition >= 0) {
                    this.activity.provinceText.setText((CharSequence) this.activity.provinceNames.get(provincePosition));
                    // The city text is cleared because it belonged to the previous province.
                    this.activity.cityText.setText("");
                    this.activity.initProvinceList();
                    // 81 is Gravity.BOTTOM (80) combined with Gravity.CENTER_HORIZONTAL (1), so
                    // the picker opens at the bottom centre of anchorView's window.
                    this.activity.cityPicker.showAtLocation(this.activity.anchorView, 81, 0, 0);
                    return;
                }
                return;
            case 4:
                // msg.obj must be an Integer; a valid city position sets the city and reloads
                // stores for the current parts, an out of range one does nothing.
                int cityPosition = ((Integer) msg.obj).intValue();
                if (cityPosition < this.activity.cityNames.size() && cityPosition >= 0) {
                    this.activity.cityText.setText((CharSequence) this.activity.cityNames.get(cityPosition));
                    this.activity.initCityList();
                    this.activity.loadStoresByParts(this.activity.partIds);
                    return;
                }
                return;
            case 5:
                // Hides both the bottom bar and the service panel.
                this.activity.bottomLayout.setVisibility(View.GONE);
                this.activity.serviceLayout.setVisibility(View.GONE);
                return;
            case 6:
                this.activity.bottomLayout.setVisibility(View.VISIBLE);
                // Shows the bottom bar and makes its frame open the selected store's detail
                // through selectStore.
                this.activity.bottomFrame.setOnClickListener(new StoreDetailClickListener(this));
                return;
            case 7:
                this.activity.serviceLayout.setVisibility(View.VISIBLE);
                this.activity.carLayout.setVisibility(View.GONE);
                this.activity.bottomLayout.setVisibility(View.GONE);
                this.activity.timeOptionsLayout.removeAllViews();
                // Without store activities the time row is hidden. Otherwise the first activity
                // fills the header and each further one adds an inflated row to timeOptionsLayout.
                if (this.activity.selectedStore == null || this.activity.selectedStore.activity == null || this.activity.selectedStore.activity.size() <= 0) {
                    this.activity.timeLayout.setVisibility(View.GONE);
                } else {
                    this.activity.timeLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < this.activity.selectedStore.activity.size(); i++) {
                        active = this.activity.selectedStore.activity.get(i);
                        if (i == 0) {
                            this.activity.timeLabel.setText(active.type);
                            this.activity.timeStartText.setText(active.description);
                            // Shows the activity count, e.g. three activities give "3个活动" with one
                            // header and two extra rows.
                            this.activity.timeEndText.setText(this.activity.selectedStore.activity.size() + "个活动");
                            this.activity.timeArrow.setOnClickListener(new ExpandArrowClickListener(this));
                        } else {
                            itemView = View.inflate(this.activity, R.layout.item_subscribe_option, null);
                            typeText = (TextView) itemView.findViewById(R.id.item_option_type);
                            descText = (TextView) itemView.findViewById(R.id.item_option_desc);
                            ((GradientDrawable) typeText.getBackground()).setColor(Color.parseColor("#" + active.rgb));
                            typeText.setText(active.type);
                            descText.setText(active.description);
                            descText.setVisibility(View.VISIBLE);
                            this.activity.timeOptionsLayout.addView(itemView);
                        }
                    }
                    this.activity.timeExpand.initExpand(false);
                }
                // When both info and checkCarInfo are set, the checkCarInfo parts replace
                // these rows, because its block clears the layout again.
                if (this.activity.info != null) {
                    // info.nextParts must be non-null whenever info is set; the count and the rows
                    // both come from it.
                    this.activity.serviceText.setText(this.activity.info.nextParts.size() + "个配件");
                    this.activity.serviceItemsLayout.removeAllViews();
                    for (int i = 0; i < this.activity.info.nextParts.size(); i++) {
                        nextPart = this.activity.info.nextParts.get(i);
                        partView = View.inflate(this.activity, R.layout.item_next_parts, null);
                        partNameText = (TextView) partView.findViewById(R.id.item_parts_name);
                        partNameText.setTextColor(this.activity.getResources().getColor(R.color.common_grey_text));
                        partNameText.setText(nextPart.name);
                        // The last row hides its divider, so n parts show n-1 dividers.
                        if (i == this.activity.info.nextParts.size() - 1) {
                            partView.findViewById(R.id.parts_split).setVisibility(View.GONE);
                        }
                        this.activity.serviceItemsLayout.addView(partView);
                    }
                }
                if (this.activity.checkCarInfo != null) {
                    // getMaintenance() and its next parts list must be non-null when checkCarInfo
                    // is set.
                    this.activity.serviceText.setText(this.activity.checkCarInfo.getMaintenance().getNextParts().size() + "个配件");
                    this.activity.serviceItemsLayout.removeAllViews();
                    for (int i = 0; i < this.activity.checkCarInfo.getMaintenance().getNextParts().size(); i++) {
                        nextPartsBean = this.activity.checkCarInfo.getMaintenance().getNextParts().get(i);
                        View nextPartView = View.inflate(this.activity, R.layout.item_next_parts, null);
                        TextView nextPartNameText = (TextView) nextPartView.findViewById(R.id.item_parts_name);
                        nextPartNameText.setTextColor(this.activity.getResources().getColor(R.color.common_grey_text));
                        nextPartNameText.setText(nextPartsBean.getName());
                        if (i == this.activity.checkCarInfo.getMaintenance().getNextParts().size() - 1) {
                            nextPartView.findViewById(R.id.parts_split).setVisibility(View.GONE);
                        }
                        this.activity.serviceItemsLayout.addView(nextPartView);
                    }
                    return;
                }
                return;
            case 8:
                // Part prices of the selected store loaded
                this.activity.viewCache.clear();
                FromMainSelectStoreActivity.materielIdMap.clear();
                this.activity.materielIds = "";
                this.activity.bottomLayout.setVisibility(View.GONE);
                this.activity.serviceLayout.setVisibility(View.GONE);
                this.activity.carLayout.setVisibility(View.VISIBLE);
                this.activity.carDetailLayout.setVisibility(View.GONE);
                if (this.activity.selectedStore != null && this.activity.selectedStore.activity != null && this.activity.selectedStore.activity.size() > 0) {
                    this.activity.carDetailLayout.setVisibility(View.VISIBLE);
                    // With a single activity the expand area and info layout stay hidden, since no
                    // extra rows exist.
                    if (this.activity.selectedStore.activity.size() < 2) {
                        this.activity.carExpand.setVisibility(View.GONE);
                        this.activity.carInfoLayout.setVisibility(View.GONE);
                    } else {
                        this.activity.carExpand.setVisibility(View.VISIBLE);
                        this.activity.carInfoLayout.setVisibility(View.VISIBLE);
                    }
                    this.activity.carOptionsLayout.removeAllViews();
                    for (int i = 0; i < this.activity.selectedStore.activity.size(); i++) {
                        active = this.activity.selectedStore.activity.get(i);
                        if (i == 0) {
                            this.activity.carNameText.setText(active.type);
                            ((GradientDrawable) this.activity.carNameText.getBackground()).setColor(Color.parseColor("#" + active.rgb));
                            this.activity.carPlateText.setText(active.description);
                            this.activity.carModelText.setText(this.activity.selectedStore.activity.size() + "个活动");
                            // Unlike the time row, the header colour here is also set from the
                            // first activity's rgb.
                            this.activity.carArrow.setOnClickListener(new ExpandToggleListener(this));
                        } else {
                            itemView = LayoutInflater.from(this.activity).inflate(R.layout.item_subscribe_option, null);
                            typeText = (TextView) itemView.findViewById(R.id.item_option_type);
                            descText = (TextView) itemView.findViewById(R.id.item_option_desc);
                            ((GradientDrawable) typeText.getBackground()).setColor(Color.parseColor("#" + active.rgb));
                            typeText.setText(active.type);
                            descText.setText(active.description);
                            descText.setVisibility(View.VISIBLE);
                            this.activity.carOptionsLayout.addView(itemView);
                        }
                    }
                    // Each extra activity row is given 26 dp, e.g. four activities give 3 × 26 =
                    // 78 dp, converted to pixels.
                    this.activity.carExpand.setViewHeight(DensityUtil.dip2px(26.0f) * (this.activity.selectedStore.activity.size() - 1));
                    this.activity.carExpand.initExpand(false);
                }
                // Totals are shown as stored. Each part's prices below are divided by 100.0f
                // instead, e.g. 1250 shows as ￥12.5.
                this.activity.mileageText.setText("￥" + this.activity.selectedPartPrice.totalNowPrice);
                this.activity.mileageValueText.setText("￥" + this.activity.selectedPartPrice.totalNowPriceNoDiscount);
                // Setting the flags replaces the view's existing paint flags with strike-through
                // plus anti-aliasing.
                this.activity.mileageValueText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                this.activity.itemLayoutOne.removeAllViews();
                for (PartPrice.PartPricesBean partPricesBean : this.activity.selectedPartPrice.partPrices) {
                    View itemOne = View.inflate(this.activity, R.layout.item_subscribe_part, null);
                    ImageView itemIcon = (ImageView) itemOne.findViewById(R.id.item_part_check);
                    TextView itemName = (TextView) itemOne.findViewById(R.id.item_part_name);
                    TextView itemPrice = (TextView) itemOne.findViewById(R.id.item_part_price_value);
                    TextView itemMarkPrice = (TextView) itemOne.findViewById(R.id.item_part_mark_value);
                    itemName.setText(partPricesBean.partName);
                    itemMarkPrice.setText("￥" + partPricesBean.materielPrice / 100.0f);
                    itemMarkPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    itemPrice.setText("￥" + partPricesBean.materielPayPrice / 100.0f);
                    // viewCache keys each row by partId so message 10 can update its prices later
                    // without rebuilding the card.
                    this.activity.viewCache.put(partPricesBean.partId, itemOne);
                    // Parts with materiel choices get a horizontal list, and ChoosePartListener
                    // receives the picks.
                    if (partPricesBean.materielList != null && partPricesBean.materielList.size() > 0) {
                        LinearLayout optionsLayout = (LinearLayout) itemOne.findViewById(R.id.item_part_options);
                        RecyclerView choiceList = (RecyclerView) itemOne.findViewById(R.id.item_parts_choice_list);
                        optionsLayout.setVisibility(View.VISIBLE);
                        SubscribeSelectStroeOilAdapter chooseAdapter = new SubscribeSelectStroeOilAdapter(this.activity, partPricesBean.materielList, partPricesBean.partId, new ChoosePartListener(this));
                        LinearLayoutManager chooseLayout = new LinearLayoutManager(this.activity);
                        chooseLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
                        choiceList.setLayoutManager(chooseLayout);
                        choiceList.setAdapter(chooseAdapter);
                    }
                    // isCanCancel 0 draws the disabled box and attaches no click listener, so the
                    // row can't be toggled. Otherwise isSelect 0 uses the _n icon, any other value
                    // the _s icon, and the row gets a PartCheckListener.
                    if (partPricesBean.isCanCancel == 0) {
                        itemIcon.setImageResource(R.drawable.ic_checkbox_select_disabled);
                    } else {
                        if (partPricesBean.isSelect == 0) {
                            itemIcon.setImageResource(R.drawable.ic_checkbox_select_n);
                        } else {
                            itemIcon.setImageResource(R.drawable.ic_checkbox_select_s);
                        }
                        itemOne.setOnClickListener(new PartCheckListener(this));
                    }
                    // The bean is stored as the row's tag so code holding the row view can reach
                    // its part.
                    itemOne.setTag(partPricesBean);
                    this.activity.itemLayoutOne.addView(itemOne);
                }
                this.activity.itemLayoutTwo.setVisibility(View.VISIBLE);
                this.activity.itemTitleOne.setText("￥" + this.activity.selectedPartPrice.workNowPrice);
                this.activity.itemTitleTwo.setText("￥" + this.activity.selectedPartPrice.beforDiscountPrice);
                this.activity.itemTitleTwo.setVisibility(View.VISIBLE);
                this.activity.itemTitleTwo.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // A null or empty noPriceParts hides the parts section and returns before the
                // arrow listener is set.
                if (this.activity.selectedPartPrice.noPriceParts == null || this.activity.selectedPartPrice.noPriceParts.length <= 0) {
                    this.activity.partsLayout.setVisibility(View.GONE);
                    return;
                }
                this.activity.partsLayout.setVisibility(View.VISIBLE);
                this.activity.partsOptionsLayout.removeAllViews();
                for (int i = 0; i < this.activity.selectedPartPrice.noPriceParts.length; i++) {
                    partView = View.inflate(this.activity, R.layout.item_next_parts, null);
                    ((TextView) partView.findViewById(R.id.item_parts_name)).setText(this.activity.selectedPartPrice.noPriceParts[i]);
                    this.activity.partsOptionsLayout.addView(partView);
                }
                // noPriceCount is shown as given; it is not taken from the array length.
                this.activity.partsText.setText(this.activity.selectedPartPrice.noPriceCount + "个配件");
                this.activity.partsExpand.initExpand(true);
                this.activity.partsArrow.setOnClickListener(new PartsExpandListener(this));
                return;
            case 9:
                // Refreshes only the totals and the work price, leaving the part rows built by
                // message 8 in place.
                this.activity.mileageText.setText("￥" + this.activity.selectedPartPrice.totalNowPrice);
                this.activity.mileageValueText.setText("￥" + this.activity.selectedPartPrice.totalNowPriceNoDiscount);
                this.activity.mileageValueText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                this.activity.itemLayoutTwo.setVisibility(View.VISIBLE);
                this.activity.itemTitleOne.setText("￥" + this.activity.selectedPartPrice.workNowPrice);
                this.activity.itemTitleTwo.setText("￥" + this.activity.selectedPartPrice.beforDiscountPrice);
                this.activity.itemTitleTwo.setVisibility(View.VISIBLE);
                this.activity.itemTitleTwo.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                return;
            case 10:
                // Refresh the prices of parts whose materiel was changed
                for (PartPrice.PartPricesBean partPricesBean : this.activity.selectedPartPrice.partPrices) {
                    // Only parts listed in materielIdMap and still cached from message 8 are
                    // updated; each row's text views are found again by their ids.
                    if (FromMainSelectStoreActivity.materielIdMap.containsKey(partPricesBean.partId) && this.activity.viewCache.containsKey(partPricesBean.partId)) {
                        View cacheItem = this.activity.viewCache.get(partPricesBean.partId);
                        if (cacheItem != null) {
                            TextView cacheName = (TextView) cacheItem.findViewById(R.id.item_part_name);
                            TextView cachePrice = (TextView) cacheItem.findViewById(R.id.item_part_price_value);
                            TextView cacheMark = (TextView) cacheItem.findViewById(R.id.item_part_mark_value);
                            cacheName.setText(partPricesBean.partName);
                            cacheMark.setText("￥" + partPricesBean.materielPrice / 100.0f);
                            cacheMark.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                            cachePrice.setText("￥" + partPricesBean.materielPayPrice / 100.0f);
                        }
                    }
                }
                return;
            case 11:
                // selectedStore must be set. With an invite activity, the oil and labor panels
                // both show the same title and content. Otherwise both panels are hidden and their
                // texts cleared.
                if (this.activity.selectedStore.inviteActivity != null) {
                    this.activity.oilLayout.setVisibility(View.VISIBLE);
                    this.activity.laborLayout.setVisibility(View.VISIBLE);
                    this.activity.oilNameText.setText("");
                    this.activity.laborNameText.setText("");
                    if (this.activity.selectedStore.inviteActivity.title != null && this.activity.selectedStore.inviteActivity.title.size() > 0) {
                        StringBuilder titleBuilder = new StringBuilder();
                        for (TextProperties title : this.activity.selectedStore.inviteActivity.title) {
                            titleBuilder.append(title.content);
                        }
                        String titleText = titleBuilder.toString();
                        if (!TextUtils.isEmpty(titleText)) {
                            SpannableStringBuilder style = new SpannableStringBuilder(titleText);
                            // Offsets run through the pieces in order, e.g. "ab" then "cde" get
                            // spans [0,2) and [2,5). A null piece adds "null" both to the joined
                            // text and to the offset, so later spans stay aligned.
                            int end = 0;
                            for (TextProperties textProperties : this.activity.selectedStore.inviteActivity.title) {
                                int start = end;
                                end += String.valueOf(textProperties.content).length();
                                if (!TextUtils.isEmpty(textProperties.content)) {
                                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#" + textProperties.color));
                                    // Each span covers its piece's own place in the joined
                                    // title. 33 is SPAN_EXCLUSIVE_EXCLUSIVE, and the size is in
                                    // dp.
                                    style.setSpan(span, start, end, 33);
                                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) textProperties.fontSize, true);
                                    style.setSpan(sizeSpan, start, end, 33);
                                    if (textProperties.isBold == 1) {
                                        // StyleSpan(1) is Typeface.BOLD.
                                        StyleSpan styleSpan = new StyleSpan(1);
                                        style.setSpan(styleSpan, start, end, 33);
                                    }
                                }
                            }
                            this.activity.oilNameText.setText(style);
                            this.activity.laborNameText.setText(style);
                        }
                    }
                    if (this.activity.selectedStore.inviteActivity.contentList != null && this.activity.selectedStore.inviteActivity.contentList.size() > 0) {
                        StringBuilder contentBuilder = new StringBuilder();
                        // Each entry gets a line break after it, e.g. "a","b" build "a\nb\n"
                        // before the last break is dropped.
                        for (String s : this.activity.selectedStore.inviteActivity.contentList) {
                            contentBuilder.append(s);
                            contentBuilder.append("\n");
                        }
                        // Drop the trailing line break
                        String activityContent = contentBuilder.toString().substring(0, contentBuilder.toString().length() - 1);
                        this.activity.oilValueText.setText(activityContent);
                        this.activity.laborValueText.setText(activityContent);
                        return;
                    }
                    return;
                }
                this.activity.oilLayout.setVisibility(View.GONE);
                this.activity.laborLayout.setVisibility(View.GONE);
                this.activity.oilNameText.setText("");
                this.activity.oilValueText.setText("");
                this.activity.laborNameText.setText("");
                this.activity.laborValueText.setText("");
                return;
            case 12:
                // partIds is recomputed first, so the reload uses the current part selection.
                this.activity.collectPartIds();
                this.activity.loadStoresByParts(this.activity.partIds);
                return;
            case 13:
                this.activity.titleFrame.setVisibility(View.VISIBLE);
                // Shows the title frame like message 2, but the footer gets ActionClickListener2
                // instead of a retry.
                this.activity.footerFrame.setOnClickListener(new ActionClickListener2(this));
                return;
            // Unknown codes only leave the store container and title frame hidden.
            default:
                return;
        }
    }
}
