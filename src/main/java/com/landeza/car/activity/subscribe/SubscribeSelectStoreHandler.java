/*
 * Handler that drives SubscribeSelectStoreActivity's screen from message codes, reading and
 * writing the activity's fields directly. Every message first hides storeContainer and
 * titleLayout. After that, 0 resets prices and shows the first store, and 1 shows storeContainer.
 * 2 shows titleLayout with a retry listener, 3 and 4 apply an address or city index, and 5 pushes
 * partPrice into the adapters. 6 shows bottomFrame with a reload listener, and 7 rebuilds the
 * store's activity rows and next-part list.
 */
package com.landeza.car.activity.subscribe;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.CheckCarInfo;
import com.landeza.car.entitys.StoreList;

import java.util.HashMap;

class SubscribeSelectStoreHandler extends Handler
{
    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        // Hiding these two first means the view shown by message 1 or 2 stays up only until any
        // other message arrives.
        activity.storeContainer.setVisibility(View.GONE);
        activity.titleLayout.setVisibility(View.GONE);
        switch (message.what)
        {
            case 0:
                // A new map drops the prices kept for the earlier list; storeList must be
                // non-empty here, or get(0) throws.
                activity.partPriceMap = new HashMap();
                activity.store = activity.storeList.get(0);
                activity.partsAdapter.updateStore(activity.store);
                activity.partPriceAdapter.updateStoreList(activity.store);
                activity.storeAdapter.updateStores(activity.storeList);
                // The pager goes back to position 0 to match the store just chosen from index 0.
                activity.storePager.scrollToPosition(0);
                break;
            case 1:
                activity.storeContainer.setVisibility(View.VISIBLE);
                break;
            case 2:
                activity.titleLayout.setVisibility(View.VISIBLE);
                activity.titleFrame.setOnClickListener(new SelectStoreRetryListener(this));
                break;
            case 3:
            {
                // message.obj must be an Integer index; an index outside addressNames, such as 2
                // with two names, is ignored.
                int j=(Integer)message.obj;
                if(j< activity.addressNames.size()&&j>=0){
                    activity.addressText.setText(activity.addressNames.get(j));
                    // The city text is cleared so no city from the earlier address stays shown,
                    // and the city picker then opens at the bottom center of rootView.
                    activity.cityText.setText("");
                    activity.loadAddressNames();
                    activity.cityPicker.showAtLocation(activity.rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
                }
                break;
            }
            case 4:
            {
                // Same index rule as message 3, checked against cityNames.
                int j=(Integer)message.obj;
                if(j< activity.cityNames.size()&&j>=0){
                    activity.cityText.setText(activity.cityNames.get(j));
                    activity.loadCityNames();
                    // A city choice triggers a fresh part price request with the current partIds.
                    activity.requestPartPrice(activity.partIds);
                }
                break;
            }
            case 5:
                // Prices arrived, so the reload bar and footer are hidden before both adapters get
                // the new partPrice for the current store.
                activity.bottomFrame.setVisibility(View.GONE);
                activity.footerLayout.setVisibility(View.GONE);
                activity.partsAdapter.updatePrice(activity.partPrice,activity.store);
                activity.partPriceAdapter.updateData(activity.partPrice,activity.store);
                break;
            case 6:
                activity.bottomFrame.setVisibility(View.VISIBLE);
                // A new SelectStoreReloadListener is attached each time message 6 arrives,
                // replacing the one before.
                activity.bottomFrame.setOnClickListener(new SelectStoreReloadListener(this));
                break;
            case 7:
                activity.footerLayout.setVisibility(View.VISIBLE);
                activity.bottomFrame.setVisibility(View.GONE);
                // Rows from an earlier message 7 are removed first, so repeated messages don't
                // stack duplicates.
                activity.timeOptionsLayout.removeAllViews();
                if (activity.store!=null&&activity.store.activity!=null&&activity.store.activity.size()>0) {
                    activity.timeLayout.setVisibility(View.VISIBLE);
                    for (int k=0;k<activity.store.activity.size();k++){
                        StoreList.Actives actives=activity.store.activity.get(k);
                        // The first activity fills the header row. Each further one is inflated
                        // into timeOptionsLayout.
                        if (k == 0) {
                            activity.timeText.setText(actives.type);
                            activity.timeStartText.setText(actives.description);
                            // The label is the entry count followed by a fixed suffix, so three
                            // activities give "3" plus that suffix.
                            activity.timeEndText.setText(activity.store.activity.size() + "个活动");
                            activity.timeArrow.setOnClickListener(new SelectStoreExpandListener(this));
                        } else {
                            @SuppressLint("InflateParams") View itemView = View.inflate(activity, R.layout.subscribe_act_activity, null);
                            TextView typeText = (TextView) itemView.findViewById(R.id.text);
                            TextView descriptionText = (TextView) itemView.findViewById(R.id.non_text);
                            ((GradientDrawable)typeText.getBackground()).setColor(Color.parseColor("#" + actives.rgb));
                            typeText.setText(actives.type);
                            descriptionText.setText(actives.description);
                            descriptionText.setVisibility(View.VISIBLE);
                            activity.timeOptionsLayout.addView(itemView);
                        }
                    }
                    // Runs only after every extra row has been added to timeOptionsLayout.
                    activity.timeExpand.initExpand(false);
                }else{
                    activity.timeLayout.setVisibility(View.GONE);
                }
                // indexInfo and checkCarInfo both fill serviceItemsLayout. When both are set, the
                // checkCarInfo list wins, because it clears the container again.
                if(activity.indexInfo!=null){
                    // The count comes from nextParts, which must be non-null here.
                    activity.serviceText.setText(activity.indexInfo.nextParts.size()+"个配件");
                    activity.serviceItemsLayout.removeAllViews();
                    for(com.landeza.car.entitys.MainNextParts parts:activity.indexInfo.nextParts){
                        View partsItem=View.inflate(activity,R.layout.subscribe_nextparts_item,null);
                        TextView itemText= (TextView) partsItem.findViewById(R.id.nextparts_name);
                        itemText.setTextColor(activity.getResources().getColor(R.color.gray_444));
                        itemText.setText(parts.name);
                        activity.serviceItemsLayout.addView(partsItem);
                    }
                }
                if(activity.checkCarInfo!=null){
                    // getMaintenance() and its getNextParts() must both be non-null, or this line
                    // throws.
                    activity.serviceText.setText(activity.checkCarInfo.getMaintenance().getNextParts().size()+"个配件");
                    activity.serviceItemsLayout.removeAllViews();
                    for(CheckCarInfo.MaintenanceBean.NextPartsBean parts : activity.checkCarInfo.getMaintenance().getNextParts()){
                        @SuppressLint("InflateParams") View partsItem=View.inflate(activity,R.layout.subscribe_nextparts_item,null);
                        TextView itemText= (TextView) partsItem.findViewById(R.id.nextparts_name);
                        itemText.setTextColor(activity.getResources().getColor(R.color.gray_444));
                        itemText.setText(parts.getName());
                        activity.serviceItemsLayout.addView(partsItem);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Every case reads or writes this activity's views and fields, so the handler must only run
     * while the activity is alive.
     */
    final SubscribeSelectStoreActivity activity;

    SubscribeSelectStoreHandler(SubscribeSelectStoreActivity subscribeselectstoreactivity)
    {
        activity = subscribeselectstoreactivity;
    }
}
