/*
 * Forwards two kinds of messages to AccountSafeActivity: a third-party account result to bind, or
 * a request to close its loading dialog; any other what value is ignored.
 */
package com.landeza.car.activity.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class AccountSafeHandler extends Handler {
	final AccountSafeActivity activity;
	AccountSafeHandler(AccountSafeActivity accountSafeActivity){
		this.activity=accountSafeActivity;
	}
	@Override
	public void handleMessage(Message msg) {
	super.handleMessage(msg);
	switch(msg.what){
	case 1:
		// The bundle must carry uid, img, name and type, and a missing key reaches bindThirdParty
		// as null; the call passes type first, not in key order.
		Bundle bundle=msg.getData();
		String uid=bundle.getString("uid");
		String img=bundle.getString("img");
		String name=bundle.getString("name");
		String type=bundle.getString("type");
		activity.bindThirdParty(type,uid,img,name);
		
		break;
	case 2:
		activity.closeLoadingDialog();
		break;
		
	}
}
	
}
