/*
 * Message handler for the web view activity. what 0 builds and shows the add-car prompt; what 1
 * shows the car selection dialog over carList; what 3 runs the page's completion script and logs
 * by page type. The dialogs are stored in activity fields so their listeners can dismiss them.
 */
package com.landeza.car.activity.question;

import android.os.Handler;
import android.os.Message;

import com.landeza.car.util.DialogFactory;

class RaidersWebHandler extends Handler {

	final RadiersFindWebViewActivity activity;
	
	RaidersWebHandler(RadiersFindWebViewActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
	    	case 0:
	        	activity.tipDialog = DialogFactory.createPromptDialog(activity, new AddCarDialogListener(this));
	        	activity.tipDialog.show();
	    		break;
	    	case 1:
	        	activity.confirmDialog = DialogFactory.createCarSelectDialog(activity, new MemberCarSelectListener(this), activity.carList); 
	        	activity.confirmDialog.show();
	        	break;
	    	case 3:
	    		// Calls the page's addEnd() function. A url containing both page names logs both
	    		// "1" and "2".
	    		activity.webView.loadUrl("javascript:addEnd()");
	    		if(activity.url.contains("raidersDetail.html")){
		            activity.Log2PC("1");
		        }
		        if(activity.url.contains("articleDetail.html")){
		    		activity.Log2PC("2");
		    	}
	    		break;
	        default:
	        	break;
    	}
	}
	
	
}
