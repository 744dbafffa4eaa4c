/*
 * Ends a violation query on ViolationManualFragment, and both callbacks close the loading dialog
 * first. A resultcode of "200" maps the whole response to a VoilateResult, keeps it on the
 * fragment and opens ViolationResultActivity with it under "result". For any other code, a
 * non-empty reason, if present, is shown as a toast.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.VoilateResult;

import org.json.JSONException;
import org.json.JSONObject;

class QueryResultCallback implements TextSelectCallback {
	
	final ViolationManualFragment fragment;
	
	QueryResultCallback(ViolationManualFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onIndexedTextSelected(int errorCode, String errorMsg) {
		fragment.closeLoadingDialog();
	}

	@Override
	public void onTextSelected(String result) {
		fragment.closeLoadingDialog();
		try {
			JSONObject jsonObject = new JSONObject(result);
			String code = jsonObject.getString("resultcode");
			// getString turns a numeric 200 into "200", so either form passes.
			if ("200".equals(code)) {
				Gson gson = new Gson();
				fragment.result = gson.fromJson(result, VoilateResult.class);
				Intent intent = new Intent(fragment.getActivity(), ViolationResultActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("result", fragment.result);
				intent.putExtras(bundle);
				fragment.startActivity(intent);
            }
            else {
            	if (jsonObject.has("reason")) {
	            	String reason = jsonObject.getString("reason");
	    			if (!TextUtils.isEmpty(reason)) {
	    				Toast.makeText(fragment.context,  reason, Toast.LENGTH_SHORT).show();  
	    			}            		            		    		
            	}
            }
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
