/*
 * Refreshes the station list of OilStationActivity on message 0. An empty search result is
 * replaced by the list last saved under lastStations in stationPrefs, and a non-empty one is saved
 * there as JSON. The items are then merged by title into cachedPois, or shown directly when the
 * cache is empty.
 */
package com.landeza.car.activity.car;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;
import com.landeza.car.app.App;

import java.util.ArrayList;
import java.util.List;

class OilStationHandler extends Handler {
	final OilStationActivity activity;

	OilStationHandler(OilStationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0:
				if (activity.poiItems.size() <= 0) {
					String jsonText = activity.stationPrefs.getString("lastStations", "");
					if (!TextUtils.isEmpty(jsonText)) {
						activity.poiItems = App.getGson().fromJson(jsonText,
								new PoiItemListTypeToken(this).getType());
					}
				} else {
					SharedPreferences.Editor editor = activity.stationPrefs.edit();
					editor.putString("lastStations", App.getGson().toJson(activity.poiItems));
					// commit writes synchronously, before the list is merged.
					editor.commit();
				}
				// With a cache, only items whose title matches no cached item are appended, so
				// repeats are not shown twice.
				if (activity.cachedPois.size() > 0) {
					// Cached A and B with new items B and C append only C, giving A, B, C.
					List<PoiItem> newPois = new ArrayList<PoiItem>();
					for (int i = 0; i < activity.poiItems.size(); ++i) {
						PoiItem item = activity.poiItems.get(i);
						String title = item.getTitle();
						boolean isNew = true;
						for (PoiItem oldItem : activity.cachedPois) {
							if (oldItem.getTitle().equals(title)) {
								isNew = false;
								break;
							}
						}
						if (isNew) {
							newPois.add(item);
						}
					}
					activity.cachedPois.addAll(newPois);
					activity.stationAdapter.setItemsAndSelected(activity.cachedPois, activity.selectedPoi);
				} else {
					activity.stationAdapter.setItemsAndSelected(activity.poiItems, activity.selectedPoi);
				}
				break;
			default:
				break;
		}
	}
}
