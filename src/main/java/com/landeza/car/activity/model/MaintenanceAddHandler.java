/*
 * Main-thread state machine for MaintenanceAddActivity's province, city and store pickers, driven
 * by the address, location and shop-list callbacks. Each message first hides the empty and content
 * layouts. Case 0 builds the province list and selects the remembered province, then chains to
 * case 1, which fills the city list and starts a store load. Cases 3 to 5 apply a picked index
 * from msg.obj. Cases 6 to 8 show the stores, the empty layout or the content layout, 9 shows an
 * error dialog, and 10 finishes with the selected store.
 */
package com.landeza.car.activity.model;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.landeza.car.R;
import com.landeza.car.entitys.KeyValue;
import com.landeza.car.util.DialogFactory;

class MaintenanceAddHandler extends Handler
{
    MaintenanceAddHandler(MaintenanceAddActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // 隐藏图层
        activity.emptyLayout.setVisibility(View.GONE);
        // Every message hides both layouts. A layout that case 7 or 8 makes visible therefore
        // stays up only until the next message is handled.
        activity.contentLayout.setVisibility(View.GONE);
        switch (msg.what)
        {
            case 0:
                activity.provinceNames = activity.addressNames(activity.addresses);
                // With no remembered province, the popup starts at item 0, nothing is chained, and
                // the city list is left as it was.
                if (TextUtils.isEmpty(activity.locationName))
                {
                    activity.provincePopup.setItems(activity.provinceNames, 0);
                } else
                {
                    if (activity.addresses.size() > 0)
                    {
                        // An index at or past the end of the name list falls back to 0; for
                        // example, 5 with 3 provinces becomes 0.
                        int index = activity.indexOfAddress(activity.locationName, activity.addresses);
                        if (index >= activity.provinceNames.size())
                        {
                            index = 0;
                        }
                        activity.provincePopup.setItems(activity.provinceNames, index);
                        activity.provinceView.setText(activity.locationName);
                        activity.provinceView.setTextColor(activity.mContext.getResources().getColor(R.color.text_normal_dark));

                        // The chosen province's city list and id are stored before message 1,
                        // because case 1 builds the city names from provinceItems.
                        activity.provinceItems = activity.addresses.get(index).city;
                        activity.provinceId = activity.addresses.get(index).id;
                        activity.handler.sendEmptyMessage(1);
                    }
                }
                break;
            case 1:
                activity.cityNames = activity.keyValueNames(activity.provinceItems);
                // This mirrors case 0 one level down: with no remembered city, only the popup is
                // filled and no store load starts.
                if (TextUtils.isEmpty(activity.cityName))
                {
                    activity.cityPopup.setItems(activity.cityNames, 0);
                } else
                {
                    if (activity.provinceItems.size() > 0)
                    {
                        // The remembered city's index picks the popup item, the label text and
                        // cityId. Stores are then loaded for that city.
                        int index = activity.indexOfKeyValue(activity.cityName, activity.provinceItems);
                        activity.cityPopup.setItems(activity.cityNames, index);
                        activity.cityView.setText(activity.provinceItems.get(index).name);
                        activity.cityView.setTextColor(activity.mContext.getResources().getColor(R.color.text_normal_dark));
                        activity.cityId = activity.provinceItems.get(index).id;
                        activity.loadStores();
                    }
                }
                break;
            case 3:
                // msg.obj must be an Integer index into addresses. Picking a province clears
                // cityId and districtId, and cityView is emptied below, so the old city does not
                // carry over.
                int provinceIndex = (Integer) msg.obj;
                activity.provinceId = activity.addresses.get(provinceIndex).id;
                activity.cityId = activity.districtId = null;
                if (provinceIndex > activity.provinceNames.size())
                {
                    provinceIndex = 0;
                }
                activity.provincePopup.setItems(activity.provinceNames, provinceIndex);
                activity.provinceView.setText(activity.addresses.get(provinceIndex).name);
                activity.provinceView.setTextColor(activity.mContext.getResources().getColor(R.color.text_normal_dark));
                activity.cityView.setText("");
                activity.provinceItems = activity.addresses.get(provinceIndex).city;
                activity.provinceId = activity.addresses.get(provinceIndex).id;
                // Message 1 rebuilds the city list for the new province; because cityName is still
                // set, it selects that name in the new list.
                activity.handler.sendEmptyMessage(1);
                break;
            case 4:
                int cityIndex = (Integer) msg.obj;
                // An index at or past the end of the city list, or a city with an empty name, is
                // ignored. Otherwise the label and cityId are set and stores are reloaded.
                if (cityIndex < activity.provinceItems.size())
                {
                    if (!TextUtils.isEmpty(activity.provinceItems.get(cityIndex).name))
                    {
                        activity.cityView.setText(activity.provinceItems.get(cityIndex).name);
                        activity.cityView.setTextColor(activity.mContext.getResources().getColor(R.color.text_normal_dark));
                        activity.cityId = activity.provinceItems.get(cityIndex).id;
                        activity.loadStores();
                    }
                }
                break;
            case 5:
                // The pick comes from cityItems. Its name goes into timeView and its id becomes
                // districtId before stores reload.
                int districtIndex = (Integer) msg.obj;
                if (districtIndex < activity.cityItems.size())
                {
                    if (!TextUtils.isEmpty(activity.cityItems.get(districtIndex).name))
                    {
                        activity.timeView.setText(activity.cityItems.get(districtIndex).name);
                        activity.districtId = activity.cityItems.get(districtIndex).id;
                        activity.loadStores();
                    }
                }
                break;
            case 6:
                activity.storeAdapter.setItems(activity.stores);
                break;
            case 7:
                // ShopListCallback sends this on a failed or unparseable reply. An empty store
                // list shows the empty layout; otherwise the held stores are listed again.
                if (activity.stores.size() <= 0)
                {
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                } else
                {
                    activity.storeAdapter.setItems(activity.stores);
                }
                break;
            case 8:
                // ShopListCallback sends this when the reply carries no stores.
                activity.contentLayout.setVisibility(View.VISIBLE);
                break;
            case 9:
                // msg.obj must be the error text as a String.
                String error = (String) msg.obj;
                DialogFactory.showMessageDialog(error, activity);
                break;
            case 10:
                // Uses activity.selectedStore as set elsewhere, whereas StoreItemClickListener
                // passes the tapped store.
                activity.finishWithStore(activity.selectedStore);
                break;
        }
    }

    final MaintenanceAddActivity activity;
}
