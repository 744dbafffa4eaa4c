/*
 * Parses the unread-count response and passes the count to the mine and car fragments. It shows
 * the activity's title marker when the count is positive and hides it otherwise.
 */
package com.landeza.car.activity;

import android.view.View;

import com.landeza.car.activity.car.CarFargment;
import com.landeza.car.activity.mine.NewAccountFragment;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Response;

/**
 * 获取未读公告消息
 */
class UnreadCountCallback implements TextSelectCallback{
	MainActivity activity;
	UnreadCountCallback(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onTextSelected(String response) {
			try {
				// A subclass token keeps the Response<Integer> generic type for Gson.
				Response<Integer> r = App.getGson().fromJson(response,
						new UnreadCountTypeToken(this).getType());
					// A null result, a missing or wrongly typed fragment, or a parse error throws
					// and is caught silently; any updates already made stay in place.
					if(r.getResult() > 0){
						((NewAccountFragment)activity.fragmentMap.get("TAG_MINE")).onIndexSelected(r.getResult());
						((CarFargment)activity.fragmentMap.get("TAG_UCAR")).setUnreadCount(r.getResult());
						activity.titleText.setVisibility(View.VISIBLE);
					}else{
						((CarFargment)activity.fragmentMap.get("TAG_UCAR")).setUnreadCount(0);
						((NewAccountFragment)activity.fragmentMap.get("TAG_MINE")).onIndexSelected(0);
						activity.titleText.setVisibility(View.INVISIBLE);
					}
			} catch (Exception e) {
			}
	}

	@Override
	public void onIndexedTextSelected(int index, String message) {
		
	}
}
