package com.landeza.car.activity.subscribe;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

/**
 * Message codes: 0 refreshes stores, 1 shows loading, 2 shows the error layout with retry, 3 picks
 * a province, 4 picks a city.
 */
class PingCeStoreHandler extends Handler {

	final FromPingCeSelectStoreActivity activity;

	PingCeStoreHandler(FromPingCeSelectStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loadingContainer.setVisibility(View.GONE);
		activity.errorLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			activity.storeAdapter.updateData(activity.storeList);
			break;
		case 1:
			activity.loadingContainer.setVisibility(View.VISIBLE);
			break;
		case 2:
			activity.errorLayout.setVisibility(View.VISIBLE);
			activity.retryButton.setOnClickListener(new PingCeStoreRetryClickListener(this));
			break;
		case 3:
			// msg.obj must be a boxed Integer. Out-of-range indices are dropped by the bounds
			// check.
			int pIndex = (int) msg.obj;
			if (pIndex < activity.provinceList.size() && pIndex >= 0) {
				activity.provinceText.setText(activity.provinceList.get(pIndex));
				// A new province clears the city text and the region selection, then shows the
				// region popup.
				activity.cityText.setText("");
				activity.resetRegionSelection();
				activity.regionPopup.showAtLocation(activity.regionAnchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
			break;
		case 4:
			int cIndex = (int) msg.obj;
			if (cIndex < activity.cityList.size() && cIndex >= 0) {
				activity.cityText.setText(activity.cityList.get(cIndex));
				// A city change reloads stores for the same partIds.
				activity.reloadStores();
				activity.loadStores(activity.partIds);
			}
			break;
		default:
			break;
		}
	}

}
