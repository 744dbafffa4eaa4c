/*
 * Handles the server reply to submitting a master evaluation. On "success" it shows a toast,
 * finishes any running ActiveActivity through its static instance, opens a new ActiveActivity with
 * TAG "TAG_YIGUOQI" and closes the evaluation screen. Other results show a failure toast.
 * Malformed JSON or a missing "result" key is only printed.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class EvaluateCallback2 implements TextSelectCallback
{
    final MasterEvaluateActivity activity;

    EvaluateCallback2(MasterEvaluateActivity masterevaluateactivity) 
    {
        activity = masterevaluateactivity;
    }
    
    @Override
    public void onIndexedTextSelected(int index, String text)
    {}
    
    @Override
    public void onTextSelected(String text)
    {
        try
        {
            JSONObject jsonobject = new JSONObject(text);
            String temp = jsonobject.getString("result");
    		if("success".equals(temp))
    		{   		
    		    Toast.makeText(activity, "评价成功", Toast.LENGTH_SHORT).show();
    		    
    		    // The existing instance is finished before a new one starts, so this path does not
    		    // leave two ActiveActivity screens open.
    		    if(ActiveActivity.instance != null)
    			{
    				ActiveActivity.instance.finish();
    			}
    			Intent o_intents = new Intent(activity, ActiveActivity.class);
    			o_intents.putExtra("TAG", "TAG_YIGUOQI");
    			activity.startActivity(o_intents);
    			activity.finish();
    		}
        	else
        	{
        		Toast.makeText(activity, "评价失败", Toast.LENGTH_SHORT).show();
        	}   
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }
}
