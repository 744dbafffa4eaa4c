/*
 * Parses a JSON page of GetChuxian rows, merges it month by month into AccountInfoActivity's
 * chuxianMap and tells uiHandler to redraw. chuxianPage moves on only when a page brings rows.
 */
package com.landeza.car.activity.menu;

import android.widget.Toast;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.GetChuxian;
import com.landeza.car.util.RecordUtils;

class ChuxianCallback implements TextSelectCallback {

	final AccountInfoActivity activity;

	ChuxianCallback(AccountInfoActivity activity) {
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
		GetChuxian getChuxian = gson.fromJson(text, GetChuxian.class);
		// Page 1 means a fresh load, so earlier groups and the stored first response are dropped
		// before merging.
		if (activity.chuxianPage == 1) {
			activity.chuxianMap.clear();
            activity.chuxianData = null;
		}
		if (getChuxian != null) {

			if (getChuxian != null && activity.chuxianData == null) {
                activity.chuxianData = getChuxian;
				// The first response is kept in chuxianData. For example, 10 rows on page 1 move
				// chuxianPage to 2, while no rows leave it at 1.
				if(getChuxian.rows!=null&&getChuxian.rows.size()>0) {
					activity.chuxianPage++;
					activity.chuxianMap = RecordUtils.groupChuxianByMonth(activity.chuxianMap, getChuxian.rows);
				}
			} else {
				if (getChuxian.rows != null && getChuxian.rows.size() > 0) {
					activity.chuxianPage++;
					activity.chuxianMap = RecordUtils.groupChuxianByMonth(activity.chuxianMap, getChuxian.rows);
				} else {
					if (activity.chuxianMap.size() > 0) {
						Toast.makeText(activity.mContext, "没有更多了", Toast.LENGTH_SHORT).show();
					}
				}
			}
            // Message 9 reports an empty list and 8 a filled one, even when this page added
            // nothing.
            if(activity.chuxianMap.size()<=0){
                activity.uiHandler.sendEmptyMessage(9);
            }
            else {
                activity.uiHandler.sendEmptyMessage(8);
            }
		}
	}
}
