package com.landeza.car.activity.group;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.MemberCarHelper;

/**
 * After a text selection, reloads the member's cars and tells mHandler only when at least
 * one car exists.
 */
class AskDataCallback implements TextSelectCallback {
	final AskActivity activity;
	AskDataCallback(AskActivity activity){
		this.activity = activity;
	}
	@Override
	public void onTextSelected(String selection) {
		activity.carList = MemberCarHelper.getMemberCarList();
		if(activity.carList!=null&&activity.carList.size()>0){
			activity.mHandler.sendEmptyMessage(1);
		}
	}

	/**
	 * Indexed selections are ignored here.
	 */
	@Override
	public void onIndexedTextSelected(int index, String selection) {
		
	}

}
