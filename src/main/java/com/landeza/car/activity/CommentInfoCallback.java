/*
 * Checks whether the owner has commented on a booking. When isComment is "0" it stores the logo
 * and name in the activity's searchKey and searchValue, then sends handler message 6 to open the
 * evaluation page.
 */
package com.landeza.car.activity;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取车主是否评论过预约单
 */
class CommentInfoCallback implements TextSelectCallback{
	
	MainActivity activity;
	
	CommentInfoCallback(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onTextSelected(String response) {
			try {
				JSONObject jsonObject= new JSONObject(response);			
				JSONObject result = jsonObject.getJSONObject("result");
				String isComment=result.getString("isComment");
				if("0".equals(isComment)){
					//未评论
					if(result.has("logo")){
						activity.searchKey=result.getString("logo");
					}					
					activity.searchValue=result.getString("name");
					activity.handler.sendEmptyMessage(6);					
				}
			} catch(JSONException e){
				e.printStackTrace();
			}
	}

	@Override
	public void onIndexedTextSelected(int index, String message) {
		
	}
}
