/*
 * Parses a JSON page of GetWeizhang records and adds its rows to AccountInfoActivity's weizhangMap
 * by month through RecordUtils. It then posts 6 to uiHandler when the map holds entries or 9 when
 * it is empty.
 */
package com.landeza.car.activity.menu;

import android.widget.Toast;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.GetWeizhang;
import com.landeza.car.util.RecordUtils;

class WeizhangCallback implements TextSelectCallback {

	final AccountInfoActivity activity;

	WeizhangCallback(AccountInfoActivity activity) {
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
		GetWeizhang getWeizhang = gson.fromJson(text, GetWeizhang.class);
		if (activity.weizhangPage == 1) {
			activity.weizhangMap.clear();
			activity.weizhangData = null;
		}
		if (getWeizhang != null) {

			// A null weizhangData marks the first response of a load, which is kept. weizhangPage
			// moves on only if rows came back; for example, 20 rows on page 1 make it 2.
			if (getWeizhang != null && activity.weizhangData == null) {
				activity.weizhangData = getWeizhang;
				if(getWeizhang.rows!=null&&getWeizhang.rows.size()>0) {
					activity.weizhangPage++;
					activity.weizhangMap = RecordUtils.groupWeizhangByMonth(activity.weizhangMap, getWeizhang.rows);
				}
			} else {
				if (getWeizhang.rows != null && getWeizhang.rows.size() > 0) {
					activity.weizhangPage++;
					activity.weizhangMap = RecordUtils.groupWeizhangByMonth(activity.weizhangMap, getWeizhang.rows);
				} else {
					// The end-of-list notice appears only when some records are already listed.
					if (activity.weizhangMap.size() > 0) {
						Toast.makeText(activity.mContext, "没有更多了", Toast.LENGTH_SHORT).show();
					}
				}
			}
			if(activity.weizhangMap.size()<=0){
				activity.uiHandler.sendEmptyMessage(9);
			}
			else {
				activity.uiHandler.sendEmptyMessage(6);
			}
		}
	}
}
