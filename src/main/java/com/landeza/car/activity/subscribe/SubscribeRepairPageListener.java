/*
 * Page listener that makes the store at the new position current, posts messages 9, 8 and 7 to the
 * activity's handler in that order, adjusts storePager's side padding at either end of the list,
 * and then requests the store list again.
 */
package com.landeza.car.activity.subscribe;

import com.landeza.car.util.DensityUtil;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.StoreList;
import com.landeza.car.widget.RecyclerViewPager;

class SubscribeRepairPageListener implements RecyclerViewPager.OnPageChangedListener
{
    final SubscribeRepairActivity activity;

    SubscribeRepairPageListener(SubscribeRepairActivity subscribeRepairActivity)
    {
        activity = subscribeRepairActivity;
    }

    @Override
    public void OnPageChanged(int oldPosition, int position)
    {
        NetUtils.logPoint("238-7");
        int last = activity.storePager.getCurrentPosition();
        activity.store = activity.storeList.get(position);
        activity.handler.sendEmptyMessage(9);
        activity.handler.sendEmptyMessage(8);
        activity.handler.sendEmptyMessage(7);
        if(activity.storeList.size()>1) {
            // With more than one store, the last page gets 55 dp on the left and 5 dp on the
            // right, and the first page gets the reverse; a single store keeps its padding.
            if (last >= activity.storeList.size() - 1) {
                activity.storePager.setPadding(DensityUtil.dip2px(55.0F), 0, DensityUtil.dip2px(5.0F), 0);
            }
            if(last==0){
                activity.storePager.setPadding(DensityUtil.dip2px(5.0F), 0, DensityUtil.dip2px(55.0F), 0);
            }
        }
        activity.requestStoreList();
    }
}
