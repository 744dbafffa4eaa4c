/*
 * Merges one JSON page of GetWeixiu records into AccountInfoActivity's weixiuMap, grouped by month
 * through RecordUtils. It then signals uiHandler with 7 when anything is listed or 9 when nothing
 * is.
 */
package com.landeza.car.activity.menu;

import android.widget.Toast;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.GetWeixiu;
import com.landeza.car.util.RecordUtils;

class WeixiuCallback implements TextSelectCallback {

	final AccountInfoActivity activity;

	WeixiuCallback(AccountInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		activity.closeLoadingDialog();
	};

	@Override
	public void onTextSelected(String text) {
		activity.closeLoadingDialog();
		Gson gson = new Gson();
		GetWeixiu getWeixiu = gson.fromJson(text, GetWeixiu.class);
		// A weixiuPage of 1 starts a fresh list, so old groups and the saved first response are
		// cleared before this page is merged.
		if (activity.weixiuPage == 1) {
			activity.weixiuMap.clear();
            activity.weixiuData = null;
		}
		// Gson returns null for empty text, and then neither weixiuPage nor the handler is
		// touched.
		if (getWeixiu != null) {

			if (getWeixiu != null && activity.weixiuData == null) {
                activity.weixiuData = getWeixiu;
				if(getWeixiu.rows!=null&&getWeixiu.rows.size()>0) {
					activity.weixiuPage++;
					activity.weixiuMap = RecordUtils.groupWeixiuByMonth(activity.weixiuMap, getWeixiu.rows);
				}
			} else {
				if (getWeixiu.rows != null && getWeixiu.rows.size() > 0) {
					activity.weixiuPage++;
					activity.weixiuMap = RecordUtils.groupWeixiuByMonth(activity.weixiuMap, getWeixiu.rows);
				} else {
					// An empty later page ends paging. weixiuPage stays where it is, and the
					// notice appears only if earlier pages listed something.
					if (activity.weixiuMap.size() > 0) {
						Toast.makeText(activity.mContext, "没有更多了", Toast.LENGTH_SHORT).show();
					}
				}
			}
            if(activity.weixiuMap.size()<=0){
                activity.uiHandler.sendEmptyMessage(9);
            }
            else {
                activity.uiHandler.sendEmptyMessage(7);
            }
		}
	}
}
