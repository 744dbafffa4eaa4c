/*
 * Page listener that makes the store at the new position the activity's current store, empties the
 * shared materielSelections, and requests that store's parts with an empty id string.
 */
package com.landeza.car.activity.subscribe;

import com.landeza.car.entitys.StoreList;
import com.landeza.car.widget.RecyclerViewPager;

class SelectStorePageListener
    implements RecyclerViewPager.OnPageChangedListener
{

    final SubscribeSelectStoreActivity activity;

    SelectStorePageListener(SubscribeSelectStoreActivity subscribeselectstoreactivity)
    {
        activity = subscribeselectstoreactivity;
    }

    @Override
    public void OnPageChanged(int i, int j)
    {
        activity.store = activity.storeList.get(j);
        // materielSelections is static, so this clear empties it for every
        // SubscribeSelectStoreActivity.
        SubscribeSelectStoreActivity.materielSelections.clear();
        activity.requestStoreParts(activity.store,"");
    }
}
