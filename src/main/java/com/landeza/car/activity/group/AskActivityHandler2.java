/*
 * Drives question submission on the thread that created it: what 0 posts a question with the
 * string in msg.obj, what 10 starts uploading files with the shared upload tokens, and what 11
 * posts once every pending picture has a URL.
 */
package com.landeza.car.activity.group;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.landeza.car.util.CommonUtils;

import java.util.List;

class AskActivityHandler2 extends Handler{

	final AskActivity activity;
	AskActivityHandler2(AskActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			String questionId = (String)msg.obj;
			activity.postQuestion(questionId);
			break;
		case 10:
			CommonUtils.uploadFiles(CommonUtils.uploadTokens,  activity.uploadHandler);
			break;
		case 11:
			// 所有图片上传完成后，拼接地址再提交
			List<String> urls = CommonUtils.uploadedUrls;
			// Empty URLs still count toward the size but are skipped in the join, and each kept
			// URL gets a trailing comma, so a and b give "a,b,".
			if(urls.size()==activity.pendingPictures.size()){
		    	StringBuilder joinedUrls = new StringBuilder();
		    	for(String url:urls){
		    		if(!TextUtils.isEmpty(url)){
		    			joinedUrls.append(url).append(",");
		    		}
		    	}
				activity.postQuestion(joinedUrls.toString());
			}
			break;
		default:
			break;
		}
	} 
}
