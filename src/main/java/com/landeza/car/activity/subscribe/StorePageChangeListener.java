/*
 * When the store pager settles on a page, the matching store becomes the selection and the part
 * choices and ids are cleared. The store is then reselected with no part ids, and the pager
 * padding is shifted for the edge pages.
 */
package com.landeza.car.activity.subscribe;

import com.landeza.car.util.DensityUtil;
import com.landeza.car.widget.RecyclerViewPager;

class StorePageChangeListener implements RecyclerViewPager.OnPageChangedListener {
    final FromMainSelectStoreActivity activity;

    StorePageChangeListener(FromMainSelectStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnPageChanged(int oldPosition, int newPosition) {
        // The pager's current position, not newPosition, decides the padding below.
        int currentPosition = activity.storePager.getCurrentPosition();
        activity.selectedStore = activity.storeList.get(newPosition);
        FromMainSelectStoreActivity.materielIdMap.clear();
        activity.materielIds = "";
        activity.selectStore(activity.selectedStore, "");
        // Padding changes only for two or more stores: page 0 gets 5dp left and 55dp right, the
        // last page gets the mirror, and middle pages keep whatever padding they had.
        if (activity.storeList.size() > 1) {
            if (currentPosition < activity.storeList.size() - 1)
            {
                if (currentPosition == 0)//如果是第一页，应该变成左对齐
                {
                    activity.storePager.setPadding(DensityUtil.dip2px(5f), 0, DensityUtil.dip2px(55f), 0);
                }
            } else {
                //最后一页，右对齐
                activity.storePager.setPadding(DensityUtil.dip2px(55f), 0, DensityUtil.dip2px(5f), 0);
            }
        }
    }
}
