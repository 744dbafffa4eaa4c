/*
 * Sends an answer with images in steps. Code 1 shows a loading message and uploads pendingImages.
 * Code 10 uploads files with the shared tokens. Code 11 submits the answer through QuestionApi2,
 * whose reply AnswerSubmitCallback handles. The steps share state through CommonUtils static
 * fields and the activity's pendingImages.
 */
package com.landeza.car.activity.group;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.api.QuestionApi2;
import com.landeza.car.app.App;
import com.landeza.car.util.CommonUtils;

import java.util.List;

/**
 * 处理分步上传答案
 */
class UploadHandler extends Handler {

	final ChartActivity activity;
	
	UploadHandler(ChartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Each what code runs one upload step. Codes 1 and 10 report back through
		// activity.handlerO.
		switch (msg.what) {
		case 1://上传图片
			activity.showLoading("上传图片...");
			CommonUtils.uploadImages(activity.pendingImages, activity.handlerO);
			break;
		case 10:
			CommonUtils.uploadFiles(CommonUtils.uploadTokens, activity.handlerO);
			break;
		case 11:
			List<String> urls = CommonUtils.uploadedUrls;
			// When the number of uploaded URLs differs from the number of pending images, nothing
			// is submitted and a failure toast is shown.
			if (urls.size() == activity.pendingImages.size()) {
				StringBuilder buf = new StringBuilder();
				// Empty URLs are skipped and each kept one gets a trailing comma. For example,
				// URLs a and b give "a,b,", and the check below cuts the last comma to send "a,b".
				for (String ipa : urls) {
					if (!TextUtils.isEmpty(ipa)) {
						buf.append(ipa);
						buf.append(",");
					}
				}
				RequestParams params = new RequestParams();
				params.put("token", App.serverUrl);
				params.put("answerId", activity.answerID);
				params.put("questionId", activity.questionId);
				params.put("extendName", "_45x66");
				params.put("memberId", App.currentUser.memberId);
				// If every URL was empty, the images parameter is left out entirely.
				if (!TextUtils.isEmpty(buf.toString()) && buf.toString().length() > 1) {
					params.put("images", buf.toString().substring(0, buf.toString().length() - 1));
				}
				
				QuestionApi2 qApi = new QuestionApi2(new AnswerSubmitCallback(UploadHandler.this));
				qApi.addAskAnswer(params);
				
				final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);  
	            // After the answer is sent, the keyboard is hidden from inputEdit's window.
	            if(imm.isActive()){  
	               imm.showSoftInput(activity.inputEdit,InputMethodManager.SHOW_FORCED);  
	               imm.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);
	            }
			} else {
				Toast.makeText(activity, "发送图片失败", Toast.LENGTH_SHORT).show(); 
			}
			break;

		default:
			break;
		}
	}
}
