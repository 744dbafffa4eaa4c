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

/**
 * Applies the store screen's UI updates by message code. Every message first hides the no-data and
 * retry views, so only codes 1 and 2 leave them shown.
 */
class SubscribeSelectStoreHandler extends Handler
{
    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        activity.noDataView.setVisibility(8);
        activity.retryLayout.setVisibility(8);
        switch (message.what)
        {
            case 0:
                // The price map is reset and the first store shown. storeList must hold at least
                // one store here, or get(0) throws.
                activity.partPriceMap = new HashMap();
                activity.currentStore = (StoreList)activity.storeList.get(0);
                activity.partsAdapter.setStore(activity.currentStore);
                activity.summaryAdapter.setStore(activity.currentStore);
                activity.storeAdapter.setData(activity.storeList);
                activity.pager.scrollToPosition(0);
                break;
            case 1:
                activity.noDataView.setVisibility(0);
                break;
            case 2:
                activity.retryLayout.setVisibility(0);
                // A new listener is set on every message 2 and replaces the previous one.
                activity.retryButton.setOnClickListener(new SelectStoreRetryListener(this));
                break;
            case 3:
            {
                // obj must be an Integer index. Values outside addressNames are ignored and change
                // nothing.
                int j=(Integer)message.obj;
                if(j< activity.addressNames.size()&&j>=0){
                    activity.addressText.setText(activity.addressNames.get(j));
                    // The city text is cleared before the names reload and the picker reopens at
                    // the bottom of rootView.
                    activity.cityText.setText("");
                    activity.loadAddressNames();
                    activity.cityPicker.showAtLocation(activity.rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
                }
                break;
            }
            case 4:
            {
                int j=(Integer)message.obj;
                // Prices are requested again only after a valid city index. An out-of-range value
                // leaves text and prices as they were.
                if(j< activity.cityNames.size()&&j>=0){
                    activity.cityText.setText(activity.cityNames.get(j));
                    activity.loadCityNames();
                    activity.requestPartPrice(activity.selectedPartIds);
                }
                break;
            }
            case 5:
                activity.reloadLayout.setVisibility(View.GONE);
                activity.contentLayout.setVisibility(View.GONE);
                activity.partsAdapter.setData(activity.partPrice,activity.currentStore);
                activity.summaryAdapter.setData(activity.partPrice,activity.currentStore);
                break;
            case 6:
                activity.reloadLayout.setVisibility(View.VISIBLE);
                activity.reloadButton.setOnClickListener(new SelectStoreReloadListener(this));
                break;
            case 7:
                activity.contentLayout.setVisibility(View.VISIBLE);
                activity.reloadLayout.setVisibility(View.GONE);
                // The container is cleared first so that repeated message 7 does not stack
                // duplicate items.
                activity.activityContainer.removeAllViews();
                if (activity.currentStore!=null&&activity.currentStore.activity!=null&&activity.currentStore.activity.size()>0) {
                    activity.activityLayout.setVisibility(View.VISIBLE);
                    for (int k=0;k<activity.currentStore.activity.size();k++){
                        StoreList.Actives actives=activity.currentStore.activity.get(k);
                        // The first activity fills the header row. Each further one is inflated
                        // into activityContainer.
                        if (k == 0) {
                            activity.activityTypeText.setText(actives.type);
                            activity.activityDescText.setText(actives.description);
                            activity.activityCountText.setText(activity.currentStore.activity.size() + "个活动");
                            activity.activityExpandButton.setOnClickListener(new SelectStoreExpandListener(this));
                        } else {
                            @SuppressLint("InflateParams") View itemView = View.inflate(activity, R.layout.subscribe_act_activity, null);
                            TextView typeText = (TextView) itemView.findViewById(R.id.text);
                            TextView descriptionText = (TextView) itemView.findViewById(R.id.non_text);
                            ((GradientDrawable)typeText.getBackground()).setColor(Color.parseColor("#" + actives.rgb));
                            typeText.setText(actives.type);
                            descriptionText.setText(actives.description);
                            descriptionText.setVisibility(View.VISIBLE);
                            activity.activityContainer.addView(itemView);
                        }
                    }
                    activity.expandableLayout.initExpand(false);
                }else{
                    activity.activityLayout.setVisibility(View.GONE);
                }
                // indexInfo and memberCar both fill partsContainer. When both are set, the
                // memberCar list wins, because it clears the container again.
                if(activity.indexInfo!=null){
                    activity.partsCountText.setText(activity.indexInfo.nextParts.size()+"个配件");
                    activity.partsContainer.removeAllViews();
                    for(com.landeza.car.entitys.MainNextParts parts:activity.indexInfo.nextParts){
                        View partsItem=View.inflate(activity,R.layout.subscribe_nextparts_item,null);
                        TextView itemText= (TextView) partsItem.findViewById(2131625962);
                        itemText.setTextColor(activity.getResources().getColor(R.color.gray_444));
                        itemText.setText(parts.name);
                        activity.partsContainer.addView(partsItem);
                    }
                }
                if(activity.memberCar!=null){
                    activity.partsCountText.setText(activity.memberCar.getMaintenance().getNextParts().size()+"个配件");
                    activity.partsContainer.removeAllViews();
                    for(CheckCarInfo.MaintenanceBean.NextPartsBean parts : activity.memberCar.getMaintenance().getNextParts()){
                        @SuppressLint("InflateParams") View partsItem=View.inflate(activity,R.layout.subscribe_nextparts_item,null);
                        TextView itemText= (TextView) partsItem.findViewById(2131625962);
                        itemText.setTextColor(activity.getResources().getColor(R.color.gray_444));
                        itemText.setText(parts.getName());
                        activity.partsContainer.addView(partsItem);
                    }
                }
                break;
            default:
                break;
        }
    }

    final SubscribeSelectStoreActivity activity;

    SubscribeSelectStoreHandler(SubscribeSelectStoreActivity subscribeselectstoreactivity)
    {
        activity = subscribeselectstoreactivity;
    }
}
