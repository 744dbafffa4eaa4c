/*
 * Receives ShareSDK platform login results for the account security screen and relays them to its
 * handler. Every outcome first sends message 2. Completion and error then send message 1, whose
 * bundle carries type "4", uid, img and name. On completion these come from the profile map; on
 * error they come from the platform's PlatformDb. Both of these paths also log a summary under the
 * "HttpReqeust" tag.
 */
package com.landeza.car.activity.mine;

import android.os.Bundle;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;

import com.landeza.car.util.Logger;

import java.util.HashMap;

class ShareLoginListener implements PlatformActionListener {

		AccountSafeActivity activity;
		
		ShareLoginListener(AccountSafeActivity activity){
			this.activity = activity;
		}

	    @Override

	    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {

	    	
	    	// Message 2 is sent before any map lookup, so it reaches the handler even if a later
	    	// step throws.
	    	activity. handler.sendEmptyMessage(2);
	    	
	    	StringBuilder sb = new StringBuilder();
	        // Each toString call needs its key to be present. A missing id, name, description or
	        // profile_image_url throws NullPointerException after message 2 was sent, and no
	        // message 1 follows.
	        String uid = hashMap.get("id").toString();
	        String name = hashMap.get("name").toString();
	        String description = hashMap.get("description").toString();
	        String imgUrl = hashMap.get("profile_image_url").toString();


	        sb.append("ID: ");

	        sb.append(uid);

	        sb.append(";\n用户名： ");

	        sb.append(name);

	        sb.append(";\n描述："+description);

	        sb.append(";\n用户头像地址："+ imgUrl);

	        Logger.logInfo("HttpReqeust", "onComplete：：："+ sb.toString());


	        Message msg = Message.obtain();

	        Bundle bundle = new Bundle();

	        bundle.putString("type", "4");

	        bundle.putString("uid", uid);

	        bundle.putString("img", imgUrl);

	        bundle.putString("name", name);

	        msg.setData(bundle);

	        // Code 1 carries the login identity in the message's data bundle, not in msg.obj.
	        msg.what = 1;

	        activity. handler.sendMessage(msg);
	    }


	    @Override

	    public void onError(Platform platform, int action, Throwable throwable) {
	    	// On error, the identity comes from platform.getDb() instead of a callback map, and
	    	// message 1 is sent exactly as on completion.
	    	activity. handler.sendEmptyMessage(2);
	        //输出登录参数
	        PlatformDb db = platform.getDb();

	        StringBuilder sb = new StringBuilder();

	        sb.append("ID: ");

	        sb.append(db.getUserId());

	        sb.append(";\n用户名： ");

	        sb.append(db.getUserName());

	        sb.append(";\n用户头像地址：");

	        sb.append(db.getUserIcon());

	        Logger.logInfo("HttpReqeust", "onError：：："+ sb.toString());

	        Message msg = Message.obtain();

	        Bundle bundle = new Bundle();

	        bundle.putString("type", "4");

	        bundle.putString("uid", db.getUserId());

	        bundle.putString("img", db.getUserIcon());

	        bundle.putString("name", db.getUserName());

	        msg.setData(bundle);

	        msg.what = 1;

	        activity. handler.sendMessage(msg);
	        
	    }


	    @Override

	    public void onCancel(Platform platform, int action) {
	    	// Cancellation sends only message 2, so the handler receives no identity bundle.
	    	activity. handler.sendEmptyMessage(2);
	    }
	};
