/*
 * Handles the server reply to the maintenance-status query made for a tapped pid-1 push: the
 * reply's result object decides whether NewMasterEvaluateActivity starts with the maintenance id,
 * logo and name.
 */
package com.landeza.car.receiver;

import android.content.Context;
import android.content.Intent;

import com.landeza.car.activity.mine.NewMasterEvaluateActivity;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class MasterEvaluateCallback implements TextSelectCallback
{
	final JpushReceiver receiver;
	final Context context;
	final String maintenanceId;
    
	MasterEvaluateCallback(JpushReceiver paramJpushReceiver, Context paramContext, String paramString)
	{
		this.receiver = paramJpushReceiver;
		this.context = paramContext;
		this.maintenanceId = paramString;
	
	}
	
	
	@Override
	public void onTextSelected(String paramString)
	 {
		try 
		{
			JSONObject jsonObj = new JSONObject(paramString);
			JSONObject jsonObject = jsonObj.getJSONObject("result");
			String mark = jsonObject.getString("isComment");

			// Only an isComment equal to the string 0 opens the screen. A missing result,
			// isComment or name throws JSONException, which is printed and opens nothing; a
			// missing logo is sent as an empty string.
			if ("0".equals(mark)) 
			{
				String logo = "";				
				String name = "";
				
				if (jsonObject.has("logo")) 					
					logo = jsonObject.getString("logo");				
				
				name = jsonObject.getString("name");
				
				
				Intent intent = new Intent(this.context,NewMasterEvaluateActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("maintenanceId", this.maintenanceId);
				intent.putExtra("headIcon", logo);
				intent.putExtra("mastername", name);
				this.context.startActivity(intent);
			}		
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
	 }
	 
	 @Override
	 public void onIndexedTextSelected(int paramInt, String paramString){}
	
}
