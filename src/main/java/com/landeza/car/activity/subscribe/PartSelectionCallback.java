/*
 * Click callback that turns the activity's part price list into a string of part ids and asks the
 * activity to request parts for its current store with that string.
 */
package com.landeza.car.activity.subscribe;

import com.landeza.car.callback.ClickCallback;
import com.landeza.car.entitys.PartPrice;

class PartSelectionCallback
    implements ClickCallback
{

    final SubscribeSelectStoreActivity activity;

    PartSelectionCallback(SubscribeSelectStoreActivity subscribeselectstoreactivity)
    {
        activity = subscribeselectstoreactivity;
    }

    @Override
    public void onClick2()
    {
        StringBuilder stringbuilder = new StringBuilder();
        if(activity.partPrice != null && activity.partPrice.partPrices != null && activity.partPrice.partPrices.size() > 0)
        {
            // Collects the ids of the parts whose isSelect flag is 0, each followed by a comma.
            for(PartPrice.PartPricesBean partpricesbean : activity.partPrice.partPrices)
            {
                if(partpricesbean.isSelect == 0)
                {
                    stringbuilder.append(partpricesbean.partId);
                    stringbuilder.append(",");
                }
            }

        }
        // Parts 3 and 7 with isSelect 0 give "3,7,", trailing comma included; a null or empty
        // partPrices list gives "", the same value the page and reload listeners pass.
        String temPartIds=stringbuilder.toString();
        activity.requestStoreParts(activity.store, temPartIds);
    }
}
